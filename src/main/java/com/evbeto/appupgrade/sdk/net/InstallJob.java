/*
 * Installs the downloaded update package once the shared state shows the download has finished.
 * run checks the state by its value order and marks it INSTALLING. It then takes the package path
 * from the request or from preferences, verifies it with the configured verify strategy and
 * records the version name and path. Finally it installs either silently, through the install
 * strategy's callback, or by opening the normal install flow. handleMessage maps each code passed
 * to sendMessage to an InstallCallBack error number or success, and does nothing when there is no
 * callback.
 */
package com.evbeto.appupgrade.sdk.net;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.evbeto.appupgrade.sdk.AppUpgrade;
import com.evbeto.appupgrade.sdk.preference.PreferenceStore;
import com.evbeto.appupgrade.sdk.logic.InstallManager;
import com.evbeto.appupgrade.sdk.logic.State;
import com.evbeto.appupgrade.sdk.logic.vo.NewVersion;
import com.evbeto.appupgrade.sdk.strategy.install.IInstallStrategyCb;
import com.evbeto.appupgrade.sdk.utils.AppUtils;
import com.evbeto.appupgrade.sdk.utils.Log;

public class InstallJob extends BaseJob {
    private InstallManager.Request request;
    private boolean installShield;
    private PreferenceStore preferences;

    public InstallJob(Context context, String appKey, InstallManager.Request request) {
        super(context, appKey);
        this.request = request;
        request.getActivity();
        request.getRequestCode();

        this.installShield = request.isInstallShield();
        // Scoped by this job's context and appKey. run reads the stored package path here and
        // writes the installed version name and path back.
        preferences = new PreferenceStore(this.context, this.appKey);
    }

    @Override
    void handleMessage(Message msg) {
        InstallManager.InstallCallBack callBack = request.getCallBack();
        if (callBack == null){
            return;
        }
        switch (msg.what) {
            case 101:
                callBack.onError(4001);
                break;
            case 103:
                callBack.onError(4002);
                break;
            case 104:
            // 104 and 108 share error 4003; run sends 104 when verification fails.
            case 108:
                callBack.onError(4003);
                break;
            case 105:
                callBack.onError(4004);
                break;
            case 106:
                callBack.onError(4005);
                break;
            case 107:
                callBack.onError(4006);
                break;
            case 109:
                callBack.onError(4007);
                break;
            case 102:
                // 通知界面安装成功
                callBack.onResult(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void run() {
        State state = stateManager.getState();
        Log.d("InstallJob", "state = " + state);
        // Comparisons use State.value(). A value below READY_TO_DOWNLOAD sends 103 (error 4002), a
        // value below DOWNLOAD_COMPLETE sends 105 (error 4004), and neither early return changes
        // the state.
        if (state.value() < State.READY_TO_DOWNLOAD.value()){
            // 还没有检查
            sendMessage(103);
            return;
        }

        if (state.value()  < State.DOWNLOAD_COMPLETE.value() ){
            // 还没下载完
            sendMessage(105);
            return;
        }
        // 检查安装
        stateManager.setState(State.INSTALLING);

        NewVersion newVersion = AppUpgrade.with(context,appKey).getNewVersionStorageStrategy().getNewVersion();

        // 优先使用请求中指定的安装包路径
        String localPath = preferences.getString("key_download_local_filename", "");
        String paramPath = request == null ? "" : request.getApkPath();

        Log.d("InstallJob","localPath = "+ localPath + " paramPath = "+paramPath);
        // An empty request path falls back to the stored one. For example, an empty request path
        // with a stored path set picks the stored path, and both empty lead to the 103 below.
        String filePath = TextUtils.isEmpty(paramPath) ? localPath : paramPath;
        Log.d("InstallJob", "install filePath = " + filePath);

        if (TextUtils.isEmpty(filePath)) {
            // With no path, INSTALLING is rolled back to READY_TO_DOWNLOAD and the caller gets
            // 4002, the same error as an unchecked state.
            stateManager.setState(State.READY_TO_DOWNLOAD);
            sendMessage(103);
            return;
        }

        boolean verifyResult = AppUpgrade.with(context, appKey).getVerifyFileStrategy().verify(context, newVersion, filePath);
        Log.d("InstallJob", "verifyResult = " + verifyResult);

        if (!verifyResult) {
            // A failed verification also rolls back to READY_TO_DOWNLOAD, reports 4003 through 104
            // and deletes the file at that path.
            stateManager.setState(State.READY_TO_DOWNLOAD);
            sendMessage(104);

            AppUtils.deleteFile(filePath); // 有错直接删除
            return; // 校验不通过
        }

        Log.d("InstallJob","install versionName :"+ newVersion.getVersionName());
        // Saved only after verification passes, so this path is reused by a later run whose
        // request gives no path.
        preferences.putString("key_install_version_name", newVersion.getVersionName());
        preferences.putString("key_download_local_filename",
                filePath);

        if (installShield) { // 静默
            installSilently(filePath);
        } else {
            installNormally(filePath);
        }
    }


    /**
     * 静默安装
     *
     * @param path
     */
    private void installSilently(String path) {
        IInstallStrategyCb callBack =
                new IInstallStrategyCb() {

                    @Override
                    public void onError(int reason) {
                        // The strategy's reason becomes the message code, so only reasons that
                        // match a case, such as 109 for error 4007, reach the callback. The state
                        // then falls back from INSTALLING to DOWNLOAD_COMPLETE.
                        sendMessage(reason);
                        stateManager.setState(State.DOWNLOAD_COMPLETE);
                        // 通知客户端错误
                    }

                    @Override
                    public void onSuccess() {
                        onInstallSuccess();
                    }
                };
        // 利用APPUpgrade安装策略安装
        AppUpgrade.with(this.context, appKey).getInstallStrategy().installSilently(context, path, appKey, callBack);
    }

    /**
     * 弹出安装界面
     *
     * @param path 安装包路径
     */
    public void installNormally(String path) {

        AppUpgrade.with(this.context, appKey).getInstallStrategy().install(this.context, path, request);
        // installNormally itself sends no 102 message, so this path gives the callback no
        // onResult.
        stateManager.setState(State.INITIAL);// 弹出安装界面就认为是安装成功。
    }


    public void onInstallSuccess() {
        // Acts only while the state is INSTALLING, so a success arriving after the state has moved
        // on sends no 102 and changes nothing.
        if (stateManager.getState() == State.INSTALLING) {
            stateManager.setState(State.INITIAL);
            sendMessage(102);
        }
    }

}
