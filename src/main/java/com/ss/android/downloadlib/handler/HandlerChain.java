/*
 * Runs every registered download-complete listener in a fixed order, link mode first and then the
 * install guide, and signals the caller's callback only after the last one finishes. Each listener
 * gets a fresh callback that moves on to the next index, so a listener can finish asynchronously,
 * but one that never calls back stops the chain.
 */
package com.ss.android.downloadlib.handler;

import com.ss.android.socialbase.appdownloader.ui.DoneCallback;
import com.ss.android.socialbase.appdownloader.ui.DownloadCompleteListener;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

public class HandlerChain implements DownloadCompleteListener {

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * chain.
     */
    private static volatile HandlerChain instance;
    private List<DownloadCompleteListener> handlers = new ArrayList<>();

    private HandlerChain(){
        // The order matters: link mode is copied onto the DownloadInfo before the install guide
        // step runs.
        handlers.add(new LinkModeHandler());
        handlers.add(new InstallGuideHandler());
    }

    public static HandlerChain getInstance(){
        if(instance == null){
            synchronized (HandlerChain.class){
                if(instance == null){
                    instance = new HandlerChain();
                }
            }
        }
        return instance;
    }

    @Override
    public void onDownloadComplete(final DownloadInfo info, final DoneCallback doneCallback) {
        // A null info, or an empty list, finishes at once without calling any listener.
        if(info == null || handlers.size() == 0){
            if(doneCallback != null){
                doneCallback.onDone();
            }
            return;
        }
        dispatch(info, 0, doneCallback);
    }

    // Runs the handlers one after another; each one continues the chain from its callback.
    private void dispatch(final DownloadInfo info, final int index, final DoneCallback doneCallback){
        // With two handlers, dispatch(0) calls LinkModeHandler, its onDone calls dispatch(1) for
        // InstallGuideHandler, and dispatch(2) equals the size, so the caller's callback fires.
        if(index == handlers.size() || index < 0){
            if(doneCallback != null){
                doneCallback.onDone();
            }
            return;
        }
        DownloadCompleteListener listener = handlers.get(index);
        listener.onDownloadComplete(info, new DoneCallback() {
            @Override
            public void onDone() {
                dispatch(info, index + 1, doneCallback);
            }
        });
    }
}
