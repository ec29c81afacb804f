/*
 * Hosts a pay card with a title bar, back and close icons, a shared submit button and loading
 * view, and two pages, a single page and a multi page. The two pages swap by sliding sideways
 * while the content area's height animates. bindPayData takes the pay-preview chapter from the
 * PlaybackController singleton and parses its extra JSON into buy info, bonus info and gid. It
 * then puts the single page into its login or buy state. The submit button and loading view belong
 * to this container, but they are handed to the single page, which runs the purchase flow with
 * them.
 */
package com.baidu.searchbox.novel.reader.tts.widget.pay;

import tts.TtsClickStat;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.reader.view.LoadingView;
import com.example.novelaarmerge.R;

import reader.model.Chapter;

import novel.ui.NovelUtils;

import app.novel.browser2.NovelAppHelper;

import app.novel.util.ScreenUtils;

import reader.playback.PlaybackController;

import org.json.JSONException;
import org.json.JSONObject;

import app.purchase.ChapterContent;
import app.reader.PayStatus;

import pay.PayContainerRefreshListener;
import pay.PayContainerActionListener;
import pay.PayContainerHideAnimListener;
import pay.PayContainerShowAnimListener;
import pay.PayContainerDelegateClickListener;

public class PayContainerView extends RelativeLayout {

    /**
     * Duration in milliseconds shared by the four slide animations and the height animation, so a
     * page swap and its resize finish together.
     */
    private static final int DURATION_ANIM = 300;

    public PaySingleView singleView;
    public PayMultiView multiView;
    public PayContentView contentView;
    public TextView titleView;
    public ImageView closeIcon;
    public ImageView backIcon;
    public Button submitButton;

    /**
     * Built in the constructor, each slide moves its page along X only, by whole multiples of the
     * page's own width. showSinglePage and showMultiPage start them in pairs.
     */
    public Animation singleExitAnim;
    public Animation singleEnterAnim;
    public Animation multiExitAnim;
    public Animation multiEnterAnim;
    public Chapter chapter;
    /**
     * Holds the listener given to setOnClickListener, which stores it and does not attach it.
     */
    public OnClickListener clickListener;

    public View anchorView;
    public LoadingView loadingView;


    /**
     * Filled by bindPayData from the chapter's extra JSON, and an early return there leaves the
     * previous values in place. gid is 0 when the JSON has no gid key, because optLong defaults to
     * 0.
     */
    public ChapterContent.BuyInfo buyInfo;
    public ChapterContent.BonusInfo bonusInfo;
    public long gid;

    public PayContainerView(Context context) {
        this(context, null, 0);
    }

    public PayContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout must be inflated before initViews, because initViews finds every child by id. The
     * listeners wired at the end need those children to exist.
     */
    public PayContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.novel_pay_view_container_layout,
            this);
        initViews();

        // The multi page enters from the right: X starts at +1.0 of its own width and ends at 0,
        // and Y stays fixed. For a 360 px wide page that is a slide from x = 360 to x = 0 in 300
        // ms.
        multiEnterAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
            0.0f, Animation.RELATIVE_TO_SELF, 0f);
        multiEnterAnim.setDuration(DURATION_ANIM);

        // The single page leaves to the left, going from 0 to -1.0 of its width. singleEnterAnim
        // is its reverse, and multiExitAnim reverses multiEnterAnim.
        singleExitAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF,
            0.0f, Animation.RELATIVE_TO_SELF, 0f);
        singleExitAnim.setDuration(DURATION_ANIM);

        singleEnterAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
            0.0f, Animation.RELATIVE_TO_SELF, 0f);
        singleEnterAnim.setDuration(DURATION_ANIM);

        multiExitAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation
            .RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0f);
        multiExitAnim.setDuration(DURATION_ANIM);

        // Each listener object is given this container so it can act on the card. Only the two
        // exit slides carry animation listeners.
        singleView.setOnBuyMoreListener(new PayContainerRefreshListener(this));
        multiView.setOnBackIconClickListener(new PayContainerActionListener(this));
        singleExitAnim.setAnimationListener(new PayContainerHideAnimListener(this));
        multiExitAnim.setAnimationListener(new PayContainerShowAnimListener(this));
        closeIcon.setOnClickListener(new PayContainerDelegateClickListener(this));
    }

    /**
     * Must run after inflation. The submit button and loading view found here go to the single
     * page through bindSubmitButton, and the back icon goes to the multi page, so those pages
     * drive views that sit in this container's layout.
     */
    public final void initViews() {
        // 动态设置背景
        this.setBackground(NovelUtils.getResourceDrawable(R.drawable.bdreader_menu_background));
        loadingView = (LoadingView) findViewById(R.id.novel_pay_preview_loading);
        singleView = (PaySingleView) findViewById(R.id.tts_pay_psv_single);
        multiView = (PayMultiView) findViewById(R.id.tts_pay_psv_multi);
        submitButton = (Button) findViewById(R.id.bt_pay_submit);
        submitButton.setBackground(
                NovelUtils.getResourceDrawable(R.drawable.novel_tts_pay_button_bg));
        submitButton.setTextColor(NovelUtils.getResourceColor(R.color.GC84));
        singleView.bindSubmitButton(submitButton, loadingView);
        backIcon = (ImageView) findViewById(R.id.tts_pay_iv_back);
        backIcon.setImageDrawable(NovelUtils.getResourceDrawable(
                R.drawable.novel_tts_pay_back_icon));
        multiView.setBackImageView(backIcon);
        contentView = (PayContentView) findViewById(R.id.tts_pay_content_container);
        titleView = (TextView) findViewById(R.id.tts_pay_title);
        titleView.setTextColor(NovelUtils.getResourceColor(R.color.NC3));
        closeIcon = (ImageView) findViewById(R.id.tts_pay_close_icon);
        closeIcon.setImageDrawable(NovelUtils.getResourceDrawable(
                R.drawable.bdreader_chapter_menu_close));
        //initial state
        titleView.setText("\u8d2d\u4e70\u672c\u7ae0");
        backIcon.setVisibility(View.GONE);
    }

    /**
     * Hides the loading view only when it is showing. A null or already hidden loading view is
     * left alone.
     */
    public void hideLoading(){
        if(loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
    }




    /**
     * Stores the listener instead of passing it to super, so taps on the container itself never
     * reach it. The listener is reachable only through getClickListener.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        this.clickListener = l;
    }

    /**
     * Returns early when there is no chapter or its extraInfo is empty, leaving the title and
     * single page as they were. A JSONException is printed and not rethrown, so the switch below
     * still runs with the buy info kept in the fields.
     */
    public void bindPayData(View anchorView) {
        this.anchorView = anchorView;
        chapter = PlaybackController.getInstance().getPayPreviewChapter();
        if(chapter == null) return;
        String payJson = chapter.extraInfo;
        if(TextUtils.isEmpty(payJson)) return;
        PayStatus payStatus = PayStatus.STATUS_NOT_LOGIN;
        try {
            JSONObject object = new JSONObject(payJson);
            object.optInt("show_autobuy_setting");
            gid = object.optLong("gid");
            buyInfo = ChapterContent.parseBuyInfo(object.optString("buy_info"));
            bonusInfo = ChapterContent.parseBonusInfo(object.optString("bonus_info"));
            if(buyInfo == null && bonusInfo == null) {
                payStatus = chapter.payStatus;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // ordinal 1 needs a login, ordinal 2 needs the chapter to be bought
        switch (chapter.payStatus.ordinal()) {
            // An ordinal that matches neither case leaves the title and single page unchanged.
            case 1:
                titleView.setText("\u767b\u5f55");
                singleView.applyLoginState(true);
                break;
            case 2:
                titleView.setText("\u8d2d\u4e70\u672c\u7ae0");
                singleView.applyLoginState(false);
                // bindData runs after applyLoginState(false) and calls updateSubmitText, so the
                // final button label can come from buyInfo rather than from applyLoginState.
                singleView.bindData(anchorView, chapter, buyInfo, gid);
                TtsClickStat.getInstance().showChapterBuy();
                break;
        }
    }



    /**
     * The single page is made visible first so its slide-in from the left can be seen. The multi
     * page slides out to the right, and the content area shrinks from 240 dp to 140 dp. This
     * method does not hide the multi page.
     */
    public static void showSinglePage(PayContainerView card) {
        card.singleView.setVisibility(View.VISIBLE);
        card.multiView.startAnimation(card.multiExitAnim);
        card.singleView.startAnimation(card.singleEnterAnim);
        card.animateHeight(false);
    }

    /**
     * Animates contentView's height through ObjectAnimator's "viewHeight" property, which calls
     * PayContentView.setViewHeight on each frame. isOpen true grows the height from 140 dp to 240
     * dp, and false shrinks it from 240 dp to 140 dp.
     */
    public final void animateHeight(boolean isOpen) {
        ObjectAnimator animator;
        NovelAppHelper.getContext();
        int startHeight = ScreenUtils.dpToPx(140.0f);
        NovelAppHelper.getContext();
        int endHeight = ScreenUtils.dpToPx(240.0f);
        if(isOpen) {
            animator = ObjectAnimator.ofInt(contentView, "viewHeight", startHeight,
                    endHeight);
        } else {
            animator = ObjectAnimator.ofInt(contentView, "viewHeight", endHeight,
                    startHeight);
        }
        animator.setDuration(DURATION_ANIM);
        animator.start();
    }

    /**
     * The mirror of showSinglePage: the multi page slides in from the right, the single page
     * slides out to the left, and the content area grows to 240 dp.
     */
    public  static void showMultiPage(PayContainerView card) {
        card.multiView.setVisibility(View.VISIBLE);
        card.multiView.startAnimation(card.multiEnterAnim);
        card.singleView.startAnimation(card.singleExitAnim);
        card.animateHeight(true);
    }

    /**
     * These static accessors return single fields of the given card to callers that hold it.
     */
    public static Button getSubmitButton(PayContainerView card) {
        return card.submitButton;
    }

    public static TextView getTitleView(PayContainerView card) {
        return card.titleView;
    }

    public static ImageView getBackIcon(PayContainerView card) {
        return card.backIcon;
    }

    public static OnClickListener getClickListener(PayContainerView card) {
        return card.clickListener;
    }

    public static LoadingView getLoadingView(PayContainerView card) {
        return card.loadingView;
    }

    public static PayMultiView getMultiView(PayContainerView card) {
        return card.multiView;
    }

    public static View getAnchorView(PayContainerView card) {
        return card.anchorView;
    }

    public static Chapter getChapter(PayContainerView card) {
        return card.chapter;
    }

    public static ChapterContent.BuyInfo getBuyInfo(PayContainerView card) {
        return card.buyInfo;
    }

    public static long getGid(PayContainerView card) {
        return card.gid;
    }

    public static PaySingleView getSingleView(PayContainerView card) {
        return card.singleView;
    }
}
