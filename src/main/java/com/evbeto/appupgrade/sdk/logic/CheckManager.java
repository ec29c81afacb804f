/*
 * Runs at most one version check at a time for a given context and package. execute accepts only a
 * CheckManager.Request. While the current job is running, it turns the new request away with error
 * 2001 through that request's callback. Otherwise it cancels any unfinished job and hands a new
 * CheckVersionJob to the shared AsyncWorkService for the same context and package. cancel stops an
 * unfinished job and drops it, so the next execute always builds a fresh job.
 */
package com.evbeto.appupgrade.sdk.logic;

import android.content.Context;

import com.evbeto.appupgrade.sdk.IManager;
import com.evbeto.appupgrade.sdk.exception.AppUpgradeException;
import com.evbeto.appupgrade.sdk.exception.AppUpgradeRuntimeException;
import com.evbeto.appupgrade.sdk.net.AsyncWorkService;
import com.evbeto.appupgrade.sdk.net.CheckVersionJob;
import com.evbeto.appupgrade.sdk.utils.Log;

import java.lang.ref.WeakReference;

/*********************************************
 * 处理检查相关请求
 */
public class CheckManager implements IManager{
	
	private static final String TAG = "CheckManager";

    private String mPackageName;
    private Context mContext;

    /**
     * The most recently created job. It is null before the first execute and after cancel, and a
     * finished job stays here until the next execute replaces it.
     */
    private CheckVersionJob mCheckVersionJob;

	protected CheckManager(Context context, String packageName){
        mContext = context;
        mPackageName = packageName;
	}

    /**
     * Returns the simple class name "CheckManager" as a fixed key for this manager type.
     */
    protected static final String getKey() {
        return CheckManager.class.getSimpleName();
    }

    @Override
    public void cancel() {
        // Only an unfinished job is cancelled and dropped, so calling cancel with no job or a
        // finished job does nothing.
        if(mCheckVersionJob != null && !mCheckVersionJob.isDone()){
            mCheckVersionJob.cancel();
            mCheckVersionJob = null;
        }
    }

    void execute(IRequest request){
        Log.d(TAG,"request = " + request);
        if(request instanceof Request){
            // Only a running job blocks the new request. A job that is created but not yet running
            // falls through to cancel() below and is replaced.
            if(mCheckVersionJob != null && mCheckVersionJob.isRunning()){
            	if(request != null){
            		CheckCallBack callBack = ((Request)request).getCallBack();
                    if(callBack != null){
                    	// 检查正在进行中
                    	callBack.onError(2001);
                    }
            	}
            	// The running job carries on, and the new request is discarded, not queued.
            	return;
            }
        
            // Cancelling first keeps at most one unfinished check job per manager.
            cancel();
            mCheckVersionJob = new CheckVersionJob(mContext,mPackageName,((Request) request));
            AsyncWorkService service = AsyncWorkService.getInstance(mContext,mPackageName);
            try {
                service.execute(mCheckVersionJob);
            } catch (AppUpgradeException e) {
                // A submission failure is only printed. No callback is told, and mCheckVersionJob
                // still holds the job that was never submitted.
                e.printStackTrace();
            }
        }else{
            // Any other IRequest type, such as a DownloadManager.Request, raises an unchecked
            // exception here.
            throw new AppUpgradeRuntimeException("error request for check ->" + request.getClass().getSimpleName());
        }
    }

	/**
	 * onResult carries the check outcome. Errors such as 2001 arrive through the inherited
	 * onError.
	 */
	public interface CheckCallBack extends ICallback{
	    void onResult(boolean hasNewVersion);
	}
	
	public static final class Request implements IRequest{
        private String mChannel;
        private boolean isIgnore;
        private String mCheckUrl;
        private boolean isIncUpgrade;

        /**
         * Defaults to an empty string, while mChannel and mCheckUrl default to null.
         */
        private String mAbi = "";
        /**
         * Held weakly so a pending check does not keep the caller alive. getCallBack may therefore
         * return null later.
         */
        private WeakReference<CheckCallBack> mCallBack;

        public Request setIncUpgrade(boolean incUpgrade) {
            isIncUpgrade = incUpgrade;
            return this;
        }

        /**
         * Takes a boxed Boolean, so passing null throws NullPointerException on unboxing.
         */
        public Request setIgnore(Boolean ignore) {
            isIgnore = ignore;
            return this;
        }

        public Request setCallBack(CheckCallBack callback){
        	mCallBack = new WeakReference<CheckCallBack>(callback);
        	return this;
        }
        
        public  Request setChannel(String channel){
        	mChannel = channel;
        	return this;
        }

        public Request setAbi(String abi) {
            mAbi = abi;
            return this;
        }

        public boolean isIncUpgrade() {
            return isIncUpgrade;
        }

        public String getChannel() {
            return mChannel;
        }

        public boolean isIgnore() {
            return isIgnore;
        }


        public String getAbi() {
            return mAbi;
        }

        /**
         * Returns null both when no callback was set and when it has been garbage-collected.
         */
        public CheckCallBack getCallBack() {
            return mCallBack == null ? null : mCallBack.get();
        }

        /**
         * Unlike the other setters, this returns void and cannot be chained.
         */
        public void setCheckUrl(String url){
        	mCheckUrl = url;
        }
        public String getCheckUrl(){
        	return mCheckUrl;
        }
        public String toString(){
        	return "isIncUpgrade:" + isIncUpgrade + " ,mChannel:"+mChannel+" ,isIgnore:"+isIgnore + " ,mCheckUrl:"+mCheckUrl+" ,mCallBack:"+(mCallBack == null ? null : mCallBack.get());
        }
    }
}
