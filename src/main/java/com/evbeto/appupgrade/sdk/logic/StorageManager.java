/*
 * Builds the on-disk path for a downloaded package, defaulting to the public Downloads folder on
 * external storage when no directory is given. getDownloadPath reads the stored new-version
 * record, picks a file name that no existing file uses, creates its parent directory and checks
 * the expected size through AppUtils. Code 10 of AppUpgradeStrogeException means a directory could
 * not be created, code 11 that the size check failed.
 */
package com.evbeto.appupgrade.sdk.logic;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.evbeto.appupgrade.sdk.AppUpgrade;
import com.evbeto.appupgrade.sdk.exception.AppUpgradeStrogeException;
import com.evbeto.appupgrade.sdk.logic.vo.NewVersion;
import com.evbeto.appupgrade.sdk.strategy.storage.NewVersionStorage;
import com.evbeto.appupgrade.sdk.utils.AppUtils;
import com.evbeto.appupgrade.sdk.utils.Log;

import java.io.File;


public class StorageManager {
	private Context context;
	private String appKey;
	
	public StorageManager(Context context,String appKey) {
		this.context = context;
		this.appKey = appKey;
	}
	
	private static String resolveDirectory(String directory) {
		if (TextUtils.isEmpty(directory)) {
			return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS;
		}
		return directory;
	}

	/**
	 * Creates only the parent of the given path, e.g. "/a/b/c" ensures "/a/b", and returns the
	 * path unchanged.
	 */
	public String ensureDirectory(String directory) throws AppUpgradeStrogeException {
		Log.d("StorageManager", "dir = " + directory);
		final File parentFile = new File(directory);
		if (!parentFile.getParentFile().exists()) {  
			if (!parentFile.getParentFile().mkdirs()) {  
			    throw new AppUpgradeStrogeException(10);
			}  
		}
		return directory;
	}
	
	public String getDownloadPath(String directory) throws AppUpgradeStrogeException {
		Log.d("StorageManager","path = " + directory);
		AppUpgrade upgrade = AppUpgrade.with(context, appKey);
		NewVersionStorage storage = upgrade.getNewVersionStorageStrategy();
		NewVersion newVersion = storage.getNewVersion();
		String absPath = buildFileName(resolveDirectory(directory) , newVersion , 0);
		
		final File parentFile = new File(absPath);
		if (!parentFile.getParentFile().exists()) {  
			if (!parentFile.getParentFile().mkdirs()) {  
			    throw new AppUpgradeStrogeException(10);
			}  
		}
		Log.d("StorageManager" , "fileSize = " + newVersion.getDownloadFileSize() + "  totalSize = " + newVersion.getTotalFileSize());
		if(!AppUtils.isFileSizeValid(newVersion.getDownloadFileSize() , absPath)){
			throw new AppUpgradeStrogeException(11);
		}
		return absPath;
	}
	
	/**
	 * Cuts at the last separator, e.g. "/a/b/x.apk" gives "/a/b".
	 */
	public String getParentPath(String filepath){
		return filepath.substring(0 , filepath.lastIndexOf(File.separator));
	}
	
	/**
	 * Name is directory + appKey + optional "_versionName" + optional "(n)" + ".patch" or ".apk";
	 * with appKey "app" and version "2.0", "/d/app_2.0.apk" becomes "/d/app_2.0(1).apk" if taken,
	 * then "(2)", one recursion per existing file.
	 */
	private String buildFileName(String directory , NewVersion newVersion , int duplicate){
		String separator = File.separator;
		if(!directory.endsWith(separator)){
			directory = directory.concat(separator);
		}
		StringBuilder buidler = new StringBuilder(directory);
		buidler.append(appKey);
		if(!TextUtils.isEmpty(newVersion.getVersionName())){
			buidler.append("_").append(newVersion.getVersionName());
		}
		if(0 != duplicate){
			buidler.append('(').append(duplicate).append(')');
		}
		if(newVersion.isPatchFile()){
			buidler.append(".patch");
		}else {
			buidler.append(".apk");
		}
		String absPath = buidler.toString();
		File parent = new File(absPath);
		Log.d("StorageManager", "file exist = " + parent.exists() + "   absPath = " + absPath);
		if(parent.exists()){
			return buildFileName(directory ,newVersion , duplicate + 1);
		}
		return absPath;
	}
}
