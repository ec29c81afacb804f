/*
 * Sets the banner's image URL on its ad_pirated_banner container view when run. If the banner has
 * no such child view, nothing is loaded.
 */
package app.novel.readerad;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.baidu.searchbox.story.ad.ReaderOperateBannerView;
import com.example.novelaarmerge.R;

import app.novel.tasks.Logger;

public class BannerImageUpdater implements Runnable {
    public final ReaderOperateBannerView banner;

    @Override
    public void run() {
        NovelContainerImageView imageView = banner.findViewById(R.id.ad_pirated_banner);
        if (imageView != null) {
            // The URL is read when the runnable runs, not when it was posted, so the latest banner
            // URL is used.
            imageView.setImageURI(ReaderOperateBannerView.getImageUrl(banner));
            Logger.trace("ReaderOperateBannerView");
        }
    }

    public BannerImageUpdater(ReaderOperateBannerView banner) {
        this.banner = banner;
    }
}
