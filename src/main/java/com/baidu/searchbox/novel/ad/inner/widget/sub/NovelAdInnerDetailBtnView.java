package com.baidu.searchbox.novel.ad.inner.widget.sub;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;

import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

import app.novel.tasks.Logger;
import novel.ui.NovelUtils;

/**
 * "View details" button of an ad card. Like the download button it has an idle look (translucent
 * card) and an active look (solid accent card) that startAnimation fades into.
 */
public class NovelAdInnerDetailBtnView extends BaseNovelCustomView {

    /**
     * Handed in by the ad views that host the button.
     */
    public interface Callback {
    }

    public RelativeCardView cardRoot;
    public Callback callback;
    /**
     * Set once the fade has ended, so later theme passes keep the active colors.
     */
    public boolean refreshPending = false;
    /**
     * Keeps the current colors on a theme pass while the fade runs.
     */
    public boolean suppressRefresh = false;

    /**
     * This only flags that the fade has ended. The card already shows the active colour, and later
     * applyTheme passes read the flag.
     */
    public final Animator.AnimatorListener activeColorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            refreshPending = true;
        }
    };

    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            applyTheme();
        }
    };

    public NovelAdInnerDetailBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_inner_detail_btn;
    }

    @Override
    public void initAttributes(AttributeSet attrs) {
    }

    @Override
    public void findViews() {
        cardRoot = (RelativeCardView) findViewById(R.id.inner_detail_btn_root_layout);
    }

    @Override
    public void bindListeners() {
        applyDefaultColors();
    }

    @Override
    public void initData() {
    }

    @Override
    public boolean needsTheme() {
        return false;
    }

    @Override
    public boolean needsAttachListener() {
        return true;
    }

    @Override
    public void applyTheme() {
        // The order matters. A finished fade keeps the active colours. While a fade runs,
        // suppressRefresh leaves the current colours alone. Otherwise the idle colours apply.
        if (refreshPending) {
            applyActiveColors();
        } else if (!suppressRefresh) {
            applyDefaultColors();
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void applyDefaultColors() {
        if (cardRoot != null) {
            cardRoot.setCardBackgroundColor(isNightMode() ? 0x19FFFFFF : 0x33FFFFFF);
        }
        // Clearing both flags returns the button to idle, so later theme passes stay idle until
        // the next fade.
        refreshPending = false;
        suppressRefresh = false;
    }

    public void applyActiveColors() {
        if (cardRoot != null) {
            cardRoot.setCardBackgroundColor(isNightMode() ? 0xFF773214 : 0xFFFF5519);
        }
    }

    /**
     * Fades the card from the idle to the active color over 1000 ms.
     */
    public void startAnimation() {
        boolean isNightMode = isNightMode();
        // This is set before the fade starts, so a theme pass during the fade doesn't snap the
        // card back to idle.
        suppressRefresh = true;
        try {
            // These start and end colours must match applyDefaultColors and applyActiveColors, or
            // the card jumps when the fade starts or when a later theme pass runs.
            NovelUtils.animateBackgroundColor(cardRoot, isNightMode ? 0x19FFFFFF : 0x33FFFFFF,
                    isNightMode ? 0xFF773214 : 0xFFFF5519, 1000, activeColorListener);
        } catch (Exception e) {
            // When the animation throws, suppressRefresh stays true and refreshPending stays
            // false. Theme passes then keep the current colours until applyDefaultColors runs.
            Logger.logError(e.toString());
        }
    }

    public void animateColors() {
        startAnimation();
    }

    /**
     * Re-applies the colors on the main thread, so callers on any thread can ask for it.
     */
    public void applyRefresh() {
        novel.stats.NovelUtils.postToMainThreadSafe(refreshRunnable);
    }
}
