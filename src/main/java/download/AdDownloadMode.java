/*
 * Keeps the state of a single ad app download and brings it up to date on demand, through bind,
 * prepare, click or refreshState. Progress is not pushed by the system; refreshState queries the
 * installed package and then the DownloadManager row under downloadId. onDownloadClick first
 * refreshes, then acts on the state it read, and every path ends by sending the state and progress
 * to the bound view.
 */
package download;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import app.novel.browser2.NovelAppHelper;
import app.novel.tasks.Logger;
import app.reader.callback.InnerAdView;
import novel.common.reader.download.task.status.model.DownloadState;

/**
 * The download of an ad's app through the system DownloadManager, shown by one bound button
 * (InnerAdView). A click starts the download, installs a finished one, or opens the installed
 * app; refreshState reads the download's progress and tells the button.
 */
public class AdDownloadMode {
    private static final String MIME_APK = "application/vnd.android.package-archive";

    public final AdDownloadInfo info;
    public InnerAdView view;
    public DownloadState state = DownloadState.STATE_NONE;
    /**
     * Percent, from 0 to 100.
     */
    public int progress;
    /** The DownloadManager id of this ad's download, -1 before it starts. */
    public long downloadId = -1L;

    public AdDownloadMode(AdDownloadInfo info) {
        this.info = info;
    }

    /** The button that shows this download; it gets the current state at once. */
    public void bindView(InnerAdView view) {
        this.view = view;
        notifyView();
    }

    /** Called when the ad view takes this download: reads its current state. */
    public void onBind() {
        refreshState();
    }

    /** Called before the ad shows: reads whether the app is installed or a download exists. */
    public void prepare() {
        refreshState();
    }

    /**
     * Installed app: opens it. Finished download: installs it. Running download: nothing.
     * Otherwise a new download starts.
     */
    public void onDownloadClick() {
        // Refreshing first means a download that finished in the background is installed, not
        // started again.
        refreshState();
        Context context = NovelAppHelper.getContext();
        if (context == null || info == null) {
            return;
        }
        switch (state) {
            case STATE_INSTALLED:
            case STATE_OPENED:
                openApp(context);
                break;
            case STATE_DOWNLOADED:
                install(context);
                break;
            case STATE_DOWNLOADING:
            case STATE_RESUMED:
            case STATE_WAITING:
                break;
            // Any other state, such as none, paused, failed, retry or installing, enqueues a new
            // download.
            default:
                startDownload(context);
                break;
        }
        notifyView();
    }

    /** Reads the app's install state and the download's status and progress, then tells the button. */
    public void refreshState() {
        Context context = NovelAppHelper.getContext();
        if (context != null && info != null) {
            if (isInstalled(context)) {
                // A launched app stays marked as opened instead of falling back to installed.
                if (state != DownloadState.STATE_OPENED) {
                    state = DownloadState.STATE_INSTALLED;
                }
                progress = 100;
            } else if (downloadId >= 0) {
                readDownload(context);
            }
        }
        notifyView();
    }

    private void notifyView() {
        if (view != null) {
            view.onDownloadStateChanged(state, progress);
        }
    }

    private boolean isInstalled(Context context) {
        String pkg = info.getPackage();
        if (TextUtils.isEmpty(pkg)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void startDownload(Context context) {
        String url = info.getUrl();
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // With no URL or no DownloadManager, the state turns to failed and nothing is enqueued.
        if (TextUtils.isEmpty(url) || manager == null) {
            state = DownloadState.STATE_FAILED;
            return;
        }
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            String title = info.getTitle();
            if (title != null) {
                request.setTitle(title);
            }
            request.setMimeType(MIME_APK);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The file is named after the package, or "ad_" plus the current milliseconds when the
            // package is unknown.
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS,
                    (info.getPackage() != null ? info.getPackage() : "ad_" + System.currentTimeMillis()) + ".apk");
            // The returned id is what readDownload and install look up later.
            downloadId = manager.enqueue(request);
            state = DownloadState.STATE_DOWNLOADING;
            progress = 0;
        } catch (Exception e) {
            Logger.error(e);
            state = DownloadState.STATE_FAILED;
        }
    }

    private void readDownload(Context context) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) {
            return;
        }
        Cursor cursor = null;
        try {
            cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId));
            // With no row the download is gone, so the state resets and the next click starts
            // again.
            if (cursor == null || !cursor.moveToFirst()) {
                state = DownloadState.STATE_NONE;
                progress = 0;
                downloadId = -1L;
                return;
            }
            int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
            long done = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            long total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            // For example, 3,000,000 of 12,000,000 bytes gives 25; an unknown or zero total gives
            // 0.
            progress = total > 0 ? (int) (done * 100 / total) : 0;
            switch (status) {
                case DownloadManager.STATUS_PENDING:
                    state = DownloadState.STATE_WAITING;
                    break;
                case DownloadManager.STATUS_RUNNING:
                    state = DownloadState.STATE_DOWNLOADING;
                    break;
                case DownloadManager.STATUS_PAUSED:
                    state = DownloadState.STATE_PAUSED;
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    state = DownloadState.STATE_DOWNLOADED;
                    progress = 100;
                    break;
                // STATUS_FAILED and any other status map to failed.
                default:
                    state = DownloadState.STATE_FAILED;
                    break;
            }
        } catch (Exception e) {
            Logger.error(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void install(Context context) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // A null URI, whether from no manager or no downloaded file, marks the state for retry.
        Uri apk = manager == null ? null : manager.getUriForDownloadedFile(downloadId);
        if (apk == null) {
            state = DownloadState.STATE_RETRY;
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(apk, MIME_APK);
        // NEW_TASK is needed because the context may not be an Activity, and the read grant lets
        // the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
            state = DownloadState.STATE_INSTALLING;
        } catch (Exception e) {
            Logger.error(e);
            state = DownloadState.STATE_RETRY;
        }
    }

    private void openApp(Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(info.getPackage());
        // When the package has no launch intent, the state stays as it was.
        if (launch == null) {
            return;
        }
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(launch);
            state = DownloadState.STATE_OPENED;
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
