/*
 * Groups two inner ads in the left and right slots of the compose layout; the slots are filled
 * outside this class. The container keeps no listener or theme of its own. Its onShow and onHide
 * set its own shown flag and pass the same call on to the ad in each slot.
 */
package app.novel.ad.inner.view;

import android.annotation.SuppressLint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.novelaarmerge.R;

import app.novel.browser2.NovelAppHelper;

/**
 * Holds two inner ads side by side (a group with a pair style); showing or hiding the container
 * shows or hides both.
 */
@SuppressLint("ViewConstructor")
public class InnerAdContainer extends InnerAdBaseView {
    public RelativeLayout leftContainer;
    public RelativeLayout rightContainer;

    public InnerAdContainer(boolean isNightTheme) {
        super(NovelAppHelper.getContext(), null, isNightTheme);
    }

    @Override
    public boolean isInnerAd() {
        return true;
    }

    @Override
    public void initCallbacks() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_inner_compose;
    }

    @Override
    public void initViews() {
        leftContainer = findViewById(R.id.inner_ad_left_container);
        rightContainer = findViewById(R.id.inner_ad_right_container);
    }

    @Override
    public void initClickListeners() {
    }

    @Override
    public void initAttrs(AttributeSet attrs) {
    }

    @Override
    public void applyTheme() {
    }

    /**
     * super.onShow runs first, so the container counts as shown even when neither slot holds an
     * ad.
     */
    @Override
    public void onShow() {
        super.onShow();
        forEachAd(true);
    }

    @Override
    public void onHide() {
        super.onHide();
        forEachAd(false);
    }

    /**
     * Looks only at the first child of each slot. It skips a slot that is null, empty or holds a
     * view that is not an InnerAdBaseView, so a slot with no ad yet is passed over without error.
     */
    private void forEachAd(boolean show) {
        for (RelativeLayout side : new RelativeLayout[]{leftContainer, rightContainer}) {
            if (side != null && side.getChildCount() > 0 && side.getChildAt(0) instanceof InnerAdBaseView) {
                InnerAdBaseView ad = (InnerAdBaseView) side.getChildAt(0);
                if (show) {
                    ad.onShow();
                } else {
                    ad.onHide();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
    }
}
