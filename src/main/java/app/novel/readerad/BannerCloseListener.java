/*
 * Closes a banner by removing it from its parent view group when tapped. A banner with no parent
 * is left alone.
 */
package app.novel.readerad;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.story.ad.ReaderOperateBannerView;

public class BannerCloseListener implements View.OnClickListener {
    public final ReaderOperateBannerView banner;

    public BannerCloseListener(ReaderOperateBannerView banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View view) {
        ViewGroup parent = (ViewGroup) banner.getParent();
        if (parent != null) {
            parent.removeView(banner);
        }

    }
}
