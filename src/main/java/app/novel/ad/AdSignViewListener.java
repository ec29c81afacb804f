/*
 * Forwards the inner-ad sign widget's callbacks to the listener of the single-image ad view it was
 * built with. It looks that listener up again on every callback, so a listener set after
 * construction is used, and a missing one turns the callback into a no-op.
 */
package app.novel.ad;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerSignView;

import app.novel.ad.inner.view.InnerAdSingleImageView;

public class AdSignViewListener implements NovelAdInnerSignView.SignListener {

    public final InnerAdSingleImageView owner;

    public AdSignViewListener(InnerAdSingleImageView owner) {
        this.owner = owner;
    }

    /** A tap on the advertiser's name counts as a tap on the ad, as in the three-image ad. */
    @Override
    public void onNameClick() {
        if (InnerAdSingleImageView.getListener(owner) != null) {
            InnerAdSingleImageView.getListener(owner).onAdClick();
        }
    }

    /**
     * A tap on the sign itself passes through unchanged as onSignClick.
     */
    @Override
    public void onSignClick() {
        if (InnerAdSingleImageView.getListener(owner) != null) {
            InnerAdSingleImageView.getListener(owner).onSignClick();
        }
    }


    @Override
    public void onSignClose() {
        if (InnerAdSingleImageView.getListener(owner) != null) {
            InnerAdSingleImageView.getListener(owner).onSignClose();
        }
    }
}
