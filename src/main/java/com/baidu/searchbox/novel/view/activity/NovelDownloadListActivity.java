/*
 * Runs the batch-download page for one book: a chapter list with selection check boxes, a sticky
 * group header, and a bottom panel that shows the selected count, price, bean balance and a submit
 * button. onCreate reads the book id and ubc page from the intent, builds the bottom panel and
 * then the list, registers event listeners, and asks for a price for the current selection. A
 * change in selection goes through onChapterListChanged to refreshPriceByChapters, which starts a
 * ChapterBuyTask. The text that updateSubmitButton puts on the submit button is what onSubmitClick
 * later dispatches on, so that text is the page's purchase state. The shared fields purchaseInfo,
 * pendingPurchase, priceInfo, chapterIdsKey and selectStatus, along with DownloadDataManager's
 * static state, carry state between these steps and onResume.
 */
package com.baidu.searchbox.novel.view.activity;

import host.AppHost;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activity3.SlidingActivity;
import novel.sdk.core.ui.reader.pay.preview.PayPreviewListener;
import pay.preview.PayPreviewView;
import novel.sdk.reader.ui.widget.preview.core.PayPreviewType;
import app.purchase.MultiDownloadBuyInfo;
import app.core.novel.purchase.model.PurchaseParams;
import app.reader.ReaderManager;
import app.core.novel.ui.download.adapter.ListDividerDecoration;
import app.novel.download.adapter.NovelDownloadListAdapter;
import app.novel.download.state.ChapterStatus;
import com.baidu.searchbox.novel.view.widget.NovelFastScroller;
import app.novel.ui.toast.ToastBuilder;

import com.baidu.searchbox.noveladapter.browser.NovelNetworkErrorView;
import com.baidu.searchbox.noveladapter.loading.NovelBdShimmerViewWrapper;
import com.example.novelaarmerge.R;

import app.action.ActionInfo;
import app.action.Settings;
import app.novel.status.BookChapters;
import app.novel.browser2.NovelAppHelper;
import app.tree.Chapter;
import app.tree.ChapterGroup;
import app.tree.ListItem;
import app.novel.download.ActivityFinishClickListener;
import app.novel.download.DownloadActivityHolder;
import app.novel.download.DownloadCallback;
import app.novel.download.DownloadErrorCallback;
import app.novel.download.DownloadFinishListener;
import app.novel.download.DownloadPanelClickListener;
import app.novel.download.DownloadRetryClickListener;
import app.novel.download.DownloadStartClickListener;
import app.novel.download.DownloadToggleClickListener;
import app.novel.download.FooterVisibilityRunnable;
import app.novel.download.LoadingViewUpdater;
import app.novel.download.LoginEventListener;
import app.novel.download.NoopTouchListener;
import app.novel.download.OpenVipEventListener;
import app.novel.download.ProcessEventListener;
import app.novel.download.SetLoadingVisibleRunnable;
import app.novel.download.SetTitleTextRunnable;
import event.DownloadFinishEvent;
import event.OpenVipEvent;
import stubs.VipChargeEvent;
import eventbus.EventBusHolder;
import app.novel.tasks.Logger;
import app.novel.download2.DownloadDataManager;
import novel.util.BaseTask;
import novel.util.NovelActivityUtils;
import app.nightmode.NightModeListener;
import app.novel.util.ViewTextUtils;
import novel.ui.NovelUtils;
import app.novel.act.LottieLoader;
import app.pay.PayStatistics;
import app.novel.task.ChapterBuyTask;
import text.StringUtils;
import app.runtime.NightModeUtils;

import java.util.ArrayList;
import java.util.Map;

public class NovelDownloadListActivity extends SlidingActivity implements View.OnClickListener, PayPreviewListener, NightModeListener {

    /**
     * Tag that buyChapters uses for its log line.
     */
    public static String TAG = "NovelDownloadListActivity";
    /**
     * Intent extra keys that showLoginRequired writes and onCreate reads back.
     */
    public static String EXTRA_BOOK_ID = "key_book_id";
    public static String EXTRA_UBC_PAGE = "key_ubc_page";
    /**
     * Static, so every instance shares it. onPayFinish sets it to true, needsRefresh reads it, and
     * nothing in this class sets it back to false.
     */
    public static boolean sNeedRefresh;
    public RecyclerView chapterList;
    public NovelDownloadListAdapter downloadAdapter;
    public PayPreviewView payDialog;
    /**
     * Created in onCreate and passed to the pay dialog on every show. The coupon click in onClick
     * overwrites its couponInfo before showing the discount view.
     */
    public PurchaseParams.PurchaseInfo purchaseInfo;
    /**
     * Set to true when purchaseDialog opens the half-buy dialog. onResume consumes it by calling
     * buyChapters, and updateVipPrice clears it when the balance is still short.
     */
    public boolean pendingPurchase;
    public String ubcPage;
    /**
     * Value sent with every ubc report from this page. setMultiDownload switches it between the
     * two forms.
     */
    public String downloadMode = "multi_download_0";
    /**
     * Makes sure setVipBannerVisible reports the banner "show" event only once for the life of
     * this activity.
     */
    public boolean vipBannerShown = false;
    /**
     * formatPrice sets this for a free book; the next updateVipPrice reads it, hides the shortfall
     * line and clears it again.
     */
    public boolean freeDiscount = false;
    public NovelBdShimmerViewWrapper loadingView;
    public NovelNetworkErrorView networkErrorView;
    public View rootView;
    public TextView closeButton;
    public TextView titleView;
    public TextView selectAllText;
    public ImageView selectAllIcon;
    public View selectAllLayout;
    public View titleDivider;
    public View coverView;
    public ViewGroup headerView;
    /**
     * Stored through setHeaderOffset. updateHeaderPosition compares it with the top of the row
     * below the header to push the sticky header upward.
     */
    public float headerOffset;
    public LinearLayoutManager layoutManager;
    public ImageView leftIcon;
    public TextView titleContent;
    public ImageView rightIcon;
    /**
     * Adapter position of the first visible row as of the last updateHeaderPosition call. Position
     * 0 means the header is hidden.
     */
    public int headerPosition;
    public View dividingLine;
    public NovelFastScroller fastScroller;
    public View topTipView;
    public TextView topTipText;
    public ChapterGroup selectedGroup;
    public String bookId;
    /**
     * The chapter-id string of the last price request, used by refreshPriceByChapters to skip
     * repeats.
     */
    public String chapterIdsKey;
    public LinearLayout vipArea;
    public RelativeLayout vipBannerLayout;
    public TextView vipBannerText;
    public TextView vipBannerButton;
    public View vipBannerNightMask;
    public TextView selectedChapterText;
    public TextView vipPriceText;
    public TextView couponText;
    public ImageView couponArrow;
    public LinearLayout vipBalanceContainer;
    public TextView vipBalanceText;
    public TextView needPayText;
    public TextView submitButton;
    public TextView tipDownloadText;
    public TextView tipDeclarationText;
    /**
     * The last non-null result passed to updateVipPrice. The coupon click needs its
     * chapterDetail.discount to show the discount view.
     */
    public MultiDownloadBuyInfo priceInfo;
    /**
     * Drives the "select all" icon and the transitions in toggleSelectAll. It starts with nothing
     * checked.
     */
    public ChapterStatus selectStatus = ChapterStatus.STATUS_NO_CHECK;

    /**
     * Puts the page into one of three states. If every chapter is downloaded, it hides the bottom
     * area and the cover and locks the status to DOWNLOADED. If the list has rows, it re-runs
     * select-all without reporting. Otherwise it resets the panel to an empty selection.
     */
    public static void refreshDownloadState(NovelDownloadListActivity activity) {
        if (activity.downloadAdapter != null && activity.downloadAdapter.isAllDownloaded(activity.bookId)) {
            if (activity.vipArea != null) {
                activity.vipArea.setVisibility(View.GONE);
            }
            if (activity.coverView != null) {
                activity.coverView.setVisibility(View.GONE);
            }
            activity.setSelectStatus(ChapterStatus.STATUS_DOWNLOADED);
            return;
        }
        if (activity.downloadAdapter != null && activity.downloadAdapter.getItemCount() > 0) {
            activity.toggleSelectAll(false, true);
            return;
        }
        // With a null list, onChapterListChanged sets the count to 0 and refreshPriceByChapters
        // asks for a price using the id string "0".
        activity.updateSubmitButton((ArrayList) null, (MultiDownloadBuyInfo) null);
        activity.onChapterListChanged((ArrayList) null);
    }

    @Override
    public void onBuyLoading() {
        // The value read is purchaseInfo.rechargeAmount. Zero or a negative value means there is
        // nothing to load, and no statistics are logged.
        int chapterId = this.purchaseInfo.rechargeAmount;
        if (chapterId <= 0) {
            return;
        }
        PayStatistics.logChargeHalfEvent("show", "", "loading");
        BaseTask task = new app.novel.task.BeanProductTask(chapterId);
        task.callback = new app.novel.download.NetworkResultCallback(this, chapterId);
        task.executeAsync();
    }

    /**
     * Buys the chapters currently in the adapter's download list. It does nothing if the page is
     * finishing, shows a toast when offline, and logs and returns if the joined id string is
     * empty.
     */
    public final void buyChapters() {
        if (isFinishing()) {
            return;
        }
        long bookIdValue = account.NovelUtils.parseLongOrDefault(this.bookId);
        if (!NovelActivityUtils.isNetworkConnected()) {
            ToastBuilder.makeText(NovelUtils.getAppContext(), R.string.novel_download_list_toast_failed_network).show();
            return;
        }
        String chapterIds = DownloadDataManager.joinDownloadedIds(this.downloadAdapter.getDownloadList());
        if (TextUtils.isEmpty(chapterIds)) {
            Logger.log(TAG, "buyChapters failed cids null");
            return;
        }
        // The count is the number of '|'-separated ids. For example, "11|12|13" gives 3.
        int count = chapterIds.split("\\|").length;
        // Uses the same task as the price query in refreshPriceByChapters, but passes the chapter
        // count as the last argument instead of 0 and uses DownloadErrorCallback as the callback.
        BaseTask task = new ChapterBuyTask(bookIdValue, chapterIds, "reader", 1, count);
        task.callback = new DownloadErrorCallback(this);
        task.executeAsync();
    }

    public final void refreshPriceByChapters(ArrayList<Chapter> chapters) {
        long bookIdValue = account.NovelUtils.parseLongOrDefault(this.bookId);
        String chapterIds = "";
        // Builds a '|'-joined id list. Chapters with ids 11 and 12 give "11|12|", and the trailing
        // separator is cut off below to give "11|12".
        if (chapters != null && chapters.size() != 0) {
            for (Chapter chapter : chapters) {
                chapterIds = StringUtils.concat(StringUtils.newBuilder(chapterIds), chapter.chapterId, "|");
            }
            if (!TextUtils.isEmpty(chapterIds)) {
                chapterIds = chapterIds.substring(0, chapterIds.length() - 1);
            }
        } else {
            // An empty or null selection is still priced, using the single id "0".
            chapterIds = "0";
        }
        // No price query is sent while this book is the one DownloadDataManager is currently
        // downloading; onResume shows progress instead.
        if (DownloadDataManager.isCurrentId(this.bookId)) {
            return;
        }
        if (TextUtils.isEmpty(chapterIds)) {
            return;
        }
        // An unchanged selection sends no new request. The key is stored before the task is
        // started, so a later call with the same ids returns here no matter how that earlier
        // request ended.
        if (TextUtils.equals(this.chapterIdsKey, chapterIds)) {
            return;
        }
        // Shows loading placeholders in the panel before the request goes out.
        updateVipBalanceLoading(chapters);
        this.chapterIdsKey = chapterIds;
        BaseTask task = new ChapterBuyTask(bookIdValue, chapterIds, "reader", 1, 0);
        task.callback = new DownloadCallback(this, chapters);
        task.executeAsync();
    }

    /**
     * Recolors every view for the current day or night mode. It dereferences the fields from both
     * initViews and initVipViews without null checks, so it needs both to have run. It is reached
     * through onNightModeChanged, including on every onResume.
     */
    public final void applyNightTheme() {
        boolean isNight = NightModeUtils.isActive();
        this.coverView.setBackgroundColor(novel.ui.NovelUtils.getColor(R.color.NC208));
        this.coverView.setOnTouchListener(new NoopTouchListener(this));
        this.topTipView.setBackgroundColor(novel.ui.NovelUtils.getColor(isNight ? R.color.ff333333 : R.color.novel_color_f5f5f5));
        this.topTipText.setTextColor(novel.ui.NovelUtils.getColor(R.color.GC4));
        this.dividingLine.setBackgroundColor(novel.ui.NovelUtils.getColor(R.color.GC34));
        this.headerView.setBackgroundColor(novel.ui.NovelUtils.getColor(R.color.GC18));
        this.titleContent.setTextColor(novel.ui.NovelUtils.getColor(R.color.GC1));
        this.rootView.setBackgroundColor(novel.ui.NovelUtils.getColor(R.color.GC18));
        this.titleView.setTextColor(novel.ui.NovelUtils.getColor(R.color.GC1));
        this.closeButton.setTextColor(novel.ui.NovelUtils.getColor(R.color.GC3));
        this.selectAllText.setTextColor(novel.ui.NovelUtils.getColor(R.color.GC3));
        this.titleDivider.setBackgroundColor(novel.ui.NovelUtils.getColor(R.color.GC34));
        NovelFastScroller scroller = this.fastScroller;
        scroller.thumbDrawable = novel.ui.NovelUtils.getResourceDrawable(isNight
                ? R.drawable.novel_download_scrollbar_thumb_drawable_night
                : R.drawable.novel_download_scrollbar_thumb_drawable);
        // The list is redrawn only when the scroller's state is 1. In any other state the new
        // thumb drawable is used the next time the list draws.
        if (scroller.state == 1) {
            scroller.recyclerView.invalidate();
        }
        this.vipArea.setBackgroundColor(novel.ui.NovelUtils.getColor(R.color.NC27));
        this.vipBannerNightMask.setVisibility(isNight ? View.VISIBLE : View.GONE);
        this.selectedChapterText.setTextColor(novel.ui.NovelUtils.getColor(R.color.GC1));
        this.vipPriceText.setTextColor(novel.ui.NovelUtils.getColor(R.color.GC1));
        this.couponText.setTextColor(novel.ui.NovelUtils.getColor(R.color.GC4));
        this.couponArrow.setBackgroundResource(isNight
                ? R.drawable.novel_pay_preview_bouns_detail_rightarrow_night
                : R.drawable.novel_pay_preview_bouns_detail_rightarrow_day);
        this.vipBalanceText.setTextColor(novel.ui.NovelUtils.getColor(R.color.GC4));
        this.needPayText.setTextColor(novel.ui.NovelUtils.getColor(R.color.NC1));
        // Keeps the same rule as updateSubmitButton. The "no chapters" label gets the gray default
        // background (a GradientDrawable recolored to GC60) by day and a separate drawable at
        // night. Every other label gets the normal button background.
        if (TextUtils.equals(this.submitButton.getText().toString(),
                getResources().getString(R.string.novel_download_list_vip_btn_no_chapters))) {
            GradientDrawable drawable = (GradientDrawable) novel.ui.NovelUtils.getResourceDrawable(
                    R.drawable.novel_download_list_button_default_bg_day);
            drawable.setColor(novel.ui.NovelUtils.getColor(R.color.GC60));
            this.submitButton.setBackground(isNight
                    ? novel.ui.NovelUtils.getResourceDrawable(R.drawable.novel_download_list_button_default_bg_night)
                    : drawable);
        } else {
            this.submitButton.setBackgroundResource(isNight
                    ? R.drawable.novel_download_list_button_bg_night
                    : R.drawable.novel_download_list_button_bg_day);
        }
        this.submitButton.setTextColor(novel.ui.NovelUtils.getColor(R.color.GC67));
        this.tipDownloadText.setTextColor(novel.ui.NovelUtils.getColor(R.color.GC4));
        this.tipDeclarationText.setTextColor(novel.ui.NovelUtils.getColor(R.color.NC7));
        this.vipBannerText.setTextColor(novel.ui.NovelUtils.getColor(R.color.NC172));
        this.vipBannerButton.setTextColor(novel.ui.NovelUtils.getColor(R.color.NC172));
    }

    /**
     * Fills the panel with loading placeholders while a price request runs. If any chapter has
     * type 3 or 10, the hint becomes the VIP or non-VIP loading text depending on isVipBook.
     * Otherwise it is the first loading text.
     */
    public final void updateVipBalanceLoading(ArrayList<Chapter> chapters) {
        boolean vipMember = DownloadDataManager.isVipBook(this.bookId);
        boolean allFree = true;
        if (chapters != null) {
            for (Chapter chapter : chapters) {
                int busiType = chapter.type;
                if (busiType == 3 || busiType == 10) {
                    allFree = false;
                }
            }
        }
        if (this.vipPriceText != null) {
            String hintText = allFree
                    ? getResources().getString(R.string.novel_download_list_vip_coupon_free_loading)
                    : (vipMember
                    ? getResources().getString(R.string.novel_download_list_vip_coupon_vip_loading)
                    : getResources().getString(R.string.novel_download_list_vip_coupon_baidu_loading));
            this.vipPriceText.setText(hintText);
        }
        if (this.vipBalanceContainer != null) {
            this.vipBalanceContainer.setVisibility(View.VISIBLE);
        }
        if (this.vipBalanceText != null) {
            this.vipBalanceText.setText(getResources().getString(R.string.novel_download_list_vip_balance_default));
        }
        if (this.submitButton != null) {
            // onSubmitClick acts only on specific button labels, so while this loading label is
            // showing a tap reaches none of its branches.
            this.submitButton.setText(getResources().getString(R.string.novel_download_list_vip_btn_loading));
            this.submitButton.setBackgroundResource(NightModeUtils.isActive()
                    ? R.drawable.novel_download_list_button_bg_night
                    : R.drawable.novel_download_list_button_bg_day);
        }
    }

    /**
     * Looks up the header, list and overlay views, then creates the adapter and loads the book's
     * data. bookId must already be set, which onCreate does before calling this.
     * postLoginState(true) queues the loading-view update on the UI thread.
     */
    public final void initViews() {
        this.loadingView = findViewById(R.id.novel_download_shimmer_view);
        this.loadingView.setType(1);
        postLoginState(true);
        this.networkErrorView = findViewById(R.id.novel_download_network_error_view);
        this.coverView = findViewById(R.id.novel_download_list_cover_view);
        this.topTipText = findViewById(R.id.novel_top_tip_tv);
        this.topTipView = findViewById(R.id.novel_top_tip);
        this.headerView = findViewById(R.id.novel_download_header_item);
        this.leftIcon = findViewById(R.id.left_icon);
        this.titleContent = findViewById(R.id.title_content);
        this.rightIcon = findViewById(R.id.right_icon);
        this.dividingLine = findViewById(R.id.novel_download_interval_cell__dividing_line);
        this.closeButton = findViewById(R.id.novel_top_title_close);
        this.selectAllIcon = findViewById(R.id.novel_top_title_all_select_im);
        this.selectAllLayout = findViewById(R.id.novel_top_title_all_select_ll);
        this.titleView = findViewById(R.id.novel_top_title_title);
        this.selectAllText = findViewById(R.id.novel_top_title_all_select_tv);
        this.titleDivider = findViewById(R.id.novel_top_title_bottom_divide);
        this.rootView = findViewById(R.id.novel_download_list_root);
        FrameLayout downloadListLayout = findViewById(R.id.novel_top_download_list_layout);
        this.chapterList = findViewById(R.id.novel_top_download_list_area);
        // The thumb drawable follows the night mode at creation time; applyNightTheme swaps it
        // later. The two size arguments are 14dp and 38dp converted to pixels for this screen.
        this.fastScroller = new NovelFastScroller(
                this.chapterList,
                novel.ui.NovelUtils.getResourceDrawable(NightModeUtils.isActive()
                        ? R.drawable.novel_download_scrollbar_thumb_drawable_night
                        : R.drawable.novel_download_scrollbar_thumb_drawable),
                novel.ui.NovelUtils.getResourceDrawable(R.drawable.novel_download_scrollbar_line_drawable),
                ViewTextUtils.dpToPx(this, 14.0f),
                ViewTextUtils.dpToPx(this, 38.0f));
        NovelFastScroller scrollPad = this.fastScroller;
        // The thumb padding is set after construction, and the list is invalidated so the new
        // padding takes effect right away.
        scrollPad.thumbPadding = ViewTextUtils.dpToPx(this, 6.0f);
        scrollPad.recyclerView.invalidate();
        this.layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        this.chapterList.setLayoutManager(this.layoutManager);
        // The adapter gets the activity and the list. The holder is attached after loadData has
        // already been called.
        this.downloadAdapter = new NovelDownloadListAdapter(this, this.chapterList);
        this.chapterList.setAdapter(this.downloadAdapter);
        this.downloadAdapter.loadData(this.bookId);
        this.downloadAdapter.holder = new DownloadActivityHolder(this);
        this.chapterList.addItemDecoration(new ListDividerDecoration(this));
        this.closeButton.setOnClickListener(new ActivityFinishClickListener(this));
        if (this.selectAllLayout != null) {
            this.selectAllLayout.setOnClickListener(new DownloadPanelClickListener(this));
        }
        this.leftIcon.setOnClickListener(new DownloadStartClickListener(this));
        this.headerView.setOnClickListener(new DownloadToggleClickListener(this));
        this.networkErrorView.setTextButtonClickListener(new DownloadRetryClickListener(this));
    }

    /**
     * The submit button's current label chooses the action. "Pay download" (single or whole) buys
     * right away. "Charge and pay" opens the half-buy dialog. "Continue download" closes the page.
     * "Free download" starts the cache load. "No chapters" shows a toast asking the user to
     * select. Each action also sends its ubc click. Any other label, including the loading one, is
     * ignored.
     */
    public final void onSubmitClick() {
        // onClick has already dropped clicks closer than 500 ms apart (no double buy); a second
        // check here would drop the tap itself whenever the clock ticked between the two.
        if (this.submitButton == null) {
            return;
        }
        String s = this.submitButton.getText().toString();
        if (TextUtils.isEmpty(s)) {
            return;
        }
        if (s.equals(getResources().getString(R.string.novel_download_list_vip_btn_no_chapters))) {
            ToastBuilder.makeText(NovelUtils.getAppContext(), R.string.novel_download_list_toast_select).show(false);
        } else if (s.equals(getResources().getString(R.string.novel_download_list_vip_btn_pay_download))
                || s.equals(getResources().getString(R.string.novel_download_list_vip_btn_pay_download_whole))) {
            buyChapters();
            NovelUtils.reportUbc("novel", "click", this.ubcPage, this.downloadMode, "pay_download", this.bookId, null, null);
        } else if (s.equals(getResources().getString(R.string.novel_download_list_vip_btn_charge_pay_download))
                || s.equals(getResources().getString(R.string.novel_download_list_vip_btn_charge_pay_download_whole))) {
            // The buy itself is deferred: purchaseDialog sets pendingPurchase, and onResume calls
            // buyChapters when the page returns.
            purchaseDialog();
            NovelUtils.reportUbc("novel", "click", this.ubcPage, this.downloadMode, "charge_pay_download", this.bookId, null, null);
        } else if (s.equals(getResources().getString(R.string.novel_download_list_vip_btn_continue_download))) {
            NovelUtils.reportUbc("novel", "click", this.ubcPage, this.downloadMode, "getback_download", this.bookId, null, null);
            finish();
        } else if (s.equals(getResources().getString(R.string.novel_download_list_vip_btn_free_download))) {
            refreshDownloadList();
            NovelUtils.reportUbc("novel", "click", this.ubcPage, this.downloadMode, "free_download", this.bookId, null, null);
        }
    }

    /**
     * Switches the button to "continue download" with the normal background and reports a show
     * event each time it is called. It does nothing if the label string is empty.
     */
    public final void showContinueDownloadButton() {
        if (this.submitButton != null) {
            String btnText = getResources().getString(R.string.novel_download_list_vip_btn_continue_download);
            if (!TextUtils.isEmpty(btnText)) {
                this.submitButton.setText(btnText);
                this.submitButton.setBackgroundResource(NightModeUtils.isActive()
                        ? R.drawable.novel_download_list_button_bg_night
                        : R.drawable.novel_download_list_button_bg_day);
                NovelUtils.reportUbc("novel", "show", this.ubcPage, this.downloadMode, "getback_download", this.bookId, null, null);
            }
        }
    }

    /**
     * Shows the half-buy pay dialog. It returns with a toast when offline and closes an open
     * reader menu first. The dialog is created only once and reused; the coupon click in onClick
     * creates the same kind of dialog if this has not yet.
     */
    public final void purchaseDialog() {
        if (!NovelActivityUtils.isNetworkConnected()) {
            ToastBuilder.makeText(NovelUtils.getAppContext(), R.string.novel_download_list_toast_failed_network).show();
            return;
        }
        if (ReaderManager.getInstance(this).isMenuShown()) {
            ReaderManager.getInstance(this).dismiss();
        }
        if (this.payDialog == null) {
            PayPreviewView dialog = new PayPreviewView(this, (ViewGroup) this.rootView, this);
            dialog.popupWindow.setClippingEnabled(false);
            this.payDialog = dialog;
        }
        this.payDialog.autoDismiss = false;
        this.payDialog.source = "chapter_purchase";
        // pendingPurchase is set after show, so onResume buys the selection when the user comes
        // back.
        this.payDialog.show(PayPreviewType.HALFBUY, this.purchaseInfo);
        this.pendingPurchase = true;
    }

    @Override
    public void onClick(View v) {
        if (app.novel.act.BroadcastSender.isFastClick(500L)) {
            return;
        }
        // The coupon text or its arrow opens the discount detail. This happens only when a price
        // result with a chapter detail has arrived; otherwise only the statistics event is logged.
        if (v.getId() == R.id.novel_vip_price_coupon || v.getId() == R.id.novel_vip_coupon_detail_arrow) {
            if (ReaderManager.getInstance(this).isMenuShown()) {
                ReaderManager.getInstance(this).dismiss();
            }
            if (this.payDialog == null) {
                PayPreviewView dialog = new PayPreviewView(this, (ViewGroup) this.rootView, this);
                dialog.popupWindow.setClippingEnabled(false);
                this.payDialog = dialog;
            }
            if (this.priceInfo != null) {
                MultiDownloadBuyInfo.ChapterBuyDetail buyDetail = this.priceInfo.chapterDetail;
                if (buyDetail != null) {
                    this.purchaseInfo.couponInfo = buyDetail.discount;
                    this.payDialog.show(PayPreviewType.DISCOUNT, this.purchaseInfo);
                    this.payDialog.showDiscountDetail();
                }
            }
            PayStatistics.logDiscountDetailEvent("click");
            return;
        }
        // A tap on the VIP banner is only reported here, with a suffix that depends on the book's
        // vipType. The checks below do not match these ids.
        if (v.getId() == R.id.novel_bottom_vip_banner_button || v.getId() == R.id.novel_bottom_vip_banner_layout) {
            BookChapters bookChapters = DownloadDataManager.getStatus(this.bookId);
            boolean isVip = bookChapters != null && bookChapters.vipType == 1;
            NovelUtils.reportUbc("novel", "click", this.ubcPage, this.downloadMode,
                    isVip ? "open_viphalf_1" : "open_viphalf_0", this.bookId, null, null);
        }
        if (v.getId() == R.id.novel_vip_submit) {
            onSubmitClick();
        }
        // The tip area opens the book's explain URL through the host's scheme handler. An empty or
        // missing URL does nothing.
        if (v.getId() == R.id.novel_vip_tip) {
            if (this.downloadAdapter != null) {
                String style = this.downloadAdapter.bookChapters != null ? this.downloadAdapter.bookChapters.explainUrl : "";
                if (!TextUtils.isEmpty(style)) {
                    String style2 = this.downloadAdapter.bookChapters != null ? this.downloadAdapter.bookChapters.explainUrl : "";
                    AppHost.invokeScheme(this, style2);
                    NovelUtils.reportUbc("novel", "click", this.ubcPage, this.downloadMode, "multidownload_explain", this.bookId, null, null);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the novel feature is off, the page closes before any layout is set. onDestroy checks
        // the same flag so it skips cleanup for things that were never set up.
        if (!isNovelFeatureEnabled()) {
            finish();
            return;
        }
        overrideTransition();
        setContentView(R.layout.novel_download_list_activity);
        setEnableImmersion(true);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                this.bookId = bundle.getString(EXTRA_BOOK_ID);
                this.ubcPage = bundle.getString(EXTRA_UBC_PAGE);
            }
        }
        this.purchaseInfo = new PurchaseParams.PurchaseInfo();
        this.pendingPurchase = false;
        initVipViews();
        initViews();
        // Registers listeners for download-finish, download-progress, open-VIP and VIP-charge
        // events. onDestroy unregisters this activity from the event bus.
        NovelUtils.registerEvent(this, DownloadFinishEvent.class, new DownloadFinishListener(this));
        NovelUtils.registerEvent(this, event.DownloadProcessEvent.class, new ProcessEventListener(this));
        NovelUtils.registerEvent(this, OpenVipEvent.class, new OpenVipEventListener(this));
        NovelUtils.registerEvent(this, VipChargeEvent.class, new LoginEventListener(this));
        NightModeUtils.addObserver(this, this);
        // Prices the adapter's initial selection and shows its size, or 0 if there is none.
        ArrayList<Chapter> chapters = this.downloadAdapter.getDownloadList();
        refreshPriceByChapters(chapters);
        updateSelectedCount(chapters != null ? chapters.size() : 0);
        // Stays true while the page is alive; onDestroy sets it back to false.
        DownloadDataManager.skipExpiryCheck = true;
        NovelUtils.reportUbc("novel", "show", this.ubcPage, this.downloadMode, "page", this.bookId, null, null);
        Logger.debug(StringUtils.newBuilder("dbg oncreate = ").append(System.currentTimeMillis()).toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!isNovelFeatureEnabled()) {
            return;
        }
        EventBusHolder.getInstance().unregister(this);
        // The shared download list is kept while a download is still running and cleared
        // otherwise. The download observer is always dropped.
        if (!DownloadDataManager.isDownloading()) {
            DownloadDataManager.downloadList.clear();
        }
        DownloadDataManager.skipExpiryCheck = false;
        DownloadDataManager.downloadObserver = null;
        NightModeUtils.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        onNightModeChanged(NightModeUtils.isActive());
        if (this.pendingPurchase && this.downloadAdapter != null) {
            buyChapters();
            this.pendingPurchase = false;
        }
        // While this book is downloading, the cover is shown, the count is set to 0, the panel
        // shows progress, and the button offers "continue download".
        if (DownloadDataManager.isCurrentId(this.bookId)) {
            setCoverVisibility(View.VISIBLE);
            updateSelectedCount(0);
            if (this.downloadAdapter != null && !isFinishing()) {
                int progress;
                if (DownloadDataManager.downloadList != null && DownloadDataManager.downloadList.size() != 0) {
                    Map<String, Chapter> downloadMap = DownloadDataManager.downloadMap;
                    if (downloadMap != null && downloadMap.size() > 0) {
                        // Progress is the share of the list that is no longer in downloadMap. For
                        // example, 10 queued and 4 still mapped gives (10 - 4) / 10 * 100 = 60. An
                        // empty map gives 100, and an empty list gives -1, which
                        // updateDownloadProgress ignores.
                        float percent = (float) (DownloadDataManager.downloadList.size()
                                - DownloadDataManager.downloadMap.size()) / DownloadDataManager.downloadList.size() * 100.0f;
                        Logger.log(DownloadDataManager.logTag,
                                "calculate download process :" + percent);
                        progress = (int) percent;
                    } else {
                        progress = 100;
                    }
                } else {
                    progress = -1;
                }
                updateDownloadProgress(progress);
            }
            showContinueDownloadButton();
        } else {
            setCoverVisibility(View.GONE);
        }
    }

    /**
     * Opens the download list of the book; tag is the page it is opened from (its ubc page, e.g.
     * "detail"). The host's sign-in is not part of this program: after the login step the list
     * opens for the device's user.
     */
    public static void showLoginRequired(Context ctx, String bookId, String tag) {
        // Returns silently for a null context or an empty book id, and shows a toast when offline.
        if (ctx == null || TextUtils.isEmpty(bookId)) {
            return;
        }
        if (!NovelActivityUtils.isNetworkConnected()) {
            ToastBuilder.makeText(NovelUtils.getAppContext(), R.string.novel_download_list_toast_failed_network).show();
            return;
        }
        NovelAppHelper.getContext();
        runtime.NovelRuntime.prepareLogin();
        new Settings();
        NovelAppHelper.getContext();
        new ActionInfo("login", "native", "novel_download");
        Intent intent = new Intent(ctx, NovelDownloadListActivity.class);
        intent.putExtra(EXTRA_BOOK_ID, bookId);
        intent.putExtra(EXTRA_UBC_PAGE, tag);
        // FLAG_ACTIVITY_NEW_TASK lets the start work when ctx is not an Activity, such as an
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    /**
     * DownloadDataManager picks the label from the selection and the price result.
     * updateSubmitShow runs before setText so it still sees the old label and reports a show only
     * when the label changes. An empty label leaves the button as it is.
     */
    public void updateSubmitButton(ArrayList<Chapter> data, MultiDownloadBuyInfo result) {
        if (this.submitButton == null) {
            return;
        }
        String text = DownloadDataManager.getDownloadButtonText(getApplicationContext(), data, getBookId(), result);
        updateSubmitShow(text);
        if (!TextUtils.isEmpty(text)) {
            this.submitButton.setText(text);
            if (TextUtils.equals(text, getResources().getString(R.string.novel_download_list_vip_btn_no_chapters))) {
                GradientDrawable drawable = (GradientDrawable) novel.ui.NovelUtils.getResourceDrawable(R.drawable.novel_download_list_button_default_bg_day);
                drawable.setColor(novel.ui.NovelUtils.getColor(R.color.GC60));
                this.submitButton.setBackground(NightModeUtils.isActive()
                        ? novel.ui.NovelUtils.getResourceDrawable(R.drawable.novel_download_list_button_default_bg_night)
                        : drawable);
            } else {
                this.submitButton.setBackgroundResource(NightModeUtils.isActive()
                        ? R.drawable.novel_download_list_button_bg_night
                        : R.drawable.novel_download_list_button_bg_day);
            }
        }
    }

    /**
     * Shows the price result in the panel. A null info shows the balance row and keeps the
     * previous priceInfo. Without a chapter detail, the panel falls back to the default price text
     * and hides the shortfall and coupon views.
     */
    public final void updateVipPrice(MultiDownloadBuyInfo info) {
        if (isFinishing()) {
            return;
        }
        if (this.vipBalanceContainer != null) {
            this.vipBalanceContainer.setVisibility(View.VISIBLE);
        }
        if (info == null) {
            return;
        }
        this.priceInfo = info;
        if (this.vipPriceText == null || this.priceInfo.chapterDetail == null) {
            if (this.vipPriceText != null) {
                this.vipPriceText.setText(getResources().getString(R.string.novel_download_list_vip_price_default));
            }
            this.needPayText.setVisibility(View.GONE);
            this.couponText.setVisibility(View.GONE);
            this.couponArrow.setVisibility(View.GONE);
        } else {
            this.couponText.setVisibility(this.priceInfo.chapterDetail.discount == null ? View.GONE : View.VISIBLE);
            this.couponArrow.setVisibility(this.priceInfo.chapterDetail.discount == null ? View.GONE : View.VISIBLE);
            // formatPrice runs after the coupon visibility is set above, so its hiding of those
            // views for a free book wins.
            String priceText = formatPrice(info.chapterDetail.price);
            this.vipPriceText.setText(priceText);
            // The shortfall shown is price minus balance, while the check compares against
            // chargeBeans (the beans that can be spent).
            if (this.needPayText != null && info.chargeBeans < info.chapterDetail.price) {
                // For example, with a price of 120, chargeBeans of 100 and a beanBalance of 80,
                // the check passes because 100 < 120, and the line shows 120 - 80 = 40.
                String needPayText = String.format(getString(R.string.novel_download_list_vip_pay_diff),
                        info.chapterDetail.price - info.beanBalance);
                this.needPayText.setVisibility(View.VISIBLE);
                this.needPayText.setText(needPayText);
                // If the balance is still short while a purchase is pending, the pending purchase
                // is cancelled with a charge toast, so onResume will not call buyChapters.
                if (this.pendingPurchase) {
                    ToastBuilder.makeText(NovelUtils.getAppContext(), R.string.novel_download_list_toast_charge).show(false);
                    this.pendingPurchase = false;
                }
                // A free book, as flagged by formatPrice during this same call, hides the
                // shortfall line again and uses up the flag.
                if (this.freeDiscount) {
                    this.needPayText.setVisibility(View.GONE);
                    this.freeDiscount = false;
                }
            } else if (this.needPayText != null) {
                this.needPayText.setVisibility(View.GONE);
            }
        }
        if (this.vipBalanceText != null) {
            String balance = String.format(getString(R.string.novel_download_list_vip_balance), info.beanBalance);
            this.vipBalanceText.setText(balance);
        }
    }

    /**
     * These static accessors take the activity as an argument and read or write its fields
     * directly. setHeaderOffset returns the value it stored.
     */
    public static float setHeaderOffset(NovelDownloadListActivity activity, float offset) {
        activity.headerOffset = offset;
        return offset;
    }

    public static NovelNetworkErrorView getNetworkErrorView(NovelDownloadListActivity activity) {
        return activity.networkErrorView;
    }

    /**
     * Delegates to updateVipPrice, so the same finishing and null-info rules apply.
     */
    public static void applyVipPrice(NovelDownloadListActivity activity, MultiDownloadBuyInfo info) {
        activity.updateVipPrice(info);
    }

    public static NovelBdShimmerViewWrapper getLoadingView(NovelDownloadListActivity activity) {
        return activity.loadingView;
    }

    public static PurchaseParams.PurchaseInfo getPurchaseInfo(NovelDownloadListActivity activity) {
        return activity.purchaseInfo;
    }

    /**
     * Delegates to refreshDownloadList, which does nothing except show a toast when offline.
     */
    public static void triggerRefresh(NovelDownloadListActivity activity) {
        activity.refreshDownloadList();
    }

    public static RelativeLayout getVipBannerLayout(NovelDownloadListActivity activity) {
        return activity.vipBannerLayout;
    }

    public static TextView getVipBannerText(NovelDownloadListActivity activity) {
        return activity.vipBannerText;
    }

    public static TextView getVipBannerButton(NovelDownloadListActivity activity) {
        return activity.vipBannerButton;
    }

    public static PayPreviewView getPayDialog(NovelDownloadListActivity activity) {
        return activity.payDialog;
    }

    public static NovelDownloadListAdapter getDownloadAdapter(NovelDownloadListActivity activity) {
        return activity.downloadAdapter;
    }

    public static String bookIdOf(NovelDownloadListActivity activity) {
        return activity.bookId;
    }

    public static RecyclerView getChapterList(NovelDownloadListActivity activity) {
        return activity.chapterList;
    }

    public static ViewGroup getHeaderView(NovelDownloadListActivity activity) {
        return activity.headerView;
    }

    public static ChapterGroup getSelectedGroup(NovelDownloadListActivity activity) {
        return activity.selectedGroup;
    }

    @Override
    public void onBalanceBuy() {
    }

    /**
     * Offline, nothing happens. Online, sNeedRefresh is set even when the adapter is empty; only a
     * list that already has rows is reloaded.
     */
    public void onPayFinish() {
        if (NovelActivityUtils.isNetworkConnected()) {
            sNeedRefresh = true;
            if (this.downloadAdapter != null && this.downloadAdapter.getItemCount() > 0) {
                this.downloadAdapter.loadData(this.bookId);
            }
        }
    }

    /**
     * Maps selectStatus to the "select all" icon. Any status not listed leaves the current icon
     * unchanged.
     */
    public void updateSelectAllIcon() {
        if (this.selectAllIcon == null) {
            return;
        }
        ChapterStatus status = this.selectStatus;
        int iconRes;
        if (status == ChapterStatus.STATUS_DOWNLOADED) {
            iconRes = R.drawable.novel_download_chapters_all_downloaded;
        } else if (status == ChapterStatus.STATUS_CANT_NOT_CHECK) {
            iconRes = R.drawable.novel_download_chapters_cant_not_select;
        } else if (status == ChapterStatus.STATUS_YES_CHECK) {
            iconRes = R.drawable.novel_download_chapters_all_select;
        } else if (status == ChapterStatus.STATUS_NO_CHECK) {
            iconRes = R.drawable.novel_download_chapters_not_select;
        } else if (status == ChapterStatus.STATUS_PART_CHECK) {
            iconRes = R.drawable.novel_download_chapters_part_select;
        } else {
            return;
        }
        this.selectAllIcon.setBackground(novel.ui.NovelUtils.getResourceDrawable(iconRes));
    }

    /**
     * Fills the sticky header from a group: its check icon from the group status, its expand
     * arrow, and a range title. The group is also kept in selectedGroup. A null group changes
     * nothing, and a group with no chapters updates only the icons.
     */
    public void updateChapterGroupHeader(ChapterGroup group) {
        if (group == null) {
            return;
        }
        this.selectedGroup = group;
        ChapterStatus status = group.status;
        if (status == ChapterStatus.STATUS_YES_CHECK) {
            this.leftIcon.setBackground(novel.ui.NovelUtils.getResourceDrawable(R.drawable.novel_download_chapters_all_select));
        } else if (status == ChapterStatus.STATUS_NO_CHECK) {
            this.leftIcon.setBackground(novel.ui.NovelUtils.getResourceDrawable(R.drawable.novel_download_chapters_not_select));
        } else if (status == ChapterStatus.STATUS_PART_CHECK) {
            this.leftIcon.setBackground(novel.ui.NovelUtils.getResourceDrawable(R.drawable.novel_download_chapters_part_select));
        } else if (status == ChapterStatus.STATUS_DOWNLOADED) {
            this.leftIcon.setBackground(novel.ui.NovelUtils.getResourceDrawable(R.drawable.novel_download_chapters_all_downloaded));
        } else if (status == ChapterStatus.STATUS_CANT_NOT_CHECK) {
            this.leftIcon.setBackground(novel.ui.NovelUtils.getResourceDrawable(R.drawable.novel_download_chapters_cant_not_select));
        }
        this.rightIcon.setImageDrawable(novel.ui.NovelUtils.getResourceDrawable(group.expanded
                ? R.drawable.novel_download_chapter_list_open
                : R.drawable.novel_download_chapter_list_close));
        if (group.chapters != null && group.chapters.size() > 0) {
            Chapter first = group.chapters.get(0);
            Chapter last = group.chapters.get(group.chapters.size() - 1);
            if (first == null || last == null) {
                return;
            }
            int from = first.index;
            int to = last.index;
            // Positions are zero-based and shown one-based. Chapters 0 to 49 give the range text
            // with 1 and 50, and a single chapter at index 7 gives the single-cell title with 8.
            String text = from == to
                    ? String.format(getResources().getString(R.string.novel_download_list_chapter_cell_title), from + 1)
                    : String.format(getResources().getString(R.string.novel_download_list_interval_cell_duration),
                    from + 1, to + 1);
            this.titleContent.setText(text);
        }
    }

    /**
     * Each update is posted so it runs on the UI thread through the view's queue. An empty text
     * skips only the banner-title update.
     */
    public void updateBannerText(String text, boolean loading) {
        if (this.vipBannerLayout != null) {
            this.vipBalanceContainer.post(new FooterVisibilityRunnable(this, text));
        }
        if (this.vipBannerText != null && !TextUtils.isEmpty(text)) {
            this.vipBannerText.post(new SetTitleTextRunnable(this, text));
        }
        if (this.vipBannerButton != null) {
            this.vipBannerButton.post(new SetLoadingVisibleRunnable(this, loading));
        }
    }

    /**
     * Use this rather than assigning selectStatus directly, so the icon stays in sync.
     */
    public void setSelectStatus(ChapterStatus status) {
        this.selectStatus = status;
        updateSelectAllIcon();
    }

    /**
     * Advances the "select all" state. PART becomes YES, or NO if the adapter is not all checkable
     * and the book status says everything is already selected. NO and CANT become YES, and YES
     * becomes NO. reshow controls only the ubc report, and input is passed on to the adapter. A
     * DOWNLOADED status or a finishing page changes nothing.
     */
    public void toggleSelectAll(boolean reshow, boolean input) {
        if (this.selectStatus == ChapterStatus.STATUS_DOWNLOADED) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        String action = "select_all";
        if (this.selectStatus == ChapterStatus.STATUS_PART_CHECK) {
            this.selectStatus = ChapterStatus.STATUS_YES_CHECK;
            if (this.downloadAdapter != null && !this.downloadAdapter.isAllCheckable()) {
                BookChapters bookChapters = DownloadDataManager.getStatus(this.bookId);
                if (bookChapters != null && bookChapters.allSelected) {
                    this.selectStatus = ChapterStatus.STATUS_NO_CHECK;
                    action = "delete_all";
                }
            }
        } else if (this.selectStatus != ChapterStatus.STATUS_YES_CHECK) {
            this.selectStatus = ChapterStatus.STATUS_YES_CHECK;
        } else {
            this.selectStatus = ChapterStatus.STATUS_NO_CHECK;
            action = "delete_all";
        }
        if (reshow) {
            NovelUtils.reportUbc("novel", "click", this.ubcPage, this.downloadMode, action, this.bookId, null, null);
        }
        if (this.downloadAdapter != null) {
            this.downloadAdapter.setAllChecked(this.selectStatus, input);
        }
        updateSelectAllIcon();
        // Checked again because the page may have started finishing while the adapter was
        // updating.
        if (this.downloadAdapter == null || isFinishing()) {
            return;
        }
        this.downloadAdapter.notifyAndRefresh();
    }

    /**
     * vipArea visibility follows the flag on every call. The banner show event, with a suffix for
     * VIP users, is reported only on the first visible call.
     */
    public void setVipBannerVisible(boolean visible, boolean isVipUser) {
        if (this.vipArea != null) {
            this.vipArea.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (!visible || this.vipBannerShown) {
            return;
        }
        NovelUtils.reportUbc("novel", "show", this.ubcPage, this.downloadMode,
                isVipUser ? "open_viphalf_1" : "open_viphalf_0", this.bookId, null, null);
        this.vipBannerShown = true;
    }

    public String getBookId() {
        return this.bookId;
    }

    /**
     * Entry point for a new selection: updates the count and then requests its price, with null
     * counted as 0.
     */
    public void onChapterListChanged(ArrayList<Chapter> data) {
        updateSelectedCount(data != null ? data.size() : 0);
        refreshPriceByChapters(data);
    }

    public String getUbcPage() {
        return this.ubcPage;
    }

    /**
     * Looks up the bottom-panel views, hidden until setVipBannerVisible shows them. The activity
     * is the click listener for the banner, its button, the coupon text and arrow, the submit
     * button and the tip area, so all of these go through onClick.
     */
    public final void initVipViews() {
        this.vipArea = findViewById(R.id.novel_bottom_vip_area);
        this.vipArea.setVisibility(View.GONE);
        this.vipBannerLayout = findViewById(R.id.novel_bottom_vip_banner_layout);
        ImageView bannerIcon = findViewById(R.id.novel_bottom_vip_banner_icon);
        this.vipBannerText = findViewById(R.id.novel_bottom_vip_banner_text);
        this.vipBannerButton = findViewById(R.id.novel_bottom_vip_banner_button);
        this.vipBannerButton.setOnClickListener(this);
        this.vipBannerLayout.setOnClickListener(this);
        this.vipBannerNightMask = findViewById(R.id.novel_bottom_vip_banner_night_mask);
        this.selectedChapterText = findViewById(R.id.novel_vip_selected_chapter);
        this.vipPriceText = findViewById(R.id.novel_vip_price);
        this.couponText = findViewById(R.id.novel_vip_price_coupon);
        this.couponText.setOnClickListener(this);
        this.couponArrow = findViewById(R.id.novel_vip_coupon_detail_arrow);
        this.couponArrow.setOnClickListener(this);
        this.vipBalanceContainer = findViewById(R.id.novel_vip_balance_container);
        this.vipBalanceText = findViewById(R.id.novel_vip_balance);
        this.needPayText = findViewById(R.id.novel_vip_need_pay);
        this.submitButton = findViewById(R.id.novel_vip_submit);
        this.submitButton.setOnClickListener(this);
        LinearLayout tipLayout = findViewById(R.id.novel_vip_tip);
        tipLayout.setOnClickListener(this);
        this.tipDownloadText = findViewById(R.id.novel_vip_tip_download);
        this.tipDeclarationText = findViewById(R.id.novel_vip_tip_declaration);
        LottieLoader loader = new LottieLoader();
        loader.loadBackground(this, getResources(), this.vipBannerLayout, "novel_download_chapters_vip_bg");
    }

    public boolean needsRefresh() {
        return sNeedRefresh;
    }

    @Override
    public void onPayChapter(int token) {
    }

    /**
     * Only the ubc mode value changes; no view is affected.
     */
    public void setMultiDownload(boolean multi) {
        downloadMode = multi ? "multi_download_1" : "multi_download_0";
    }

    public void onPurchaseDone() {
    }

    @Override
    public void onMultiPurchase(int token) {
    }

    /**
     * Posted to the UI thread, so it can be called from any thread.
     */
    public void postLoginState(boolean logged) {
        NovelUtils.runOnUiThread(new LoadingViewUpdater(this, logged));
    }

    /**
     * The page slides in from the bottom and slides back out to the bottom, while the page beneath
     * holds still.
     */
    public final void overrideTransition() {
        setPendingTransitions(R.anim.novel_styles_slide_in_from_bottom, R.anim.novel_styles_hold,
                R.anim.novel_styles_hold, R.anim.novel_styles_slide_out_to_bottom);
    }

    @Override
    public void onBuyChapters(int token) {
    }

    /**
     * Posted to the UI thread like postLoginState.
     */
    public void postDownloadState(boolean isPolling) {
        NovelUtils.runOnUiThread(new app.novel.download.SetEmptyVisibleRunnable(this, isPolling));
    }

    /**
     * An empty text hides the tip. A non-empty one shows it and hides the title divider, which
     * this method does not show again.
     */
    public void updateTopTip(String text) {
        if (TextUtils.isEmpty(text)) {
            this.topTipView.setVisibility(View.GONE);
        } else {
            this.topTipView.setVisibility(View.VISIBLE);
            this.topTipText.setText(text);
            this.titleDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the free download. It needs a network connection, then starts the adapter's cache
     * load, covers the list and switches the button to "continue download".
     */
    public final void refreshDownloadList() {
        if (!NovelActivityUtils.isNetworkConnected()) {
            ToastBuilder.makeText(NovelUtils.getAppContext(), R.string.novel_download_list_toast_failed_network).show();
            return;
        }
        if (this.downloadAdapter != null) {
            this.downloadAdapter.startCacheLoad();
            setCoverVisibility(View.VISIBLE);
            showContinueDownloadButton();
        }
    }

    /**
     * Reports a show event for the single pay, charge-pay and free-download labels, but only when
     * the new label differs from the one on the button. It relies on being called before the
     * button text is replaced.
     */
    public final void updateSubmitShow(String newText) {
        if (TextUtils.isEmpty(newText)) {
            return;
        }
        if (newText.equals(this.submitButton.getText().toString())) {
            return;
        }
        if (newText.equals(getResources().getString(R.string.novel_download_list_vip_btn_pay_download))) {
            NovelUtils.reportUbc("novel", "show", this.ubcPage, this.downloadMode, "pay_download", this.bookId, null, null);
        } else if (newText.equals(getResources().getString(R.string.novel_download_list_vip_btn_charge_pay_download))) {
            NovelUtils.reportUbc("novel", "show", this.ubcPage, this.downloadMode, "charge_pay_download", this.bookId, null, null);
        } else if (newText.equals(getResources().getString(R.string.novel_download_list_vip_btn_free_download))) {
            NovelUtils.reportUbc("novel", "show", this.ubcPage, this.downloadMode, "free_download", this.bookId, null, null);
        }
    }

    /**
     * Reports a VIP-chapter selection click with a suffix chosen from the book's vipType, using 0
     * when there is no status.
     */
    public void reportSelectVip() {
        BookChapters bookChapters = DownloadDataManager.getStatus(this.bookId);
        boolean isVip = bookChapters != null && bookChapters.vipType == 1;
        NovelUtils.reportUbc("novel", "click", this.ubcPage, this.downloadMode,
                isVip ? "select_vip_1" : "select_vip_0", this.bookId, null, null);
    }

    /**
     * Formats the header price and resets freeDiscount first. The first chapter of type 3 or 10 in
     * the download list decides the format: VIP or non-VIP, depending on isVipBook. With no such
     * chapter, a free book shows 0, hides the coupon views and sets freeDiscount; any other book
     * shows headPrice.
     */
    public final String formatPrice(int headPrice) {
        this.freeDiscount = false;
        boolean vipMember = DownloadDataManager.isVipBook(this.bookId);
        if (this.downloadAdapter != null && this.downloadAdapter.getDownloadList() != null) {
            for (Chapter chapter : this.downloadAdapter.getDownloadList()) {
                int busiType = chapter.type;
                if (busiType == 3 || busiType == 10) {
                    if (vipMember) {
                        return String.format(getString(R.string.novel_download_list_vip_coupon_vip_price), headPrice);
                    }
                    return String.format(getString(R.string.novel_download_list_vip_coupon_baidu_price), headPrice);
                }
            }
        }
        if (DownloadDataManager.isFreeBook(this.bookId)) {
            this.couponText.setVisibility(View.GONE);
            this.couponArrow.setVisibility(View.GONE);
            this.freeDiscount = true;
            return String.format(getString(R.string.novel_download_list_vip_price), 0);
        }
        return String.format(getString(R.string.novel_download_list_vip_price), headPrice);
    }

    /**
     * Keeps the floating group header in step with scrolling and does nothing once the page is
     * finishing.
     */
    public void updateHeaderPosition() {
        if (isFinishing()) {
            return;
        }
        // Push the sticky header up while the next group header scrolls into it
        ListItem headerItem = this.downloadAdapter.getItem(this.headerPosition + 1);
        if (headerItem instanceof ChapterGroup) {
            ChapterGroup group = (ChapterGroup) headerItem;
            if (group == null) {
                return;
            }
            View view = this.layoutManager.findViewByPosition(this.headerPosition + 1);
            if (view != null) {
                if (this.headerOffset <= view.getTop()) {
                    this.headerView.setY(0.0f);
                } else if (this.headerOffset > view.getTop()) {
                    // For example, with headerOffset 40 and the next group row's top at 25, the
                    // header moves up by 15 pixels.
                    this.headerView.setY(-(this.headerOffset - view.getTop()));
                }
            }
        } else {
            this.headerView.setY(0.0f);
        }
        // When the first visible row changes, the push offset from the old position no longer
        // applies, so the header is reset before being refilled.
        if (this.headerPosition != this.layoutManager.findFirstVisibleItemPosition()) {
            this.headerPosition = this.layoutManager.findFirstVisibleItemPosition();
            this.headerView.setY(0.0f);
        }
        // At position 0 the list's own first row is visible, so the floating header is hidden.
        this.headerView.setVisibility(this.headerPosition == 0 ? View.GONE : View.VISIBLE);
        if (this.headerPosition == 0) {
            return;
        }
        ListItem activeItem = this.downloadAdapter.getItem(this.headerPosition);
        // A collapsed group at the top hides the header. An expanded one, or a chapter row through
        // its parent group, refills it.
        if (activeItem instanceof ChapterGroup) {
            ChapterGroup group = (ChapterGroup) activeItem;
            this.headerView.setVisibility(group.expanded ? View.VISIBLE : View.GONE);
            if (!group.expanded) {
                return;
            }
            updateChapterGroupHeader(group);
        } else if (activeItem instanceof Chapter) {
            Chapter chapter = (Chapter) activeItem;
            if (chapter.group == null) {
                return;
            }
            updateChapterGroupHeader(chapter.group);
        }
    }

    public void setCoverVisibility(int visibility) {
        if (this.coverView != null) {
            this.coverView.setVisibility(visibility);
        }
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        super.onNightModeChanged(isNightMode);
        applyNightTheme();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    public final void updateSelectedCount(int count) {
        if (this.selectedChapterText != null) {
            // The count is passed into the localized format string; callers pass 0 for no
            // selection.
            String text = String.format(getString(R.string.novel_download_list_vip_chapters_select), count);
            this.selectedChapterText.setText(text);
        }
    }

    /**
     * Only values from 1 to 100 are shown, so the -1 and 0 values from onResume leave the panel
     * unchanged. A shown value replaces the price text, for example 60 followed by "%", and hides
     * the coupon and balance views.
     */
    public void updateDownloadProgress(int progress) {
        if (progress > 0 && progress <= 100) {
            String status = String.format(getString(R.string.novel_download_list_process), progress) + "%";
            this.vipPriceText.setText(status);
            this.couponText.setVisibility(View.GONE);
            this.couponArrow.setVisibility(View.GONE);
            this.vipBalanceContainer.setVisibility(View.GONE);
        }
    }
}
