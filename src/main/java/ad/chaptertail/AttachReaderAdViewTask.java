/*
 * Puts the manager's chapter-tail ad view into the reader's ad layout and shows it. If the view is
 * already the layout's only child, just the visibility is restored. Otherwise the layout is
 * cleared, the view is re-parented and centered, the page id is passed over the bridge, the
 * BraveLia state is updated and a snapshot of the new view is queued. Nothing happens when the
 * layout or the ad view is missing.
 */
package ad.chaptertail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import app.reader.menu.ReaderUtility;
import app.reader.misc.DanmuGuide;
import app.reader.misc.ReaderLog;

import org.geometerplus.android.fbreader.FBReader;

public class AttachReaderAdViewTask implements Runnable {
    public final FBReader reader;
    public final ReaderAdManager manager;

    public AttachReaderAdViewTask(ReaderAdManager readerAdManager, FBReader fBReader) {
        this.manager = readerAdManager;
        this.reader = fBReader;
    }

    public void run() {
        RelativeLayout layout = this.reader.getAdLayout();
        if (layout != null && this.manager.adView != null) {
            // This runs on every call where both the layout and the ad view exist, before either
            // branch below.
            DanmuGuide.getInstance().scheduleOpenGuide(false);
            // Re-adding is skipped when the layout holds exactly one child and that child is this
            // ad view, which avoids a needless detach and relayout.
            if (layout.getChildCount() != 1 || layout.getChildAt(0) != this.manager.adView) {
                layout.removeAllViews();
                ReaderLog.logDebugWithTag("adinside", "adRoot.removeAllViews(); ");
                // AdapterView parents are left alone because AdapterView throws on removeView; any
                // other parent must let go of the view before addView.
                if (!(this.manager.adView.getParent() == null || AdapterView.class.isInstance(this.manager.adView.getParent()))) {
                    ((ViewGroup) this.manager.adView.getParent()).removeView(this.manager.adView);
                    ReaderLog.logDebugWithTag("adinside", "adRoot.removeView(mAdView) = " + this.manager.adView);
                }
                // pageId was set by loadAd from the chapter key of the page the ad was loaded for.
                ReaderUtility.callBridge("setCurPageId", this.manager.pageId);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                layout.addView(this.manager.adView, layoutParams);
                ReaderLog.logDebugWithTag("adinside", "adRoot.addView(); ");
                layout.setVisibility(View.VISIBLE);
                // When inline display is not possible the chapter-tail ad is put in state 3;
                // otherwise state 0 is set only if it is not already in state 0.
                if (this.manager.canShowInline()) {
                    if (!BraveLia.getInstance().isInitialState()) {
                        BraveLia.getInstance().dispatchState(0);
                    }
                } else {
                    BraveLia.getInstance().dispatchState(3);
                }
                // A zero delay still runs the snapshot task on a later pass of the view's message
                // queue rather than synchronously inside this run.
                if (this.manager.snapshotTask != null) {
                    this.manager.adView.postDelayed(this.manager.snapshotTask, 0);
                }
            } else {
                // The ad view is already the only child, just show it again
                layout.setVisibility(View.VISIBLE);
            }
        }
    }
}
