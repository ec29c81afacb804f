/*
 * Moves the banner controller's ad view into the reader's banner layout, stretched to fill it,
 * then reports the banner as attached; it does nothing when either the layout or the ad view is
 * missing.
 */
package ad.chaptertail;

import novelad.BannerAdController;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import org.geometerplus.android.fbreader.FBReader;

public class AttachBannerTask implements Runnable {
    public final FBReader reader;
    public final BannerAdController controller;

    public AttachBannerTask(BannerAdController bannerAdController, FBReader fBReader) {
        this.controller = bannerAdController;
        this.reader = fBReader;
    }

    public void run() {
        RelativeLayout layout = this.reader.getBannerLayout();
        if (layout != null && this.controller.adView != null) {
            // The software layer type makes the ad view render without hardware acceleration
            // before it is shown.
            this.controller.adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            layout.removeAllViews();
            // A view can have only one parent, so it is detached from any earlier one first;
            // AdapterView parents are skipped because AdapterView does not support removeView and
            // throws.
            if (!(this.controller.adView.getParent() == null || AdapterView.class.isInstance(this.controller.adView.getParent()))) {
                ((ViewGroup) this.controller.adView.getParent()).removeView(this.controller.adView);
            }
            layout.addView(this.controller.adView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            layout.setVisibility(View.VISIBLE);
            // Attachment is reported only after the view is added and the layout made visible,
            // then display mode 0 is set.
            this.controller.onAttached();
            this.controller.setDisplayMode(0);
        }
    }
}
