/*
 * Runs an in-app upgrade flow from one shared instance. init binds an Activity and registers for
 * network changes, and checVersion asks the upgrade SDK for a newer version. A positive result
 * opens a ConfirmDialog, and the dialog's State decides what its confirm button does. Download
 * progress, errors and completion come back through the download callback, which updates that
 * dialog; on completion it tries a silent install and falls back to an SDK or system-installer
 * install. The dialog, context, version info, download handle and fire-out flag are shared by all
 * callbacks. init must come before checVersion, and unInit releases the Activity.
 */
package com.evbeto.appupgrade.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;

import androidx.core.content.FileProvider;

import com.evbeto.appupgrade.sdk.AppUpgrade;
import com.evbeto.appupgrade.sdk.IAppUpgrade;
import com.evbeto.appupgrade.sdk.IDownloadManager;
import com.evbeto.appupgrade.sdk.IVersionInfo;
import com.evbeto.appupgrade.sdk.R;
import com.evbeto.appupgrade.sdk.logic.CheckManager;
import com.evbeto.appupgrade.sdk.logic.DownloadManager;
import com.evbeto.appupgrade.sdk.logic.InstallManager;
import com.evbeto.appupgrade.sdk.utils.Log;

import java.io.File;

/**
 * Implements NetworkStateListener so NetworkChangeManager can report connectivity changes to
 * onNetworkStateChange once init has added this instance as a listener.
 */
public class MyUpgrade implements NetworkStateListener{

    private static final String TAG = "MyUpgrade";
    /**
     * Request code given both to the SDK installer and to startActivityForResult, so the Activity
     * sees the same code for either install path.
     */
    private static final int INSTALL_REQUEST_CODE = 1010;
    /**
     * Suffix appended to the package name to form the FileProvider authority; for package
     * com.example.app the authority is com.example.app.com.myappupgrade.sdk.provider, which has to
     * match a provider the app declares.
     */
    private static final String MY_AUTHORITY = ".com.myappupgrade.sdk.provider";
    /**
     * Brackets placed around the version in the dialog title; setMyTitle searches for them again
     * to place the color span.
     */
    private static final String SIGN_FRONT = "【";
    private static final String SIGN_BACK = "】";

    /**
     * Set from the SDK on each positive check result and read later to locate the downloaded APK
     * and to record the fire-out version.
     */
    private IVersionInfo mNewVersionInfo;
    private IAppUpgrade mAppUpgrade;
    /**
     * True between init and unInit; checVersion returns at once while it is false.
     */
    private boolean mInit;
    /**
     * Check options copied into every CheckManager.Request; by default incremental upgrade is off,
     * ignore is on, and channel and ABI are empty strings.
     */
    private boolean mIsIncUpgrade = false;
    private boolean mIsIgnore = true;
    private String mChannel = "";
    private String mAbi = "";
    /**
     * The Activity passed to init, held until unInit sets it to null; download callbacks test it
     * before showing toasts, and installApp casts it back to Activity.
     */
    private Context mContext;
    private boolean mIsPatchFireOut = false; //下载校验出错后置为 true，再次点击时重新检测更新
    /**
     * Dialog from the latest showUpgradeDialog call; its State drives both the confirm button and
     * the network-change handling.
     */
    private ConfirmDialog myDialog;
    /**
     * Also settable through setOnCheckListener; it is told of every check result, including when
     * there is no new version.
     */
    public OnCheckListener onCheckListener;

    //保存当前的下载实例，用于暂停/重启下载
    private IDownloadManager mDownloadManager = null;

    /**
     * The holder class is initialized on first access, so the instance is created lazily and only
     * once under the JVM's class-initialization rules.
     */
    public static MyUpgrade getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final MyUpgrade instance = new MyUpgrade();
    }

    private MyUpgrade() {

    }

    /*
        检测回调
     */
    private CheckManager.CheckCallBack mCheckCallBack = new CheckManager.CheckCallBack() {
        @Override
        public void onError(int errorCode) {
            // A check error only switches an existing dialog to DOWNLOAD_ERROR; without a dialog
            // it is just logged.
            Log.d(TAG, "onError errorCode = " + errorCode);
            updateDialog(State.DOWNLOAD_ERROR);
        }

        @Override
        public void onResult(boolean hasNewVersion) {
            // Copied to a local once, so the listener that passed the null test is the one called
            // even if setOnCheckListener runs in between.
            OnCheckListener onCheckLis = onCheckListener;
            if (null != onCheckLis) {
                onCheckLis.onCheckResult(hasNewVersion);
            }
            if (!hasNewVersion) {
                Log.d(TAG, "Check no new version");
                return;
            }
            if (mAppUpgrade == null) {
                Log.d(TAG, "Check my upgrade null");
                return;
            }
            // Version info is fetched only after a positive result and overwrites any earlier one.
            mNewVersionInfo = mAppUpgrade.getVersionInfo();
            if (mNewVersionInfo == null) {
                Log.d(TAG, "Check version info null");
                return;
            }
            // When the current dialog is showing and in fire-out state, the download starts in
            // that dialog and no new dialog is opened.
            if (dispatchFireOutEvent()) {
                Log.d(TAG, "dispatchFireOutEvent ->");
                return;
            }

            // UpgradeHelper picks the dialog's starting state from the version info; ERROR makes
            // showUpgradeDialog skip the dialog.
            State upgradeState = UpgradeHelper.getUpgradeState(mContext, mNewVersionInfo);
            showUpgradeDialog(mNewVersionInfo, upgradeState);
        }
    };

    /**
     * SDK 下载回调
     */
    private DownloadManager.DownloadCallBack mDownloadCallBack = new DownloadManager.DownloadCallBack() {
        // Last progress pushed to the dialog. It starts at -1 so the first callback always
        // updates, and this one callback object serves every download.
        private int mProgress = -1;
        @Override
        public void onDownloading(int total, int downloadSize) {
            // Truncated percent: total 2000 and downloadSize 500 give 500 / 2000 * 100 = 25, while
            // 1999 of 2000 gives 99, so 100 appears only when the sizes match.
            int curProgress = (int) (downloadSize * 1.0f / total * 100);
            if (curProgress != mProgress) {
                Log.d(TAG, "onDownload progress= " + curProgress);
                if (myDialog != null) {
                    myDialog.setProgress(curProgress);
                }
            }

            mProgress = curProgress;
        }

        @Override
        public void onError(int errorCode) {
            Log.d(TAG, "Download errorCode = " + errorCode);
            // After unInit (the activity is gone) the download's results are not shown.
            if (mContext == null) {
                return;
            }
            // 3005：提示检查网络并暂停
            if (errorCode == 3005) {
                UpgradeHelper.showToast(mContext, R.string.update_check_net);
                updateDialog(State.PAUSE);
                return;
            }
            // 3007：标记 fire-out，记录版本信息并清空下载文件
            if (errorCode == 3007) {
                UpgradeHelper.showToast(mContext, R.string.update_download_error);
                updateDialog(State.DOWNLOAD_ERROR);
                mIsPatchFireOut = true;
                UpgradeHelper.saveFireOutPatchId(mContext, mNewVersionInfo);
                //清空下载文件夹中的文件
                UpgradeHelper.deleteAllFiles(mContext);
                return;
            }
            // These codes show the same toast and error state as the branch above but keep the
            // fire-out flag and the downloaded files.
            if (errorCode == 3003
                    || errorCode == 3006) {
                UpgradeHelper.showToast(mContext, R.string.update_download_error);
                updateDialog(State.DOWNLOAD_ERROR);
                return;
            }
            // This code resets the helper state and puts the dialog back at CHECK; codes not
            // matched above are only logged.
            if (errorCode == 3001) {
                UpgradeHelper.resetState(mContext);
                updateDialog(State.CHECK);
            }
        }

        @Override
        public void onEvent(DownloadManager.EventType eventType) {
            Log.d(TAG, "Download EventType= " + eventType);
            // Only completion is acted on, and only while an Activity is still bound.
            if (eventType == DownloadManager.EventType.DOWNLOAD_COMPLETE && mContext != null) {
                updateDialog(State.INSTALL);
                //下载完成后，触发静默安装
                silentInstallApp();
            }
        }
    };

    /**
     * SDK 安装回调
     */
    private InstallManager.InstallCallBack mInstallCallBack = new InstallManager.InstallCallBack() {
        @Override
        public void onError(int errorCode) {
            Log.d(TAG, "Install errorCode = " + errorCode);
            // 4002 and 4004 fall back to the system installer, 4003 resets the helper state, 4007
            // shows a toast; other codes are only logged.
            if (errorCode == 4002
                    || errorCode == 4004) {
                // 改用普通安装
                normalInstallApp();
            } else if (errorCode == 4003) {
                UpgradeHelper.resetState(mContext);
            } else if (errorCode == 4007) {
                UpgradeHelper.showToast(mContext, R.string.update_install_space);
            }
        }

        @Override
        public void onResult(boolean result) {
            // The result is only logged; after a successful silent install, the silent-install
            // observer closes the dialog.
            Log.d(TAG, "Install onResult = " + result);
        }
    };

    /**
     * 初始化，并注册网络监听。
     */
    public void init(Activity activity) {
        mInit = true;
        mContext = activity;

        // 初始化网络监听
        NetworkChangeManager.getInstance().addListeners(this);
        // Registration uses the application context rather than the Activity; any exception is
        // logged and swallowed.
        registerReceiver(activity);
    }

    /**
     * isUnInitReceiver 为 true 时移除网络监听并反注册广播
     */
    public void unInit(boolean isUnInitReceiver) {
        Log.d(TAG, "unInit -> cancelNetListener= " + isUnInitReceiver);

        // With false the flags are reset and the dialog and activity released. The listener and
        // receiver stay registered, so a later init adds the listener again.
        if (isUnInitReceiver) {
            // The listener is removed even without a bound context, but in that case the method
            // returns before the flags and dialog are reset.
            NetworkChangeManager.getInstance().removeListener(this);
            if (mContext == null) {
                return;
            }
            unregisterReceiver(mContext);
        }

        // Clearing the fire-out flag makes the next session's confirm button download instead of
        // re-checking.
        mIsPatchFireOut = false;
        mInit = false;
        dismissDialog();
        myDialog = null;
        mContext = null;
    }

    /**
     * 检测更新
     */
    public void checVersion() {
        Log.d(TAG, "checVersion -> start");
        // Both guards return silently: a check needs a bound context and has to start on the main
        // thread.
        if (!mInit) {
            Log.d(TAG, "checVersion -> not init");
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Log.d(TAG, "checVersion -> not main thread");
            return;
        }

        //检测更新初始化，明确所更新的包名
        if (mAppUpgrade == null) {
            // Created once for the package of the first bound context and kept across unInit and
            // later init calls.
            mAppUpgrade = AppUpgrade.with(mContext, mContext.getPackageName());
            Log.d(TAG, "checVersion -> pkg= " + mContext.getPackageName());
        }
        //更新检测，传入检测回调
        CheckManager.Request checkRequest = new CheckManager.Request();
        checkRequest.setIncUpgrade(mIsIncUpgrade)
                .setChannel(mChannel)
                .setAbi(mAbi)
                .setIgnore(mIsIgnore)
                .setCallBack(mCheckCallBack);
        checkRequest.setCheckUrl(mContext.getString(R.string.update_check_url));
        mAppUpgrade.checkAppVersion(checkRequest);
        Log.d(TAG, "checVersion -> end");
    }

    public void setOnCheckListener(OnCheckListener checkListener) {
        this.onCheckListener = checkListener;
    }

    public interface OnCheckListener {
        void onCheckResult(boolean hasNewVersion);
    }

    public void setIsIgnore(boolean in) {
        this.mIsIgnore = in;
    }

    public void setIsIncUpgrade(boolean in) {
        this.mIsIncUpgrade = in;
    }

    public void setChannel(String in) {
        this.mChannel = in;
    }

    public void setAbi(String in) {
        this.mAbi = in;
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only BACK is considered, on any key action; true while the dialog is showing lets the
        // caller consume the key, and other keys or a missing dialog return false.
        if (myDialog != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            boolean isShowing = myDialog.isShowing();
            Log.d(TAG, "dispatchKeyEvent ret= " + isShowing);
            return isShowing;
        }
        return false;
    }

    @Override
    public void onNetworkStateChange(Context context, boolean networkState) {
        Log.d(TAG, "networkState= " + networkState);
        if (myDialog == null) {
            Log.d(TAG, "dialog null return.");
            return;
        }
        // Decisions rest on the dialog's state, not on the download itself; with no dialog,
        // network changes are ignored.
        State curState = myDialog.getState();
        Log.d(TAG, "curState= " + curState);
        if (networkState) {
            // When the network returns, only a paused download switches to DOWNLOAD and is
            // restarted.
            if (curState == State.PAUSE) {
                updateDialog(State.DOWNLOAD);
                restartDownload();
            }
        } else {
            // Losing the network only relabels a downloading dialog as PAUSE; the download itself
            // is not paused here, and other states stay as they are.
            if (curState == State.DOWNLOAD) {
                updateDialog(State.PAUSE);
            }
        }
    }

    //注册网络变化广播接收
    private void registerReceiver(Context context) {
        try {
            NetworkChangeManager.getInstance().register(context.getApplicationContext());
        } catch (Exception e) {
            Log.d(TAG, "register receiver error:" + e);
        }
    }

    private void unregisterReceiver(Context context) {
        try {
            NetworkChangeManager.getInstance().unregister(context.getApplicationContext());
        } catch (Exception e) {
            Log.d(TAG, "unregister receiver error:" + e);
        }
    }

    /**
     * True means a download was started in the showing dialog and onResult must not open another;
     * false means a dialog should be shown.
     */
    private boolean dispatchFireOutEvent() {
        if(isNeedShowDialog()){
            return false;
        }
        Log.d(TAG, "download apk directly ->");
        updateDialog(State.DOWNLOAD);
        downloadApp();
        return true;
    }

    private boolean isNeedShowDialog() {
        // Example: after a fire-out the user taps confirm and checVersion runs; onResult arrives
        // with the dialog still showing and the flag true, so this returns false and the download
        // starts directly.
        if (myDialog == null || !myDialog.isShowing() || !mIsPatchFireOut) {
            // 仅当对话框正在显示且处于 fire-out 状态时无需重新弹框
            return true;
        }
        return false;
    }

    private void showUpgradeDialog(IVersionInfo info, State upgradeState) {
        //进行弹框
        Log.d(TAG, "showUpgradeDialog -> state= " + upgradeState);
        if (upgradeState == State.ERROR) {
            Log.d(TAG, "state error return");
            return;
        }
        // A new dialog replaces the field on each call and is fully configured before show is
        // called.
        myDialog = new ConfirmDialog(mContext, R.style.MyDialog, upgradeState);
        //设置标题
        setMyTitle(info);
        //设置提示信息
        setMyMessage(info);
        //设置是否需要显示"以后再说"按钮
        setNeedShowNo(info);
        //确认按钮，按当前状态处理
        myDialog.setYesButton(null, new ConfirmDialog.YesClickListener() {
            // The listener receives the dialog's state at click time, so one button handles every
            // step of the flow.
            @Override
            public void onYesOnclick(State state) {
                //本次弹框展示的状态
                Log.d(TAG, "onYesOnclick -> state= " + state);
                handleYesClick(state);
            }
        });
        //“以后再说”按钮的逻辑
        String noText = mContext.getString(R.string.update_later);
        // This button only dismisses; it neither pauses nor cancels a running download.
        myDialog.setNoButton(noText, new ConfirmDialog.NoClickListener() {
            @Override
            public void onNoClick() {
                Log.d(TAG, "onNoClick ->");
                dismissDialog();
            }
        });
        //展示dialog
        myDialog.show();
    }

    private void setMyMessage(IVersionInfo info) {
        if (myDialog == null) {
            return;
        }
        String curInfo = info.getNewVersion().getReleaseNote();
        myDialog.setMessage(curInfo);
    }

    private void setMyTitle(IVersionInfo info) {
        if (myDialog == null) {
            return;
        }
        String found = mContext.getString(R.string.update_find_new);
        StringBuilder updateTip = new StringBuilder(found);
        // Example: version 2.1 makes the title end in 【V2.1】; start is the index of 【 and end the
        // index of 】 plus one, so the span colors both brackets and the version.
        updateTip.append(SIGN_FRONT).append("V")
                .append(info.getNewVersion().getNewVersionNum()).append(SIGN_BACK);
        SpannableString updateTipWithColor = new SpannableString(updateTip);
        int start = updateTip.indexOf(SIGN_FRONT);
        int end = updateTip.indexOf(SIGN_BACK) + 1;
        ForegroundColorSpan textColorSpan = new ForegroundColorSpan(
                myDialog.getContext().getResources().getColor(R.color.upgrade_main_color));
        updateTipWithColor.setSpan(textColorSpan, start, end,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        myDialog.setStyledTitle(updateTipWithColor);
    }

    private void setNeedShowNo(IVersionInfo info) {
        if (myDialog == null) {
            return;
        }
        // A forced version hides the later button, leaving only confirm.
        boolean isForce = info.getNewVersion().isForceMode();
        Log.d(TAG, "isForceMode= " + isForce);
        myDialog.setShowNoButton(!isForce);
    }

    private void updateDialog(State state) {
        // Both helpers ignore a missing dialog, so callbacks that arrive after unInit leave the UI
        // untouched.
        if (myDialog != null) {
            myDialog.setState(state);
        }
    }

    private void dismissDialog() {
        if (myDialog != null) {
            myDialog.dismiss();
        }
    }

    private void pauseDownload() {
        Log.d(TAG, "pause -> " + (mDownloadManager != null));
        if (mDownloadManager != null) {
            mDownloadManager.pause();
        }
    }

    private void restartDownload() {
        Log.d(TAG, "restart -> " + (mDownloadManager != null));
        if (mDownloadManager != null) {
            mDownloadManager.restart();
        }
    }

    private void exitApp() {
        Log.d(TAG, "exitApp ->");
        System.exit(0);
    }

    private void handleYesClick(State curState) {
        Log.d(TAG, "handleYesClick -> state= " + curState);
        switch (curState) {
            // 开始下载；fire-out 状态下改为重新检测更新
            case DOWNLOAD_ERROR:
            case CHECK: {
                updateDialog(State.DOWNLOAD);
                // Without fire-out, CHECK and DOWNLOAD_ERROR both start a fresh download,
                // replacing mDownloadManager.
                if (mIsPatchFireOut) {
                    Log.d(TAG, "click check again");
                    checVersion();
                } else {
                    downloadApp();
                }
            }
            break;
            // 暂停下载并关闭对话框
            case DOWNLOAD: {
                // The dialog keeps PAUSE after it is dismissed and the field is not cleared, so
                // the network-return handler can still restart this download.
                updateDialog(State.PAUSE);
                pauseDownload();
                dismissDialog();
            }
            break;
            // 继续下载
            case PAUSE: {
                updateDialog(State.DOWNLOAD);
                restartDownload();
            }
            break;
            // 普通安装或者安装失败
            case INSTALL_ERROR:
            case INSTALL: {
                // Both install states retry through the SDK with the Activity, never through the
                // silent path.
                installApp(false);
            }
            break;
            // Any other state only logs.
            default:
                Log.d(TAG, "state error");
                break;
        }
    }

    private void downloadApp() {
        Log.d(TAG, "downloadApp ->");
        // Relies on mAppUpgrade, which is set by the check; downloadApp is reached only from the
        // check result or from the confirm button of a dialog that result opened.
        String downloadPath = UpgradeHelper.getDownloadPath(mContext);
        Log.d(TAG, "downloadPath= " + downloadPath);
        DownloadManager.Request downloadRequest = new DownloadManager.Request();
        //下载apk的路径
        downloadRequest.setLocalDirectory(downloadPath);
        //校验失败时删除下载的文件
        downloadRequest.setDeleFileOnVerifyError(true);
        //允许的下载网络类型
        downloadRequest.setNetType(3);
        //下载进度监听
        downloadRequest.setCallBack(mDownloadCallBack);
        //保存当前的下载实例，用于暂停/重启
        mDownloadManager = mAppUpgrade.downloadApk(downloadRequest);
    }

    private void installApp(boolean isSilentInstall) {
        Log.d(TAG, "installApp -> ");
        InstallManager.Request installRequest = new InstallManager.Request();
        //安装回调
        installRequest.setCallBack(mInstallCallBack);
        // With false the SDK gets the Activity and request code; the cast needs mContext to be the
        // Activity from init.
        if (isSilentInstall) {
            installRequest.setInstallShield(true);
        } else {
            //正常安装，需要传入 Activity 与请求码
            installRequest.setStartActivityParams((Activity) mContext, INSTALL_REQUEST_CODE);
        }
        mAppUpgrade.installApk(installRequest);
    }

    //应用内静默安装
    private void silentInstallApp() {
        // The path comes from the current version info, the same way normalInstallApp finds the
        // file.
        String apkPath = UpgradeHelper.getDownloadFilePath(mContext, mNewVersionInfo);
        Log.d(TAG, "silentInstallApp apkPath= " + apkPath);
        if (!UpgradeHelper.isSilentInstall()) {
            Log.d(TAG, "silentInstallApp manual ->");
            // 手动安装
            updateDialog(State.INSTALL_ERROR);
            installApp(false);
            return;
        }
        try {
            // Every failure here, a return code other than 1 or an exception, falls back to
            // installApp(false) with the dialog at INSTALL_ERROR, so the user can retry from its
            // button.
            UpgradeHelper.showToast(mContext, R.string.update_installing);
            SilentInstaller.install(mContext, apkPath, new SilentInstaller.InstallObserver() {
                @Override
                public void onPackageInstalled(String basePackageName, int returnCode) {
                    // returnCode 为 1 表示安装成功
                    if (returnCode != 1) {
                        Log.d(TAG, "Silent Install Failed");
                        updateDialog(State.INSTALL_ERROR);
                        installApp(false);
                    } else {
                        Log.d(TAG, "Silent Install Success");
                        // Success only closes the dialog.
                        dismissDialog();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "Silent Exception Install Failed");
            updateDialog(State.INSTALL_ERROR);
            installApp(false);
        }
    }

    private void normalInstallApp() {
        Log.d(TAG, "normalInstallApp ->");
        // Any failure, such as a missing provider or file, is printed and swallowed, and the
        // dialog state is left unchanged.
        try {
            // 通过系统安装器安装 apk
            String apkPath = UpgradeHelper.getDownloadFilePath(mContext, mNewVersionInfo);
            Log.d(TAG, "normalInstallApp apkPath= " + apkPath);
            File installFile = new File(apkPath);
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            // From Android N on, file URIs cannot be shared with other apps, so a FileProvider
            // content URI with a read grant is used; older versions pass the file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                String authorities = mContext.getPackageName() + MY_AUTHORITY;
                uri = FileProvider.getUriForFile(mContext, authorities, installFile);
            } else {
                uri = Uri.fromFile(installFile);
            }
            install.setDataAndType(uri, "application/vnd.android.package-archive");
            if (mContext instanceof Activity) {
                ((Activity) mContext).startActivityForResult(install, INSTALL_REQUEST_CODE);
            } else {
                mContext.startActivity(install);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
