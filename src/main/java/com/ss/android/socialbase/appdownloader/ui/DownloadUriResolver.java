/*
 * Declares one hook mapping a download's type, path and URL to a Uri.
 */
package com.ss.android.socialbase.appdownloader.ui;

import android.net.Uri;

/**
 * 下载结果相关的 Uri 构建接口。
 */
public interface DownloadUriResolver {

  Uri resolveUri(int type, String downloadPath, String url);


}
