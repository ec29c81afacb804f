/*
 * Handles a tap on an operations banner. If the banner has a jump URL, it reports a click event
 * labelled by whether this is a tail banner or a title banner, then opens that URL as a scheme.
 */
package app.novel.readerad;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.story.ad.ReaderOperateBannerView;

import app.novel.reader.AdStats;
import account.NovelUtils;

public class BannerClickListener implements View.OnClickListener {
    public final ReaderOperateBannerView banner;

    public BannerClickListener(ReaderOperateBannerView banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View view) {
        // An empty jump URL makes the tap do nothing.
        if (!TextUtils.isEmpty(ReaderOperateBannerView.getJumpUrl(banner))) {
            AdStats.reportReaderAdEvent("click",
                    ReaderOperateBannerView.isTailBanner(banner)? "yunyingencodeend" : "yunyingencodetitle");
            NovelUtils.openScheme(banner.getContext(), ReaderOperateBannerView.getJumpUrl(banner));
        }
    }
}
