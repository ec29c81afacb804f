/*
 * Checked exception for failures while downloading an upgrade file, carrying only a message.
 */
package com.evbeto.appupgrade.sdk.exception;

/*********************************************
 * 升级下载文件异常
 */
public class AppUpgradeDownloadException extends AppUpgradeException{

	public AppUpgradeDownloadException(String detailMessage) {
		super(detailMessage);
	}

}
