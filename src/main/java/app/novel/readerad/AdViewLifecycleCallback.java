/*
 * Forwards reader lifecycle events to whichever ad players the processor has created. Each player
 * is used only when its getter returns non-null, which is the case once makeAdView has run its
 * preparing block.
 */
package app.novel.readerad;

import ad.detail.AdDetailController;
import app.novel.AdItem;
import novel.ad.video.NovelAdVideoManager;
import reader2.EmptyReaderViewListener;
import android.content.Context;

public class AdViewLifecycleCallback extends EmptyReaderViewListener {
    public final ReaderAdViewProcessor host;

    public AdViewLifecycleCallback(ReaderAdViewProcessor host) {
        super();
        this.host = host;
    }

    @Override
    public void onCreateView(Context cx) {
        // Both players can exist at once, so each one gets its own call with the same (true,
        // false) arguments.
        if (ReaderAdViewProcessor.getHvProcessor(host) != null) {
            AdDetailController.onPageLeave(true, false);
        }

        if (ReaderAdViewProcessor.getVvProcessor(host) != null) {
            NovelAdVideoManager.onPlayerStateChanged(true, false);
        }

    }

    @Override
    public void onDestroy(Context cx) {
        // On destroy, each player gets the encourage item from getAdInfo together with the root
        // view. A null item, such as when adWrapper has no response data, skips the call for that
        // player.
        if (ReaderAdViewProcessor.getHvProcessor(host) != null) {
            AdItem adInfo = this.host.getAdInfo();
            if (adInfo != null) {
                ReaderAdViewProcessor.getHvProcessor(host).onDetailVisible(adInfo, this.host.rootView);
            }
        }

        if (ReaderAdViewProcessor.getVvProcessor(host)  != null) {
            AdItem adInfo = this.host.getAdInfo();
            if (adInfo != null) {
                ReaderAdViewProcessor.getVvProcessor(host).refreshAdView(adInfo, this.host.rootView);
            }
        }

    }

    @Override
    public void onDetach(Context cx) {
        // On detach, playback is ended for each player that exists.
        if (ReaderAdViewProcessor.getHvProcessor(host) != null) {
            AdDetailController.handlePlayEnd(true);
        }

        if (ReaderAdViewProcessor.getVvProcessor(host) != null) {
            NovelAdVideoManager.stopAdPlayback(true);
        }

    }
}
