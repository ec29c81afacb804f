/*
 * Network-failure upgrade exception, built either from a message or from a status number placed
 * into the message.
 */
package com.evbeto.appupgrade.sdk.exception;

public class AppUpgradeNetException extends AppUpgradeException{
	
	public AppUpgradeNetException(int status){
		super("net exception occur !!! status = " + status);
	}
	
	public AppUpgradeNetException(String detailMessage){
		super(detailMessage);
	}
}
