/*
 * Decides whether a downloaded upgrade file can be used. It takes the expected MD5 from one of two
 * version fields depending on whether the file is a patch, then hashes the local file against it.
 * When no MD5 is given, it falls back to comparing the file size and the APK version name.
 */
package com.evbeto.appupgrade.sdk.verify;

import android.content.Context;

import com.evbeto.appupgrade.sdk.logic.vo.SSUINewVersion;
import com.evbeto.appupgrade.sdk.utils.AppUtils;
import com.evbeto.appupgrade.sdk.utils.Log;

/*********************************************
 * 校验下载的文件
 * @see FileVerifier 
 */
public class VerifyFileStrategy implements FileVerifier<com.evbeto.appupgrade.sdk.logic.vo.SSUINewVersion> {

	public VerifyFileStrategy() {
	}



	/**
	 * 校验文件
	 * 1.如果升级文件的类型是patch，取FullPackageMd5
	 * 2.不是patch，取Md5
	 * 3.如果MD5为空，比较文件大小和apk的versionName
	 */
	@Override
	public boolean verify(Context context, SSUINewVersion appUpgradeVersion, String localFilePath) {
		boolean fileCanUse = false;
		String fileMd5;
		if(appUpgradeVersion.isPatchFile()){
			fileMd5 = appUpgradeVersion.getDisplayName();
			Log.d("VerifyFileStrategy","fileMd5 is FullPackageMd5: " + fileMd5);
		}else{
			fileMd5 = appUpgradeVersion.getChannel();
			Log.d("VerifyFileStrategy","fileMd5 is Md5: " + fileMd5);
		}
        // An empty expected MD5 switches to the size and version check; a null value would throw
        // NullPointerException here.
        if(fileMd5.equals("")){
            fileCanUse = AppUtils.checkFileSizeAndVersion(localFilePath, appUpgradeVersion.getDownloadFileSize(),context,appUpgradeVersion.getVersionName());
        }else{
            fileCanUse = AppUtils.checkFileMd5(localFilePath, fileMd5);
        }
		return fileCanUse;
	}

}
