/*
 * Turns a downloaded patch file into a full APK by applying it to the installed app's own APK,
 * then reports the outcome to a listener. run checks the shared UpgradeState and reads the stored
 * file path from preferences. It checks that storage is mounted, and checks the size and, for SSUI
 * versions, MD5 sums before calling the patcher. Each outcome posts a message code, which
 * handleMessage maps to a PatchListener result, and several outcomes also reset the shared state.
 * On success the stored path is switched from the patch to the new APK.
 */
package com.evbeto.appupgrade.sdk.net;

import android.content.Context;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;

import com.evbeto.appupgrade.common.utils.ApkCreater;
import com.evbeto.appupgrade.sdk.AppUpgrade;
import com.evbeto.appupgrade.sdk.preference.AbstractPreferenceStore;
import com.evbeto.appupgrade.sdk.preference.PreferenceStore;
import com.evbeto.appupgrade.sdk.logic.State;
import com.evbeto.appupgrade.sdk.logic.vo.NewVersion;
import com.evbeto.appupgrade.sdk.logic.vo.SSUINewVersion;
import com.evbeto.appupgrade.sdk.utils.AppUtils;
import com.evbeto.appupgrade.sdk.utils.Log;

import java.io.File;

public class PatchJob extends BaseJob {
    public PatchJob(Context context, String appKey, PatchListener listener) {
        super(context, appKey);
        this.listener = listener;
    }

    public interface PatchListener {
        void onResult(int result);
    }

    private PatchListener listener;

    /**
     * Maps message codes to listener results: message 202 gives result 200, 203 gives 202, and
     * both 201 and 204 give 201. Unlisted codes are dropped, as is every message when no listener
     * was given.
     */
    @Override
    void handleMessage(Message msg) {
        if (listener == null) {
            return;
        }
        switch (msg.what) {
            case 201:
            case 204:
                listener.onResult(201);
                break;
            case 202:
                listener.onResult(200);
                break;
            case 203:
                listener.onResult(202);
                break;
            case 205:
                listener.onResult(203);
                break;
            case 206:
                listener.onResult(204);
                break;
            case 207:
                listener.onResult(205);
                break;
            case 208:
                listener.onResult(206);
                break;
        }
    }

    @Override
    public void run() {

        State state = UpgradeState.getState();
        Log.d("PatchJob", "state = " + state);
        // States ordered before DOWNLOADING mean nothing has been downloaded, so there is no patch
        // to apply.
        if (state.value() < State.DOWNLOADING.value()) {
            sendMessage(201);
            return;
        }

        // A completed download is reported with the same code as a successful patch.
        if (state == State.DOWNLOAD_COMPLETE) {
            sendMessage(202);
            return;
        }


        NewVersion version = AppUpgrade.with(context, appKey).getNewVersionStorageStrategy().getNewVersion();
        AbstractPreferenceStore store = new PreferenceStore(context, appKey);


        String downloadFilePath = store.getString("key_download_local_filename", "");
        if (TextUtils.isEmpty(downloadFilePath)) {
            sendMessage(204);
            // With no stored path the file must be fetched again, so the state returns to
            // READY_TO_DOWNLOAD.
            UpgradeState.setState(State.READY_TO_DOWNLOAD);
            return;
        }
        String storageRoot = AppUtils.getStorageRoot(downloadFilePath);
        String state1 = AppUtils.getStorageState(context, storageRoot);
        // The storage holding the patch is checked, because the APK is also written beside it.
        if (!Environment.MEDIA_MOUNTED.equals(state1)) {
            sendMessage(205);
            return;
        }

        boolean isSSUIVersion = version instanceof SSUINewVersion;
        String sourceApkPath = AppUtils.getInstalledApkPath(context);
        // For SSUI versions the installed APK must match the expected MD5; otherwise the patch is
        // deleted and the state returns to INITIAL.
        if(isSSUIVersion && !verifySource(sourceApkPath, ((SSUINewVersion)version).getMd5())){
            AppUtils.deleteFile(downloadFilePath);
            sendMessage(203);
            UpgradeState.setState(State.INITIAL);
            return;
        }

        // The output APK sits beside the patch with the ".patch" suffix swapped, e.g.
        // "/x/app.patch" gives "/x/app.apk".
        String targetPath = downloadFilePath.substring(0, downloadFilePath.lastIndexOf(".patch")).concat(".apk");
        // A size mismatch leaves both the patch file and the state unchanged.
        if(!AppUtils.isFileSizeMatch(version.getDownloadFileSize(), downloadFilePath)){
            sendMessage(206);
            return;
        }

        int patchResult = ApkCreater.applyPatch(sourceApkPath, targetPath, downloadFilePath);
        Log.d("PatchJob","patchResult = "+patchResult);
        switch (patchResult){
            case 0:
                // A built APK whose MD5 check fails is treated as a bad download: the patch is
                // deleted and the state returns to READY_TO_DOWNLOAD.
                if(isSSUIVersion && !AppUtils.verifyFileMd5(targetPath, ((SSUINewVersion)version).getDisplayName())){
                    AppUtils.deleteFile(downloadFilePath);
                    reportSize(version.getVersionId());
                    sendMessage(207);
                    UpgradeState.setState(State.READY_TO_DOWNLOAD);
                    return;
                }
                AppUtils.deleteFile(downloadFilePath);
                // From here the stored path names the APK, so later reads of this key get the full
                // file.
                store.putString("key_download_local_filename", targetPath);
                sendMessage(202);
                break;
            // Code 5 only sends 208, keeping the patch file and the state as they are.
            case 5:
                sendMessage(208);
                break;
            // Codes 2 and 3 discard the patch and return to READY_TO_DOWNLOAD.
            case 2:
            case 3:
                sendMessage(204);
                AppUtils.deleteFile(downloadFilePath);
                UpgradeState.setState(State.READY_TO_DOWNLOAD);
                break;
            case 4:
                reportSize(version.getVersionId());
                // falls through
            case 1:
                // Codes 1 and 4 discard the patch and reset to INITIAL, as a source mismatch does.
                AppUtils.deleteFile(downloadFilePath);
                sendMessage(203);
                UpgradeState.setState(State.INITIAL);
                break;
            // Any other code sends no message, so the listener gets no result.
            default:
                break;
        }
    }

    private void reportSize(long versionId){
    }

    /**
     * Hashes the file at targetPath and compares it with md5; a null path gives false.
     */
    private boolean verifySource(String targetPath, String md5){
        if(targetPath == null)
            return false;
        File targetFile = new File(targetPath);
        String checkMd5 = AppUtils.getFileMd5(targetFile);
        if(md5.equals(checkMd5))
            return true;
        return false;
    }


}
