/*
 * Checked base exception that the other checked upgrade exceptions here extend, built with or
 * without a message.
 */
package com.evbeto.appupgrade.sdk.exception;

/*********************************************
 * 升级异常基类
 */
public class AppUpgradeException extends Exception{
	
	private static final long serialVersionUID = -3155297377896275752L;
	public AppUpgradeException(){
		super();
	}
	public AppUpgradeException(String detailMessage){
		super(detailMessage);
	}
}
