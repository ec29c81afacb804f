/*
 * Runs one APK download at a time, gated on whether the connected network is allowed by the
 * request's flags. execute stores the request and turns it away with 3002 while a job is running,
 * or with 3005 when the network is not allowed. Otherwise it stops any unfinished job and submits
 * a new DownloadJob to AsyncWorkService. cancel, pause, restart and netChange all act on the
 * stored job and request. They read and write the download state kept by the AppUpgradeImpl
 * instance for the same context and package. The saved file path is read back from
 * PreferenceStore.
 */
package com.evbeto.appupgrade.sdk.logic;

import android.content.Context;

import com.evbeto.appupgrade.sdk.IDownloadManager;
import com.evbeto.appupgrade.sdk.preference.PreferenceStore;
import com.evbeto.appupgrade.sdk.exception.AppUpgradeException;
import com.evbeto.appupgrade.sdk.exception.AppUpgradeRuntimeException;
import com.evbeto.appupgrade.sdk.net.AsyncWorkService;
import com.evbeto.appupgrade.sdk.net.DownloadJob;
import com.evbeto.appupgrade.sdk.utils.Log;
import com.evbeto.appupgrade.sdk.utils.NetworkUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 处理下载相关请求
 */
public class DownloadManager implements IDownloadManager {
    private static final String TAG = "DownloadManager";
    private Context mContext;
    private String mPackageName;

    /**
     * The current job. It is replaced by execute, and cleared by cancel or before a new job
     * starts.
     */
    private DownloadJob mDownloadJob;

    /**
     * The last request given to execute, kept even when it was refused. restart, netChange and the
     * callback lookups all use it.
     */
    private Request mRequest;

    protected DownloadManager(Context context,String packageName){
        mContext = context;
        mPackageName = packageName;
    }

    protected static final String getKey() {
        return DownloadManager.class.getSimpleName();
    }
    
	/**
	 * True when at least one connected network type is enabled in the request's flags. With the
	 * default flags 3, either network passes. With flags 1 and only mobile connected, 1 & 2 is 0,
	 * so the result is false. With no network connected, the result is always false.
	 */
	public static final boolean isSupportNetType(Context context,Request request){
		boolean isSupport = false;
		boolean isMobileNetWork = NetworkUtils.isMobileNetwork(context);
        boolean isWifiConnection = NetworkUtils.isWifiConnected(context);
        // The mask keeps the low 16 bits, but only bits 1 and 2 are tested below.
        int mNetTypeValue = request.mNetFlags & Request.NET_TYPE_MASK;
        
        Log.d(TAG, "isWifiConnection = " + isWifiConnection + " isMobileNetWork = " + isMobileNetWork + " mNetFlags = " + request.mNetFlags + " support = " + (mNetTypeValue & (Request.NET_TYPE_WIFI|Request.NET_TYPE_MOBILE)));
        isSupport |= isMobileNetWork && ((mNetTypeValue & Request.NET_TYPE_MOBILE) == Request.NET_TYPE_MOBILE);
        isSupport |= isWifiConnection && ((mNetTypeValue & Request.NET_TYPE_WIFI) == Request.NET_TYPE_WIFI);

        Log.d(TAG, "isSupport = " + isSupport);
        return isSupport;
	}
    /**
     * 取消下载
     */
    @Override
    public void cancel() {
    	AppUpgradeImpl appUpgrade = AppUpgradeImpl.getInstance(mContext, mPackageName);
    	int stateValue = appUpgrade.getState().value();
    	// States are ordered by value(). Before DOWNLOADING, cancel returns silently, without even
    	// an error callback.
    	if(stateValue < State.DOWNLOADING.value()){
    		//下载未开始无法停止
    		return;
    	}

        if(mDownloadJob != null && ! mDownloadJob.isDone()){
            mDownloadJob.cancelDownload(true);
            mDownloadJob = null;
            // The job is stopped in every case, but state is reset and DOWNLOAD_CANCEL sent only
            // when the state lies strictly between READY_TO_DOWNLOAD and DOWNLOAD_COMPLETE. Any
            // other state falls through to error 3004 below.
            if(stateValue < State.DOWNLOAD_COMPLETE.value() &&stateValue> State.READY_TO_DOWNLOAD.value()){
                appUpgrade.setState(State.READY_TO_DOWNLOAD);
                DownloadCallBack downloadCallBack = mRequest.getCallBack();
                if(downloadCallBack != null){
                    downloadCallBack.onEvent(EventType.DOWNLOAD_CANCEL);
                }
            	return;
            }
        }
        // Reached when there is no unfinished job, or when the state was outside the range above.
        ICallback callBack = mRequest.getCallBack();
        if (callBack != null) {
            // 当前无法取消下载
            callBack.onError(3004);
        }
    }


    /**
     * Synchronized with pause, restart and setInterruptReason, so these never interleave on the
     * same manager.
     */
    synchronized void execute(IRequest request){
        if(request instanceof  Request){
            if(mDownloadJob != null && mDownloadJob.isRunning()){
            	if(request != null){
            		DownloadCallBack callBack = ((Request)request).getCallBack();
                    if(callBack != null){
                    	// 下载正在进行中
                    	callBack.onError(3002);
                    }
            	}
                return;
            }
            // Stored before the network check, so a refused request still becomes the one restart
            // will retry.
            mRequest = (Request) request;
            boolean isSupport = isSupportNetType(mContext,mRequest);
            if(!isSupport){
                DownloadCallBack callback = mRequest.getCallBack();
                if(callback != null){
                    // 当前网络类型不允许下载
                    callback.onError(3005);
                }
                return;
            }
            // An unfinished job that is not running is stopped with cancelDownload(false), whereas
            // cancel() passes true.
            if(mDownloadJob != null && !mDownloadJob.isDone()){
                mDownloadJob.cancelDownload(false);
                mDownloadJob = null;
            }
            mDownloadJob = new DownloadJob(mContext,mPackageName,((Request) request));
            AsyncWorkService service = AsyncWorkService.getInstance(mContext,mPackageName);
            try {
                service.execute(mDownloadJob);
            } catch (AppUpgradeException e) {
                e.printStackTrace();
            }
        }else{
            throw new AppUpgradeRuntimeException("error request for check ->" + request.getClass().getSimpleName());
        }
    }

    /**
     * Fetches the AppUpgradeImpl instance by calling getInstance reflectively with access checks
     * switched off. On any reflection error it prints the trace and returns null.
     */
    protected AppUpgradeImpl getAppUpgrade(Context appContext, String packageName){

        AppUpgradeImpl app = null;
        Method method = null;

        try {
            method = AppUpgradeImpl.class.getDeclaredMethod("getInstance",Context.class,String.class);
            method.setAccessible(true);
            app = (AppUpgradeImpl) method.invoke(AppUpgradeImpl.class,appContext,packageName);
            Log.d(TAG,"appUpgrade hascode = " + app.hashCode());
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return app;
    }

    @Override
    public String getDownloadPath() {
        // A new store is built on each call. The method returns an empty string when no path has
        // been saved under that key.
        PreferenceStore store = new PreferenceStore(mContext,mPackageName);
        String localFilePath = store.getString("key_download_local_filename", "");
        return localFilePath;
    }

    @Override
    public int getInterruptReason() {
        // The stored reason is returned only while the state is DOWNLOAD_INTERRUPT, and -1 in
        // every other state. The field starts at 0 and is never reset.
        if(AppUpgradeImpl.getInstance(mContext,mPackageName).getState() == State.DOWNLOAD_INTERRUPT){
            return mInterruptReason;
        }else{
            return -1;
        }
    }

    void netChange(){
        Log.d(TAG,"netChange");
        // It acts only when the network becomes disallowed, and does nothing when an allowed
        // network returns. The reason is set, and the DOWNLOAD_INTERRUPT event fired, before the
        // state changes. A callback that calls getInterruptReason during that event still sees -1.
        if(!isSupportNetType(mContext,mRequest)){
            // 当前网络类型不允许下载
            setInterruptReason(10001);
            getAppUpgrade(mContext,mPackageName).setState(State.DOWNLOAD_INTERRUPT);
        }
    }

    /**
     * 暂停下载
     */
    @Override
    public synchronized  void pause(){
        Log.d(TAG,"pause " + mDownloadJob);
        if(mDownloadJob != null){
            // With no job, pause does nothing. The paused job stays referenced, so a later execute
            // can replace it.
            mDownloadJob.pauseDownload();
        }
    }

    /**
     * 重新开始下载
     *
     */
    @Override
    public synchronized void restart() {
        // This reruns the full execute path with the last request. A still-running job therefore
        // gets 3002, and a disallowed network gets 3005.
        execute(mRequest);
    }

    private int mInterruptReason;

    /**
     * It records the reason and immediately notifies the callback with DOWNLOAD_INTERRUPT, but
     * does not touch the state itself.
     */
    protected synchronized  void setInterruptReason(int reason){
        mInterruptReason = reason;

        DownloadCallBack callback = mRequest.getCallBack();
        if(callback != null){
            callback.onEvent(EventType.DOWNLOAD_INTERRUPT);
        }
    }

    /**
     * These values are delivered through DownloadCallBack.onEvent.
     */
    public static enum EventType{
        DOWNLOADING,
        DOWNLOAD_PAUSED,
        DOWNLOAD_INTERRUPT,
        DOWNLOAD_COMPLETE,
        DOWNLOAD_CANCEL
    }
	public interface DownloadCallBack extends ICallback{
        void onEvent(EventType eventType);
		void onDownloading(int bytesDownload, int bytesTotal);
	}
	
	public static final class Request implements IRequest{
        public static final int NET_TYPE_WIFI = 1;
        public static final int NET_TYPE_MOBILE = 2;
        private static final int NET_TYPE_MASK = 0xFFFF;

        /**
         * Both network types are allowed by default, giving a value of 3.
         */
        private int mNetFlags = NET_TYPE_WIFI | NET_TYPE_MOBILE;
        private WeakReference<DownloadCallBack> mCallBack;

        private String mLocalDirectory;

        /**
         * Defaults to true. The setter returns void, so unlike the other setters it cannot be
         * chained.
         */
        private boolean isDeleFileOnVerifyError = true;

        public boolean isDeleFileOnVerifyError(){
            return isDeleFileOnVerifyError;
        }

        public void setDeleFileOnVerifyError(boolean deleFileOnVerifyError){
            isDeleFileOnVerifyError = deleFileOnVerifyError;
        }

		public Request setCallBack(DownloadCallBack callback){
        	mCallBack = new WeakReference<DownloadCallBack>(callback);
        	return this;
        }

        public DownloadCallBack getCallBack(){
        	return mCallBack == null ? null : mCallBack.get();
        }

        /**
         * Every bit in netType must be set. With flags 1, isSupportNetType(3) is false, while
         * isSupportNetType(1) is true.
         */
        public boolean isSupportNetType(int netType) {
            return (mNetFlags & netType) == netType;
        }

        public void setNetType(int netTypes) {
            mNetFlags = netTypes;
            // When neither known bit is set, as with setNetType(0) or setNetType(4), the flags
            // fall back to both types (3). A request therefore never allows no network at all.
            if((mNetFlags & NET_TYPE_MOBILE) == 0 && (mNetFlags & NET_TYPE_WIFI)==0){
                mNetFlags = NET_TYPE_WIFI | NET_TYPE_MOBILE;
            }
        }

        public Request setLocalDirectory(String localDirectory) {
            this.mLocalDirectory = localDirectory;
            return this;
        }

        public String getLocalDirectory(){
            return mLocalDirectory;
        }
	}

}
