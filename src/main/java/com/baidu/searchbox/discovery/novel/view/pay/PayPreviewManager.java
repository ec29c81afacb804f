/*
 * Builds and drives a pay preview page. The constructor inflates one layout and initViews binds
 * its views. updateData then reads a chapter's extraInfo JSON into buy and bonus info, shows the
 * bonus panel, a login prompt or the price panel, and applies the reader theme. Clicks and
 * PayPreviewListener callbacks start purchases through the shared PayManager singleton, open
 * PayPreviewView sheets, a timed offer with a countdown, or a video ad activity. The buy info,
 * chapter, gid and auto-buy flag are shared by all of these, so updateData must run before any
 * purchase path; the static helpers let callbacks and runnables reach fields and post work to the
 * main-thread handler.
 */
package com.baidu.searchbox.discovery.novel.view.pay;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.pay.ListScrollManager;
import pay.PayCountResetRunnable;
import app.pay.PayDataCallback;
import app.pay.PayManager;
import app.pay.PayPreviewAttachListener;
import app.pay.PayPreviewCallback;
import app.pay.PayPreviewCountdownTimer;
import pay.PayPreviewRunnable;
import app.pay.PayStatistics;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.novel.common.ui.bdview.customs.BdBaseImageView;
import com.baidu.searchbox.reader.view.LoadingView;
import com.baidu.searchbox.novel.reader.widget.NovelPayPreviewTextView;
import com.baidu.searchbox.novel.reader.widget.NovelReaderLoginBtnView;
import com.baidu.searchbox.novel.view.activity.NovelAdJiliVideoActivity;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.baidu.searchbox.story.ReaderLoginActivity;
import com.example.novelaarmerge.R;

import app.novel.browser2.NovelAppHelper;
import app.novel.reader.NovelPrefs;
import account.NovelUtils;
import app.novel.store.BookDataStore;
import app.novel.tasks.Logger;
import app.novel.util.ScreenUtils;
import novel.sdk.core.purchase.model.BottomBannerInfo;
import app.purchase.ChapterContent;
import app.purchase.PayResponse;
import app.reader.PayStatus;
import app.reader.ReaderManager;

import commentcache.GidParser;
import commentmodel.CommentListResult;

import reader.model.Chapter;
import app.chapter.ChapterRange;

import model.ToolResultInfo;

import novel.util.BaseTask;
import com.smart.system.advertisement.support.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

import novel.sdk.core.ui.reader.pay.preview.PayPreviewListener;
import pay.preview.PayPreviewView;
import novel.sdk.reader.ui.widget.preview.core.PayPreviewType;


import popup.PopupActions;


import text.StringUtils;


import com.smart.system.commonlib.ViewUtils;

import ad.model.AdContainer;
import novel.sdk.core.ui.reader.ad.AdVideoRequest;
import app.novel.ui.toast.ToastBuilder;
import host.AppHost;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Listens for clicks on its own views and implements PayPreviewListener, so each PayPreviewView
 * sheet built with this as listener calls back into onBuyLoading, onMultiPurchase and the other
 * purchase methods below.
 */
public class PayPreviewManager implements View.OnClickListener, PayPreviewListener {
    /**
     * Static, so one map is shared by every instance; the first constructor creates it lazily and
     * later constructors keep it.
     */
    public static ConcurrentHashMap<Integer, Boolean> sCache;
    /**
     * Title sizes in pixels, indexed by text-size level 0 to 9. For example, level 2 gives 63,
     * which is also the value initViews uses when no level is in range.
     */
    public static final int[] TITLE_TEXT_SIZES = {53, 55, 63, 69, 75, 81, 88, 95, 101, 108};
    /**
     * Content sizes in pixels, indexed like the title table. Level 2 gives 50, which is also the
     * fallback in initViews.
     */
    public static final int[] CONTENT_TEXT_SIZES = {42, 44, 50, 55, 60, 65, 70, 76, 81, 86};
    public BdBaseImageView autoBuyCheckIcon;
    public TextView autoBuyTip;
    public BonusPreviewManager bonusManager;
    public BottomBannerInfo bottomBanner;
    public LinearLayout bottomBannerContainer;
    public NovelContainerImageView bottomLeftIcon;
    public BdBaseImageView bottomRightArrow;
    public TextView bottomTipText;
    public PayPreviewView payView;
    public Chapter chapter;
    public Context context;
    public long gid;
    /**
     * Cid of the chapter whose price panel was last built. isRefreshView compares against it so
     * the same chapter is not rebuilt, and clearLastCid resets it.
     */
    public String lastCid;
    /**
     * Time in ms of the last accepted video-ad tap; taps less than 500 ms later are ignored.
     * resetState sets it back to 0.
     */
    public long lastClickTime = 0L;
    /**
     * True once updateData finds buy info, bonus info or a not-logged-in status. While false,
     * updateData returns false and leaves the views alone.
     */
    public boolean mHasPayData = false;
    /**
     * The auto-buy choice, sent to PayManager as 1 for true and 0 for false. The auto-buy row
     * toggles it, and showPayPreview may change it from the stored per-book state and the global
     * preference.
     */
    public boolean autoBuy = true;
    /**
     * Selects what a tap on the buy-more text does in onClick: 0 opens the multi-chapter sheet, 1
     * the timed offer dialog (set by showBuyMore while an offer runs), and 2 the video ad.
     */
    public int buyMoreMode = 0;
    public int titleTextSize = 63;
    public int contentTextSize = 50;
    public AdContainer mAdContainer;
    public LinearLayout mAutoBuyContainer;
    public LinearLayout mAutoBuyMoreContainer;
    public ImageView mAutoBuyMoreIcon;
    public TextView mAutoBuyMoreView;
    /**
     * Handler bound to the main looper; the static helpers post runnables on it so view work from
     * callbacks runs on the UI thread.
     */
    public Handler mHandler;
    public NovelContainerImageView mBonusVideoTip;
    public LinearLayout mBuyMoreContainer;
    public TextView mBuyMoreView;
    public NovelPayPreviewTextView mContentView;
    public CountDownTimer mCountDownTimer;
    public ImageView mCouponDetailArrow;
    public TextView mCouponDetailTipView;
    public ChapterContent.BuyInfo mCurrentBuyInfo;
    public ChapterContent.BonusInfo mCurrentBonusInfo;
    public View mInflatedView;
    public ListView mListView;
    public RelativeLayout mLoginBottomView;
    public TextView mLoginSubTipView;
    public TextView mLoginTipView;
    public LoadingView mLoadingView;
    public BdBaseImageView mOperateTipImage;
    public RelativeLayout mOperateTipLayoutRoot;
    public TextView mOperateTipText;
    /**
     * Buy-more offer parsed from the buy info. Its endTime is in seconds, and null counts as an
     * ended offer.
     */
    public PayResponse mPayResponse;
    public View mPayViewRoot;
    public View mPreviewRoot;
    public TextView mSinglePriceTipView;
    public TextView mSubmitButton;
    public TextView mSubmitButtonCouponView;
    public TextView mTitleLiteView;
    public TextView mTitleView;
    public View mUnderLine;

    /**
     * Only a Boolean is accepted; null or any other type leaves autoBuy unchanged. getAutoBuy
     * returns the value boxed.
     */
    public void setAutoBuy(Object obj) {
        if (obj != null && (obj instanceof Boolean)) {
            this.autoBuy = ((Boolean) obj).booleanValue();
        }
    }

    /**
     * Shows the loading view and starts an async product task for the amount to pay. The amount is
     * the buy info's totalPrice unless the half-buy sheet is open with a nonzero amount, which
     * then wins: totalPrice 300 with a half-buy amount of 120 charges 120, while an amount of 0
     * keeps 300. The same amount goes to BuyCallback, and mCurrentBuyInfo must already be set by
     * updateData.
     */
    @Override
    public void onBuyLoading() {
        this.mLoadingView.setMsg(R.string.novel_pay_preview_muti_chapter_buy_chapter_loading);
        this.mLoadingView.setVisibility(View.VISIBLE);
        int i = this.mCurrentBuyInfo.totalPrice;
        PayPreviewView payPreviewView = this.payView;
        String str = "";
        if (payPreviewView != null) {
            str = payPreviewView.payPageSource;
            if (this.payView.isHalfBuyMode && this.payView.getPayAmount() != 0) {
                i = this.payView.getPayAmount();
            }
        }
        // The page source comes from the sheet and stays empty when no sheet exists.
        PayStatistics.logChargeHalfEvent("show", str, "loading");
        BaseTask syncTask = new app.novel.task.BeanProductTask(i);
        syncTask.callback = new app.pay.BuyCallback(this, i);
        syncTask.executeAsync();
    }

    /**
     * Writes the purchase context into the PayManager singleton (mode 1, scope "chapter", this
     * chapter, the book id and the picked index) before opening the sheet in half mode, so the
     * sheet's purchase reads that state. Nothing happens without a chapter.
     */
    @Override
    public void onMultiPurchase(int index) {
        checkBuyType("all");
        Chapter currentChapterGroup = this.chapter;
        if (currentChapterGroup != null) {
            // The cid comes from the extraInfo JSON and falls back to the chapter range's cid when
            // it is missing or empty; the other purchase paths resolve it the same way.
            String cid = NovelUtils.getJsonField(currentChapterGroup.extraInfo, "cid");
            if (TextUtils.isEmpty(cid) && this.chapter.range != null) {
                cid = this.chapter.range.cid;
            }
            PayManager.getInstance().payMode = 1;
            PayManager payManager = PayManager.getInstance();
            payManager.chapter = this.chapter;
            payManager.scope = "chapter";
            payManager.bookId = this.gid;
            payManager.chapterIndex = index;
            openHalfBuy(true, "multi_purchase");
        }
    }

    /**
     * Buys chapters from the given index through PayManager with this chapter, its cid and the
     * auto-buy flag. Without a chapter no request is made.
     */
    @Override
    public void onBuyChapters(int index) {
        checkBuyType("all");
        Chapter currentChapterGroup = this.chapter;
        if (currentChapterGroup != null) {
            String cid = NovelUtils.getJsonField(currentChapterGroup.extraInfo, "cid");
            if (TextUtils.isEmpty(cid) && this.chapter.range != null) {
                cid = this.chapter.range.cid;
            }
            PayManager.getInstance().buyChapters(this.context, this.gid, cid, this.chapter, index, this.autoBuy ? 1 : 0);
        }
    }

    /**
     * Requests a purchase at the given index for this chapter's cid. The result comes back through
     * a PayDataCallback bound to this manager.
     */
    @Override
    public void onPayChapter(int index) {
        Chapter currentChapterGroup = this.chapter;
        if (currentChapterGroup != null) {
            String cid = NovelUtils.getJsonField(currentChapterGroup.extraInfo, "cid");
            if (TextUtils.isEmpty(cid) && this.chapter.range != null) {
                cid = this.chapter.range.cid;
            }
            PayManager.getInstance().requestBuy(this.context, this.gid, cid, this.autoBuy ? 1 : 0, index, new PayDataCallback(this));
        }
    }

    /**
     * Shows the loading message, then asks PayManager for the balance purchase. A
     * DownloadBuyInfoCallback bound to this manager receives the answer.
     */
    @Override
    public void onBalanceBuy() {
        this.mLoadingView.setMsg(R.string.novel_pay_preview_muti_chapter_buy_chapter_loading);
        this.mLoadingView.setVisibility(View.VISIBLE);
        Chapter currentChapterGroup = this.chapter;
        if (currentChapterGroup != null) {
            String cid = NovelUtils.getJsonField(currentChapterGroup.extraInfo, "cid");
            if (TextUtils.isEmpty(cid) && this.chapter.range != null) {
                cid = this.chapter.range.cid;
            }
            PayManager.getInstance().requestBalance(this.context, this.gid, cid, this.autoBuy ? 1 : 0, new app.pay.DownloadBuyInfoCallback(this));
        }
    }

    /**
     * Keeps only the application context, so an activity context passed in is not held. The layout
     * is inflated with no parent and attached later through getView. initViews has to run after
     * inflation because it finds every view inside that layout.
     */
    public PayPreviewManager(Context context2) {
        this.context = context2.getApplicationContext();
        this.mHandler = new Handler(Looper.getMainLooper());
        CountDownTimer countDownTimer = this.mCountDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        this.mInflatedView = LayoutInflater.from(this.context).inflate(R.layout.novel_pay_preview, null, false);
        if (sCache == null) {
            sCache = new ConcurrentHashMap<>();
        }
        initViews();
    }

    /**
     * Drops whatever callback PayManager holds, including the PayPreviewCallback that updateData
     * installs.
     */
    public void clearCallback() {
        PayManager.getInstance().callback = null;
    }

    /**
     * Parses a fixed router command and hands its intent string to IntentResolver. Any parse or
     * launch error is printed and otherwise ignored.
     */
    public final void openNovelHome() {
        try {
            // The router command (mode 0) starts the activity that its "intent" uri names.
            JSONObject command = new JSONObject("{\"mode\":0,\"intent\":\"intent:#Intent;action=android.intent.action.MAIN;component=com.baidu.searchbox/.discovery.novel.NovelHomeActivity;S.param={\\\"tab\\\":1000};launchFlags=0x04000000;S.invoke_fragment=DiscoveryNovelHomeFragment;S.key_novel_from_params=0_0;B.key_switch_to_home=true;end\",\"class\":\"com.baidu.searchbox.discovery.novel.NovelHomeActivity\",\"min_v\":\"16783629\"}");
            app.intent.IntentResolver.resolve(this.context, command.optString("intent"), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing offer counts as finished. Otherwise now in ms is compared with endTime seconds
     * times 1000: endTime 5000 ends at 5,000,000 ms and returns true from that instant on.
     */
    public final boolean isCountdownFinished() {
        if (this.mPayResponse == null || System.currentTimeMillis() >= this.mPayResponse.endTime * 1000L) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for a null chapter or when extraInfo yields no pay data. Otherwise it fills
     * the title and content, shows the bonus panel, login prompt or price panel, registers the
     * PayManager callback, applies the reader theme and returns true.
     */
    public boolean updateData(Chapter chapter2) {
        int i = 0;
        if (chapter2 == null) {
            return false;
        }
        // When the first chapter arrives while NovelUtils.isReaderPlaying() holds and the scroll
        // manager accepts its id as keyword, scrolling is marked stopped.
        if (this.chapter == null && NovelUtils.isReaderPlaying() && ListScrollManager.getInstance().updateKeyword(chapter2.chapterId)) {
            ListScrollManager.getInstance().isScrolling = false;
        }
        this.chapter = chapter2;
        String str = chapter2.extraInfo;
        if (TextUtils.isEmpty(str)) {
            this.mHasPayData = false;
        }
        try {
            // A JSONException from here on is printed. It leaves gid, the buy and bonus infos and
            // mHasPayData as the previous chapter set them; only the chapter itself has been
            // replaced.
            JSONObject jSONObject = new JSONObject(str);
            jSONObject.optInt("show_autobuy_setting");
            this.gid = jSONObject.optLong("gid");
            this.mCurrentBuyInfo = ChapterContent.parseBuyInfo(jSONObject.optString("buy_info"));
            this.mCurrentBonusInfo = ChapterContent.parseBonusInfo(jSONObject.optString("bonus_info"));
            // A not-logged-in chapter counts as pay data even with no buy or bonus info, so the
            // login prompt can still be shown.
            this.mHasPayData = this.mCurrentBuyInfo != null || this.mCurrentBonusInfo != null || this.chapter.payStatus == PayStatus.STATUS_NOT_LOGIN;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!this.mHasPayData) {
            return false;
        }
        Logger.info("PayPreviewManager", "updateDataToView()");
        if (this.chapter != null) {
            if (this.mTitleView != null && this.mContentView != null) {
                this.mTitleView.setText(this.chapter.title);
                this.mTitleLiteView.setText(this.chapter.title);
                String content = this.chapter.content;
                // Content is trimmed and led by two ideographic spaces as a paragraph indent;
                // empty content shows nothing.
                this.mContentView.setText(!TextUtils.isEmpty(content) ? StringUtils.concat("\u3000\u3000", content.trim()) : "");
                if (this.chapter != null) {
                    String id = this.chapter.chapterId;
                    // Comment info cached for the chapter id goes to the content view, or null
                    // when nothing is cached.
                    CommentListResult cached = GidParser.parse(id);
                    ToolResultInfo info = cached != null ? cached.getResultInfo() : null;
                    this.mContentView.setComment(id, info);
                }
            }
            // Enabled bonus info takes priority over the pay status: the login and price panels
            // are hidden and the bonus panel gets its data.
            if (this.mCurrentBonusInfo != null && this.mCurrentBonusInfo.enabled) {
                this.mLoginBottomView.setVisibility(View.GONE);
                this.mPayViewRoot.setVisibility(View.GONE);
                if (this.bonusManager != null) {
                    this.bonusManager.show(this.mCurrentBonusInfo.data, this.chapter);
                }
            } else {
                // ordinal 1 shows the login view, ordinal 2 the pay preview
                int ordinal = this.chapter.payStatus.ordinal();
                if (ordinal != 1) {
                    if (ordinal == 2) {
                        // The price panel is rebuilt only when isRefreshView reports a new cid.
                        // This keeps a repeat of the same chapter from resetting the panel and
                        // starting another countdown.
                        if (isRefreshView(this.chapter.extraInfo)) {
                            showPayPreview(this.chapter);
                        }
                    }
                } else {
                    if (this.bonusManager != null) {
                        this.bonusManager.hide();
                    }
                    this.mLoginBottomView.setVisibility(View.VISIBLE);
                    this.mPayViewRoot.setVisibility(View.GONE);
                    PayStatistics.logLogonShowEvent();
                }
            }
            // While the pay popup is active, its callback stays in PayManager; otherwise this
            // manager's PayPreviewCallback replaces it.
            PopupActions popupActions = base.GidParser.payPopup;
            if (!(popupActions != null && popupActions.isActive())) {
                PayManager.getInstance().callback = new PayPreviewCallback(this);
            }
        }
        if (this.chapter != null) {
            try {
                // The theme picks the palette. defaultDark uses night mode on black, the listed
                // light themes use day mode with the read-progress value as the background
                // argument, and any other or empty theme uses day mode on white. A failing script
                // call is printed and the colours stay as they were.
                String theme = (String) ReaderManager.getInstance(this.context).invokeScript("getReaderTheme", new Object[0]);
                int readProgress = ReaderManager.getInstance(this.context).getReadProgress();
                if (TextUtils.isEmpty(theme) || !theme.equalsIgnoreCase("defaultDark")) {
                    if (TextUtils.isEmpty(theme) || !(theme.equalsIgnoreCase("simple") || theme.equalsIgnoreCase("gray") || theme.equalsIgnoreCase("parchment") || theme.equalsIgnoreCase("darkyellow") || theme.equalsIgnoreCase("eye_friendly") || theme.equalsIgnoreCase("memory"))) {
                        applyTheme(i, Color.parseColor("#FFFFFF"));
                    } else {
                        applyTheme(i, readProgress);
                    }
                } else {
                    applyTheme(1, Color.parseColor("#000000"));
                }
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        }
        return true;
    }

    // Refreshes only when the chapter id differs from the last shown one; remembers the new id.
    private boolean isRefreshView(String extra) {
        // An empty extraInfo always refreshes and leaves lastCid untouched; the cid comparison
        // ignores case.
        if (TextUtils.isEmpty(extra)) {
            Logger.info("PayPreviewManager", "isRefreshView():extraInfo is empty! refresh view!");
            return true;
        }
        String cid = NovelUtils.getJsonField(extra, "cid");
        if (!TextUtils.isEmpty(this.lastCid) && this.lastCid.equalsIgnoreCase(cid)) {
            Logger.info("PayPreviewManager", "isRefreshView(): mLastCid = cid, not refresh view!");
            return false;
        }
        Logger.info("PayPreviewManager", "isRefreshView(): lastCid=" + this.lastCid + "cid=" + cid + "mLastCid != cid ,refresh view!");
        this.lastCid = cid;
        return true;
    }

    public final void checkBuyType(String buyType) {
        if (!"all".equals(buyType)) {
            "chapter".equals(buyType);
        }
    }

    /**
     * Calls exitReader while a page turn is under way and lets children of the inflated tree take
     * focus. It then shows a new multi-buy sheet over the preview root with the current buy info;
     * unlike openHalfBuy, it never reuses an earlier sheet.
     */
    public final void openMultiBuy() {
        if (ReaderManager.getInstance(this.context).isPageTurning()) {
            ReaderManager.getInstance(this.context).exitReader();
        }
        if (this.mInflatedView != null) {
            ((ViewGroup) this.mInflatedView).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }
        this.payView = new PayPreviewView(this.context, (ViewGroup) this.mPreviewRoot, this);
        this.payView.show(PayPreviewType.MUTIBUY, this.mCurrentBuyInfo);
    }

    /**
     * Without network it only shows a toast. Otherwise the launch marks the video state
     * not_complete, logs the ad click and passes the book id, cid, reward, ad container and
     * chapter price; missing buy info sends 0 for reward and price. The intent needs NEW_TASK
     * because context is the application context.
     */
    public final void openVideoAd() {
        if (!NetworkUtils.isNetworkConnected(this.context)) {
            ToastBuilder.make(this.context, this.context.getString(R.string.novel_video_no_network)).show(false);
            return;
        }
        try {
            // always fails here, so the video activity is started from the catch block
            AdVideoRequest videoRequest = this.mAdContainer.videoRequest;
            throw null;
        } catch (Exception e) {
            Logger.warn("onEvaVideoClick Novel payPage AdVideo Request:", e.getMessage());
            NovelPrefs.setEvaVideoState("not_complete");
            String str = "";
            if (this.chapter != null) {
                str = NovelUtils.getJsonField(this.chapter.extraInfo, "cid");
            }
            novel.stats.NovelUtils.logAdEvent(novel.ui.NovelUtils.getNovelSourceTag(true), "click", "afd", "913", null, null, "encourage");
            Intent intent = new Intent(this.context, NovelAdJiliVideoActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("bookid", String.valueOf(this.gid));
            intent.putExtra("chapterID", str);
            intent.putExtra("reward", this.mCurrentBuyInfo == null ? 0 : Integer.valueOf(this.mCurrentBuyInfo.reward).intValue());
            intent.putExtra("source_invoke_encourage_video", 1000);
            intent.putExtra("novel_ad_video_info", this.mAdContainer);
            intent.putExtra("chapter_price", this.mCurrentBuyInfo != null ? this.mCurrentBuyInfo.chapterPrice : 0);
            this.context.startActivity(intent);
        }
    }

    /**
     * One PayPreviewView is reused across calls, so the mode flag and page source are set on it
     * before show; onBuyLoading later reads both from this view. fromHalf is true from the
     * multi-purchase path and false from the submit button.
     */
    public final void openHalfBuy(boolean fromHalf, String payPageSource) {
        if (ReaderManager.getInstance(this.context).isPageTurning()) {
            ReaderManager.getInstance(this.context).exitReader();
        }
        if (this.mInflatedView != null) {
            ((ViewGroup) this.mInflatedView).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }
        if (this.payView == null) {
            this.payView = new PayPreviewView(this.context, (ViewGroup) this.mPreviewRoot, this);
        }
        this.payView.isHalfBuyMode = fromHalf;
        this.payView.payPageSource = payPageSource;
        this.payView.show(PayPreviewType.HALFBUY, this.mCurrentBuyInfo);
    }

    /**
     * Fills the price panel from mCurrentBuyInfo, which must be non-null. Button labels follow
     * balanceStatus and buyType, and the auto-buy row shows only for "chapter". The auto-buy
     * state, the buy-more offer and the bottom banner follow in that order.
     */
    public final void showPayPreview(Chapter chapter2) {
        Logger.info("PayPreviewManager", "showPayPreviewView()");
        if (this.bonusManager != null) {
            this.bonusManager.hide();
        }
        this.mLoginBottomView.setVisibility(View.GONE);
        this.mPayViewRoot.setVisibility(View.VISIBLE);
        // The price line is priceTip followed by the total formatted into a resource string; a
        // totalPrice of 30 is joined into "30" before formatting.
        this.mSinglePriceTipView.setText(this.mCurrentBuyInfo.priceTip + String.format(this.context.getString(R.string.novel_pay_preview_total_pay_count), StringUtils.join(new StringBuilder(), this.mCurrentBuyInfo.totalPrice, "")));
        String str = this.mCurrentBuyInfo.buyType;
        PayStatistics.logYhPageClickEvent("show");
        // balanceStatus 1 picks the pay labels and always hides the coupon badge. Any other value
        // picks the recharge labels and shows couponTip only when it is non-empty. A buyType other
        // than "all" or "chapter" keeps the previous label.
        if (this.mCurrentBuyInfo.balanceStatus == 1) {
            if (TextUtils.equals("chapter", str)) {
                this.mSubmitButton.setText(this.context.getString(R.string.novel_pay_preview_chapter_pay));
                PayStatistics.logPayValueEvent("show", "paychapter");
            } else if (TextUtils.equals("all", str)) {
                this.mSubmitButton.setText(this.context.getString(R.string.novel_pay_preview_total_pay_wholebook));
                PayStatistics.logPayValueEvent("show", "payall");
            }
            if (this.mSubmitButtonCouponView != null) {
                this.mSubmitButtonCouponView.setVisibility(View.INVISIBLE);
            }
        } else {
            if (TextUtils.equals("all", str)) {
                this.mSubmitButton.setText(this.context.getString(R.string.novel_pay_preview_total_pay_rechage_wholebook));
                PayStatistics.logPayValueEvent("show", "payall");
            } else if (!TextUtils.equals("all", str) && TextUtils.equals("chapter", str)) {
                this.mSubmitButton.setText(this.context.getString(R.string.novel_pay_preview_total_pay_rechage_siglechapter));
                PayStatistics.logPayValueEvent("show", "paychapter");
            }
            if (!(this.mCurrentBuyInfo == null || TextUtils.isEmpty(this.mCurrentBuyInfo.couponTip))) {
                if (this.mSubmitButtonCouponView != null) {
                    this.mSubmitButtonCouponView.setVisibility(View.VISIBLE);
                    this.mSubmitButtonCouponView.setText(this.mCurrentBuyInfo.couponTip);
                }
            } else if (this.mSubmitButtonCouponView != null) {
                this.mSubmitButtonCouponView.setVisibility(View.INVISIBLE);
            }
        }
        if (TextUtils.equals("all", str)) {
            if (this.mAutoBuyContainer != null) {
                this.mAutoBuyContainer.setVisibility(View.INVISIBLE);
            }
        } else if (TextUtils.equals("chapter", str) && this.mAutoBuyContainer != null) {
            this.mAutoBuyContainer.setVisibility(View.VISIBLE);
            PayStatistics.logAutoPayEvent("show");
        }
        this.mSubmitButton.setOnClickListener(this);
        // A missing auto-buy tip is replaced by the resource default and written back into the buy
        // info.
        if (TextUtils.isEmpty(this.mCurrentBuyInfo.autoBuyTip)) {
            this.mCurrentBuyInfo.autoBuyTip = this.context.getResources().getString(R.string.novel_pay_preview_autobuy_tip_new);
        }
        if (this.autoBuyTip != null) {
            this.autoBuyTip.setText(this.mCurrentBuyInfo.autoBuyTip);
        }
        // For a book in the account list, a stored state of 0 turns auto-buy off and a state that
        // is not a number is printed and ignored. The global preference then turns it back on, so
        // stored 0 with the preference on gives true; any other case keeps the current value.
        if (NovelUtils.hasAccountInList(this.context, String.valueOf(this.gid))) {
            String state = BookDataStore.getInstance().getAutoBuyStatus(this.gid);
            try {
                if (Integer.valueOf(state).intValue() == 0) {
                    this.autoBuy = false;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (NovelPrefs.isAutoBuyEnabled()) {
                this.autoBuy = true;
            }
        }
        updateAutoBuyIcon();
        PayStatistics.logPayChaptersEvent("show");
        showBuyMore();
        if (!TextUtils.isEmpty(this.mCurrentBuyInfo.bottomBannerInfo)) {
            this.bottomBanner = new BottomBannerInfo(this.mCurrentBuyInfo.bottomBannerInfo);
            if (this.bottomBannerContainer != null) {
                // The banner is hidden and the rest of the method skipped when the link or text is
                // empty, or when the link is the literal "null".
                if (TextUtils.isEmpty(this.bottomBanner.link) || TextUtils.isEmpty(this.bottomBanner.text) || "null".equalsIgnoreCase(this.bottomBanner.link)) {
                    this.bottomBannerContainer.setVisibility(View.INVISIBLE);
                    return;
                }
                this.bottomBannerContainer.setVisibility(View.VISIBLE);
                this.bottomBannerContainer.setOnClickListener(this);
                if (!TextUtils.isEmpty(this.bottomBanner.dayIcon) && this.bottomLeftIcon != null) {
                    this.bottomLeftIcon.setImageURI(Uri.parse(this.bottomBanner.dayIcon));
                }
                if (!TextUtils.isEmpty(this.bottomBanner.text) && this.bottomLeftIcon != null) {
                    this.bottomTipText.setText(this.bottomBanner.text);
                }
                // Each known banner type logs its own show event and other types log nothing;
                // onClick logs the matching click events.
                if ("monthly".equalsIgnoreCase(this.bottomBanner.type)) {
                    novel.stats.NovelUtils.logEventWithGid("novel", "show", "chapterbuy", "paynovel", "ywby");
                } else if ("checkin".equalsIgnoreCase(this.bottomBanner.type)) {
                    novel.stats.NovelUtils.logEventWithGid("novel", "show", "chapterbuy", "paynovel", "shuquan");
                } else if ("bonus".equalsIgnoreCase(this.bottomBanner.type)) {
                    novel.stats.NovelUtils.logEventWithGid("novel", "show", "chapterbuy", "paynovel", "huodong");
                } else if ("membershipplus_discount".equalsIgnoreCase(this.bottomBanner.type)) {
                    novel.stats.NovelUtils.logEventWithGid("novel", "show", "chapterbuy", "paynovel", "vip_purchase_discount");
                } else if ("membershipplus_free".equalsIgnoreCase(this.bottomBanner.type)) {
                    novel.stats.NovelUtils.logEventWithGid("novel", "show", "chapterbuy", "paynovel", "vip_purchase_free");
                }
            }
        } else if (this.bottomBannerContainer != null) {
            this.bottomBannerContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Mode 0 is the day palette and 1 the night palette, with bgColor painted on the preview root;
     * any other mode only refreshes the auto-buy icon. It needs every view bound by initViews.
     */
    public final void applyTheme(int mode, int bgColor) {
        updateAutoBuyIcon();
        if (mode == 0) {
            this.mPreviewRoot.setBackgroundColor(bgColor);
            this.mTitleLiteView.setTextColor(Color.parseColor("#89000000"));
            this.mTitleView.setTextColor(Color.parseColor("#292929"));
            this.mContentView.setTextColor(Color.parseColor("#292929"));
            this.mUnderLine.setBackgroundColor(Color.parseColor("#1A000000"));
            this.mLoginTipView.setTextColor(Color.parseColor("#333333"));
            this.mLoginSubTipView.setTextColor(Color.parseColor("#999999"));
            this.mSinglePriceTipView.setTextColor(Color.parseColor("#333333"));
            this.mCouponDetailTipView.setTextColor(Color.parseColor("#66000000"));
            this.mCouponDetailArrow.setImageDrawable(this.context.getResources().getDrawable(R.drawable.novel_pay_preview_bouns_detail_rightarrow_day));
            this.mSubmitButton.setTextColor(Color.parseColor("#FFFFFF"));
            this.mSubmitButton.setBackgroundResource(R.drawable.pay_button_bg_day);
            this.autoBuyTip.setTextColor(Color.parseColor("#66000000"));
            this.mSubmitButtonCouponView.setBackgroundResource(R.drawable.scale_pay_discount_left_to_right);
            this.mBuyMoreView.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.NC1));
            this.mBuyMoreContainer.setBackgroundResource(R.drawable.scale_pay_discount_left_to_right);
            this.mOperateTipText.setTextColor(Color.parseColor("#6e3a0c"));
            this.mOperateTipImage.setBackgroundResource(R.drawable.novel_pay_preview_paydiscount_timer_day);
            updateBonusImage(false);
            this.bottomBannerContainer.setBackgroundResource(R.drawable.novel_pay_preview_bottombanner_daybg);
            if (!(this.bottomBanner == null || TextUtils.isEmpty(this.bottomBanner.dayIcon))) {
                this.bottomLeftIcon.setImageURI(this.bottomBanner.dayIcon);
            }
            this.bottomTipText.setTextColor(Color.parseColor("#333333"));
            this.bottomRightArrow.setImageDrawable(this.context.getResources().getDrawable(R.drawable.novel_pay_preview_bottom_banner_rightarrow_day));
            this.mAutoBuyMoreContainer.setBackground(novel.ui.NovelUtils.getResourceDrawable(R.drawable.novel_pay_preview_buy_more_chapters_shape));
            this.mAutoBuyMoreView.setTextColor(Color.parseColor("#66000000"));
            this.mAutoBuyMoreIcon.setImageDrawable(novel.ui.NovelUtils.getResourceDrawable(R.drawable.novel_pay_preview_auto_buy_more_icon));
        } else if (mode == 1) {
            this.mPreviewRoot.setBackgroundColor(bgColor);
            this.mTitleLiteView.setTextColor(Color.parseColor("#5A5A5A"));
            this.mTitleView.setTextColor(Color.parseColor("#666666"));
            this.mContentView.setTextColor(Color.parseColor("#666666"));
            this.mUnderLine.setBackgroundColor(Color.parseColor("#1AFFFFFF"));
            this.mLoginTipView.setTextColor(Color.parseColor("#666666"));
            this.mLoginSubTipView.setTextColor(Color.parseColor("#494949"));
            this.mSinglePriceTipView.setTextColor(Color.parseColor("#666666"));
            this.mCouponDetailTipView.setTextColor(Color.parseColor("#666666"));
            this.mCouponDetailArrow.setImageDrawable(this.context.getResources().getDrawable(R.drawable.novel_pay_preview_bouns_detail_rightarrow_night));
            this.mSubmitButton.setTextColor(Color.parseColor("#80ffffff"));
            this.mSubmitButton.setBackgroundResource(R.drawable.pay_button_bg_night);
            this.autoBuyTip.setTextColor(Color.parseColor("#666666"));
            this.mSubmitButtonCouponView.setBackgroundResource(R.drawable.scale_pay_discount_left_to_right_night);
            this.mBuyMoreView.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.NC1));
            this.mBuyMoreContainer.setBackgroundResource(R.drawable.scale_pay_discount_left_to_right_night);
            this.mOperateTipText.setTextColor(Color.parseColor("#391F07"));
            this.mOperateTipImage.setBackgroundResource(R.drawable.novel_pay_preview_paydiscount_timer_night);
            updateBonusImage(true);
            this.bottomBannerContainer.setBackgroundResource(R.drawable.novel_pay_preview_bottombanner_nightbg);
            this.bottomRightArrow.setImageDrawable(this.context.getResources().getDrawable(R.drawable.novel_pay_preview_bottom_banner_rightarrow_night));
            if (!(this.bottomBanner == null || TextUtils.isEmpty(this.bottomBanner.nightIcon))) {
                this.bottomLeftIcon.setImageURI(this.bottomBanner.nightIcon);
            }
            this.bottomTipText.setTextColor(Color.parseColor("#666666"));
            this.mAutoBuyMoreContainer.setBackground(novel.ui.NovelUtils.getResourceDrawable(R.drawable.novel_pay_preview_buy_more_chapters_shape_night));
            this.mAutoBuyMoreView.setTextColor(Color.parseColor("#666666"));
            this.mAutoBuyMoreIcon.setImageDrawable(novel.ui.NovelUtils.getResourceDrawable(R.drawable.novel_pay_preview_auto_buy_more_icon_night));
        }
    }

    /**
     * The operate tip is hidden only for buyType "all"; the buy-more container and the bonus video
     * tip are hidden for every type.
     */
    public final void hideOperateArea(String buyType) {
        if (TextUtils.equals("all", buyType) && this.mOperateTipLayoutRoot != null) {
            this.mOperateTipLayoutRoot.setVisibility(View.INVISIBLE);
        }
        if (this.mBuyMoreContainer != null) {
            this.mBuyMoreContainer.setVisibility(View.INVISIBLE);
        }
        if (this.mBonusVideoTip != null) {
            this.mBonusVideoTip.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sizes are resolved first, then views are bound from the root. A layout without the root
     * returns early and leaves all views null. With no saved level (-1) and a default level of 4,
     * index 3 gives a title of 69 px and content of 55 px.
     */
    public final void initViews() {
        // saved text size level picks the sizes; otherwise the default level is used
        int savedSize = getSavedTextSize();
        int titleSize;
        if (savedSize >= 0 && savedSize < 10) {
            titleSize = TITLE_TEXT_SIZES[savedSize];
        } else {
            int level = NovelUtils.getDefaultTextSizeLevel() - 1;
            titleSize = level >= 0 && level < 10 ? TITLE_TEXT_SIZES[level] : 63;
        }
        this.titleTextSize = titleSize;
        int savedSize2 = getSavedTextSize();
        int contentSize;
        if (savedSize2 >= 0 && savedSize2 < 10) {
            contentSize = CONTENT_TEXT_SIZES[savedSize2];
        } else {
            int level = NovelUtils.getDefaultTextSizeLevel() - 1;
            contentSize = level >= 0 && level < 10 ? CONTENT_TEXT_SIZES[level] : 50;
        }
        this.contentTextSize = contentSize;
        View root = this.mInflatedView.findViewById(R.id.pay_preview_root);
        this.mPreviewRoot = root;
        if (root == null) {
            return;
        }
        // The attach listener is given this manager, so attach-state changes of the root reach it.
        root.addOnAttachStateChangeListener(new PayPreviewAttachListener(this));
        this.mTitleView = (TextView) this.mPreviewRoot.findViewById(R.id.pay_preview_title);
        // The table values are pixels, not sp.
        this.mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.titleTextSize);
        this.mTitleLiteView = (TextView) this.mPreviewRoot.findViewById(R.id.tv_pay_preview_title_lite);
        // While the reader plays, the title moves up by 24dp and the lite title is hidden.
        // Otherwise, in portrait on a notched screen, the lite title moves down by the status bar
        // height.
        if (NovelUtils.isReaderPlaying()) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.mTitleView.getLayoutParams();
            layoutParams.topMargin -= (int) this.context.getResources().getDimension(R.dimen.novel_dimens_24dp);
            this.mTitleView.setLayoutParams(layoutParams);
            this.mTitleLiteView.setVisibility(View.INVISIBLE);
        } else if (NovelUtils.isPortrait() && app.reader.menu.ReaderUtility.hasNotch(AppHost.getAppContext())) {
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) this.mTitleLiteView.getLayoutParams();
            layoutParams2.topMargin += ScreenUtils.getStatusBarHeight();
            this.mTitleLiteView.setLayoutParams(layoutParams2);
        }
        this.mContentView = (NovelPayPreviewTextView) this.mPreviewRoot.findViewById(R.id.pay_preview_content);
        this.mContentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.contentTextSize);
        this.mUnderLine = this.mPreviewRoot.findViewById(R.id.pay_under_line);
        RelativeLayout relativeLayout = (RelativeLayout) this.mPreviewRoot.findViewById(R.id.relative_novel_bonus_root);
        this.bonusManager = new BonusPreviewManager(this.context, relativeLayout);
        this.mLoginBottomView = (RelativeLayout) this.mPreviewRoot.findViewById(R.id.relative_novel_pay_login_root);
        this.mLoginTipView = (TextView) this.mPreviewRoot.findViewById(R.id.tv_novel_pay_preview_login_tip);
        this.mLoginSubTipView = (TextView) this.mPreviewRoot.findViewById(R.id.tv_novel_pay_preview_login_sub_tip);
        // Unlike most lookups here, the login button is null-checked before its listener is set.
        RelativeLayout loginButton = (NovelReaderLoginBtnView) this.mPreviewRoot.findViewById(R.id.btn_novel_pay_login);
        if (loginButton != null) {
            loginButton.setOnClickListener(this);
        }
        this.mPayViewRoot = this.mPreviewRoot.findViewById(R.id.relative_novel_pay_preview_root);
        this.mSinglePriceTipView = (TextView) this.mPreviewRoot.findViewById(R.id.tv_pay_preview_sigle_price_tip);
        this.mCouponDetailTipView = (TextView) this.mPreviewRoot.findViewById(R.id.tv_pay_preview_coupon_detail_tip);
        this.mCouponDetailTipView.setOnClickListener(this);
        this.mCouponDetailArrow = (ImageView) this.mPreviewRoot.findViewById(R.id.iv_pay_preview_coupon_detail_arrow);
        this.mCouponDetailArrow.setOnClickListener(this);
        this.mAutoBuyContainer = (LinearLayout) this.mPreviewRoot.findViewById(R.id.ll_auto_buy_contrainer);
        this.mAutoBuyContainer.setOnClickListener(this);
        this.autoBuyCheckIcon = (BdBaseImageView) this.mPreviewRoot.findViewById(R.id.bbiv_auto_buy_check_icon);
        this.autoBuyTip = (TextView) this.mPreviewRoot.findViewById(R.id.tv_auto_buy_check_tip);
        this.mSubmitButton = (TextView) this.mPreviewRoot.findViewById(R.id.bt_pay_submit);
        this.mSubmitButtonCouponView = (TextView) this.mPreviewRoot.findViewById(R.id.tv_pay_preview_pay_button_coupon);
        this.mSubmitButton.setClickable(true);
        this.mAutoBuyMoreContainer = (LinearLayout) this.mPreviewRoot.findViewById(R.id.ll_auto_buy_more_container);
        this.mAutoBuyMoreView = (TextView) this.mPreviewRoot.findViewById(R.id.tv_auto_buy_more);
        this.mAutoBuyMoreIcon = (ImageView) this.mPreviewRoot.findViewById(R.id.bbiv_auto_buy_more_icon);
        this.mAutoBuyMoreContainer.setOnClickListener(this);
        this.mOperateTipLayoutRoot = (RelativeLayout) this.mPreviewRoot.findViewById(R.id.rl_oprate_area_contrainer);
        this.mBuyMoreView = (TextView) this.mPreviewRoot.findViewById(R.id.tv_pay_preview_buy_more);
        this.mOperateTipLayoutRoot.setOnClickListener(this);
        this.mBuyMoreView.setOnClickListener(this);
        this.mBuyMoreContainer = (LinearLayout) this.mPreviewRoot.findViewById(R.id.ll_pay_preview_buy_more);
        this.mBonusVideoTip = (NovelContainerImageView) this.mPreviewRoot.findViewById(R.id.sdv_buy_preview_bonus_video_tip);
        this.mOperateTipImage = (BdBaseImageView) this.mPreviewRoot.findViewById(R.id.bbiv_pay_preview_buy_oprate_tip_timer);
        this.mOperateTipText = (TextView) this.mPreviewRoot.findViewById(R.id.tv_pay_preview_buy_oprate_tip_text);
        this.bottomBannerContainer = (LinearLayout) this.mPreviewRoot.findViewById(R.id.ll_pay_preview_bottom_banner_contrainer);
        this.bottomLeftIcon = (NovelContainerImageView) this.mPreviewRoot.findViewById(R.id.bbiv_pay_preview_buy_bottom_left_icon);
        this.bottomTipText = (TextView) this.mPreviewRoot.findViewById(R.id.tv_pay_preview_buy_bottom_tip_text);
        this.bottomRightArrow = (BdBaseImageView) this.mPreviewRoot.findViewById(R.id.bbiv_bottom_banner_right_arrow);
        this.mLoadingView = (LoadingView) this.mPreviewRoot.findViewById(R.id.novel_pay_preview_loading);
        this.mLoadingView.setMsg(R.string.novel_pay_preview_loading_text);
    }

    public final int getSavedTextSize() {
        // A result of -1 means no saved level, and initViews then falls back to the default level.
        SharedPreferences sharedPreferences = NovelAppHelper.getContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        if (sharedPreferences == null) {
            return -1;
        }
        return sharedPreferences.getInt("now_text_size_sp", -1);
    }

    /**
     * Dispatches by view id: login, coupon detail, submit, buy-more, bottom banner, auto-buy
     * toggle and the multi-buy row. Submit and buy-more mode 1 read mCurrentBuyInfo, so updateData
     * must have loaded it.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_novel_pay_login) {
            PayStatistics.logLogonClickEvent();
            Intent intent = new Intent(this.context, ReaderLoginActivity.class);
            intent.putExtra("LOGIN_REQUEST_CODE", 1002);
            intent.putExtra("LOGIN_SOURCE", "novel_pay");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent);
        } else if (v.getId() == R.id.tv_pay_preview_coupon_detail_tip || v.getId() == R.id.iv_pay_preview_coupon_detail_arrow) {
            // When NovelUtils.isThrottled(500) reports a recent tap nothing happens. Otherwise
            // each accepted tap builds a fresh sheet, shows it as the discount type and hides its
            // detail section.
            if (!novel.ui.NovelUtils.isThrottled(500L)) {
                if (ReaderManager.getInstance(this.context).isPageTurning()) {
                    ReaderManager.getInstance(this.context).exitReader();
                }
                if (this.mInflatedView != null) {
                    ((ViewGroup) this.mInflatedView).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                }
                PayPreviewView payPreviewView = new PayPreviewView(this.context, (ViewGroup) this.mPreviewRoot, this);
                payPreviewView.show(PayPreviewType.DISCOUNT, this.mCurrentBuyInfo);
                payPreviewView.hideDiscountDetail();
                PayStatistics.logYhPageClickEvent("click");
            }
        } else if (v.getId() == R.id.bt_pay_submit) {
            String type = this.mCurrentBuyInfo.buyType;
            // With balanceStatus 1 the purchase runs at once through doPay. Otherwise PayManager
            // gets payMode 0 with the chapter, buy type and book id, and the sheet opens in
            // non-half mode for chapter_purchase.
            if (this.mCurrentBuyInfo.balanceStatus == 1) {
                checkBuyType(type);
                doPay();
            } else {
                checkBuyType(type);
                PayManager.getInstance().payMode = 0;
                PayManager.getInstance().setChapterInfo(this.chapter, this.mCurrentBuyInfo.buyType, this.gid);
                openHalfBuy(false, "chapter_purchase");
            }
            PayStatistics.logPayValueEvent("click", TextUtils.equals("all", type) ? "payall" : "paychapter");
        } else if (v.getId() == R.id.tv_pay_preview_buy_more) {
            switch (this.buyMoreMode) {
                case 0:
                    openMultiBuy();
                    PayStatistics.logPayChaptersEvent("click");
                    return;
                case 1:
                    // The offer is parsed again from buyMoreInfo on each tap. PayManager gets an
                    // empty buy type for the dialog path.
                    if (this.mCurrentBuyInfo != null && !TextUtils.isEmpty(this.mCurrentBuyInfo.buyMoreInfo)) {
                        this.mPayResponse = new PayResponse(this.mCurrentBuyInfo.buyMoreInfo);
                    }
                    if (this.mPayResponse != null) {
                        PayManager.getInstance().setChapterInfo(this.chapter, "", this.gid);
                        try {
                            Intent intent2 = new Intent(AppHost.getAppContext(), NovelFloatGuideActivity.class);
                            intent2.putExtra("guide_type", "buy_book_sale_bouns_dlg");
                            intent2.putExtra("is_fullscreen", true);
                            // The dialog receives the offer's extra payload. A launch error is
                            // only logged, and the popup show event is logged either way.
                            intent2.putExtra("extra", this.mPayResponse.extra);
                            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            AppHost.getAppContext().startActivity(intent2);
                        } catch (Exception e) {
                            Logger.error(e.toString());
                        }
                        PayStatistics.logSecondPageEvent("show", "popup");
                    }
                    PayStatistics.logCxNovelEvent("click");
                    return;
                case 2:
                    // Double-tap guard: with taps at 1000 and 1300 ms the second comes 300 ms
                    // later and is ignored, while a tap at 1600 ms opens the ad again. The click
                    // is logged in every case.
                    if (System.currentTimeMillis() - this.lastClickTime >= 500L) {
                        this.lastClickTime = System.currentTimeMillis();
                        openVideoAd();
                    }
                    PayStatistics.logPayResultEvent("click", "adclick");
                    return;
                default:
                    return;
            }
        } else if (v.getId() == R.id.ll_pay_preview_bottom_banner_contrainer) {
            // A banner tap needs a non-empty link. For types other than the two membership ones,
            // the link opens through AppHost.openInnerCall.
            if (this.bottomBanner != null && !TextUtils.isEmpty(this.bottomBanner.link)) {
                if ("membershipplus_discount".equalsIgnoreCase(this.bottomBanner.type) || "membershipplus_free".equalsIgnoreCase(this.bottomBanner.type)) {
                    AppHost.getAppContext();
                } else {
                    AppHost.openInnerCall(this.context, this.bottomBanner.link);
                }
                if ("monthly".equalsIgnoreCase(this.bottomBanner.type)) {
                    novel.stats.NovelUtils.logEventWithGid("novel", "click", "chapterbuy", "paynovel", "ywby");
                } else if ("checkin".equalsIgnoreCase(this.bottomBanner.type)) {
                    novel.stats.NovelUtils.logEventWithGid("novel", "click", "chapterbuy", "paynovel", "shuquan");
                } else if ("bonus".equalsIgnoreCase(this.bottomBanner.type)) {
                    novel.stats.NovelUtils.logEventWithGid("novel", "click", "chapterbuy", "paynovel", "huodong");
                } else if ("membershipplus_discount".equalsIgnoreCase(this.bottomBanner.type)) {
                    novel.stats.NovelUtils.logEventWithGid("novel", "click", "chapterbuy", "paynovel", "vip_purchase_discount");
                } else if ("membershipplus_free".equalsIgnoreCase(this.bottomBanner.type)) {
                    novel.stats.NovelUtils.logEventWithGid("novel", "click", "chapterbuy", "paynovel", "vip_purchase_free");
                }
            }
        } else if (v.getId() == R.id.ll_auto_buy_contrainer) {
            // Toggles the flag and stores it through NovelPrefs at once; the per-book value is
            // written separately by persistAutoBuyState.
            if (this.autoBuy) {
                this.autoBuy = false;
            } else {
                this.autoBuy = true;
            }
            NovelPrefs.setAutoBuyStatus(this.autoBuy);
            PayStatistics.logAutoPayEvent("click");
            updateAutoBuyIcon();
        } else if (v.getId() == R.id.ll_auto_buy_more_container) {
            openMultiBuy();
            PayStatistics.logPayChaptersEvent("click");
        }
    }

    /**
     * Disables the submit button before the purchase so repeat taps cannot start another one; this
     * method does not enable it again. The buy info's buyType sets the purchase scope and autoBuy
     * goes as 1 or 0.
     */
    public final void doPay() {
        this.mSubmitButton.setClickable(false);
        this.mLoadingView.setMsg(R.string.novel_pay_preview_loading_text);
        this.mLoadingView.setVisibility(View.VISIBLE);
        Logger.info("PayPreviewManager", "doPayTask():buyType=" + this.mCurrentBuyInfo.buyType + "gid=" + this.gid);
        PayManager.getInstance().buyByScope(this.context, this.mCurrentBuyInfo.buyType, this.gid, this.chapter, this.autoBuy ? 1 : 0);
    }

    public final void updateBonusImage(boolean isNightMode) {
        if (this.mBonusVideoTip != null) {
            Uri uri = Uri.parse(isNightMode ? "res://" + this.context.getPackageName() + "/" + R.drawable.novel_pay_preview_bonus_activities_tip_night : "res://" + this.context.getPackageName() + "/" + R.drawable.novel_pay_preview_bonus_activities_tip);
            this.mBonusVideoTip.setImageURI(uri);
        }
    }

    /**
     * Acts only when the buy info has buyMoreInfo and the offer is still open. It then sets mode
     * 1, shows the offer area and text, writes the countdown at once and starts a one-second
     * timer. An ended offer still replaces mPayResponse but leaves buyMoreMode and the views as
     * they were.
     */
    public final void showBuyMore() {
        if (this.mCurrentBuyInfo != null) {
            if (!TextUtils.isEmpty(this.mCurrentBuyInfo.buyMoreInfo)) {
                this.mPayResponse = new PayResponse(this.mCurrentBuyInfo.buyMoreInfo);
                if (!isCountdownFinished()) {
                    this.buyMoreMode = 1;
                    if (this.mBuyMoreContainer != null) {
                        this.mBuyMoreContainer.setVisibility(View.VISIBLE);
                    }
                    if (this.mBonusVideoTip != null) {
                        this.mBonusVideoTip.setVisibility(View.INVISIBLE);
                    }
                    if (this.mOperateTipLayoutRoot != null) {
                        this.mOperateTipLayoutRoot.setVisibility(View.VISIBLE);
                    }
                    if (this.mBuyMoreView != null) {
                        this.mBuyMoreView.setVisibility(View.VISIBLE);
                        showBuyMoreText(this.mPayResponse.buyMoreText);
                        refreshCountdownText();
                    }
                    PayStatistics.logCxNovelEvent("show");
                    if (this.mPayResponse != null && !isCountdownFinished()) {
                        // The timer receives this manager and ticks every 1000 ms; storing it lets
                        // getCountDownTimer and setCountDownTimer reach it.
                        this.mCountDownTimer = new PayPreviewCountdownTimer(this, 1000L * this.mPayResponse.endTime, 1000L);
                        this.mCountDownTimer.start();
                    }
                }
            }
        }
    }

    /**
     * Formats remaining seconds with the two largest units. The divisions are on longs, so floor
     * and ceil only see whole numbers. For example, 90061 gives 1天1小时, 3700 gives 1小时1分, 125 gives
     * 2分5秒, 45 gives 45秒, and 0 or less gives 0秒.
     */
    private String updateCountDownText(long timeInSecond) {
        long days;
        if (timeInSecond > 86400) {
            // Multiplying by 86400 and dividing again leaves the whole day count unchanged.
            // Because the tests are strict, exactly 86400 falls to the hour branch as 24小时0分, and
            // exactly 3600 falls to the minute branch as 60分0秒.
            days = (((long) ((int) Math.floor((double) (timeInSecond / 86400)))) * 86400) / 86400;
            long remainingSeconds = timeInSecond - (86400 * days);
            return days + "天" + ((int) Math.ceil((double) (remainingSeconds / 3600))) + "小时";
        } else if (timeInSecond > 3600) {
            long hour = (long) ((int) Math.floor((double) (timeInSecond / 3600)));
            long hours = (hour * 3600) / 3600;
            long remainingSeconds = timeInSecond - (3600 * hours);
            return hours + "小时" + ((int) Math.ceil((double) (remainingSeconds / 60))) + "分";
        } else if (timeInSecond <= 60) {
            if (timeInSecond > 0) {
                return StringUtils.join(new StringBuilder(), (int) Math.ceil((double) timeInSecond), "秒");
            }
            return "0秒";
        } else {
            long floor = (long) ((int) Math.floor((double) (timeInSecond / 60)));
            long minutes = (floor * 60) / 60;
            long remainingSeconds = timeInSecond - (60 * minutes);
            return minutes + "分" + ((int) Math.ceil((double) remainingSeconds)) + "秒";
        }
    }

    /**
     * Remaining time is cut to whole seconds: endTime 5000 at 4,874,500 ms gives 125, shown as
     * 2分5秒. The text is written only while the tip view is visible, and an ended offer writes an
     * empty string.
     */
    public final void refreshCountdownText() {
        String updateCountDownText;
        if (this.mPayResponse == null || isCountdownFinished()) {
            updateCountDownText = "";
        } else {
            updateCountDownText = updateCountDownText((this.mPayResponse.endTime * 1000L - System.currentTimeMillis()) / 1000L);
        }
        if (this.mOperateTipText != null && this.mOperateTipText.getVisibility() == View.VISIBLE) {
            this.mOperateTipText.setText(updateCountDownText);
        }
    }

    /**
     * Underlines the whole text with span flag 33, which is SPAN_EXCLUSIVE_EXCLUSIVE; an empty
     * text leaves the view's old text.
     */
    public final void showBuyMoreText(String buyMoreText) {
        if (this.mBuyMoreView != null && !TextUtils.isEmpty(buyMoreText)) {
            SpannableString spannableString = new SpannableString(buyMoreText);
            spannableString.setSpan(new UnderlineSpan(), 0, buyMoreText.length(), 33);
            this.mBuyMoreView.setText(spannableString);
        }
    }

    /**
     * Detaches the single inflated view from any old parent before returning it, since a view can
     * have only one parent. Every call returns the same instance.
     */
    public View getView() {
        ViewUtils.removeFromParent(this.mInflatedView);
        return this.mInflatedView;
    }

    public Object getAutoBuy() {
        return Boolean.valueOf(this.autoBuy);
    }

    /**
     * Sets night icons for defaultDark and day icons for the listed light themes; any other or
     * empty theme leaves the icon as it was.
     */
    public final void updateAutoBuyIcon() {
        String theme = (String) ReaderManager.getInstance(this.context).invokeScript("getReaderTheme", new Object[0]);
        if (!TextUtils.isEmpty(theme)) {
            if (theme.equalsIgnoreCase("defaultDark")) {
                if (this.autoBuy) {
                    this.autoBuyCheckIcon.setBackgroundResource(R.drawable.novel_pay_preview_auto_buy_selected_night);
                } else {
                    this.autoBuyCheckIcon.setBackgroundResource(R.drawable.novel_pay_preview_auto_buy_unselected_night);
                }
            } else if (!theme.equalsIgnoreCase("simple") && !theme.equalsIgnoreCase("gray") && !theme.equalsIgnoreCase("parchment") && !theme.equalsIgnoreCase("darkyellow") && !theme.equalsIgnoreCase("eye_friendly") && !theme.equalsIgnoreCase("memory")) {
            } else {
                if (this.autoBuy) {
                    this.autoBuyCheckIcon.setBackgroundResource(R.drawable.novel_pay_preview_auto_buy_selected);
                } else {
                    this.autoBuyCheckIcon.setBackgroundResource(R.drawable.novel_pay_preview_auto_buy_unselected);
                }
            }
        }
    }

    /**
     * Needs a chapter on the manager. It resolves the cid like the purchase paths, sets that cid's
     * count in PayManager's payExtras to 0 when the map exists, and posts PayCountResetRunnable to
     * the main thread.
     */
    public static void resetChapterPayCount(PayPreviewManager manager, int i) {
        String cid = NovelUtils.getJsonField(manager.chapter.extraInfo, "cid");
        if (TextUtils.isEmpty(cid)) {
            ChapterRange range = manager.chapter.range;
            if (range != null) {
                cid = range.cid;
            }
        }
        ContentValues values = PayManager.getInstance().payExtras;
        if (values != null) {
            values.put(cid, Integer.valueOf(0));
        }
        manager.mHandler.post(new PayCountResetRunnable(manager));
    }

    /**
     * Hides the offer container and the bonus video tip but leaves the operate tip alone, unlike
     * hideOperateArea for "all".
     */
    public static void hideBuyMore(PayPreviewManager manager) {
        LinearLayout container = manager.mBuyMoreContainer;
        if (container != null) {
            container.setVisibility(View.INVISIBLE);
        }
        ImageView view = manager.mBonusVideoTip;
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Saves "1" or "0" for the book only when gid is positive and the auto-buy check icon is
     * visible; showPayPreview later reads this value and treats 0 as off.
     */
    public static void persistAutoBuyState(PayPreviewManager manager) {
        if (manager.gid > 0L) {
            ImageView view = manager.autoBuyCheckIcon;
            if (view != null && view.getVisibility() == View.VISIBLE) {
                String state = manager.autoBuy ? "1" : "0";
                BookDataStore.getInstance().saveAutoBuyState(manager.gid, state);
            }
        }
    }

    /**
     * With lastCid null, the next isRefreshView accepts any cid, so the price panel is rebuilt.
     */
    public static void clearLastCid(PayPreviewManager manager) {
        manager.lastCid = null;
    }

    /**
     * Queues PayPreviewRunnable on the main looper; it runs after the current message finishes.
     */
    public static void postPayPreviewTask(PayPreviewManager manager) {
        manager.mHandler.post(new PayPreviewRunnable(manager));
    }

    /**
     * Returns the timer it stores so a caller can assign and use it in one expression.
     */
    public static CountDownTimer setCountDownTimer(PayPreviewManager manager, CountDownTimer timer) {
        manager.mCountDownTimer = timer;
        return timer;
    }

    public static View getInflatedView(PayPreviewManager manager) {
        return manager.mInflatedView;
    }

    public static ListView setListView(PayPreviewManager manager, ListView listView) {
        manager.mListView = listView;
        return listView;
    }

    /**
     * Static route into openHalfBuy, so the same sheet reuse and flag setting apply.
     */
    public static void showHalfBuy(PayPreviewManager manager, boolean fromHalf, String payPageSource) {
        manager.openHalfBuy(fromHalf, payPageSource);
    }

    public static ListView getListView(PayPreviewManager manager) {
        return manager.mListView;
    }

    /**
     * This wrapper and the two below let other classes, such as the countdown timer, refresh the
     * text, test the offer and rebuild the buy-more area.
     */
    public static void updateCountdown(PayPreviewManager manager) {
        manager.refreshCountdownText();
    }

    public static boolean isOfferExpired(PayPreviewManager manager) {
        return manager.isCountdownFinished();
    }

    public static void refreshBuyMore(PayPreviewManager manager) {
        manager.showBuyMore();
    }

    public static CountDownTimer getCountDownTimer(PayPreviewManager manager) {
        return manager.mCountDownTimer;
    }

    public static TextView getSubmitButton(PayPreviewManager manager) {
        return manager.mSubmitButton;
    }

    public static Context getContext(PayPreviewManager manager) {
        return manager.context;
    }

    public static LoadingView getLoadingView(PayPreviewManager manager) {
        return manager.mLoadingView;
    }

    public static PayPreviewView getPayView(PayPreviewManager manager) {
        return manager.payView;
    }

    /**
     * Values as in onClick: 0 multi-buy, 1 timed offer, 2 video ad.
     */
    public static int getBuyMoreMode(PayPreviewManager manager) {
        return manager.buyMoreMode;
    }

    public static void startNovelHome(PayPreviewManager manager) {
        manager.openNovelHome();
    }

    public static PayResponse getPayResponse(PayPreviewManager manager) {
        return manager.mPayResponse;
    }

    public static long getGid(PayPreviewManager manager) {
        return manager.gid;
    }

    public static Chapter getChapter(PayPreviewManager manager) {
        return manager.chapter;
    }

    public static ChapterContent.BuyInfo getPreviewInfo(PayPreviewManager manager) {
        return manager.mCurrentBuyInfo;
    }

    /**
     * The pay result of the preview's purchase (PayPreviewCallback): status 1 is a paid purchase,
     * which runs the after-purchase step; any other status is a failed one.
     */
    public static void onBuyStatus(PayPreviewManager manager, int status) {
        if (status == 1) {
            manager.mHandler.post(new app.pay.BuySuccessRunnable(manager));
        } else {
            onBuyFailed(manager);
        }
    }

    /**
     * Posts the failure notice to the main thread, so the notifier runs on the UI thread whichever
     * thread reports the failure.
     */
    public static void onBuyFailed(PayPreviewManager manager) {
        manager.mHandler.post(new app.pay.BuyFailedNotifier(manager));
    }

    /** The pay type of the preview's buy info (0 and 1 refresh the reader page), or -1. */
    public static int getPayType(PayPreviewManager manager) {
        return manager.mCurrentBuyInfo != null ? manager.mCurrentBuyInfo.payType : -1;
    }

    /** Clears the click guard and the loaded pay data, so the next preview loads afresh. */
    public static void resetState(PayPreviewManager manager) {
        manager.lastClickTime = 0L;
        manager.mHasPayData = false;
    }

    /**
     * Uses GONE so the root takes no layout space; no method in this class makes it visible again.
     */
    public static void dismissPreview(PayPreviewManager manager) {
        if (manager.mPreviewRoot != null) {
            manager.mPreviewRoot.setVisibility(View.GONE);
        }
    }

    /** The page of the chapter that the preview sells: its position is the chapter's cid. */
    public static reader.text.view.PageItem getPayInfo(PayPreviewManager manager) {
        reader.text.view.PageItem page = new reader.text.view.PageItem();
        Chapter current = manager.chapter;
        if (current != null) {
            String cid = NovelUtils.getJsonField(current.extraInfo, "cid");
            if (TextUtils.isEmpty(cid) && current.range != null) {
                cid = current.range.cid;
            }
            page.chapterId = current.chapterId;
            page.chapterIndex = current.chapterIndex;
            page.position = cid;
        }
        return page;
    }

    /** The "added to shelf" toast's tap: the home at the shelf. */
    public static void openShelf(PayPreviewManager manager) {
        com.baidu.searchbox.discovery.novel.NovelHomeActivity.start(manager.context, "pay_preview",
                com.baidu.searchbox.discovery.novel.NovelHomeActivity.Tab.BOOKSHELF);
    }
}
