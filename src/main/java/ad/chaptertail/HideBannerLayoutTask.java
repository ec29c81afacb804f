/*
 * Makes the reader's banner layout invisible when it exists. The banner view stays attached, so
 * showing the layout again needs no re-add; a null layout is ignored.
 */
package ad.chaptertail;

import novelad.BannerAdController;
import android.view.View;
import android.widget.RelativeLayout;

import org.geometerplus.android.fbreader.FBReader;

public class HideBannerLayoutTask implements Runnable {
    public final FBReader reader;

    public HideBannerLayoutTask(BannerAdController bannerAdController, FBReader fBReader) {
        this.reader = fBReader;
    }

    public void run() {
        RelativeLayout layout = this.reader.getBannerLayout();
        if (layout != null) {
            layout.setVisibility(View.INVISIBLE);
        }
    }
}
