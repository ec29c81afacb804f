package com.evbeto.appupgrade.sdk.strategy.download;

import android.content.Context;

import com.evbeto.appupgrade.sdk.exception.AppUpgradeNetException;
import com.evbeto.appupgrade.sdk.logic.vo.NewVersion;
import com.evbeto.appupgrade.sdk.net.HttpUtils;

import java.io.InputStream;

/**
 * Opens the package download at the given offset; the bytes are appended to what is already
 * there (the request asks for the rest with a Range header).
 */
public class DownloadStrategy {

    public InputStream openStream(Context context, NewVersion newVersion, int curLen) throws AppUpgradeNetException {
        // curLen is the byte count already on disk. The file size is narrowed to int, so it must
        // fit in 2^31-1 bytes.
        return HttpUtils.downloadApk(context, newVersion.getApkUrl(), curLen, (int) newVersion.getDownloadFileSize());
    }

    public boolean shouldAppend() {
        // This is always true: the writer keeps the existing bytes and adds the rest after them.
        return true;
    }
}
