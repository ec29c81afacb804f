package app.novel.ad;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerSignView;

import app.novel.ad.inner.view.InnerAdSingleImageView;

/**
 * Forwards sign clicks and closes to the owner's listener, looked up at each event so a later
 * change is picked up.
 */
public class AdSignViewListener implements NovelAdInnerSignView.SignListener {

    public final InnerAdSingleImageView owner;

    public AdSignViewListener(InnerAdSingleImageView owner) {
        this.owner = owner;
    }

    @Override
    public void onSignClick() {
        // With no listener set, the event is dropped.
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
