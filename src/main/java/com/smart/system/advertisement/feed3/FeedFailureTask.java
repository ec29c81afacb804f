/*
 * Runs on the main thread and hands one failed UM feed load to the owner's reportFailure, with a
 * fixed error code and the listener's stored flags.
 */
package com.smart.system.advertisement.feed3;

class FeedFailureTask implements Runnable {
    final FeedLoadListener feedListener;
    final String msg;

    FeedFailureTask(FeedLoadListener feedLoadListener, String s) {
        this.feedListener = feedLoadListener;
        this.msg = s;
    }

    @Override
    public void run() {
        feedListener.owner.reportFailure(-1010101, msg, feedListener.context, feedListener.request, feedListener.preload, feedListener.partner);
    }
}
