/*
 * Runs the single-chapter purchase page. It shows the price and the auto-buy choice, and it turns
 * a tap on the container's submit button into a login, a direct buy or a pay preview. The
 * container first hands over its submit button and loading view through bindSubmitButton, then
 * calls applyLoginState and, for a buyable chapter, bindData. bindData also registers a callback
 * with the PayManager singleton, and notifyPayStatus turns a pay status into a success or failure
 * task posted to this view.
 */
package com.baidu.searchbox.novel.reader.tts.widget.pay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.pay.PayManager;

import com.baidu.searchbox.novel.common.ui.bdview.customs.BdBaseImageView;
import com.baidu.searchbox.reader.view.LoadingView;
import com.baidu.searchbox.story.ReaderLoginActivity;
import com.example.novelaarmerge.R;

import reader.model.Chapter;

import reader.playback.PlaybackController;

import app.novel.store.BookDataStore;

import text.StringUtils;

import app.purchase.ChapterContent;

import novel.common.core.ui.reader.widget.preview.PayPreviewActions;
import novel.sdk.reader.ui.widget.preview.core.PayPreviewType;
import pay.preview.PayPreviewView;

import app.reader.ReaderManager;

import pay.PaySingleClickForwarder;
import pay.PaySinglePayActions;
import pay.PaySingleToggleClick;
import pay.PaySingleCloseClick;
import pay.PaySingleBuyFailed;
import pay.PaySingleCallback;
import pay.PaySuccessTask;

import app.novel.reader.NovelPrefs;

import novel.ui.NovelUtils;

import app.runtime.NightModeUtils;

import tts.TtsClickStat;

public class PaySingleView extends LinearLayout{
    /**
     * Starts true. bindData can lower it from a stored per-book status of 0 or force it to true
     * from the global preference. Each buy request sends it as 1 or 0.
     */
    public boolean autoBuy = true;
    public TextView priceView;
    /**
     * Not part of this layout: submitButton and loadingView stay null until bindSubmitButton
     * supplies the container's views.
     */
    public TextView submitButton;
    public LinearLayout autoBuyContainer;
    public TextView autoBuyCheckTip;
    public TextView couponDetailTip;
    public BdBaseImageView autoBuyCheckIcon;
    public LoadingView loadingView;
    public TextView loginView;
    public TextView descView;
    public LinearLayout priceContainer;
    public ImageView couponDetailArrow;
    public LinearLayout autoBuyMoreContainer;
    public TextView   autoBuyMoreText;
    public ImageView  autoBuyMoreIcon;

    public Chapter chapter;
    public ChapterContent.BuyInfo buyInfo;
    public long bookId;
    public View.OnClickListener buyMoreListener;
    public PayPreviewView payPreviewView;
    /**
     * parentView is the anchor from bindData and becomes the parent ViewGroup of each
     * PayPreviewView built here. payPreviewActions is created once and shared by those previews.
     */
    public View parentView;
    public PayPreviewActions payPreviewActions;

    public PaySingleView(Context context) {
        this(context, null, 0);
    }

    public PaySingleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * One PaySingleCloseClick instance serves both the coupon tip and its arrow, so tapping either
     * one acts the same.
     */
    public PaySingleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.novel_pay_view_single_layout,
                this);
        initViews();
        autoBuyMoreContainer.setOnClickListener(new PaySingleClickForwarder(this));
        payPreviewActions = new PaySinglePayActions(this);
        autoBuyContainer.setOnClickListener(new PaySingleToggleClick(this));
        PaySingleCloseClick discountCloseClick = new PaySingleCloseClick(this);
        couponDetailTip.setOnClickListener(discountCloseClick);
        couponDetailArrow.setOnClickListener(discountCloseClick);
    }

    /**
     * The three tip colors are picked once here from night mode, and a later mode change does not
     * recolor them.
     */
    public final void initViews() {
        autoBuyMoreContainer = (LinearLayout) findViewById(R.id.ll_auto_buy_more_container);

        priceView = (TextView) findViewById(R.id.tts_pay_tv_price);
        priceView.setTextColor(NovelUtils.getResourceColor(R.color.NC3));
        autoBuyContainer = (LinearLayout) findViewById(R.id.tts_pay_ll_auto_buy_container);
        autoBuyCheckTip = (TextView) findViewById(R.id.tts_pay_tv_auto_buy_check_tip);
        autoBuyCheckIcon = (BdBaseImageView) findViewById(R.id.tts_pay_bbiv_auto_buy_check_icon);
        couponDetailTip = (TextView) findViewById(R.id.tv_pay_preview_coupon_detail_tip);
        couponDetailArrow = (ImageView) findViewById(R.id.iv_pay_preview_coupon_detail_arrow);
        couponDetailArrow.setImageDrawable(
                NovelUtils.getResourceDrawable(R.drawable.novel_pay_preview_bouns_detail_rightarrow));
        autoBuyMoreContainer = (LinearLayout) findViewById(R.id.ll_auto_buy_more_container);
        autoBuyMoreText = (TextView) findViewById(R.id.tv_auto_buy_more);
        autoBuyMoreIcon = (ImageView)findViewById(R.id.bbiv_auto_buy_more_icon);

        descView = (TextView) findViewById(R.id.tts_pay_single_desc);
        descView.setTextColor(NovelUtils.getResourceColor(R.color.NC3));
        loginView = (TextView) findViewById(R.id.tts_pay_single_login);
        loginView.setTextColor(NovelUtils.getResourceColor(R.color.NC69));
        priceContainer = (LinearLayout) findViewById(R.id.tts_pay_single_price);
        autoBuyCheckIcon.setBackground(
                NovelUtils.getResourceDrawable(R.drawable.novel_pay_preview_auto_buy_selected));

        autoBuyMoreIcon.setImageDrawable(NovelUtils.getResourceDrawable(R.drawable.novel_pay_preview_auto_buy_more_icon));
        if (NightModeUtils.isActive()){
            autoBuyCheckTip.setTextColor(Color.parseColor("#555555"));
            couponDetailTip.setTextColor(Color.parseColor("#555555"));
            autoBuyMoreText.setTextColor(Color.parseColor("#555555"));
        } else {
            autoBuyCheckTip.setTextColor(Color.parseColor("#66000000"));
            couponDetailTip.setTextColor(Color.parseColor("#66000000"));
            autoBuyMoreText.setTextColor(Color.parseColor("#66000000"));
        }
    }
    /**
     * Requires a non-null buyInfo and a bound submit button.
     */
    public void bindData(View anchorView, Chapter chapter,
                         ChapterContent.BuyInfo buyInfo, long bookId) {
        parentView = anchorView;
        this.chapter = chapter;
        this.buyInfo = buyInfo;
        this.bookId = bookId;
        updateSubmitText();
        String priceStr =
                buyInfo.priceLabel + String.format(getContext().getString(R.string.novel_pay_preview_total_pay_count),
                        StringUtils.appendToBuilder(new StringBuilder(), buyInfo.count, ""));
        priceView.setText(priceStr);
        // Scope "all" hides the auto-buy row with INVISIBLE, which keeps its space, and "chapter"
        // shows it. Any other scope leaves the visibility that applyLoginState set.
        final String buyScope = buyInfo.type;
        if(TextUtils.equals("all", buyScope)) {
            //自动购买选项 隐藏
            if(autoBuyContainer != null) {
                autoBuyContainer.setVisibility(View.INVISIBLE);
            }
        } else if (TextUtils.equals("chapter",
                buyScope)) {
            //自动购买选项 显示
            if(autoBuyContainer != null) {
                autoBuyContainer.setVisibility(View.VISIBLE);
            }
        }
        // A missing tip is filled with the default string and written back into buyInfo, so later
        // readers of that object see it too.
        if (TextUtils.isEmpty(buyInfo.autoBuyTip)){
            buyInfo.autoBuyTip = getContext().getResources()
                    .getString(R.string.novel_pay_preview_autobuy_tip_new);
        }
        //图书自动购买tip
        if (autoBuyCheckTip != null) {
            autoBuyCheckTip.setText(buyInfo.autoBuyTip);
        }
        //初始化图书自动购买状态
        if (account.NovelUtils.hasAccountInList(getContext(), String.valueOf(bookId))) {
            String ret = BookDataStore.getInstance().getAutoBuyStatus(bookId);
            try {
                int val = Integer.valueOf(ret);
                if(val == 0){
                    autoBuy = false;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (NovelPrefs.isAutoBuyEnabled()) {
                autoBuy = true;
            }
        }

        applyAutoBuyIcon();
        // PayManager holds one callback, so each bind replaces the previous one.
        PayManager.getInstance().callback = new PaySingleCallback(this);
    }

    private void setAutobuyUpdateFlag(final String flag) {
    }

    /**
     * Matches the reader theme case-insensitively: defaultDark picks the night drawables, six
     * light themes pick the day drawables, and any other theme leaves the icon as it was.
     */
    public final void applyAutoBuyIcon() {
        ReaderManager manager = ReaderManager.getInstance(getContext());
        String theme = (String) manager.invokeScript("getReaderTheme", new Object[0]);
        if (theme.equalsIgnoreCase("defaultDark")) {
            if (autoBuy) {
                autoBuyCheckIcon.setBackgroundResource(R.drawable.novel_pay_preview_auto_buy_selected_night);
            } else {
                autoBuyCheckIcon.setBackgroundResource(R.drawable.novel_pay_preview_auto_buy_unselected_night);
            }
        } else if (theme.equalsIgnoreCase("simple") || theme.equalsIgnoreCase("gray")
                || theme.equalsIgnoreCase("parchment") || theme.equalsIgnoreCase("darkyellow")
                || theme.equalsIgnoreCase("eye_friendly") || theme.equalsIgnoreCase("memory")) {
            if (autoBuy) {
                autoBuyCheckIcon.setBackgroundResource(R.drawable.novel_pay_preview_auto_buy_selected);
            } else {
                autoBuyCheckIcon.setBackgroundResource(R.drawable.novel_pay_preview_auto_buy_unselected);
            }
        }
    }
    /**
     * Sets pay mode 0 and registers the chapter, buyInfo.type and book id with PayManager. It then
     * opens the preview outside half-buy mode with the source "chapter_purchase".
     */
    public final void startChapterPurchase(String type) {
        PayManager.getInstance().payMode = 0;
        PayManager.getInstance().setChapterInfo(chapter, buyInfo.type, bookId);
        showPayPreview(false, "chapter_purchase");
    }

    /**
     * The preview view is built once and reused, so its parent stays the anchor seen on the first
     * call. It is always shown as HALFBUY with the current buyInfo.
     */
    public final void showPayPreview(boolean halfBuy, String payPageSource) {
        if (payPreviewView==null) {
            payPreviewView = new PayPreviewView(getContext(), (ViewGroup)parentView, payPreviewActions);
        }
        payPreviewView.isHalfBuyMode = halfBuy;
        payPreviewView.payPageSource = payPageSource;
        payPreviewView.show(PayPreviewType.HALFBUY, buyInfo);
    }

    public void setOnBuyMoreListener(OnClickListener listener) {
        buyMoreListener = listener;
    }

    /**
     * Unlike showPayPreview, this builds a new PayPreviewView on every call and keeps no reference
     * to it.
     */
    public final void showDiscountDetail() {
        PayPreviewView discountView = new PayPreviewView(getContext(),
                (ViewGroup) parentView, payPreviewActions);
        discountView.show(PayPreviewType.DISCOUNT, buyInfo);
        discountView.hideDiscountDetail();
    }

    /**
     * Results are queued with View.post, so their tasks run on the UI thread whichever thread
     * reports them.
     */
    public final void postPaySuccess() {
        post(new PaySuccessTask(this));
    }

    public final void postBuyFailed() {
        post(new PaySingleBuyFailed(this));
    }

    /**
     * With payType 1 the label follows the scope, so "all" gives the whole-book label and any
     * other scope leaves the text unchanged. Every other payType gets the recharge single-chapter
     * label.
     */
    public final void updateSubmitText() {
        if (buyInfo == null) {
            return;
        }
        String buyScope   = buyInfo.type;
        if (buyInfo.payType == 1) {
            if (TextUtils.equals("chapter", buyScope)) {
                submitButton.setText(getContext().getString(R.string.novel_pay_preview_total_pay_siglechapter));
            } else if (TextUtils.equals("all", buyScope)) {
                submitButton.setText(getContext().getString(R.string.novel_pay_preview_total_pay_wholebook));
            } else if (TextUtils.equals("all", buyScope)) {
                submitButton.setText(getContext().getString(R.string.novel_pay_preview_total_pay_rechage_wholebook));
            } else if (TextUtils.equals("chapter", buyScope)) {
                submitButton.setText(getContext().getString(R.string.novel_pay_preview_total_pay_rechage_siglechapter));
            }
        }else {
            submitButton.setText(getContext().getString(R.string.novel_pay_preview_total_pay_rechage_siglechapter));
        }
    }

    /**
     * Needs buyInfo and a bound loading view. The loading view is shown here but not hidden.
     */
    public final void requestBuy() {
        loadingView.setMsg(R.string.novel_pay_preview_loading_text);
        loadingView.setVisibility(View.VISIBLE);
        String buyScope   = buyInfo.type;
        PayManager.getInstance().buyByScope(getContext(), buyScope, bookId, chapter,
                autoBuy ? 1 : 0);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required to start an activity from a context that is not an
     * Activity.
     */
    public final void startLogin() {
        Intent intent = new Intent(getContext(),
                ReaderLoginActivity.class);
        intent.putExtra("LOGIN_REQUEST_CODE", 1004);
        intent.putExtra("LOGIN_SOURCE", "novel_pay");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
        PlaybackController.getInstance().savePosition();
    }

    /**
     * Replaces any earlier click listener on the button.
     */
    public void bindSubmitButton(Button button, LoadingView loadingView) {
        this.submitButton = button;
        this.loadingView = loadingView;
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap first saves the playback position and stores the current auto-buy flag
                // as the global preference.
                PlaybackController.getInstance().savePosition();
                NovelPrefs.setAutoBuyStatus(autoBuy);
                // The login branch is chosen by matching the button text to the exact string that
                // applyLoginState(true) writes, so the label doubles as the state. Changing either
                // string alone breaks this branch.
                if("\u7acb\u5373\u767b\u5f55"
                .contentEquals(submitButton.getText())) {
                    startLogin();
                    TtsClickStat.getInstance().clickLogon();
                } else {
                    // With no buy info, a non-login tap does nothing more. payType 1 buys
                    // directly, and any other payType goes through the pay preview.
                    if (buyInfo != null) {
                        TtsClickStat.getInstance().clickPayChapter();
                        String buyScope = buyInfo.type;
                        if (buyInfo.payType == 1) {
                            requestBuy();
                        } else {
                            startChapterPurchase(buyScope);
                        }
                    }
                }
            }
        });

        // buyInfo is still null during the container's construction, so this changes the label
        // only on a later rebind.
        updateSubmitText();
    }



    /**
     * true shows the login texts and loginView and hides the price and auto-buy rows, while false
     * does the reverse. The label written here is what the click handler tests.
     */
    public void applyLoginState(boolean isLogin) {

        if(isLogin) {
            descView.setText("\u7cbe\u54c1\u7ae0\u8282\uff0c\u9700\u767b\u5f55\u793a\u4f8b\u5e10\u53f7\u7ee7\u7eed\u542c\u4e66");
            submitButton.setText("\u7acb\u5373\u767b\u5f55");
        } else {
            descView.setText("\u672c\u7ae0\u4e3a\u4ed8\u8d39\u7ae0\u8282\uff0c\u9700\u8981\u8d2d\u4e70\u540e\u624d\u53ef\u6717\u8bfb");
            submitButton.setText("\u8d2d\u4e70\u672c\u7ae0");

        }
        priceContainer.setVisibility(isLogin ? GONE : VISIBLE);
        autoBuyContainer.setVisibility(isLogin ? GONE : VISIBLE);
        loginView.setVisibility(isLogin ? VISIBLE : GONE);
    }

    public static void callRequestBuy(PaySingleView view, String buyScope) {
        view.requestBuy();
    }

    /** A pay status from the pay manager: 1 is a finished purchase, any other code a failure. */
    public static void notifyPayStatus(PaySingleView view, int status) {
        if (status == 1) {
            view.postPaySuccess();
        } else {
            view.postBuyFailed();
        }
    }

    public static View.OnClickListener getBuyMoreListener(PaySingleView view) {
        return view.buyMoreListener;
    }

    public static void callShowPayPreview(PaySingleView view, boolean halfBuy, String payPageSource) {
        view.showPayPreview(halfBuy, payPageSource);
    }

    /**
     * Returns the value it stores. The icon is not refreshed here, so call applyAutoBuyIcon
     * afterwards.
     */
    public static boolean setAutoBuy(PaySingleView view, boolean autoBuy) {
        view.autoBuy = autoBuy;
        return autoBuy;
    }

    public static Chapter getChapter(PaySingleView view) {
        return view.chapter;
    }

    public static void callStartChapterPurchase(PaySingleView view, String buyScope) {
        view.startChapterPurchase(buyScope);
    }

    public static void callStartLogin(PaySingleView view) {
        view.startLogin();
    }

    public static void callPostBuyFailed(PaySingleView view) {
        view.postBuyFailed();
    }

    public static void callPostPaySuccess(PaySingleView view) {
        view.postPaySuccess();
    }

    public static long getBookId(PaySingleView view) {
        return view.bookId;
    }

    public static boolean isAutoBuy(PaySingleView view) {
        return view.autoBuy;
    }

    public static PayPreviewView getPayPreviewView(PaySingleView view) {
        return view.payPreviewView;
    }

    public static ChapterContent.BuyInfo getBuyInfo(PaySingleView view) {
        return view.buyInfo;
    }

    public static void callApplyAutoBuyIcon(PaySingleView view) {
        view.applyAutoBuyIcon();
    }

    public static void callShowDiscountDetail(PaySingleView view) {
        view.showDiscountDetail();
    }

    public static LoadingView getLoadingView(PaySingleView view) {
        return view.loadingView;
    }

    public static TextView getSubmitButton(PaySingleView view) {
        return view.submitButton;
    }
}
