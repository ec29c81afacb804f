/*
 * Routes a click on an ad shelf item. In edit state the ad view treats it as a click on itself;
 * otherwise the clicked item reports the click with its ad info.
 */
package shelf.ad;

import com.baidu.searchbox.novel.shelf.widget.base.AbsNovelAdShelfItemView;
import com.baidu.searchbox.novel.shelf.widget.base.AbsNovelBookShelfADView;

import app.ad.track.CardElement;

public class AdShelfClickHandler {
    public final AbsNovelBookShelfADView adView;
    public AdShelfClickHandler(AbsNovelBookShelfADView adView) {
        this.adView = adView;
    }

    public void handleAdClick(AbsNovelAdShelfItemView curBook, CardElement adInfo) {
        if (adView.inEditState) {
            adView.onClick(adView);
        } else {
            // A null item means no click is reported.
            if (curBook != null) {
                curBook.reportClick(adInfo);
            }
        }
    }
}
