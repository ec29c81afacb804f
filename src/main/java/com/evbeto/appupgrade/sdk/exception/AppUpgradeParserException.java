/*
 * Parse-failure upgrade exception whose message wraps the given object's toString, so a null
 * argument fails before construction.
 */
package com.evbeto.appupgrade.sdk.exception;

/*********************************************
 * 升级解析异常
 */
public class AppUpgradeParserException extends AppUpgradeException{
	public AppUpgradeParserException(Object className) {
		super("parser "+className.toString()+" exception !!!");
	}
}
