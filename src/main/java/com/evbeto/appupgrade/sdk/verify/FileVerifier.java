/*
 * Contract for checking a downloaded file at a local path against its expected version data.
 */
package com.evbeto.appupgrade.sdk.verify;

import android.content.Context;

import com.evbeto.appupgrade.sdk.logic.vo.NewVersion;

/*********************************************
 * 校验下载的文件的接口
 */
public interface FileVerifier <T extends NewVersion> {

	public boolean verify(Context context, T mNewVersion, String localFilePath);

}
