/*
 * Builds a reader's top bar by inflating bdreader_action_bar into itself and caching its child
 * views in fields, which the setters and getters then use directly. The setters for the title,
 * comment, badge and text buttons have empty bodies, so callers get a response only from the vip,
 * bookstore, shelf, more, mark, back, tts and reward views. A reward view from ReaderManager's
 * launcher can take the award icon's place through showRewardView. After that swap,
 * setRightRewardBtnListener, hideTtsClickArea and the two reward update methods work on the new
 * view.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import bridge.AdBridge;

import reader2.ReaderScrollListener;

import app.novel.core.framework.BaseNovelActivity.BarPosition;
import vendor.vendor.reader.model.PageState;
import app.reader.ReaderManager;

public class ReaderActionBar extends RelativeLayout {

    public LinearLayout bookstoreContainer;
    public ImageView bookstoreIcon;
    public TextView bookstoreTitle;
    public RelativeLayout bookShelfContainer;
    public ImageView vipIcon;
    public ImageView awardIcon;
    /**
     * Null until showRewardView inserts the launcher's view; several methods below branch on it.
     */
    public View rightRewardView;
    public ImageView ttsIcon;
    public ImageView markIcon;
    public ImageView moreIcon;
    public ImageView backIcon;
    public View ttsClickArea;
    public ImageView ttsRedPoint;
    public RelativeLayout actionBarLayout;

    /**
     * The vip icon's right margin as inflated, saved so hideTtsClickArea can restore it once a
     * reward view is present.
     */
    public int vipIconRightMargin;

    /**
     * Each constructor runs initViews, so the cached views are looked up as soon as the object
     * exists.
     */
    public ReaderActionBar(Context context) {
        super(context);
        initViews();
    }

    public ReaderActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ReaderActionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public void onAttach() {
    }

    public void onStart() {
    }


    public void onDetach() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void setLeftZoneOnClickListener(OnClickListener listener) {
    }

    /**
     * Resolves the string resource and passes it to setTitle(String); an unknown id throws
     * Resources.NotFoundException.
     */
    public void setTitle(final int titleId) {
        setTitle(getResources().getString(titleId));
    }

    public void setTitle(String title) {
    }

    public void setTitleEnable(boolean enable) {
    }

    /**
     * Assumes the title view exists in the layout, since the field is not null-checked here.
     */
    public void setTitleColor(int color) {
        bookstoreTitle.setTextColor(color);
    }

    public void setActionBarBackground(int color) {
        actionBarLayout.setBackgroundColor(color);
    }

    public void setRightTextBtn1Visibility(int visibility) {
    }


    public void setRightTextBtn3Visibility(int visibility) {
    }


    /**
     * Enabling also shows the icon; disabling uses GONE, not INVISIBLE, so the neighbouring views
     * close the gap.
     */
    public void setVipIconEnable(boolean enable) {
        if (vipIcon != null) {
            vipIcon.setEnabled(enable);
            vipIcon.setVisibility(enable ? View.VISIBLE : View.GONE);
        }
    }

    public void setVipClickListener(OnClickListener listener) {
        if (vipIcon != null) {
            vipIcon.setOnClickListener(listener);
        }
    }

    /**
     * Bounds are set to the drawable's intrinsic size, and null clears the image; unlike the vip
     * setters above, vipIcon is not null-checked.
     */
    public void setVipIconDrawable(Drawable drawable) {
        if (drawable != null)
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        vipIcon.setImageDrawable(drawable);
    }


    public void setRightTextBtn1Enable(boolean enable) {
    }

    public void setRightTextBtn1Listener(OnClickListener listener) {
    }

    public void setRightTextBtn2Enable(boolean enable) {
    }

    public void setRightTextBtn2Listener(OnClickListener listener) {
    }


    public void setMoreImageSrc(int resId) {
        moreIcon.setImageResource(resId);
    }

    public void setBookstoreImageSrc(int resId) {
        bookstoreIcon.setImageResource(resId);
    }

    public ImageView getMarkIcon() {
        return markIcon;
    }

    public ImageView getMoreIcon() {
        return moreIcon;
    }

    public ImageView getBackIcon() {
        return backIcon;
    }


    public void setRightTextBtn1Drawable(Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }

    public void setRightTextBtn2Drawable(Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }

    public void setGoBookstoreClickListener(OnClickListener listener) {
        if (bookstoreContainer != null) {
            bookstoreContainer.setOnClickListener(listener);
        }
    }

    public void setBookShelfClickListener(OnClickListener listener){
        if (bookShelfContainer != null) {
            bookShelfContainer.setOnClickListener(listener);
        }
    }

    public View getTtsClickArea() {
        return ttsClickArea;
    }

    public ImageView getTtsRedPoint() {
        return ttsRedPoint;
    }

    public void setCommentCount(String count) {
    }

    public void setBadgeColor(boolean isNightMode) {
    }

    /** This bar has no comment button (its text buttons are left out, as setRightTextBtn1*). */
    public void hideCommentButton() {
    }

    public void showCommentButton() {
    }

    public void clearCommentState() {
    }

    /** The badge of the comment button, which this bar leaves out (see setBadgeColor). */
    public void setBadgeVisibility(int mode) {
    }

    /** This bar shows no title (see setTitle). */
    public void refreshTitle() {
    }

    /** The reward entry takes the award icon's place. */
    public void showRewardButton() {
        showRewardView();
    }

    /**
     * Goes to the reward view once showRewardView has inserted it, otherwise to the award icon. A
     * listener set before the swap stays on the removed award icon, so it has to be set again
     * after the swap.
     */
    public void setRightRewardBtnListener(OnClickListener listener) {
        View reward = rightRewardView != null ? rightRewardView : awardIcon;
        if (reward != null) {
            reward.setOnClickListener(listener);
        }
    }

    /** Shows the right-hand buttons once the menu items are bound. */
    public void showRightButtons() {
        // The container is looked up on each call rather than cached; nothing happens if the bar
        // layout or the container is missing.
        View container = actionBarLayout != null ? actionBarLayout.findViewById(R.id.reader_action_bar_right_container) : null;
        if (container != null) {
            container.setVisibility(VISIBLE);
        }
    }

    /** Lays the right-hand buttons out again after items were added or removed. */
    public void refreshButtons() {
        View container = actionBarLayout != null ? actionBarLayout.findViewById(R.id.reader_action_bar_right_container) : null;
        if (container != null) {
            container.requestLayout();
        }
    }

    public ImageView getTts() {
        return ttsIcon;
    }

    public ViewGroup getBookShelfLayout() {
        return bookShelfContainer;
    }

    /**
     * Being final, it cannot be overridden, and every constructor calls it. The vip icon's params
     * are cast to LinearLayout.LayoutParams, so its parent in the layout must be a LinearLayout.
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.bdreader_action_bar, this);
        actionBarLayout = (RelativeLayout)findViewById(R.id.reader_action_bar);
        bookstoreContainer = (LinearLayout) findViewById(R.id.reader_action_bar_bookstore);
        bookstoreIcon = (ImageView) findViewById(R.id.reader_action_bar_iv_bookstore);
        bookstoreTitle = (TextView) findViewById(R.id.reader_action_bar_tv_bookstore);
        bookShelfContainer = (RelativeLayout) findViewById(R.id.reader_action_bar_add_shelf_container);
        vipIcon = (ImageView) findViewById(R.id.reader_action_bar_vip);
        awardIcon = (ImageView) findViewById(R.id.reader_action_bar_award);
        ttsIcon = (ImageView) findViewById(R.id.reader_action_bar_tts);
        ttsClickArea = findViewById(R.id.reader_action_bar_tts_container);
        ttsRedPoint = (ImageView) findViewById(R.id.reader_action_bar_tts_red_point);
        moreIcon = (ImageView) findViewById(R.id.reader_action_bar_more);
        markIcon = (ImageView) findViewById(R.id.reader_action_bar_mark);

        backIcon = (ImageView) findViewById(R.id.reader_action_bar_iv_back);

        // Read before any margin change, so the value saved is the inflated one.
        LinearLayout.LayoutParams vipLp = (LinearLayout.LayoutParams) vipIcon.getLayoutParams();
        vipIconRightMargin = vipLp.rightMargin;

        PageState pageState = PageState.MARK;
        // Initial state: bookstore title and more button hidden, mark and back buttons shown.
        bookstoreTitle.setVisibility(GONE);
        moreIcon.setVisibility(GONE);
        markIcon.setVisibility(VISIBLE);
        BarPosition barPosition = BarPosition.TOP;
        backIcon.setVisibility(VISIBLE);
    }

    /**
     * Only the tts area is null-checked; vipIcon is used without a check.
     */
    public void hideTtsClickArea(){
        if (ttsClickArea == null){
            return;
        }

        ttsClickArea.setVisibility(GONE);
        // Without a reward view, the vip icon takes the hidden tts area's right margin.
        if(rightRewardView == null) {
            LinearLayout.LayoutParams vipLp = (LinearLayout.LayoutParams) vipIcon.getLayoutParams();
            vipLp.rightMargin = ((LinearLayout.LayoutParams) ttsClickArea.getLayoutParams()).rightMargin;
            vipIcon.setLayoutParams(vipLp);
        } else {
            //修正VIP和金币的边距
            LinearLayout.LayoutParams vipLp = (LinearLayout.LayoutParams) vipIcon.getLayoutParams();
            // With a reward view, the vip icon gets its saved margin back and the reward view gets
            // 1.2 times the tts margin, truncated: 20 gives 24, and 13 gives 15.
            vipLp.rightMargin = vipIconRightMargin;
            vipIcon.setLayoutParams(vipLp);

            LinearLayout.LayoutParams rewardLp = (LinearLayout.LayoutParams) rightRewardView.getLayoutParams();
            rewardLp.rightMargin = (int)(1.2 * ((LinearLayout.LayoutParams) ttsClickArea.getLayoutParams()).rightMargin);
            rightRewardView.setLayoutParams(rewardLp);
        }
    }

    /**
     * Returns at once if a reward view is already in place, so at most one is inserted.
     */
    public void showRewardView(){
        if(rightRewardView != null) {
            return ;
        }

        AdBridge launcher = ReaderManager.getInstance(getContext()).launcher;
        if(launcher == null) {
            return;
        }

        if (actionBarLayout  == null) {
            return;
        }

        LinearLayout rightViewContainer = (LinearLayout) actionBarLayout
                .findViewById(R.id.reader_action_bar_right_container);
        // The view is looked up by a string key, and null means no reward view is offered.
        final View cherry = launcher.getReaderView("GET_REWARD_PLAYINT_ANIM_VIEW",null);

        if(rightViewContainer != null && cherry != null && awardIcon != null) {
            // Inserted at the award icon's index with the icon's layout params, so it takes the
            // same slot and size.
            rightViewContainer.addView(cherry,
                    rightViewContainer.indexOfChild(awardIcon), awardIcon.getLayoutParams());
            rightRewardView = cherry;
        }


        // The award icon is removed whenever the container and icon exist, including when no
        // reward view came back; setting the vip params again makes it lay out again.
        if(rightViewContainer != null && awardIcon != null) {
            rightViewContainer.removeView(awardIcon);
            LinearLayout.LayoutParams vipLp = (LinearLayout.LayoutParams) vipIcon.getLayoutParams();
            vipIcon.setLayoutParams(vipLp);
        }
    }

    /**
     * Forwards the count to the reward view's onScrollStopped, and does nothing until a reward
     * view that implements ReaderScrollListener is in place.
     */
    public void updateRewardCount(int count){
        ReaderScrollListener cherryy = rightRewardView instanceof ReaderScrollListener ? (ReaderScrollListener)rightRewardView:null;
        if(cherryy == null) {
            return;
        }

        cherryy.onScrollStopped(count);
    }

    /**
     * Uses the same guard as updateRewardCount but forwards to onScrollStarted.
     */
    public void updateRewardState(int count){
        ReaderScrollListener cherryy = rightRewardView instanceof ReaderScrollListener ? (ReaderScrollListener)rightRewardView:null;

        if(cherryy == null) {
            return;
        }

        cherryy.onScrollStarted(count);
    }
}
