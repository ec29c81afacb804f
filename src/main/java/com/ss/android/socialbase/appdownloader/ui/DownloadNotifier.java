package com.ss.android.socialbase.appdownloader.ui;

import android.content.Context;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * 通知层的入口接口，负责下载通知相关的回调。
 */
public interface DownloadNotifier {

  /**
   * 是否启用通知能力。
   */
  boolean isNotificationEnabled();

  /**
   * 处理状态变化。
   *
   * @param status 状态码。
   * @param flag 附加标记。
   */
  boolean handleStatusChange(int status, boolean flag);

  /**
   * 下载开始时的钩子。
   *
   * @param downloadInfo 当前下载信息。
   */
  void onDownloadStart(DownloadInfo downloadInfo);

  /**
   * 下载状态回调。
   */
  void onDownloadStatus(int downloadId, int status, String message, int type, long bytes);

  /**
   * 下载结束回调。
   */
  void onDownloadFinished(int success, int notificationId, String savePath, String packageName,
      String failReason);

  /**
   * 展示通知。
   *
   * @param context 上下文。
   * @param url 下载链接。
   */
  void showNotification(Context context, String url);

}
