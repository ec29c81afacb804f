/*
 * Tracks one process-wide initialization of the TTAdSdk and hands out its ad manager. initTTAdSdk
 * moves the state from None to Initializing and starts the SDK; the SDK callback then sets Success
 * or Failure and notifies every listener queued in the meantime. Callers arriving during
 * Initializing are queued, callers arriving after Success are answered at once, and a call after
 * Failure starts initialization again. get() refuses while no initialization has been started.
 */
package com.smart.system.advertisement.TTADPackage;

import android.content.Context;

import androidx.annotation.Keep;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.debug.AdLogger;

import java.io.File;
import java.util.ArrayList;

/**
 * 穿山甲广告 全局对象
 */
@Keep
public class TTAdManagerHolder {
    private static final String TAG = "TTAdManagerHolder";

    /**
     * The nested holder class is loaded only on the first getInstance call, and JVM class
     * initialization creates INSTANCE exactly once, even under concurrent calls.
     */
    private static class SingletonHolder{
        private static final TTAdManagerHolder INSTANCE = new TTAdManagerHolder();
    }

    public static TTAdManagerHolder getInstance(){
        return SingletonHolder.INSTANCE;
    }

    private InitState mInitState = InitState.None;

    private TTAdManagerHolder() {}

    @Keep
    public interface TTInitSDkListener {
        void initComplete(boolean isSuccess);
    }

    /**
     * 穿山甲广告初始化的状态
     */
    @Keep
    public enum InitState {
        Success,            // 初始化成功
        Failure,            // 初始化失败
        Initializing,       // 初始化中
        None
    }

    public static void init(Context context, String ttId, String appName) {
        getInstance().initTTAdSdk(context, ttId, appName,null);
    }

    public static void init(Context context, String ttId, String appName, TTInitSDkListener listener) {
        getInstance().initTTAdSdk(context, ttId, appName,listener);
    }

    /**
     * Returns true once initialization has been started, including while it is running or after it
     * has failed.
     */
    public static boolean isUseTTADSDK(){
        return getInstance().mInitState != InitState.None;
    }

    /**
     * 未发起初始化时抛出 SecurityException
     */
    public static TTAdManager get(){
        if (getInstance().mInitState == InitState.None) {
            throw new SecurityException("TTAdSdk is not init, please check.");
        }
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        // Theme status is copied from JJAdManager on every call, so a theme change made after
        // initialization still reaches the returned manager.
        ttAdManager.setThemeStatus(JJAdManager.getInstance().getThemeStadus());
        return ttAdManager;
    }

    /**
     * Returns true only when the files directory holds a non-empty pangle_p/com.byted.pangle
     * directory; it does not look at the init state.
     */
    public static boolean hasTTAdSdkDir(Context context) {
        File parentDirFile = context.getFilesDir();
        if(null != parentDirFile) {
            String ttAdsdkDirName = parentDirFile.getAbsolutePath() + "/pangle_p/com.byted.pangle";
            File ttAdSdkDirFile = new File(ttAdsdkDirName);
            if(ttAdSdkDirFile.exists() && ttAdSdkDirFile.isDirectory()){
                String[] filenames = ttAdSdkDirFile.list();
                if(null != filenames && filenames.length > 0){
                    return true;
                }
            }
        }
        return false;
    }

    public InitState getInitState(){
        return mInitState;
    }


    /**
     * Listeners waiting for the current initialization. The list is guarded by this object's lock
     * and emptied on each notification; a listener added twice is called twice.
     */
    private ArrayList<TTInitSDkListener> mTTInitSDkListener = new ArrayList<>();

    /**
     * Synchronized so that two concurrent calls cannot both find a non-Initializing state and
     * start the SDK twice.
     */
    public synchronized void initTTAdSdk(Context context, String ttId, String appName, TTInitSDkListener listener) {
        AdLogger.logFormatted(TAG, "initTTAdSdk appId[%s] appName[%s] mInitState:%s", ttId, appName, mInitState);
        // 已经初始化
        if(InitState.Success == mInitState){
            if(null != listener){
                listener.initComplete(true);
            }
            return ;
        }

        if(null != listener){
            mTTInitSDkListener.add(listener);
        }
        if(InitState.Initializing == mInitState) {
            return;
        }
        // Set before TTAdSdk.init, so any call that arrives while it runs is queued instead of
        // starting another initialization.
        mInitState = InitState.Initializing;
        TTAdConfig ttAdConfig = buildConfig(ttId, appName);

        //sdk初始化
        TTAdSdk.init(context, ttAdConfig, new TTAdSdk.InitCallback() {
            @Override
            public void fail(int i, String s) {
                AdLogger.logFormatted(TAG, "initTTAdSdk 回调 fail code:%d, msg:%s", i, s);
                // The state is set before notifying, so a listener that calls initTTAdSdk again
                // after success is answered directly instead of being queued.
                mInitState = InitState.Failure;
                notifyTTInitComplete(false);
            }

            @Override
            public void success() {
                AdLogger.logDebug(TAG, "initTTAdSdk 回调 success");
                mInitState = InitState.Success;
                // This listener is also in the queue, so it is told through the queue only.
                notifyTTInitComplete(true);
            }
        });
    }

    private TTAdConfig buildConfig(String ttId, String appName) {
        return new TTAdConfig.Builder()
                .appId(ttId)
                .appName(appName)
                .debug(AdLogger.isDebugEnabled())
                .allowShowNotify(true)
                .useTextureView(true)
                .useMediation(true)
                .themeStatus(JJAdManager.getInstance().getThemeStadus())
                .titleBarTheme(1)
                .directDownloadNetworkType(4, 3, 5, 2)
                .supportMultiProcess(JJAdManager.getInstance().supportMultiProcess())
                .customController(JJAdManager.getInstance().getCustomSdkController())
                .build();
    }

    private void notifyTTInitComplete(boolean isSuccess){
        ArrayList<TTInitSDkListener> list;
        synchronized (this) {
            // Copies and clears the list under the lock, then calls the listeners outside it. A
            // listener can therefore run without holding the lock, and a new registration goes
            // into the emptied list rather than the copy being iterated.
            list = new ArrayList<>(mTTInitSDkListener);
            mTTInitSDkListener.clear();
        }
        for(TTInitSDkListener l : list){
            l.initComplete(isSuccess);
        }
        list.clear();
    }

}
