/*
 * Runs one APK download for an app key as a job. run checks the shared state holder, moves it to
 * DOWNLOADING, holds a partial wake lock and calls executeDownload. executeDownload picks or
 * reuses the local path stored in preferences and skips the transfer when a file of the expected
 * size is already there. Otherwise it streams bytes from the configured download strategy,
 * starting at the current file length, then checks the MD5 and may apply an incremental patch.
 * Each outcome is posted as a numeric status that handleMessage turns into callback events, errors
 * and state changes, and releaseResource closes the stream carried by message 112.
 */
package com.evbeto.appupgrade.sdk.net;

import android.content.Context;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;

import com.evbeto.appupgrade.common.utils.ApkCreater;
import com.evbeto.appupgrade.sdk.AppUpgrade;
import com.evbeto.appupgrade.sdk.exception.AppUpgradeDownloadException;
import com.evbeto.appupgrade.sdk.exception.AppUpgradeNetException;
import com.evbeto.appupgrade.sdk.exception.AppUpgradeStrogeException;
import com.evbeto.appupgrade.sdk.logic.DownloadManager;
import com.evbeto.appupgrade.sdk.logic.State;
import com.evbeto.appupgrade.sdk.logic.StorageManager;
import com.evbeto.appupgrade.sdk.logic.vo.NewVersion;
import com.evbeto.appupgrade.sdk.logic.vo.SSUINewVersion;
import com.evbeto.appupgrade.sdk.preference.AbstractPreferenceStore;
import com.evbeto.appupgrade.sdk.preference.PreferenceStore;
import com.evbeto.appupgrade.sdk.strategy.download.DownloadStrategy;
import com.evbeto.appupgrade.sdk.utils.AppUtils;
import com.evbeto.appupgrade.sdk.utils.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;

public class DownloadJob extends BaseJob {

    /**
     * Supplies the target directory, the callback that handleMessage reports to, and the flag that
     * decides whether a file failing verification is deleted.
     */
    private DownloadManager.Request request;

    /**
     * PatchJob reports its outcome here. Each listed code becomes a status that handleMessage
     * handles, and any other code sends nothing, so the state stays as it was and no callback
     * fires.
     */
    private PatchJob.PatchListener patchListener = new PatchJob.PatchListener() {

        @Override
        public void onResult(int code) {
            // Maps patch result codes to job statuses; 203, 204 and 206 are logged and reported
            // as failures.
            switch (code) {
                // 200 becomes 104, which handleMessage turns into DOWNLOAD_COMPLETE only while the
                // state is still DOWNLOADING.
                case 200:
                    sendStatus(104);
                    break;
                case 201:
                case 202:
                    sendStatus(105);
                    break;
                case 205:
                    sendStatus(115);
                    break;
                case 203:
                    Log.e("DownloadJob", "PATCH_FAILED_NO_SDCARD");
                    sendStatus(105);
                    break;
                case 204:
                    Log.e("DownloadJob", "PATCH_FAILED_SPACE_NOT_ENOUGH");
                    sendStatus(105);
                    break;
                case 206:
                    Log.e("DownloadJob", "PATCH_FAILED_LOW_MEMORY");
                    sendStatus(105);
                    break;
                default:
                    break;
            }
        }
    };

    public DownloadJob(Context context, String appkey, DownloadManager.Request request) {
        super(context, appkey);
        this.request = request;
    }

    /**
     * Resumes from the current file length. For example, if the file already holds 100000 bytes,
     * openStream is asked to start at offset 100000, and the first progress message reports 100000
     * plus the size of the first chunk read.
     */
    private void downloadToFile(String filePath) throws IOException, AppUpgradeNetException {
        File downloadFile = new File(filePath);
        // size already downloaded, 0 if the file does not exist
        int curLen = (int) downloadFile.length();
        NewVersion newVersion = AppUpgrade.with(mContext, mAppKey).getNewVersionStorageStrategy().getNewVersion();
        // The start event is reported only when nothing has been downloaded yet, not when
        // resuming.
        if (curLen == 0) {
            HttpUtils.reportEvent(mContext, 12100, newVersion);
        }
        // Used only as the total in progress messages.
        int fileSize = (int) newVersion.getDownloadFileSize();
        FileOutputStream outputStream = null;
        InputStream inputStream = null;
        // Turns off HTTP keep-alive for the whole process, so connections made through the
        // platform URL connection are not pooled for reuse.
        System.setProperty("http.keepAlive", "false");
        try {
            DownloadStrategy connectionStrategy = AppUpgrade.with(mContext, mAppKey).getDownloadStrategy();
            try {
                //**********发送数据包，并获取返回的数据流**********
                inputStream = connectionStrategy.openStream(mContext, newVersion, curLen);
            } catch (Exception e) {
                Log.e("DownloadJob", e);
                // Any failure while opening becomes AppUpgradeNetException, which executeDownload
                // handles apart from IOException.
                throw new AppUpgradeNetException(e.getMessage());
            }
            byte[] buffer;
            buffer = new byte[16384];
            int bufferReadLen;
            // shouldAppend decides whether new bytes go after the existing content or replace it.
            // It has to agree with whether openStream resumed at curLen.
            outputStream = new FileOutputStream(downloadFile, connectionStrategy.shouldAppend());
            BufferedInputStream bis = new BufferedInputStream(inputStream, 16384);
            // Each pass reads up to 16384 bytes. The state, cancel and file checks run before that
            // chunk is written, so a pause or cancel stops the loop at the next chunk.
            while ((bufferReadLen = bis.read(buffer, 0, 16384)) != -1) {
                // 判断当前downloadState状态是否可以下载
                if (!checkDownloadState()) {
                    // Thrown here, caught below and rethrown as IOException, so executeDownload
                    // sees a stopped loop as an IOException.
                    throw new AppUpgradeDownloadException("state error");
                }
                if (isCanceled()) {
                    throw new AppUpgradeDownloadException("job is canceled");
                }
                // If the file is removed during the transfer, 105 is sent here. executeDownload
                // then sends nothing more, because its 105 only goes out while the file still
                // exists.
                if (downloadFile.exists()) {
                    outputStream.write(buffer, 0, bufferReadLen);
                    curLen += bufferReadLen;
                    // Message 109 carries the running byte count, including bytes from earlier
                    // runs, in arg1 and the expected total in arg2.
                    Message msg = obtainMessage(109);
                    msg.arg1 = curLen;
                    msg.arg2 = fileSize;
                    dispatchMessage(msg);
                } else {
                    sendStatus(105);
                    throw new AppUpgradeDownloadException("file deleted when downloading");
                }
            }//end while

            outputStream.flush();

            outputStream.close();
            // Set to null after closing so the finally block does not flush and close the stream a
            // second time.
            outputStream = null;
        } catch (AppUpgradeDownloadException e) {
            Log.e("DownloadJob", e.getMessage());
            throw new IOException(e.getMessage());
        } finally {
            if (outputStream != null) {
                outputStream.flush();
                outputStream.close();
            }
            // Sent on every exit, success or failure, so releaseResource closes the input stream.
            // The stream is null when openStream failed, and releaseResource skips a null.
            Message msg = createMessage(112);
            msg.obj = inputStream;
            sendMessage(msg);

        }
    }

    /**
     * 判断当前任务是否仍处于下载状态
     */
    private boolean checkDownloadState() {
        // 状态检查
        State state = stateHolder.getState();

        // Only DOWNLOADING lets the loop go on. DOWNLOAD_INTERRUPT also reports event 108, and any
        // other state, such as DOWNLOAD_PAUSED after pauseDownload, only logs and returns false.
        if (state == State.DOWNLOADING) {
            return true;
        }

        if (state == State.DOWNLOAD_INTERRUPT) {
            sendStatus(108);
        }
        Log.e("DownloadJob", "checkDownloadState state = " + state);
        return false;
    }

    private void executeDownload() {
        Log.d("DownloadJob", "execute download--->>>>");
        boolean invalidateLocalFilePath;
        String localPath;
        AbstractPreferenceStore pref = new PreferenceStore(mContext, mAppKey);
        // Path of the file used by an earlier run, or an empty string when none was saved.
        String localFileName = pref.getString("key_download_local_filename", "");
        StorageManager storageManager = new StorageManager(mContext, mAppKey);

        // 在更新下载文件时，需删除过期的文件
        deleteOldVersionFile2(localFileName);

        try {
            // A new path is chosen when no path was stored, when the requested directory differs
            // from the stored file's parent, or when the new version is active.
            invalidateLocalFilePath = isInvalidateLocalFilePath2(localFileName, storageManager);
            Log.d("DownloadJob", "invalidateLocalFilePath = " + invalidateLocalFilePath);
            // 判断文件是否已经存在,如果uri不相同或是apk文件的版本与需要更新的版本不同,则需要重新下载
            if (invalidateLocalFilePath) {
                Log.d("DownloadJob", "prefs localFileName isEmpty or the file path is different! localFilePath = " + localFileName);
                localPath = storageManager.getDownloadPath(request.getLocalDirectory());
                // Saved so a later run finds the same file and can resume it.
                pref.putString("key_download_local_filename", localPath);
            } else {
                localPath = storageManager.ensureDirectory(localFileName);
            }
        } catch (AppUpgradeStrogeException sd) {
            Log.e("DownloadJob", sd.getMessage());
            // Storage error 10 is reported as 105 (callback error 3003, state reset to
            // READY_TO_DOWNLOAD) and 11 as 111 (error 1003, state unchanged). Other codes are only
            // logged. The method returns in every case.
            if (sd.getErrorCode() == 10) {
                sendStatus(105);
            } else if (sd.getErrorCode() == 11) {
                sendStatus(111);
            }
            return;
        }
        Log.d("DownloadJob", "download localPath = " + localPath);
        // 依情境而定是否可以进入下载循环
        if (stateHolder.getState() == State.DOWNLOADING && !isCanceled()) {
            try {
                NewVersion newVersion = AppUpgrade.with(mContext, mAppKey).getNewVersionStorageStrategy().getNewVersion();
                // True only when the existing file already has the expected size, so only
                // verification runs.
                boolean skipDownload = checkPartialFile(localPath, newVersion.getDownloadFileSize());
                if (skipDownload) {
                    onFileDownloaded(localPath, newVersion);
                } else {
                    downloadToFile(localPath);
                    onFileDownloaded(localPath, newVersion);
                    Log.d("DownloadJob", "state:" + stateHolder.getState() + ":" + isCanceled());
                }
            } catch (IOException e) {
                // may be occurred mobile unavailable
                if (stateHolder.getState() == State.DOWNLOAD_INTERRUPT) {
                    sendStatus(108);
                }
                if (stateHolder.getState() == State.DOWNLOADING) {
                    if (isCanceled()) {
                        stateHolder.setState(State.READY_TO_DOWNLOAD);
                    } else if (new File(localPath).exists()) {
                        // a deleted file has already been reported
                        sendStatus(105);
                    }
                }
            } catch (AppUpgradeNetException e) {
                // A failure to open the stream is reported as 108 if interrupted, or as 105 (error
                // 3003) if still downloading.
                if (stateHolder.getState() == State.DOWNLOAD_INTERRUPT) {
                    sendStatus(108);
                }
                if (stateHolder.getState() == State.DOWNLOADING) {
                    sendStatus(105);
                }
            }

        }

    }

    /**
     * Sets the base job's cancel flag, which the read loop checks per chunk. When deleteFile is
     * true, it removes the file at the stored path, while the stored path stays in preferences. An
     * empty stored path names no existing file, so nothing is deleted.
     */
    public boolean cancelDownload(boolean deleteFile) {
        boolean cancelResult = this.cancel();
        AbstractPreferenceStore pref = new PreferenceStore(mContext, mAppKey);
        String localFileName = pref.getString("key_download_local_filename", "");
        File file = new File(localFileName);
        if (deleteFile && file.exists()) {
            file.delete();
        }
        return cancelResult;
    }

    /**
     * Only posts 107. handleMessage sets DOWNLOAD_PAUSED when the state is DOWNLOADING or
     * DOWNLOAD_INTERRUPT, and the running loop then stops at its next state check.
     */
    public void pauseDownload() {
        sendStatus(107);
    }


    /**
     * States are ordered by value(). Below READY_TO_DOWNLOAD the job sends 101 (error 3001), and
     * at or above DOWNLOAD_COMPLETE it sends 106 (complete event). Only ready, paused and
     * interrupted states start a download. Any other state that passes both range checks is only
     * logged.
     */
    @Override
    public void run() {
        State state = stateHolder.getState();
        Log.d("DownloadJob", "@_@ start download state = " + state);
        if (state.value() < State.READY_TO_DOWNLOAD.value()) {
            sendStatus(101);
            return;
        }

        if (state.value() >= State.DOWNLOAD_COMPLETE.value()) {
            sendStatus(106);
            return;
        }

        if (state == State.READY_TO_DOWNLOAD
                || state == State.DOWNLOAD_PAUSED
                || state == State.DOWNLOAD_INTERRUPT) {
            stateHolder.setState(State.DOWNLOADING);
        } else {
            Log.e("DownloadJob", "download error state = " + stateHolder.getState());
            return;
        }

        sendStatus(110);

        // With no connected network, 103 becomes error 1001 and the state is reset to
        // READY_TO_DOWNLOAD.
        if (!HttpUtils.isNetworkAvailable(mContext)) {
            sendStatus(103);
            return;
        }
        PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running during the transfer while the screen is off.
        // The thread id makes the tag distinct per thread.
        PowerManager.WakeLock mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DownloadJob"
                + Thread.currentThread().getId());
        mWakeLock.acquire();
        try {
            executeDownload();
        } finally {
            // Released in finally so the lock is dropped even when executeDownload throws.
            if (mWakeLock.isHeld()) {
                mWakeLock.release();
            }
        }

    }

    /**
     * 下载文件结束,进行md5验证
     */
    private void onFileDownloaded(String localFile, NewVersion newVersion) throws AppUpgradeNetException {
        Log.d("DownloadJob", "file download finish!!!!");
        // Only an SSUINewVersion can pass. Any other NewVersion type, or a failed MD5 check, takes
        // the error path.
        if (newVersion instanceof SSUINewVersion
                && verifyFileMd5(localFile, ((SSUINewVersion) newVersion).getChannel())) {
            Log.d("DownloadJob", "verify file success!!!");
            HttpUtils.reportEvent(mContext, 11100, newVersion);
            tryIncrementalPatch(newVersion);

        } else {
            if (request.isDeleFileOnVerifyError()) {
                AppUtils.deleteFile(localFile);
            }
            // 114 becomes callback error 3006 and resets the state to READY_TO_DOWNLOAD.
            sendStatus(114);
        }
    }

    private boolean verifyFileMd5(String localFile, String partner) {
        // The channel value is passed as the second argument to AppUtils.verifyMd5.
        boolean result = AppUtils.verifyMd5(localFile, partner);
        return result;
    }

    /**
     * When the new version is active, the stored file is deleted before each run, so the download
     * starts from zero.
     */
    private void deleteOldVersionFile2(String localFilePath) {

        NewVersion newVersion = AppUpgrade.with(mContext, mAppKey).getNewVersionStorageStrategy().getNewVersion();
        boolean usedLocalFilePath = newVersion.isActive();
        Log.d("DownloadJob", "deleteOldVersionFile(" + localFilePath + ")" + " isOverOld = " + usedLocalFilePath + " isEmpty = " + TextUtils.isEmpty(localFilePath));
        if (usedLocalFilePath && !TextUtils.isEmpty(localFilePath)) {
            File file = new File(localFilePath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Example: a request directory of "/sdcard/dl/" is trimmed to "/sdcard/dl" and compared with
     * the stored file's parent path. A mismatch invalidates the path. An empty request directory
     * never causes a mismatch.
     */
    private boolean isInvalidateLocalFilePath2(String localFilePath, StorageManager storageManager) {
        // 本地保存的文件路径为空
        boolean emptyLocalFile = TextUtils.isEmpty(localFilePath);
        String localPath = emptyLocalFile
                ? ""
                : storageManager.getParentPath(localFilePath);
        String requestPath = request.getLocalDirectory();
        // Drops one trailing separator so a directory given with or without it compares alike.
        if (!TextUtils.isEmpty(requestPath) && requestPath.endsWith(File.separator)) {
            requestPath = requestPath.substring(0, requestPath.lastIndexOf(File.separator));
        }
        Log.d("DownloadJob", "localPath = " + localPath + " requestPath = " + requestPath);
        boolean reuseDownloadDir = !TextUtils.isEmpty(requestPath) && !emptyLocalFile && !requestPath.equals(localPath);
        NewVersion newVersion = AppUpgrade.with(mContext, mAppKey).getNewVersionStorageStrategy().getNewVersion();
        boolean isOverOld = newVersion.isActive();
        Log.d("DownloadJob", "isInvalidateLocalFilePath() emptyLocal = " + emptyLocalFile + " unequalDownloadDir = " + reuseDownloadDir + " isOverOld = " + isOverOld);
        return emptyLocalFile || reuseDownloadDir || isOverOld;
    }

    private void tryIncrementalPatch(NewVersion newVersion) {
        // The non-short-circuit & evaluates both checks. PatchJob runs synchronously on this
        // thread and reports through patchListener. Without a patch, 104 completes the download
        // directly.
        if (newVersion.isPatchFile() & ApkCreater.hasIncSoFile()) {
            PatchJob patchJob = new PatchJob(mContext, mAppKey, patchListener);
            patchJob.run();
        } else {
            sendStatus(104);
        }
    }

    /**
     * Returns true only when the file exists and its length equals the expected size. For example,
     * with an expected size of 5000, a 3000-byte file is kept for resuming and false is returned,
     * while a 6000-byte file is deleted. When the expected size is zero or less, any existing file
     * is deleted.
     */
    private boolean checkPartialFile(String localFile, long fileSize) {
        File file = new File(localFile);
        if (file.exists()) {
            int fileLength = (int)file.length();
            if (fileSize > 0) {
                if (fileLength > fileSize) {
                    file.delete();
                } else if (fileLength == fileSize){
                    return true;
                }
            } else {
                file.delete();
            }
        }
        return false;
    }

    @Override
    void handleMessage(Message msg) {
        // With no callback, every message is dropped, including the state changes tied to it.
        DownloadManager.DownloadCallBack callBack = request.getCallBack();
        if (callBack == null) {
            return;
        }

        switch (msg.what) {
            // Completion is applied only while DOWNLOADING, so a pause or cancel that lands first
            // keeps it from firing.
            case 104:
                if (stateHolder.getState() == State.DOWNLOADING) {
                    stateHolder.setState(State.DOWNLOAD_COMPLETE);
                    callBack.onEvent(DownloadManager.EventType.DOWNLOAD_COMPLETE);
                }
                break;
            case 102:
                callBack.onError(3002);
                break;
            case 106:
                callBack.onEvent(DownloadManager.EventType.DOWNLOAD_COMPLETE);
                break;
            case 101:
                callBack.onError(3001);
                break;
            // 105, 114, 115 and 103 report an error and reset the state to READY_TO_DOWNLOAD so a
            // new run can start. 102 and 111 report an error without changing the state.
            case 105:
                callBack.onError(3003);
                stateHolder.setState(State.READY_TO_DOWNLOAD);
                break;
            case 109:
                int total = msg.arg2;
                int current = msg.arg1;
                // The callback takes the total first and the current count second, the reverse of
                // the message's arg order.
                callBack.onDownloading(total, current);
                break;
            case 114:
                callBack.onError(3006);
                stateHolder.setState(State.READY_TO_DOWNLOAD);
                break;
            case 115:
                callBack.onError(3007);
                stateHolder.setState(State.READY_TO_DOWNLOAD);
                break;
            case 103:
                callBack.onError(1001);
                stateHolder.setState(State.READY_TO_DOWNLOAD);
                break;
            case 111:
                callBack.onError(1003);
                break;
            case 110:
                callBack.onEvent(DownloadManager.EventType.DOWNLOADING);
                break;
            case 108:
                callBack.onEvent(DownloadManager.EventType.DOWNLOAD_INTERRUPT);
                break;
            case 107:
                // A pause applies only from DOWNLOADING or DOWNLOAD_INTERRUPT; in any other state
                // it is ignored.
                State state = stateHolder.getState();
                if (state == State.DOWNLOADING || state == State.DOWNLOAD_INTERRUPT) {
                    stateHolder.setState(State.DOWNLOAD_PAUSED);
                    callBack.onEvent(DownloadManager.EventType.DOWNLOAD_PAUSED);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Does nothing for null. A failure while consuming is printed and not rethrown.
     */
    private static void consumeEntity(HttpEntity httpEntity) {
        if (httpEntity != null) {
            try {
                httpEntity.consumeContent();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * clear the resource,such as InputStream or HttpEntity
     */
    @Override
    protected void releaseResource(Message msg) {
        // 112 carries the download InputStream and 113 an HttpEntity. A null stream is skipped,
        // and close failures are only printed.
        switch (msg.what) {
            case 112:
                InputStream inputStream = (InputStream) msg.obj;
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case 113:
                HttpEntity httpEntity = (HttpEntity) msg.obj;
                consumeEntity(httpEntity);
                break;

            default:
                break;
        }
    }
}
