/*
 * Runnable posted to the main thread after a failed banner load; it forwards the message to
 * BannerFeedAd.reportFailure, using the listener's captured request and flags.
 */
package com.smart.system.advertisement.feed3;

class BannerFailureTask implements Runnable {
    final BannerLoadListener parent;
    final String msg;

    BannerFailureTask(BannerLoadListener parent, String msg) {
        this.parent = parent;
        this.msg = msg;
    }
    @Override
    public void run() {
        parent.owner.reportFailure(-1010101,msg,parent.context,parent.request,parent.isVideo,parent.isPreload);
    }
}
