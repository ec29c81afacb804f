/*
 * Runs APK installation as a job. execute accepts only an InstallManager.Request. It always
 * cancels the previous install first, which also sets the shared AppUpgradeImpl state to
 * DOWNLOAD_COMPLETE, and then submits a new InstallJob to the AsyncWorkService for the same
 * context and package. Unlike check and download, a new install request is never refused while one
 * is in progress; it replaces the old one. Request carries the APK path, the shield flag, an
 * activity and request code, and a weakly held callback for the job to use.
 */
package com.evbeto.appupgrade.sdk.logic;

import android.app.Activity;
import android.content.Context;

import com.evbeto.appupgrade.sdk.IManager;
import com.evbeto.appupgrade.sdk.exception.AppUpgradeException;
import com.evbeto.appupgrade.sdk.exception.AppUpgradeRuntimeException;
import com.evbeto.appupgrade.sdk.net.AsyncWorkService;
import com.evbeto.appupgrade.sdk.net.InstallJob;

import java.lang.ref.WeakReference;

/*********************************************
 * 处理安装相关请求
 */
public class InstallManager implements IManager {

    private String mPackageName;
    private Context mContext;

    private InstallJob mInstallJob;


    protected InstallManager(Context context,String packageName){
        mContext = context;
        mPackageName = packageName;
    }

    protected static final String getKey() {
        return InstallManager.class.getSimpleName();
    }

    @Override
    public void cancel() {
        // Only an unfinished job is cancelled and dropped.
        if (mInstallJob != null && !mInstallJob.isDone()) {
            mInstallJob.cancel();
            mInstallJob = null;
        }
        // This runs unconditionally, even when there was no job. Because execute calls cancel,
        // every new install starts from DOWNLOAD_COMPLETE.
        AppUpgradeImpl.getInstance(mContext, mPackageName).setState(State.DOWNLOAD_COMPLETE);
    }

    void execute(IRequest request) {
        if (request instanceof Request) {
            // The previous install is cancelled and the state reset before the new job is created,
            // so at most one unfinished install job exists.
            cancel();
            mInstallJob = new InstallJob(mContext, mPackageName, (Request) request);
            AsyncWorkService service = AsyncWorkService.getInstance(mContext,
                    mPackageName);
            try {
                service.execute(mInstallJob);
            } catch (AppUpgradeException e) {
                // A submission failure is only printed. The callback is not told, and the state
                // stays at DOWNLOAD_COMPLETE.
                e.printStackTrace();
            }
        } else {
            // Any other IRequest type raises an unchecked exception.
            throw new AppUpgradeRuntimeException("error request for check ->"
                    + request.getClass().getSimpleName());
        }
    }

	public interface InstallCallBack extends ICallback {
	    void onResult(boolean hasNewVersion);
	}
	
	public static final class Request implements IRequest {
        private String mApkPath;
        private boolean isInstallShield = false;

        /**
         * The callback is held weakly, while mActivity below is held by a strong reference.
         */
        private WeakReference<InstallCallBack> mCallBack;

        private Activity mActivity;
        /**
         * Defaults to 0 until setStartActivityParams is called.
         */
        private int mRequestCode;

        public Request setCallBack(InstallCallBack callback) {
            mCallBack = new WeakReference<InstallCallBack>(callback);
            return this;
        }

        public Request setInstallApkPath(String apkPath) { 
            mApkPath = apkPath;
            return this;
        }

        public Request setInstallShield(boolean insShield) {
            isInstallShield = insShield;
            return this;
        }

        public Request setStartActivityParams(Activity activity, int requestCode) {
            mActivity = activity;
            mRequestCode = requestCode;
            return this;
        }

        public boolean isInstallShield() {
            return isInstallShield;
        }

        public String getApkPath() {
            return mApkPath;
        }

        /**
         * Returns null when no callback was set or when it has been garbage-collected.
         */
        public InstallCallBack getCallBack() {
            return mCallBack == null ? null : mCallBack.get();
        }

        public Activity getActivity() {
            return mActivity;
        }

        public int getRequestCode() {
            return mRequestCode;
        }
    }
}
