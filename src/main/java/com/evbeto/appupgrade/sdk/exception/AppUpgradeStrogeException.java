/*
 * Disk-space check failure carrying an integer code that getMessage turns into readable text.
 */
package com.evbeto.appupgrade.sdk.exception;

/*********************************************
 * 在下载前对磁盘空间进行判断时抛出的异常
 */
public class AppUpgradeStrogeException extends AppUpgradeException {
	
	private int errorCode = -1;
	
	public AppUpgradeStrogeException(int errorCode){
		this.errorCode = errorCode;
	}
	
	public int getErrorCode(){
		return errorCode;
	}
	
    @Override
    public String getMessage() {
        String msg = super.getMessage();

        // Codes 10 and 11 get fixed texts; any other code, including the default -1, keeps the
        // superclass message, which is null because no message is passed up.
        switch (errorCode) {
        case 10:
            msg = "create parent file error!";
            break;

        case 11:
            msg = "There is no enough space!";
            break;
        }
        return msg;

    }
}
