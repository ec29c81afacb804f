/*
 * Adds a main-thread timeout to splash ad loading: a message with code 100000001 calls onTimeout
 * and then reports error "-5" to splashListener, and onPause drops any pending message of that
 * kind.
 */
package com.smart.system.advertisement;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

/**
 * 开屏广告
 */
public abstract class SplashAdWithTimeout extends AdBaseLoader {

    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 100000001) {
                onTimeout();
                if (splashListener != null) {
                    splashListener.onError("-5", "timeout " + "10000");
                }
            }
        }
    };
    /**
     * Receives the timeout error; it may be null, which the handler checks.
     */
    public JJAdManager.LoadSplashListener splashListener;

    /**
     * 开屏广告超时
     */
    public abstract void onTimeout();

    @Override
    public void onPause() {
        timeoutHandler.removeMessages(100000001);
    }
}
