/*
 * Shows a multi-chapter purchase panel with five selectable cells. Cells 0 to size-1 hold preset
 * chapter packages from a DownloadBuyInfo, and the cell at index size becomes a field for typing a
 * custom chapter count. bindBuyInfo lays out the cells for the list size, fills names and tags,
 * then restores or defaults the selection through selectCellIndex. selectCellIndex repaints every
 * cell through applyTheme, highlights the chosen one, rewrites the price, bean lines and submit
 * label, and reports statistics. A custom count is held in mSelectedCount, and updateBuyInfo
 * applies an incoming BuyInfo only when it matches that count. Click, input and width-sync work
 * lives in helper classes built with this view, which reach its state through the static
 * pass-throughs at the end.
 */
package com.baidu.searchbox.novel.reader.tts.widget.pay;

import reader.model.Chapter;
import app.novel.act.BroadcastSender;
import app.purchase.BuyInfo;
import app.purchase.ChapterContent;
import app.purchase.DiscountInfo;
import app.purchase.DownloadBuyInfo;
import app.purchase.TagInfo;
import novel.ui.NovelUtils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.reader.view.LoadingView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import java.util.List;

import reader.playback.ReaderState;

import pay.PayMultiActions;
import pay.PayMultiButtonWidthSync;
import pay.PayMultiClickForwarder;
import pay.PayMultiClickListener;
import pay.PayMultiFooterWidthSync;
import pay.PayMultiHeaderWidthSync;
import pay.PayMultiInputWatcher;
import pay.PayMultiSubmitClick;
import pay.PayMultiTailWidthSync;
import pay.PayMultiTitleWidthSync;
import pay.PayMultiWidthSync;

import novel.common.core.ui.reader.widget.preview.PayPreviewActions;
import novel.sdk.reader.ui.widget.preview.core.PayPreviewType;
import pay.preview.PayPreviewView;

import app.runtime.NightModeUtils;

import tts.TtsClickStat;

import text.StringUtils;

/**
 * 多章购买预览容器。
 * 负责章节列表项的展示、选中状态切换、输入框入口、支付按钮文案、优惠入口等。
 */
public class PayMultiView extends LinearLayout {
    /**
     * Each of the five cells has the same set of views. In text mode it shows Text and VipText
     * inside TextContainer. In input mode it shows SelfContainer, which holds SelfLeft, SelfInput,
     * SelfRight and SelfVipText. Its tag row is TagContainer with TagText and TagIcon. All are
     * looked up by id in bindViews, and each can be null if the layout lacks that id. That is why
     * most uses below check for null first.
     */
    public View cell0Root;
    public View cell0TextContainer;
    public TextView cell0Text;
    public TextView cell0VipText;
    public View cell0SelfContainer;
    public TextView cell0SelfLeft;
    public TextView cell0SelfRight;
    public EditText cell0SelfInput;
    public TextView cell0SelfVipText;
    public TextView cell0TagText;
    public NovelContainerImageView cell0TagIcon;
    public View cell0TagContainer;
    public View cell1Root;
    public View cell1TextContainer;
    public TextView cell1Text;
    public TextView cell1VipText;
    public View cell1SelfContainer;
    public TextView cell1SelfLeft;
    public TextView cell1SelfRight;
    public EditText cell1SelfInput;
    public TextView cell1SelfVipText;
    public TextView cell1TagText;
    public NovelContainerImageView cell1TagIcon;
    public View cell1TagContainer;
    public View cell2Root;
    public View cell2TextContainer;
    public TextView cell2Text;
    public TextView cell2VipText;
    public View cell2SelfContainer;
    public TextView cell2SelfLeft;
    public TextView cell2SelfRight;
    public EditText cell2SelfInput;
    public TextView cell2SelfVipText;
    public TextView cell2TagText;
    public NovelContainerImageView cell2TagIcon;
    public View cell2TagContainer;
    public View cell3Root;
    public View cell3TextContainer;
    public TextView cell3Text;
    public TextView cell3VipText;
    public View cell3SelfContainer;
    public TextView cell3SelfLeft;
    public TextView cell3SelfRight;
    public EditText cell3SelfInput;
    public TextView cell3SelfVipText;
    public TextView cell3TagText;
    public NovelContainerImageView cell3TagIcon;
    public View cell3TagContainer;
    public View cell4Root;
    public View cell4TextContainer;
    public TextView cell4Text;
    public TextView cell4VipText;
    public View cell4SelfContainer;
    public TextView cell4SelfLeft;
    public TextView cell4SelfRight;
    public EditText cell4SelfInput;
    public TextView cell4SelfVipText;
    public TextView cell4TagText;
    public NovelContainerImageView cell4TagIcon;
    public View cell4TagContainer;
    /**
     * Set only through setSubmitButton together with mButton; the inflated layout never provides
     * it.
     */
    public LoadingView loadingView;
    /**
     * These three hint fields are not looked up in bindViews. They stay null until
     * showInputForCell points them at the tag views of the cell switched to input mode.
     * updateBuyInfo skips the tag while any of them is null.
     */
    public View hintContainer;
    public NovelContainerImageView hintImage;
    public TextView hintTitle;
    /**
     * selfTotalText and selfChargeText sit in beanArea. The first shows the affordable or
     * total-bean line, and the second shows the amount still to recharge. They are hidden with
     * INVISIBLE so the row keeps its height.
     */
    public TextView selfTotalText;
    public TextView totalPriceText;
    public TextView selfChargeText;
    public LinearLayout beanArea;
    /**
     * The coupon tip and its arrow share one PayMultiSubmitClick listener. Both are shown when a
     * discount exists and hidden with INVISIBLE otherwise, so the layout does not shift.
     */
    public TextView couponTip;
    public ImageView couponArrow;

    /**
     * Clicks on this image go to a PayMultiClickForwarder. backClickListener is stored separately
     * and read through getBackClickListener.
     */
    public ImageView backImageView;
    public View.OnClickListener backClickListener;


    /**
     * mButton is the submit button supplied by setSubmitButton. applyTheme uses it without a null
     * check, so it must be set before any call that reaches selectCellIndex.
     */
    public Button mButton;
    public View mParentView;
    /**
     * chapter and bookId are stored by bind and only read back through the static getters.
     */
    public Chapter chapter;
    public long bookId;

    /**
     * mDownloadBuyInfo is the current preset list, saved by bindBuyInfo or setDownloadBuyInfo. A
     * null value makes selectCellIndex and getNeedChargeBeans return early. updateBuyInfo,
     * setNeedPay and setPriceText read its needPayText directly, so they need it set.
     */
    public DownloadBuyInfo mDownloadBuyInfo;
    /**
     * mBuyInfo is the purchase details for a custom count, written only through setBuyInfo.
     * updateSubmitLabel dereferences it unguarded.
     */
    public BuyInfo mBuyInfo;

    /**
     * mSelectedCell is the index of the selected cell, or -1 when nothing has been selected yet.
     * With -1, bindBuyInfo falls back to cell 0. With a value of 0 or more, it re-applies that
     * selection, for example after rebinding.
     */
    public int mSelectedCell = -1;
    /**
     * mSelectedCount is the custom chapter count. 0 means no custom count is active: updateBuyInfo
     * ignores any BuyInfo while it is 0, and choosing a preset cell resets it to 0.
     */
    public int mSelectedCount;

    /**
     * 待恢复的自定义购买章数，重新填入多章购买信息时会回填到输入框。
     */
    public int pendingCount = -1;

    // 当前选中格子的购买信息，用于计算需要充值的书豆个数
    public DownloadBuyInfo.ChapterBuyInfo mSelectedChapter;

    /**
     * One watcher instance is shared by every SelfInput. showInputForCell removes it before adding
     * it, and selectCellIndex detaches it from cells leaving input mode.
     */
    public TextWatcher mInputWatcher;
    /**
     * One listener serves all five cell roots and the submit button, so it must tell them apart by
     * the clicked view.
     */
    public View.OnClickListener mClickListener;

    /**
     * mPayPreviewView is created in bind, or lazily by showHalfBuy if bind has not run.
     * showDiscount does not reuse it; it builds a fresh instance each time.
     */
    public PayPreviewView mPayPreviewView;
    /**
     * mDefaultCallback and mCallback start as the same PayMultiActions instance. mCallback is
     * public and can be replaced. bind, showDiscount and the preview views always use
     * mDefaultCallback, while the pending-count restore in bindBuyInfo uses mCallback.
     */
    public PayPreviewActions mDefaultCallback;
    public PayPreviewActions mCallback;
    /**
     * contentCallback is saved by bind and handed to the half-buy preview in showHalfBuy.
     */
    public ChapterContent.Callback contentCallback;

    /**
     * Delegates to the three-argument constructor with a null AttributeSet and style 0, so all
     * setup happens there.
     */
    public PayMultiView(Context context) {
        this(context, null, 0);
    }

    public PayMultiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the panel into this LinearLayout, binds the views, then creates the callback,
     * watcher and listeners. Each of these holds this view.
     */
    public PayMultiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 初始化布局
        LayoutInflater.from(context).inflate(R.layout.novel_pay_view_multi_layout, this);

        // Must follow inflate, because findViewById can only find children once the layout has
        // been attached to this view.
        bindViews();

        // 初始化回调
        mCallback = mDefaultCallback = new PayMultiActions(this);

        // 输入框监听器
        mInputWatcher = new PayMultiInputWatcher(this);

        // cell 点击
        mClickListener = new PayMultiClickListener(this);
        // The five cell roots get the same listener. Cells that bindBuyInfo makes INVISIBLE cannot
        // be clicked, because Android does not deliver touches to invisible views.
        cell0Root.setOnClickListener(mClickListener);
        cell1Root.setOnClickListener(mClickListener);
        cell2Root.setOnClickListener(mClickListener);
        cell3Root.setOnClickListener(mClickListener);
        cell4Root.setOnClickListener(mClickListener);

        // 优惠
        View.OnClickListener discountListener = new PayMultiSubmitClick(this);
        // The tip text and the arrow share one listener, so tapping either opens the same action.
        couponTip.setOnClickListener(discountListener);
        couponArrow.setOnClickListener(discountListener);

    }

    /**
     * bind stores the reading context and builds the preview view on the parent. It then calls
     * onPay on the default actions, which starts the purchase flow. parentView must be a
     * ViewGroup, or the cast throws ClassCastException.
     */
    public void bind(View parentView, Chapter chapter,
                     ChapterContent.Callback callback,
                     long bookId) {
        this.mParentView = parentView;
        this.chapter = chapter;
        this.contentCallback = callback;
        this.bookId = bookId;
        // This instance is kept in mPayPreviewView and reused later by showHalfBuy.
        mPayPreviewView = new PayPreviewView(getContext(), (ViewGroup) mParentView, mDefaultCallback);

        // onPay is called last, so the actions see mParentView, chapter, contentCallback and
        // bookId already in place.
        mDefaultCallback.onPay();
    }

    /**
     * setSubmitButton takes the submit button and loading view from the host layout. It must run
     * before bindBuyInfo reaches selectCellIndex, because applyTheme sets the button's colours and
     * background unguarded.
     */
    public void setSubmitButton(Button button, LoadingView view) {
        mButton = button;
        loadingView = view;
        // The button shares mClickListener with the cells, so submit and cell selection go through
        // one handler.
        button.setOnClickListener(mClickListener);
    }

    /**
     * bindCellHint shows the chapter's saveMoneyText in the given hint view, or hides the view
     * with GONE when the text is null or empty. If the view or the info is null, nothing changes,
     * so a custom cell with no ChapterBuyInfo keeps its previous hint visibility.
     */
    public final void bindCellHint(TextView vipTextView, DownloadBuyInfo.ChapterBuyInfo chapterBuyInfo) {

        if (vipTextView != null && chapterBuyInfo != null) {
            if (!TextUtils.isEmpty(chapterBuyInfo.saveMoneyText)) {
                vipTextView.setVisibility(VISIBLE);
                vipTextView.setText(chapterBuyInfo.saveMoneyText);
            } else {
                vipTextView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 将所有可见的VIP提示控件都设置成文案
     *
     * @param vipText 要展示的文案
     */
    public final void setVipTextAll(String vipText) {
        // A null or empty argument is normalised to "", which clears the hint text instead of
        // passing null to setText.
        if (TextUtils.isEmpty(vipText)) {
            vipText = "";
        }

        // Only self hints that are currently VISIBLE are written, so a cell not in input mode
        // keeps its text. The check order 0, 2, 3, 1, 4 has no effect on the result.
        if (cell0SelfVipText != null && cell0SelfVipText.getVisibility() == View.VISIBLE) {
            cell0SelfVipText.setText(vipText);
        }

        if (cell2SelfVipText != null && cell2SelfVipText.getVisibility() == View.VISIBLE) {
            cell2SelfVipText.setText(vipText);
        }

        if (cell3SelfVipText != null && cell3SelfVipText.getVisibility() == View.VISIBLE) {
            cell3SelfVipText.setText(vipText);
        }

        if (cell1SelfVipText != null && cell1SelfVipText.getVisibility() == View.VISIBLE) {
            cell1SelfVipText.setText(vipText);
        }

        if (cell4SelfVipText != null && cell4SelfVipText.getVisibility() == View.VISIBLE) {
            cell4SelfVipText.setText(vipText);
        }

    }

    /**
     * showDiscount builds a new PayPreviewView on every call instead of reusing mPayPreviewView,
     * so two discount sheets can exist if it is called twice.
     */
    public final void showDiscount(ChapterContent.Callback callback) {
        PayPreviewView payPreviewView = new PayPreviewView(getContext(), (ViewGroup) mParentView, mDefaultCallback);
        payPreviewView.show(PayPreviewType.DISCOUNT, callback);

        // The detail section is hidden after show(), so show cannot re-open it.
        payPreviewView.hideDiscountDetail();

    }

    /**
     * 应用日间/夜间主题.
     */
    public final void applyTheme(boolean night, PayPreviewType type) {
        // Only the multi-buy type recolours the cells, labels, button and coupon row. Any other
        // type only refreshes the self-hint colour below. selectCellIndex calls this first, so
        // every cell goes back to the unselected look before one is highlighted.
        if (type == PayPreviewType.MUTIBUY) {
            selfTotalText.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
            totalPriceText.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
            cell0Text.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
            if (cell0VipText != null) cell0VipText.setTextColor(NovelUtils.getResourceColor(R.color.GC3));
            cell1Text.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
            if (cell1VipText != null) cell1VipText.setTextColor(NovelUtils.getResourceColor(R.color.GC3));
            cell2Text.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
            if (cell2VipText != null) cell2VipText.setTextColor(NovelUtils.getResourceColor(R.color.GC3));
            cell3Text.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
            if (cell3VipText != null) cell3VipText.setTextColor(NovelUtils.getResourceColor(R.color.GC3));
            cell4Text.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
            if (cell4VipText != null) cell4VipText.setTextColor(NovelUtils.getResourceColor(R.color.GC3));
            cell0SelfLeft.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
            cell0SelfRight.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
            cell0SelfInput.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
            cell1SelfLeft.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
            cell1SelfRight.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
            cell1SelfInput.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
            cell2SelfLeft.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
            cell2SelfRight.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
            cell2SelfInput.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
            cell3SelfLeft.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
            cell3SelfRight.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
            cell3SelfInput.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
            cell4SelfLeft.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
            cell4SelfRight.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
            cell4SelfInput.setTextColor(NovelUtils.getResourceColor(R.color.GC1));

            // bgRes is the unselected background for the day or night branch. It is applied to all
            // five roots, which clears any previous selection highlight.
            int bgRes;
            if (night) {
                couponTip.setTextColor(Color.parseColor("#555555"));
                mButton.setTextColor(Color.parseColor("#80FFFFFF"));
                mButton.setBackgroundResource(R.drawable.pay_button_bg_night_selector);
                couponArrow.setImageDrawable(getContext().getResources().getDrawable(R.drawable.novel_pay_preview_bouns_detail_rightarrow_night));
                selfChargeText.setTextColor(Color.parseColor("#773214"));
                bgRes = R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night;
            } else {
                couponTip.setTextColor(Color.parseColor("#66000000"));
                mButton.setTextColor(Color.parseColor("#FFFFFF"));
                mButton.setBackgroundResource(R.drawable.pay_button_bg_day_selector);
                couponArrow.setImageDrawable(getContext().getResources().getDrawable(R.drawable.novel_pay_preview_bouns_detail_rightarrow_day));
                selfChargeText.setTextColor(Color.parseColor("#ff824a"));
                bgRes = R.drawable.novel_pay_preview_buy_muti_chapters_itembg;
            }

            // Invisible and hidden roots also get the background, so they are already correct when
            // a later bindBuyInfo shows them.
            cell0Root.setBackgroundResource(bgRes);
            cell1Root.setBackgroundResource(bgRes);
            cell2Root.setBackgroundResource(bgRes);
            cell3Root.setBackgroundResource(bgRes);
            cell4Root.setBackgroundResource(bgRes);
        }
        // The self-hint colour is reapplied whatever the type, so those views always end up with
        // GC4.
        applyHintColor();
    }

    /**
     * 初始化所有控件句柄。
     */
    public final void bindViews() {
        // Each cell's ids follow the same pattern, with the cell number in the name. A missing id
        // leaves that field null. The null checks elsewhere tolerate this, but the unguarded uses
        // in applyTheme, setSubmitButton and the tag loop do not.
        cell0Root = findViewById(R.id.rl_buy_muti_chapter_cell_0);
        cell0TextContainer = findViewById(R.id.tv_buy_muti_chapter_cell_0_text_container);
        cell0Text = (TextView) findViewById(R.id.tv_buy_muti_chapter_cell_0_text);
        cell0VipText = (TextView) findViewById(R.id.tv_buy_muti_chapter_cell_vip_0_text);
        cell0SelfContainer = findViewById(R.id.ll_buy_muti_chapters_cell_0);
        cell0SelfLeft = (TextView) findViewById(R.id.tv_buy_muti_chapters_cell_0_self_left);
        cell0SelfRight = (TextView) findViewById(R.id.tv_buy_muti_chapters_cell_0_self_right);
        cell0SelfVipText = (TextView) findViewById(R.id.tv_buy_muti_chapter_cell_vip_0_self_text);
        cell0SelfInput = (EditText) findViewById(R.id.ev_buy_muti_chapters_cell_0_self_center);
        cell0TagText = (TextView) findViewById(R.id.tv_buy_muti_chapters_cell_0_tag_text);
        cell0TagIcon = (NovelContainerImageView) findViewById(R.id.sdv_buy_muti_chapters_cell_0_tag_icon);
        cell0TagContainer = findViewById(R.id.sdv_buy_muti_chapters_cell_0_tag_contanier);

        cell1Root = findViewById(R.id.rl_buy_muti_chapter_cell_1);
        cell1TextContainer = findViewById(R.id.tv_buy_muti_chapter_cell_1_text_container);
        cell1Text = (TextView) findViewById(R.id.tv_buy_muti_chapter_cell_1_text);
        cell1VipText = (TextView) findViewById(R.id.tv_buy_muti_chapter_cell_vip_1_text);
        cell1SelfContainer = findViewById(R.id.ll_buy_muti_chapters_cell_1);
        cell1SelfLeft = (TextView) findViewById(R.id.tv_buy_muti_chapters_cell_1_self_left);
        cell1SelfRight = (TextView) findViewById(R.id.tv_buy_muti_chapters_cell_1_self_right);
        cell1SelfVipText = (TextView) findViewById(R.id.tv_buy_muti_chapter_cell_vip_1_self_text);
        cell1SelfInput = (EditText) findViewById(R.id.ev_buy_muti_chapters_cell_1_self_center);
        cell1TagText = (TextView) findViewById(R.id.tv_buy_muti_chapters_cell_1_tag_text);
        cell1TagIcon = (NovelContainerImageView) findViewById(R.id.sdv_buy_muti_chapters_cell_1_tag_icon);
        cell1TagContainer = findViewById(R.id.sdv_buy_muti_chapters_cell_1_tag_contanier);

        cell2Root = findViewById(R.id.rl_buy_muti_chapter_cell_2);
        cell2TextContainer = findViewById(R.id.tv_buy_muti_chapter_cell_2_text_container);
        cell2Text = (TextView) findViewById(R.id.tv_buy_muti_chapter_cell_2_text);
        cell2VipText = (TextView) findViewById(R.id.tv_buy_muti_chapter_cell_vip_2_text);
        cell2SelfContainer = findViewById(R.id.ll_buy_muti_chapters_cell_2);
        cell2SelfLeft = (TextView) findViewById(R.id.tv_buy_muti_chapters_cell_2_self_left);
        cell2SelfRight = (TextView) findViewById(R.id.tv_buy_muti_chapters_cell_2_self_right);
        cell2SelfVipText = (TextView) findViewById(R.id.tv_buy_muti_chapter_cell_vip_2_self_text);
        cell2SelfInput = (EditText) findViewById(R.id.ev_buy_muti_chapters_cell_2_self_center);
        cell2TagText = (TextView) findViewById(R.id.tv_buy_muti_chapters_cell_2_tag_text);
        cell2TagIcon = (NovelContainerImageView) findViewById(R.id.sdv_buy_muti_chapters_cell_2_tag_icon);
        cell2TagContainer = findViewById(R.id.sdv_buy_muti_chapters_cell_2_tag_contanier);

        cell3Root = findViewById(R.id.rl_buy_muti_chapter_cell_3);
        cell3TextContainer = findViewById(R.id.tv_buy_muti_chapter_cell_3_text_container);
        cell3Text = (TextView) findViewById(R.id.tv_buy_muti_chapter_cell_3_text);
        cell3VipText = (TextView) findViewById(R.id.tv_buy_muti_chapter_cell_vip_3_text);
        cell3SelfContainer = findViewById(R.id.ll_buy_muti_chapters_cell_3);
        cell3SelfLeft = (TextView) findViewById(R.id.tv_buy_muti_chapters_cell_3_self_left);
        cell3SelfRight = (TextView) findViewById(R.id.tv_buy_muti_chapters_cell_3_self_right);
        cell3SelfVipText = (TextView) findViewById(R.id.tv_buy_muti_chapter_cell_vip_3_self_text);
        cell3SelfInput = (EditText) findViewById(R.id.ev_buy_muti_chapters_cell_3_self_center);
        cell3TagText = (TextView) findViewById(R.id.tv_buy_muti_chapters_cell_3_tag_text);
        cell3TagIcon = (NovelContainerImageView) findViewById(R.id.sdv_buy_muti_chapters_cell_3_tag_icon);
        cell3TagContainer = findViewById(R.id.sdv_buy_muti_chapters_cell_3_tag_contanier);

        cell4Root = findViewById(R.id.rl_buy_muti_chapter_cell_4);
        cell4TextContainer = findViewById(R.id.tv_buy_muti_chapter_cell_4_text_container);
        cell4Text = (TextView) findViewById(R.id.tv_buy_muti_chapter_cell_4_text);
        cell4VipText = (TextView) findViewById(R.id.tv_buy_muti_chapter_cell_vip_4_text);
        cell4SelfContainer = findViewById(R.id.ll_buy_muti_chapters_cell_4);
        cell4SelfLeft = (TextView) findViewById(R.id.tv_buy_muti_chapters_cell_4_self_left);
        cell4SelfRight = (TextView) findViewById(R.id.tv_buy_muti_chapters_cell_4_self_right);
        cell4SelfVipText = (TextView) findViewById(R.id.tv_buy_muti_chapter_cell_vip_4_self_text);
        cell4SelfInput = (EditText) findViewById(R.id.ev_buy_muti_chapters_cell_4_self_center);
        cell4TagText = (TextView) findViewById(R.id.tv_buy_muti_chapters_cell_4_tag_text);
        cell4TagIcon = (NovelContainerImageView) findViewById(R.id.sdv_buy_muti_chapters_cell_4_tag_icon);
        cell4TagContainer = findViewById(R.id.sdv_buy_muti_chapters_cell_4_tag_contanier);


        // The total-price, bean-area and coupon views are shared by all cells. Each refresh
        // overwrites them with the state of the current selection.
        totalPriceText = (TextView) findViewById(R.id.tv_buy_mutichapters_total_price);
        selfTotalText = (TextView) findViewById(R.id.tv_buy_mutichapters_self_total);
        selfChargeText = (TextView) findViewById(R.id.tv_buy_mutichapters_self_charge);
        beanArea = (LinearLayout) findViewById(R.id.ll_buy_mutichapters_self_bean_area);

        couponTip = (TextView) findViewById(R.id.tv_pay_preview_coupon_detail_tip);
        couponArrow = (ImageView) findViewById(R.id.iv_pay_preview_coupon_detail_arrow);
    }


    /**
     * applyHintColor is called from applyTheme for every type. It gives all five self hints the
     * GC4 resource colour, which NovelUtils resolves for the current theme.
     */
    public final void applyHintColor() {
        if (cell0SelfVipText != null)
            cell0SelfVipText.setTextColor(NovelUtils.getResourceColor(R.color.GC4));
        if (cell2SelfVipText != null)
            cell2SelfVipText.setTextColor(NovelUtils.getResourceColor(R.color.GC4));
        if (cell3SelfVipText != null)
            cell3SelfVipText.setTextColor(NovelUtils.getResourceColor(R.color.GC4));
        if (cell1SelfVipText != null)
            cell1SelfVipText.setTextColor(NovelUtils.getResourceColor(R.color.GC4));
        if (cell4SelfVipText != null)
            cell4SelfVipText.setTextColor(NovelUtils.getResourceColor(R.color.GC4));
    }

    /**
     * 购买信息返回后刷新优惠入口、提示标签、总价与提交按钮。
     */
    public final void updateBuyInfo() {
        // updateBuyInfo applies a BuyInfo that has arrived for a custom count. It enables the
        // submit button, sets the coupon row and the cell's tag, then writes the price and the
        // bean labels.
        BuyInfo buyInfo = mBuyInfo;
        if (buyInfo == null) {
            return;
        }
        int selectedCount = mSelectedCount;
        // There are three early exits: no BuyInfo, no custom count, or a BuyInfo whose chargeBeans
        // differs from the count. For example, with mSelectedCount 30, a BuyInfo with chargeBeans
        // 25 is ignored, and one with 30 is applied.
        if (selectedCount == 0) {
            return;
        }
        // 只处理与当前自定义章数对应的购买信息
        if (selectedCount != buyInfo.chargeBeans) {
            return;
        }
        // The button is re-enabled here after selectCellIndex disabled it when the custom cell was
        // chosen.
        mButton.setEnabled(true);
        // The coupon row follows the discount of the custom BuyInfo, not of any preset chapter.
        if (mBuyInfo != null && mBuyInfo.discount != null) {
            if (couponTip != null) {
                couponTip.setVisibility(View.VISIBLE);
            }
            if (couponArrow != null) {
                couponArrow.setVisibility(View.VISIBLE);
            }
        } else {
            hideCouponTip();
        }
        if (mBuyInfo != null) {
            TagInfo hintInfo = mBuyInfo.tagInfo;
            // The tag goes into whichever cell showInputForCell last pointed the hint fields at.
            // It is skipped entirely if those fields are still null.
            if (hintInfo != null && hintContainer != null && hintTitle != null && hintImage != null) {
                // All five tagInfo strings must be non-empty. One becomes the title, and
                // NightModeUtils picks one string of each remaining pair for the colour and the
                // image URI. Color.parseColor throws IllegalArgumentException if the chosen colour
                // string does not parse.
                if (!TextUtils.isEmpty(hintInfo.a) && !TextUtils.isEmpty(mBuyInfo.tagInfo.b)
                        && !TextUtils.isEmpty(mBuyInfo.tagInfo.d)
                        && !TextUtils.isEmpty(mBuyInfo.tagInfo.c)
                        && !TextUtils.isEmpty(mBuyInfo.tagInfo.e)) {
                    hintContainer.setVisibility(View.VISIBLE);
                    hintTitle.setText(mBuyInfo.tagInfo.a);
                    hintTitle.setTextColor(Color.parseColor(NightModeUtils.isActive() ?
                            mBuyInfo.tagInfo.c : mBuyInfo.tagInfo.b));
                    hintImage.setImageURI(NightModeUtils.isActive() ?
                            mBuyInfo.tagInfo.e : mBuyInfo.tagInfo.d);
                    // The runnable is posted to the image's queue, so it runs on the UI thread
                    // after the current pass, once the new title and image have been set.
                    hintImage.post(new PayMultiWidthSync(this));
                } else {
                    hintContainer.setVisibility(View.GONE);
                }
            }
        }
        // The price line is needPayText followed by the formatted count string filled with
        // remainChapterCount. For example, with remainChapterCount 12, the format argument is
        // "12". mDownloadBuyInfo must be set here, because it is dereferenced directly.
        String priceText = mDownloadBuyInfo.needPayText
                + String.format(getContext().getString(R.string.novel_pay_preview_total_pay_count),
                mBuyInfo == null ? Integer.valueOf(0) : mBuyInfo.remainChapterCount + "");
        if (totalPriceText != null) {
            totalPriceText.setText(priceText);
        }
        if (mButton != null) {
            mButton.setVisibility(View.VISIBLE);
        }
        // updateSubmitLabel runs last, after the early exits guarantee that mBuyInfo is non-null.
        updateSubmitLabel();
    }

    /**
     * 填入多章购买信息.
     */
    public final void bindBuyInfo(DownloadBuyInfo multipleBuyInfo) {
        // A null argument returns before anything is stored, so the previous DownloadBuyInfo and
        // cell layout stay in place.
        if (multipleBuyInfo == null) {
            return;
        }

        // 保存当前的多章购买信息
        mDownloadBuyInfo = multipleBuyInfo;

        // With an empty or null chapter list, only the stored reference changes. No cell,
        // statistic or selection is touched.
        if (multipleBuyInfo.chapters != null && multipleBuyInfo.chapters.size() > 0) {
            // 动态展示购买窗口的item个数
            int chapterListSize = multipleBuyInfo.chapters.size();
            List<DownloadBuyInfo.ChapterBuyInfo> chapterBuyInfos = multipleBuyInfo.chapters;
            // N preset chapters show cells 0 to N in text mode: the extra cell at index N is the
            // custom-count entry. For example, 2 chapters show cells 0 to 2. Sizes above 4 hit the
            // default branch and leave visibility unchanged.
            switch (chapterListSize) {
                case 1:
                    if (cell0Root != null) {
                        cell0Root.setVisibility(View.VISIBLE);
                        if (cell0Text != null)
                            cell0Text.setVisibility(View.VISIBLE);
                        if (cell0TextContainer != null)
                            cell0TextContainer.setVisibility(View.VISIBLE);
                        if (cell0SelfContainer != null)
                            cell0SelfContainer.setVisibility(View.GONE);
                    }
                    if (cell1Root != null) {
                        cell1Root.setVisibility(View.VISIBLE);
                        if (cell1Text != null)
                            cell1Text.setVisibility(View.VISIBLE);
                        if (cell1TextContainer != null)
                            cell1TextContainer.setVisibility(View.VISIBLE);
                        if (cell1SelfContainer != null)
                            cell1SelfContainer.setVisibility(View.GONE);
                    }
                    // INVISIBLE rather than GONE keeps the unused cells' space, so the visible
                    // cells stay at fixed positions.
                    if (cell2Root != null)
                        cell2Root.setVisibility(View.INVISIBLE);

                    if (cell3Root != null)
                        cell3Root.setVisibility(View.INVISIBLE);

                    if (cell4Root != null)
                        cell4Root.setVisibility(View.INVISIBLE);

                    break;
                case 2:
                    if (cell0Root != null) {
                        cell0Root.setVisibility(View.VISIBLE);
                        if (cell0Text != null)
                            cell0Text.setVisibility(View.VISIBLE);
                        if (cell0TextContainer != null)
                            cell0TextContainer.setVisibility(View.VISIBLE);
                        if (cell0SelfContainer != null)
                            cell0SelfContainer.setVisibility(View.GONE);
                    }
                    if (cell1Root != null) {
                        cell1Root.setVisibility(View.VISIBLE);
                        if (cell1Text != null)
                            cell1Text.setVisibility(View.VISIBLE);
                        if (cell1TextContainer != null)
                            cell1TextContainer.setVisibility(View.VISIBLE);
                        if (cell1SelfContainer != null)
                            cell1SelfContainer.setVisibility(View.GONE);
                    }
                    if (cell2Root != null) {
                        cell2Root.setVisibility(View.VISIBLE);
                        if (cell2Text != null)
                            cell2Text.setVisibility(View.VISIBLE);
                        if (cell2TextContainer != null)
                            cell2TextContainer.setVisibility(View.VISIBLE);
                        if (cell2SelfContainer != null)
                            cell2SelfContainer.setVisibility(View.GONE);
                    }
                    if (cell3Root != null)
                        cell3Root.setVisibility(View.INVISIBLE);

                    if (cell4Root != null)
                        cell4Root.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    if (cell0Root != null) {
                        cell0Root.setVisibility(View.VISIBLE);
                        if (cell0Text != null)
                            cell0Text.setVisibility(View.VISIBLE);
                        if (cell0TextContainer != null)
                            cell0TextContainer.setVisibility(View.VISIBLE);
                        if (cell0SelfContainer != null)
                            cell0SelfContainer.setVisibility(View.GONE);
                    }
                    if (cell1Root != null) {
                        cell1Root.setVisibility(View.VISIBLE);
                        if (cell1Text != null)
                            cell1Text.setVisibility(View.VISIBLE);
                        if (cell1TextContainer != null)
                            cell1TextContainer.setVisibility(View.VISIBLE);
                        if (cell1SelfContainer != null)
                            cell1SelfContainer.setVisibility(View.GONE);
                    }
                    if (cell2Root != null) {
                        cell2Root.setVisibility(View.VISIBLE);
                        if (cell2Text != null)
                            cell2Text.setVisibility(View.VISIBLE);
                        if (cell2TextContainer != null)
                            cell2TextContainer.setVisibility(View.VISIBLE);
                        if (cell2SelfContainer != null)
                            cell2SelfContainer.setVisibility(View.GONE);
                    }
                    if (cell3Root != null) {
                        cell3Root.setVisibility(View.VISIBLE);
                        if (cell3Text != null)
                            cell3Text.setVisibility(View.VISIBLE);
                        if (cell3TextContainer != null)
                            cell3TextContainer.setVisibility(View.VISIBLE);
                        if (cell3SelfContainer != null)
                            cell3SelfContainer.setVisibility(View.GONE);
                    }
                    if (cell4Root != null) {
                        cell4Root.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 4:
                    if (cell0Root != null) {
                        cell0Root.setVisibility(View.VISIBLE);
                        if (cell0Text != null)
                            cell0Text.setVisibility(View.VISIBLE);
                        if (cell0TextContainer != null)
                            cell0TextContainer.setVisibility(View.VISIBLE);
                        if (cell0SelfContainer != null)
                            cell0SelfContainer.setVisibility(View.GONE);
                    }
                    if (cell1Root != null) {
                        cell1Root.setVisibility(View.VISIBLE);
                        if (cell1Text != null)
                            cell1Text.setVisibility(View.VISIBLE);
                        if (cell1TextContainer != null)
                            cell1TextContainer.setVisibility(View.VISIBLE);
                        if (cell1SelfContainer != null)
                            cell1SelfContainer.setVisibility(View.GONE);
                    }
                    if (cell2Root != null) {
                        cell2Root.setVisibility(View.VISIBLE);
                        if (cell2Text != null)
                            cell2Text.setVisibility(View.VISIBLE);
                        if (cell2TextContainer != null)
                            cell2TextContainer.setVisibility(View.VISIBLE);
                        if (cell2SelfContainer != null)
                            cell2SelfContainer.setVisibility(View.GONE);
                    }
                    if (cell3Root != null) {
                        cell3Root.setVisibility(View.VISIBLE);
                        if (cell3Text != null)
                            cell3Text.setVisibility(View.VISIBLE);
                        if (cell3TextContainer != null)
                            cell3TextContainer.setVisibility(View.VISIBLE);
                        if (cell3SelfContainer != null)
                            cell3SelfContainer.setVisibility(View.GONE);
                    }
                    if (cell4Root != null) {
                        cell4Root.setVisibility(View.VISIBLE);
                        if (cell4Text != null)
                            cell4Text.setVisibility(View.VISIBLE);
                        if (cell4TextContainer != null)
                            cell4TextContainer.setVisibility(View.VISIBLE);
                        if (cell4SelfContainer != null)
                            cell4SelfContainer.setVisibility(View.GONE);
                    }
                    break;
                // Sizes of 5 or more fall through, leaving each cell with whatever visibility it
                // had before.
                default:
                    break;
            }

            //全局统计，展示购买面板
            boolean isVipUser = ReaderState.getInstance().isVoiceAvailable();
            // One display event is reported for the panel first. The flag from
            // ReaderState.isVoiceAvailable() picks the _vip variant of every source string in this
            // file.
            String source = isVipUser ? "userdefined_chapters_vip" : "userdefined_chapters";
            TtsClickStat.getInstance().showMultiPurchaseSource(source);
            // One display event is reported per non-null chapter entry. For example, chapterInfo
            // 50 for a VIP user gives "50_chapters_vip", and chapterInfo 150 gives
            // "left_chapters".
            for (int i = 0; i < chapterListSize; i++) {
                DownloadBuyInfo.ChapterBuyInfo chapterBuyInfo = chapterBuyInfos.get(i);
                if (chapterBuyInfo != null) {
                    //超过100章统一记为left
                    String chapterPos = "left_chapters";
                    if (chapterBuyInfo.chapterInfo <= 100) {
                        chapterPos = chapterBuyInfo.chapterInfo + "_chapters";
                    }
                    source = chapterPos;
                    if (isVipUser) {
                        source = source + "_vip";
                    }
                    TtsClickStat.getInstance().showMultiPurchaseSource(source);
                }
            }

            // 初始化内容
            for (int i = 0; i < chapterListSize; i++) {
                // Names are written only into cells 0 to 3. Index 4 and above reach the default
                // branch, where the hint view stays null and bindCellHint does nothing. Null
                // entries are skipped without shifting the others.
                DownloadBuyInfo.ChapterBuyInfo p = chapterBuyInfos.get(i);
                if (p != null) {
                    TextView stringTextView = null;
                    switch (i) {
                        case 0:
                            if (cell0Text != null)
                                cell0Text.setText(p.chapterName);
                            stringTextView = cell0VipText;
                            break;
                        case 1:
                            if (cell1Text != null)
                                cell1Text.setText(p.chapterName);
                            stringTextView = cell1VipText;

                            break;
                        case 2:
                            if (cell2Text != null)
                                cell2Text.setText(p.chapterName);
                            stringTextView = cell2VipText;
                            break;
                        case 3:
                            if (cell3Text != null)
                                cell3Text.setText(p.chapterName);
                            stringTextView = cell3VipText;
                            break;
                        default:
                            break;
                    }
                    bindCellHint(stringTextView, p);

                }
            }

            // Tag row i belongs to cell i. A tag is shown only when the entry has all five tagInfo
            // strings. An entry without them leaves that cell's tag container as it was.
            for (int i = 0; i < chapterListSize; i++) {
                boolean hasTag = false;

                DownloadBuyInfo.ChapterBuyInfo p = chapterBuyInfos.get(i);
                // NightModeUtils picks text or label as the colour and url or value as the icon
                // URI. These colour strings must also parse, or Color.parseColor throws.
                if (p != null && p.tagInfo != null && !TextUtils.isEmpty(p.tagInfo.label)
                        && !TextUtils.isEmpty(p.tagInfo.key)
                        && !TextUtils.isEmpty(p.tagInfo.text)
                        && !TextUtils.isEmpty(p.tagInfo.url)
                        && !TextUtils.isEmpty(p.tagInfo.value)) {
                    hasTag = true;
                }

                if (!hasTag) {
                    continue;
                }
                // The tag containers are made visible without a null check, unlike the text and
                // icon views inside them.
                switch (i) {
                    case 0:
                        cell0TagContainer.setVisibility(VISIBLE);
                        if (cell0TagText != null) {
                            cell0TagText.setText(chapterBuyInfos.get(i).tagInfo.key);
                            // 夜间模式颜色处理
                            cell0TagText.setTextColor(Color.parseColor(NightModeUtils.isActive() ?
                                    chapterBuyInfos.get(i).tagInfo.text : chapterBuyInfos.get(i).tagInfo.label));
                        }
                        if (cell0TagIcon != null) {
                            cell0TagIcon.setImageURI(NightModeUtils.isActive() ?
                                    chapterBuyInfos.get(i).tagInfo.url : chapterBuyInfos.get(i).tagInfo.value);
                            // Each cell posts its own width-sync runnable class after setting the
                            // icon, so it runs once the new tag content is in place.
                            cell0TagIcon.post(new PayMultiTitleWidthSync(this));
                        }

                        break;
                    case 1:
                        cell1TagContainer.setVisibility(VISIBLE);
                        if (cell1TagText != null) {
                            cell1TagText.setText(chapterBuyInfos.get(i).tagInfo.key);
                            cell1TagText.setTextColor(Color.parseColor(NightModeUtils.isActive() ?
                                    chapterBuyInfos.get(i).tagInfo.text : chapterBuyInfos.get(i).tagInfo.label));
                        }
                        if (cell1TagIcon != null) {
                            cell1TagIcon.setImageURI(NightModeUtils.isActive() ?
                                    chapterBuyInfos.get(i).tagInfo.url : chapterBuyInfos.get(i).tagInfo.value);
                            cell1TagIcon.post(new PayMultiButtonWidthSync(this));
                        }
                        break;
                    case 2:
                        cell2TagContainer.setVisibility(VISIBLE);
                        if (cell2TagText != null) {
                            cell2TagText.setText(chapterBuyInfos.get(i).tagInfo.key);
                            cell2TagText.setTextColor(Color.parseColor(NightModeUtils.isActive() ?
                                    chapterBuyInfos.get(i).tagInfo.text : chapterBuyInfos.get(i).tagInfo.label));
                        }
                        if (cell2TagIcon != null) {
                            cell2TagIcon.setImageURI(NightModeUtils.isActive() ?
                                    chapterBuyInfos.get(i).tagInfo.url : chapterBuyInfos.get(i).tagInfo.value);
                            cell2TagIcon.post(new PayMultiFooterWidthSync(this));
                        }
                        break;
                    case 3:
                        cell3TagContainer.setVisibility(VISIBLE);
                        if (cell3TagText != null) {
                            cell3TagText.setText(chapterBuyInfos.get(i).tagInfo.key);
                            cell3TagText.setTextColor(Color.parseColor(NightModeUtils.isActive() ?
                                    chapterBuyInfos.get(i).tagInfo.text : chapterBuyInfos.get(i).tagInfo.label));
                        }
                        if (cell3TagIcon != null) {
                            cell3TagIcon.setImageURI(NightModeUtils.isActive() ?
                                    chapterBuyInfos.get(i).tagInfo.url : chapterBuyInfos.get(i).tagInfo.value);
                            cell3TagIcon.post(new PayMultiHeaderWidthSync(this));
                        }
                        break;
                    case 4:
                        cell4TagContainer.setVisibility(VISIBLE);
                        if (cell4TagText != null) {
                            cell4TagText.setText(chapterBuyInfos.get(i).tagInfo.key);
                            cell4TagText.setTextColor(Color.parseColor(NightModeUtils.isActive() ?
                                    chapterBuyInfos.get(i).tagInfo.text : chapterBuyInfos.get(i).tagInfo.label));
                        }
                        if (cell4TagIcon != null) {
                            cell4TagIcon.setImageURI(NightModeUtils.isActive() ?
                                    chapterBuyInfos.get(i).tagInfo.url : chapterBuyInfos.get(i).tagInfo.value);
                            cell4TagIcon.post(new PayMultiTailWidthSync(this));
                        }
                        break;
                    default:
                        break;
                }
            }
            // A non-negative mSelectedCell means a selection already exists, so it is kept instead
            // of falling back to cell 0.
            if (mSelectedCell >= 0) {
                // A pending count is restored only if it is at least 0 and below
                // remainChapterCount. For example, pendingCount 30 with remainChapterCount 120
                // shows "--" as the price, puts "30" in the selected cell's input and passes 30 to
                // onPayFailed. With pendingCount 150, restoring is skipped.
                if (pendingCount >= 0 && pendingCount < multipleBuyInfo.remainChapterCount) {
                    // 将总价设置为--
                    setPriceText("--");
                    // 将选中的格子恢复为待恢复的购买章数
                    showInputForCell(mSelectedCell, String.valueOf(pendingCount));
                    // mSelectedCount is set only when a callback exists, so without mCallback the
                    // restored text is shown but updateBuyInfo keeps ignoring BuyInfo.
                    if (mCallback != null) {
                        mSelectedCount = pendingCount;
                        mCallback.onPayFailed(pendingCount);
                    }
                }
            } else {
                // 默认选择第一个
                mSelectedCell = 0;
            }
            // Re-applies the selection with statistics on. For a custom cell, showInputForCell
            // gets "" there and does not overwrite the restored text.
            selectCellIndex(mSelectedCell, true);

            // The chosen chapter's discount wins. A custom cell leaves mSelectedChapter null, so
            // the discount falls back to the BuyInfo.
            DiscountInfo discountInfo = null;
            if (mSelectedChapter != null) {
                discountInfo = mSelectedChapter.discount;
            } else if (mBuyInfo != null) {
                discountInfo = mBuyInfo.discount;
            }

            if (discountInfo != null) {
                if (couponTip != null) {
                    couponTip.setVisibility(View.VISIBLE);
                }
                if (couponArrow != null) {
                    couponArrow.setVisibility(View.VISIBLE);
                }
            } else {
                hideCouponTip();
            }


        }
    }

    /**
     * updateSubmitLabel fills the bean lines and the button text for a custom count, from
     * mBuyInfo. mBuyInfo must be non-null; updateBuyInfo ensures this before calling.
     */
    public final void updateSubmitLabel() {
        // maxPayChapterCount of exactly 1 on the BuyInfo takes the submit branch. Its text uses
        // mDownloadBuyInfo.maxPayChapterCount, which is dereferenced here without the null guard
        // used in the other branch.
        if (mBuyInfo.maxPayChapterCount == 1) {
            if (beanArea != null) {
                beanArea.setVisibility(View.VISIBLE);
                if (selfTotalText != null) {
                    selfTotalText.setVisibility(View.VISIBLE);
                    String selfTotalTextDesc = String.format(getContext().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_beans_affordable), mDownloadBuyInfo.maxPayChapterCount + "");
                    if (selfTotalText != null)
                        selfTotalText.setText(selfTotalTextDesc);
                }
                if (selfChargeText != null) {
                    selfChargeText.setVisibility(View.INVISIBLE);
                }
            }
            if (mButton != null) {
                mButton.setText(R.string.novel_pay_preview_muti_chapter_buy_submit);

            }
        } else {
            // Any other value takes the recharge branch: beanBalance fills the recharge line and
            // the button shows the charge-and-submit label.
            if (beanArea != null) {
                beanArea.setVisibility(View.VISIBLE);
            }
            if (selfTotalText != null) {
                String selfTotalTextDesc = String.format(getContext().getString(R.string.novel_pay_preview_muti_chapter_self_total_bean),
                        mDownloadBuyInfo == null ? "" : mDownloadBuyInfo.maxPayChapterCount + "");
                if (selfTotalText != null)
                    selfTotalText.setText(selfTotalTextDesc);
                // The charge line is made VISIBLE here, undoing the INVISIBLE that the first
                // branch sets.
                String selfChargeTextDesc = String.format(getContext().getString(R.string.novel_pay_preview_muti_chapter_self_recharge_bean), mBuyInfo.beanBalance + "");
                if (selfChargeText != null) {
                    selfChargeText.setVisibility(View.VISIBLE);
                    selfChargeText.setText(selfChargeTextDesc);
                }
            }

            if (mButton != null) {
                mButton.setText(R.string.novel_pay_preview_muti_chapter_buy_chargesubmit);

            }
        }
    }


    /**
     * 需要充值的书豆数.
     */
    public int getNeedChargeBeans() {
        // getNeedChargeBeans returns 0 before any preset list is bound.
        if (mDownloadBuyInfo == null) {
            return 0;
        }

        // A selected preset gives its needPayChargeBeans. With no preset selected (custom cell),
        // the BuyInfo's remainChapterCount is used. Otherwise the result is 0.
        final DownloadBuyInfo.ChapterBuyInfo buyInfo = mSelectedChapter;
        return buyInfo != null ? buyInfo.needPayChargeBeans
                : mBuyInfo != null ? mBuyInfo.remainChapterCount : 0;
    }


    /**
     * 选中某个格子.
     *
     * @param cellIndex 格子下标，从0到4
     * @param checkCount 是否上报购买按钮展示统计
     */
    public final void selectCellIndex(int cellIndex, boolean checkCount) {
        // Without a preset list, nothing is repainted and mSelectedCell is left unchanged.
        if (mDownloadBuyInfo == null || mDownloadBuyInfo.chapters == null
                || mDownloadBuyInfo.chapters.size() == 0) {
            // 异常情况不处理
            return;
        }
        // All cells are reset to the unselected colours and backgrounds first, so only the
        // selectCellN call below leaves a highlight.
        applyTheme(NightModeUtils.isActive(), PayPreviewType.MUTIBUY);
        // Loop values 2 to 5 map to cells 1 to 4 (case i handles cell i-1). Each goes back to text
        // mode and drops the shared watcher. Cell 0 is not reset, because the custom cell's index
        // equals the list size, which is always at least 1.
        for (int i = 2; i < 6; i++) {
            switch (i) {
                case 5:

                    if (cell4Root != null) {
                        if (cell4Text != null)
                            cell4Text.setVisibility(VISIBLE);
                        if (cell4TextContainer != null)
                            cell4TextContainer.setVisibility(VISIBLE);
                        if (cell4SelfContainer != null) {
                            cell4SelfContainer.setVisibility(GONE);
                            if (cell4SelfInput != null) {
                                cell4SelfInput.removeTextChangedListener(mInputWatcher);
                            }
                        }
                    }
                    break;
                case 4:
                    if (cell3Root != null) {
                        if (cell3Text != null)
                            cell3Text.setVisibility(VISIBLE);
                        if (cell3TextContainer != null)
                            cell3TextContainer.setVisibility(VISIBLE);
                        if (cell3SelfContainer != null) {
                            cell3SelfContainer.setVisibility(GONE);
                            if (cell3SelfInput != null) {
                                cell3SelfInput.removeTextChangedListener(mInputWatcher);
                            }
                        }
                    }
                    break;
                case 3:
                    if (cell2Root != null) {
                        if (cell2Text != null)
                            cell2Text.setVisibility(VISIBLE);
                        if (cell2TextContainer != null)
                            cell2TextContainer.setVisibility(VISIBLE);
                        if (cell2SelfContainer != null) {
                            cell2SelfContainer.setVisibility(GONE);
                            if (cell2SelfInput != null) {
                                cell2SelfInput.removeTextChangedListener(mInputWatcher);
                            }
                        }
                    }
                    break;
                case 2:
                    if (cell1Root != null) {
                        if (cell1Text != null)
                            cell1Text.setVisibility(VISIBLE);
                        if (cell1TextContainer != null)
                            cell1TextContainer.setVisibility(VISIBLE);
                        if (cell1SelfContainer != null) {
                            cell1SelfContainer.setVisibility(GONE);
                            if (cell1SelfInput != null) {
                                cell1SelfInput.removeTextChangedListener(mInputWatcher);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        // mSelectedChapter is cleared before branching, so the custom branch leaves it null for
        // setNeedPay, selectCellN and getNeedChargeBeans.
        int chapterCount = mDownloadBuyInfo.chapters.size();
        mSelectedChapter = null;

        // isVipUser is read once and reused for the button and click statistics below.
        boolean isVipUser = ReaderState.getInstance().isVoiceAvailable();

        // An index below the list size is a preset. Any other index, normally equal to the size,
        // is the custom-count cell.
        if (cellIndex < chapterCount) {
            // The focus is cleared from the custom cell's input, which sits at index size. For
            // example, with 3 chapters it is cell3SelfInput.
            if (cellIndex != mDownloadBuyInfo.chapters.size()) {
                switch (mDownloadBuyInfo.chapters.size()) {
                    case 1:
                        if (cell1SelfInput != null) {
                            cell1SelfInput.clearFocus();
                        }
                        break;
                    case 2:
                        if (cell2SelfInput != null) {
                            cell2SelfInput.clearFocus();
                        }
                        break;
                    case 3:
                        if (cell3SelfInput != null) {
                            cell3SelfInput.clearFocus();
                        }
                        break;
                    case 4:
                        if (cell4SelfInput != null) {
                            cell4SelfInput.clearFocus();
                        }
                        break;
                    default:
                        break;
                }
            }

            // Choosing a preset drops any custom count, so a late BuyInfo for that count is
            // ignored by updateBuyInfo.
            mSelectedCount = 0;

            if (mButton != null) {
                mButton.setEnabled(true);
            }

            // cellIndex must be non-negative here, or get throws. The entry must be non-null,
            // because its fields are read without checks below.
            mSelectedChapter = mDownloadBuyInfo.chapters.get(cellIndex);

            // affordable == 1 shows the affordable line and the plain submit label. Any other
            // value shows the recharge line with shortOfBeans and the charge-and-submit label.
            if (mSelectedChapter.affordable == 1) {
                if (beanArea != null) {
                    beanArea.setVisibility(View.VISIBLE);
                    if (selfTotalText != null) {
                        selfTotalText.setVisibility(View.VISIBLE);
                        String selfTotalTextDesc = String.format(getContext().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_beans_affordable), mDownloadBuyInfo.maxPayChapterCount + "");

                        if (selfTotalText != null)
                            selfTotalText.setText(selfTotalTextDesc);
                        if (selfChargeText != null) {
                            selfChargeText.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                if (mButton != null) {
                    mButton.setText(R.string.novel_pay_preview_muti_chapter_buy_submit);

                    // The display statistic is sent only when checkCount is true and a button
                    // exists. bindBuyInfo passes true, so binding counts as one display.
                    if (checkCount) {
                        TtsClickStat.getInstance().showMultiPurchaseSource(isVipUser ? "buy_chapters_vip" : "buy_chapters");
                    }
                }
            } else {
                if (beanArea != null) {
                    beanArea.setVisibility(View.VISIBLE);
                }
                if (selfTotalText != null) {
                    String selfTotalTextDesc = String.format(getContext().getString(R.string.novel_pay_preview_muti_chapter_self_total_bean),
                            mDownloadBuyInfo.maxPayChapterCount + "");
                    if (selfTotalText != null) {
                        selfTotalText.setText(selfTotalTextDesc);
                    }
                    // The recharge line shows this chapter's own shortOfBeans, unlike
                    // updateSubmitLabel, which shows the BuyInfo's beanBalance.
                    String selfChargeTextDesc = String.format(getContext().getString(R.string.novel_pay_preview_muti_chapter_self_recharge_bean),
                            mSelectedChapter.shortOfBeans + "");
                    if (selfChargeText != null) {
                        selfChargeText.setVisibility(View.VISIBLE);
                        selfChargeText.setText(selfChargeTextDesc);
                    }
                }

                if (mButton != null) {
                    mButton.setText(R.string.novel_pay_preview_muti_chapter_buy_chargesubmit);

                    if (checkCount) {
                        TtsClickStat.getInstance().showMultiPurchaseSource(isVipUser ? "charge_buy_vip" : "charge_buy");
                    }
                }
            }

            //全局统计，点击购买项目
            String chapterPos = "left_chapters";
            // The click statistic uses the same position scheme as the display events: 100 or
            // fewer chapters gives "N_chapters", and more gives "left_chapters".
            if (mSelectedChapter.chapterInfo <= 100) {
                chapterPos = mSelectedChapter.chapterInfo + "_chapters";
            }
            String source = chapterPos;
            if (isVipUser) {
                source = source + "_vip";
            }
            TtsClickStat.getInstance().clickMultiPurchaseSource(source);

        } else {
            // Passing "" switches the cell to input mode without replacing text already typed or
            // restored.
            showInputForCell(cellIndex, "");
            hideCouponTip();

            // The button stays disabled until updateBuyInfo receives a BuyInfo matching the
            // entered count.
            if (mButton != null) {
                mButton.setEnabled(false);
            }

            TtsClickStat.getInstance().clickMultiPurchaseSource(isVipUser ? "userdefined_chapters_vip" : "userdefined_chapters");
        }

        // The price uses the preset's needPayChargeBeans, or the integer 0 for the custom cell.
        setNeedPay(mSelectedChapter);

        // The highlight is painted after the reset above, so it overrides the theme colours. For
        // the custom cell, the watcher is already attached when selectCellN re-sets the input
        // text, so the watcher fires with the existing content.
        switch (cellIndex) {
            case 4:
                selectCell4(mSelectedChapter);
                break;
            case 3:
                selectCell3(mSelectedChapter);
                break;
            case 2:
                selectCell2(mSelectedChapter);
                break;
            case 1:
                selectCell1(mSelectedChapter);
                break;
            case 0:
                selectCell0(mSelectedChapter);
                break;
            default:
                break;
        }
        // Choosing any cell other than 4 hides cell 4's tag row. This container is not
        // null-checked.
        if (cellIndex < 4) {
            cell4TagContainer.setVisibility(View.GONE);
        }
        // mSelectedCell is written last, so bindBuyInfo sees the final index on its next run.
        mSelectedCell = cellIndex;

    }

    /**
     * INVISIBLE keeps the coupon row's space, so the price area does not move when a discount
     * disappears.
     */
    public final void hideCouponTip() {
        if (couponTip != null) {
            couponTip.setVisibility(INVISIBLE);
        }
        if (couponArrow != null) {
            couponArrow.setVisibility(INVISIBLE);
        }
    }

    /**
     * Paints cell 4 as selected in the night or day palette. The text shows the chapter name, or
     * the custom-count label when the info is null. The input gets focus, and the caret moves to
     * the end of any existing text. Unlike cells 0 to 3, an empty input here also hides the
     * recharge line. The hint is then bound from the info.
     */
    public final void selectCell4(DownloadBuyInfo.ChapterBuyInfo chapterBuyInfo) {
        if (NightModeUtils.isActive()) {
            if (cell4Root != null)
                cell4Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            if (cell4Text != null) {
                cell4Text.setTextColor(Color.parseColor("#773214"));
                cell4Text.setText(chapterBuyInfo != null ? chapterBuyInfo.chapterName + "" : getContext().getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            if (cell4SelfLeft != null) {
                cell4SelfLeft.setTextColor(Color.parseColor("#773214"));
            }
            if (cell4SelfInput != null) {
                cell4SelfInput.setFocusable(true);
                cell4SelfInput.requestFocus();
                cell4SelfInput.setTextColor(Color.parseColor("#666666"));
                // Re-setting the current text and calling moveCursorToEnd puts the caret after the
                // last digit. With an attached watcher, this also fires its callbacks once.
                if (!TextUtils.isEmpty(cell4SelfInput.getText())) {
                    cell4SelfInput.setText(cell4SelfInput.getText());
                    StringUtils.moveCursorToEnd(cell4SelfInput);
                } else {
                    // selection 0 is the only valid caret position in an empty field.
                    cell4SelfInput.setSelection(0);
                    if (selfChargeText != null) {
                        selfChargeText.setVisibility(View.INVISIBLE);
                    }
                }
            }

            if (cell4SelfRight != null) {
                cell4SelfRight.setTextColor(Color.parseColor("#773214"));
            }
        } else {
            if (cell4Root != null)
                cell4Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            if (cell4Text != null) {
                cell4Text.setTextColor(Color.parseColor("#ff824a"));

                cell4Text.setText(chapterBuyInfo != null ? chapterBuyInfo.chapterName + "" : getContext().getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            if (cell4SelfLeft != null) {
                cell4SelfLeft.setTextColor(Color.parseColor("#ff824a"));
            }
            if (cell4SelfInput != null) {
                cell4SelfInput.setFocusable(true);
                cell4SelfInput.requestFocus();
                cell4SelfInput.setTextColor(Color.parseColor("#1f1f1f"));
                if (!TextUtils.isEmpty(cell4SelfInput.getText())) {
                    cell4SelfInput.setText(cell4SelfInput.getText());
                    StringUtils.moveCursorToEnd(cell4SelfInput);
                } else {
                    cell4SelfInput.setSelection(0);
                    if (selfChargeText != null) {
                        selfChargeText.setVisibility(View.INVISIBLE);
                    }
                }
            }
            if (cell4SelfRight != null) {
                cell4SelfRight.setTextColor(Color.parseColor("#ff824a"));
            }
        }

        // NC1 is the selected hint colour. It overrides the GC3 that applyTheme just set.
        // bindCellHint then sets visibility only when the info is non-null.
        if (cell4VipText != null) {
            cell4VipText.setTextColor(NovelUtils.getResourceColor(R.color.NC1));
            bindCellHint(cell4VipText, chapterBuyInfo);
        }
    }

    /**
     * Same steps as selectCell4 for cell 3, but its left and right labels use their own accent
     * colours, and an empty input leaves the recharge line untouched.
     */
    public final void selectCell3(DownloadBuyInfo.ChapterBuyInfo chapterBuyInfo) {
        if (NightModeUtils.isActive()) {
            if (cell3Root != null)
                cell3Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            if (cell3Text != null) {
                cell3Text.setTextColor(Color.parseColor("#773214"));
                cell3Text.setText(chapterBuyInfo != null ? chapterBuyInfo.chapterName + "" : getContext().getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            if (cell3SelfLeft != null) {
                cell3SelfLeft.setTextColor(Color.parseColor("#ff6600"));
            }
            if (cell3SelfInput != null) {
                cell3SelfInput.setFocusable(true);
                cell3SelfInput.requestFocus();
                cell3SelfInput.setTextColor(Color.parseColor("#ccffffff"));
                if (!TextUtils.isEmpty(cell3SelfInput.getText())) {
                    cell3SelfInput.setText(cell3SelfInput.getText());
                    StringUtils.moveCursorToEnd(cell3SelfInput);

                } else {
                    cell3SelfInput.setSelection(0);
                }
            }
            if (cell3SelfRight != null) {
                cell3SelfRight.setTextColor(Color.parseColor("#ff6600"));
            }
        } else {
            if (cell3Root != null)
                cell3Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            if (cell3Text != null) {
                cell3Text.setTextColor(Color.parseColor("#ff824a"));
                cell3Text.setText(chapterBuyInfo != null ? chapterBuyInfo.chapterName + "" : getContext().getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            if (cell3SelfLeft != null) {
                cell3SelfLeft.setTextColor(Color.parseColor("#ff5519"));
            }
            if (cell3SelfInput != null) {
                cell3SelfInput.setFocusable(true);
                cell3SelfInput.requestFocus();
                cell3SelfInput.setTextColor(Color.parseColor("#333333"));
                if (!TextUtils.isEmpty(cell3SelfInput.getText())) {
                    cell3SelfInput.setText(cell3SelfInput.getText());
                    StringUtils.moveCursorToEnd(cell3SelfInput);
                } else {
                    cell3SelfInput.setSelection(0);
                }
            }
            if (cell3SelfRight != null) {
                cell3SelfRight.setTextColor(Color.parseColor("#ff5519"));
            }
        }

        if (cell3VipText != null) {
            cell3VipText.setTextColor(NovelUtils.getResourceColor(R.color.NC1));
            bindCellHint(cell3VipText, chapterBuyInfo);
        }
    }

    /**
     * Same highlight for cell 2: the selected background, the chapter name or custom label, focus
     * with the caret at the end, and the NC1 hint.
     */
    public final void selectCell2(DownloadBuyInfo.ChapterBuyInfo chapterBuyInfo) {
        if (NightModeUtils.isActive()) {
            if (cell2Root != null)
                cell2Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            if (cell2Text != null) {
                cell2Text.setTextColor(Color.parseColor("#773214"));
                cell2Text.setText(chapterBuyInfo != null ? chapterBuyInfo.chapterName + "" : getContext().getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            if (cell2SelfLeft != null) {
                cell2SelfLeft.setTextColor(Color.parseColor("#ff6600"));
            }
            if (cell2SelfInput != null) {
                cell2SelfInput.setFocusable(true);
                cell2SelfInput.requestFocus();
                cell2SelfInput.setTextColor(Color.parseColor("#ccffffff"));
                if (!TextUtils.isEmpty(cell2SelfInput.getText())) {
                    cell2SelfInput.setText(cell2SelfInput.getText());
                    StringUtils.moveCursorToEnd(cell2SelfInput);
                } else {
                    cell2SelfInput.setSelection(0);
                }
            }

            if (cell2SelfRight != null) {
                cell2SelfRight.setTextColor(Color.parseColor("#ff6600"));
            }
        } else {
            if (cell2Root != null) {
                cell2Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            if (cell2Text != null) {
                cell2Text.setTextColor(Color.parseColor("#ff824a"));
                cell2Text.setText(chapterBuyInfo != null ? chapterBuyInfo.chapterName + "" : getContext().getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            if (cell2SelfLeft != null) {
                cell2SelfLeft.setTextColor(Color.parseColor("#ff5519"));
            }
            if (cell2SelfInput != null) {
                cell2SelfInput.setFocusable(true);
                cell2SelfInput.requestFocus();
                cell2SelfInput.setTextColor(Color.parseColor("#333333"));
                if (!TextUtils.isEmpty(cell2SelfInput.getText())) {
                    cell2SelfInput.setText(cell2SelfInput.getText());
                    StringUtils.moveCursorToEnd(cell2SelfInput);
                } else {
                    cell2SelfInput.setSelection(0);
                }
            }
            if (cell2SelfRight != null) {
                cell2SelfRight.setTextColor(Color.parseColor("#ff5519"));
            }
        }
        if (cell2VipText != null) {
            cell2VipText.setTextColor(NovelUtils.getResourceColor(R.color.NC1));
            bindCellHint(cell2VipText, chapterBuyInfo);
        }
    }

    /**
     * Same highlight for cell 1. With one preset chapter this is the custom cell, so
     * chapterBuyInfo is null and the custom-count label is shown.
     */
    public final void selectCell1(DownloadBuyInfo.ChapterBuyInfo chapterBuyInfo) {
        if (NightModeUtils.isActive()) {
            if (cell1Root != null)
                cell1Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            if (cell1Text != null) {
                cell1Text.setTextColor(Color.parseColor("#773214"));
                cell1Text.setText(chapterBuyInfo != null ? chapterBuyInfo.chapterName + "" : getContext().getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            if (cell1SelfLeft != null) {
                cell1SelfLeft.setTextColor(Color.parseColor("#ff6600"));
            }
            if (cell1SelfInput != null) {
                cell1SelfInput.setFocusable(true);
                cell1SelfInput.requestFocus();
                cell1SelfInput.setTextColor(Color.parseColor("#ccffffff"));
                if (!TextUtils.isEmpty(cell1SelfInput.getText())) {
                    cell1SelfInput.setText(cell1SelfInput.getText());
                    StringUtils.moveCursorToEnd(cell1SelfInput);
                } else {
                    cell1SelfInput.setSelection(0);
                }
            }
            if (cell1SelfRight != null) {
                cell1SelfRight.setTextColor(Color.parseColor("#ff6600"));
            }
        } else {
            if (cell1Root != null)
                cell1Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            if (cell1Text != null) {
                cell1Text.setTextColor(Color.parseColor("#ff824a"));
                cell1Text.setText(chapterBuyInfo != null ? chapterBuyInfo.chapterName + "" : getContext().getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            if (cell1SelfLeft != null) {
                cell1SelfLeft.setTextColor(Color.parseColor("#ff5519"));
            }
            if (cell1SelfInput != null) {
                cell1SelfInput.setFocusable(true);
                cell1SelfInput.requestFocus();
                cell1SelfInput.setTextColor(Color.parseColor("#333333"));
                if (!TextUtils.isEmpty(cell1SelfInput.getText())) {
                    cell1SelfInput.setText(cell1SelfInput.getText());
                    StringUtils.moveCursorToEnd(cell1SelfInput);
                } else {
                    cell1SelfInput.setSelection(0);
                }
            }
            if (cell1SelfRight != null) {
                cell1SelfRight.setTextColor(Color.parseColor("#ff5519"));
            }
        }
        if (cell1VipText != null) {
            cell1VipText.setTextColor(NovelUtils.getResourceColor(R.color.NC1));
            bindCellHint(cell1VipText, chapterBuyInfo);
        }

    }

    /**
     * Same highlight for cell 0. Cell 0 is always a preset when chapters exist, so the info is
     * normally non-null here.
     */
    public final void selectCell0(DownloadBuyInfo.ChapterBuyInfo chapterBuyInfo) {
        if (NightModeUtils.isActive()) {
            if (cell0Root != null)
                cell0Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            if (cell0Text != null) {
                cell0Text.setTextColor(Color.parseColor("#773214"));
                cell0Text.setText(chapterBuyInfo != null ? chapterBuyInfo.chapterName + "" : getContext().getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            if (cell0SelfLeft != null) {
                cell0SelfLeft.setTextColor(Color.parseColor("#ff6600"));
            }
            if (cell0SelfInput != null) {
                cell0SelfInput.setFocusable(true);
                cell0SelfInput.requestFocus();
                cell0SelfInput.setTextColor(Color.parseColor("#ccffffff"));
                if (!TextUtils.isEmpty(cell0SelfInput.getText())) {
                    cell0SelfInput.setText(cell0SelfInput.getText());
                    StringUtils.moveCursorToEnd(cell0SelfInput);
                } else {
                    cell0SelfInput.setSelection(0);
                }
            }

            if (cell0SelfRight != null) {
                cell0SelfRight.setTextColor(Color.parseColor("#ff6600"));
            }
        } else {
            if (cell0Root != null)
                cell0Root.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            if (cell0Text != null) {
                cell0Text.setTextColor(Color.parseColor("#ff824a"));
                cell0Text.setText(chapterBuyInfo != null ? chapterBuyInfo.chapterName + "" : getContext().getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            if (cell0SelfLeft != null) {
                cell0SelfLeft.setTextColor(Color.parseColor("#ff5519"));
            }
            if (cell0SelfInput != null) {
                cell0SelfInput.setFocusable(true);
                cell0SelfInput.requestFocus();
                cell0SelfInput.setTextColor(Color.parseColor("#333333"));
                if (!TextUtils.isEmpty(cell0SelfInput.getText())) {
                    cell0SelfInput.setText(cell0SelfInput.getText());
                    StringUtils.moveCursorToEnd(cell0SelfInput);
                } else {
                    cell0SelfInput.setSelection(0);
                }
            }
            if (cell0SelfRight != null) {
                cell0SelfRight.setTextColor(Color.parseColor("#ff5519"));
            }
        }
        if (cell0VipText != null) {
            cell0VipText.setTextColor(NovelUtils.getResourceColor(R.color.NC1));
            bindCellHint(cell0VipText, chapterBuyInfo);
        }

    }

    /**
     * showHalfBuy creates the shared preview view if bind has not created it. It then sets the
     * half-buy mode and page source on it before show, so show receives both values.
     */
    public static void showHalfBuy(PayMultiView payMultiView, boolean isHalfBuyMode, String page) {
        if (payMultiView.mPayPreviewView == null) {
            payMultiView.mPayPreviewView = new PayPreviewView(payMultiView.getContext(), (ViewGroup) payMultiView.mParentView, payMultiView.mDefaultCallback);
        }
        PayPreviewView payPreviewView = payMultiView.mPayPreviewView;
        payPreviewView.isHalfBuyMode = isHalfBuyMode;
        payPreviewView.payPageSource = page;
        payPreviewView.show(PayPreviewType.HALFBUY, payMultiView.contentCallback);
    }

    /**
     * 将指定格子切换为自定义章数输入状态，并弹出键盘.
     */
    public final void showInputForCell(int cellIndex, String content) {
        // Cells 1 to 4 can switch to input mode. Index 0 and any other value change nothing but
        // mSelectedCell.
        switch (cellIndex) {
            case 4:
                if (cell4Root != null) {
                    if (cell4Text != null)
                        cell4Text.setVisibility(GONE);
                    if (cell4SelfContainer != null) {
                        cell4SelfContainer.setVisibility(VISIBLE);
                        // Pointing the hint fields at this cell's tag views makes updateBuyInfo
                        // draw the BuyInfo tag inside the input cell.
                        hintContainer = cell4TagContainer;
                        hintTitle = cell4TagText;
                        hintImage = cell4TagIcon;

                        if (cell4SelfInput != null) {
                            // Removing before adding guarantees the shared watcher is attached
                            // once, even when the same cell is opened repeatedly.
                            cell4SelfInput.removeTextChangedListener(mInputWatcher);
                            cell4SelfInput.addTextChangedListener(mInputWatcher);
                            cell4SelfInput.setFocusable(true);
                            cell4SelfInput.requestFocus();
                            // Empty content keeps the current text. Non-empty content replaces it,
                            // and the watcher already attached fires for the new value.
                            if (!TextUtils.isEmpty(content)) {
                                cell4SelfInput.setText(content);
                            }
                            // The soft keyboard is requested for this input after it has taken
                            // focus.
                            BroadcastSender.showSoftInput(cell4SelfInput.getContext(), cell4SelfInput);
                        }
                    }
                }

                break;
            case 3:
                if (cell3Root != null) {
                    if (cell3Text != null)
                        cell3Text.setVisibility(GONE);
                    if (cell3SelfContainer != null) {
                        cell3SelfContainer.setVisibility(VISIBLE);
                        hintContainer = cell3TagContainer;
                        hintTitle = cell3TagText;
                        hintImage = cell3TagIcon;

                        if (cell3SelfInput != null) {
                            cell3SelfInput.removeTextChangedListener(mInputWatcher);
                            cell3SelfInput.addTextChangedListener(mInputWatcher);
                            cell3SelfInput.setFocusable(true);
                            cell3SelfInput.requestFocus();
                            if (!TextUtils.isEmpty(content)) {
                                cell3SelfInput.setText(content);
                            }
                            BroadcastSender.showSoftInput(cell3SelfInput.getContext(), cell3SelfInput);
                        }
                    }
                }
                break;
            case 2:
                if (cell2Root != null) {
                    if (cell2Text != null)
                        cell2Text.setVisibility(GONE);
                    if (cell2SelfContainer != null) {
                        cell2SelfContainer.setVisibility(VISIBLE);
                        hintContainer = cell2TagContainer;
                        hintTitle = cell2TagText;
                        hintImage = cell2TagIcon;

                        // Cell 2 also requires its text view to be non-null before wiring the
                        // input, which the other cells do not.
                        if (cell2SelfInput != null && cell2Text != null) {
                            cell2SelfInput.removeTextChangedListener(mInputWatcher);
                            cell2SelfInput.addTextChangedListener(mInputWatcher);
                            cell2SelfInput.setFocusable(true);
                            cell2SelfInput.requestFocus();
                            if (!TextUtils.isEmpty(content)) {
                                cell2SelfInput.setText(content);
                            }
                            BroadcastSender.showSoftInput(cell2SelfInput.getContext(), cell2SelfInput);
                        }
                    }
                }
                break;
            case 1:
                if (cell1Root != null) {
                    if (cell1Text != null)
                        cell1Text.setVisibility(GONE);
                    if (cell1SelfContainer != null) {
                        cell1SelfContainer.setVisibility(VISIBLE);
                        hintContainer = cell1TagContainer;
                        hintTitle = cell1TagText;
                        hintImage = cell1TagIcon;

                        if (cell1SelfInput != null) {
                            cell1SelfInput.removeTextChangedListener(mInputWatcher);
                            cell1SelfInput.addTextChangedListener(mInputWatcher);
                            cell1SelfInput.setFocusable(true);
                            // Cell 1 sets the text before requesting focus, the reverse of cells 2
                            // to 4. The watcher is attached either way, so it still fires.
                            if (!TextUtils.isEmpty(content)) {
                                cell1SelfInput.setText(content);
                            }
                            cell1SelfInput.requestFocus();
                            BroadcastSender.showSoftInput(cell1SelfInput.getContext(), cell1SelfInput);
                        }
                    }
                }
                break;
            default:
                break;
        }
        // mSelectedCell is written even for indexes that matched no case, so bindBuyInfo
        // re-selects that index later.
        mSelectedCell = cellIndex;
    }

    /**
     * hideHintContainer hides whichever tag container showInputForCell last assigned, and does
     * nothing while none has been assigned.
     */
    public static void hideHintContainer(PayMultiView view) {
        View hintContainer = view.hintContainer;
        if (hintContainer != null) {
            hintContainer.setVisibility(View.GONE);
        }

    }

    private void setAutobuyUpdateFlag(String flag) {
    }

    /**
     * setMaxChapters writes the number into every visible self input and puts the caret after it.
     * For example, 120 becomes "120" with the caret at 3. The shared watcher fires on each input
     * that has it attached.
     */
    private void setMaxChapters(int maxChapters) {
        String text = maxChapters + "";
        if (!TextUtils.isEmpty(text)) {
            if (cell0SelfInput != null && cell0SelfInput.getVisibility() == View.VISIBLE) {
                cell0SelfInput.setText("" + maxChapters);
                cell0SelfInput.setSelection(text.length());
            }
            if (cell1SelfInput != null && cell1SelfInput.getVisibility() == View.VISIBLE) {
                cell1SelfInput.setText("" + maxChapters);
                cell1SelfInput.setSelection(text.length());
            }
            if (cell2SelfInput != null && cell2SelfInput.getVisibility() == View.VISIBLE) {
                cell2SelfInput.setText("" + maxChapters);
                cell2SelfInput.setSelection(text.length());
            }
            if (cell3SelfInput != null && cell3SelfInput.getVisibility() == View.VISIBLE) {
                cell3SelfInput.setText("" + maxChapters);
                cell3SelfInput.setSelection(text.length());
            }
            if (cell4SelfInput != null && cell4SelfInput.getVisibility() == View.VISIBLE) {
                cell4SelfInput.setText("" + maxChapters);
                cell4SelfInput.setSelection(text.length());
            }
        }
    }

    /**
     * setNeedPay writes the price for a preset (needPayChargeBeans) or for the custom cell (the
     * integer 0) and shows the button. mDownloadBuyInfo must be set, which selectCellIndex checks
     * before calling.
     */
    private void setNeedPay(DownloadBuyInfo.ChapterBuyInfo chapterBuyInfo) {
        String priceText = mDownloadBuyInfo.needPayText
                + String.format(getContext().getString(R.string.novel_pay_preview_total_pay_count),
                chapterBuyInfo == null ? Integer.valueOf(0) : chapterBuyInfo.needPayChargeBeans + "");
        if (totalPriceText != null) {
            totalPriceText.setText(priceText);
        }
        if (mButton != null) {
            mButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * setPriceText(int) builds the same price line as updateBuyInfo, with the given number as
     * text. For example, 45 gives needPayText followed by the format filled with "45".
     */
    private void setPriceText(int price) {
        String priceText = mDownloadBuyInfo.needPayText
                + String.format(getContext().getString(R.string.novel_pay_preview_total_pay_count), price + "");
        if (totalPriceText != null) {
            totalPriceText.setText(priceText);
        }
    }

    /**
     * The String overload lets bindBuyInfo show "--" while a restored custom count waits for its
     * BuyInfo.
     */
    private void setPriceText(String price) {
        String priceText = mDownloadBuyInfo.needPayText
                + String.format(getContext().getString(R.string.novel_pay_preview_total_pay_count), price + "");
        if (totalPriceText != null) {
            totalPriceText.setText(priceText);
        }
    }

    /**
     * setBackImageView replaces any click listener already on the image with the forwarder, which
     * is given this view.
     */
    public void setBackImageView(ImageView backImageView) {
        this.backImageView = backImageView;
        backImageView.setOnClickListener(new PayMultiClickForwarder(this));
    }

    /**
     * setOnBackIconClickListener only stores the listener. It takes no action until some code
     * reads it through getBackClickListener.
     */
    public void setOnBackIconClickListener(View.OnClickListener listener) {
        backClickListener = listener;
    }

    /**
     * The static methods from here to the end each read one field, write one field, or call one
     * instance method on the given view. They give the helper classes access to the view's state
     * and calls.
     */
    public static TextView getCell4TagText(PayMultiView view) {
        return view.cell4TagText;
    }

    public static NovelContainerImageView getCell4TagIcon(PayMultiView view) {
        return view.cell4TagIcon;
    }

    public static View.OnClickListener getBackClickListener(PayMultiView view) {
        return view.backClickListener;
    }

    public static ChapterContent.Callback getContentCallback(PayMultiView view) {
        return view.contentCallback;
    }

    public static BuyInfo getBuyInfo(PayMultiView view) {
        return view.mBuyInfo;
    }

    public static void doUpdateBuyInfo(PayMultiView view) {
        view.updateBuyInfo();
    }

    public static int getSelectedCount(PayMultiView view) {
        return view.mSelectedCount;
    }

    /**
     * This setter and the other static setters return the value they store. Storing here does not
     * trigger a refresh; pendingCount is read on the next bindBuyInfo.
     */
    public static int setPendingCount(PayMultiView view, int pendingCount) {
        view.pendingCount = pendingCount;
        return pendingCount;
    }

    public static Chapter getChapter(PayMultiView view) {
        return view.chapter;
    }

    /**
     * Replacing the list here does not redraw the cells. Only bindBuyInfo or selectCellIndex
     * update the display from it.
     */
    public static DownloadBuyInfo setDownloadBuyInfo(PayMultiView view, DownloadBuyInfo downloadBuyInfo) {
        view.mDownloadBuyInfo = downloadBuyInfo;
        return downloadBuyInfo;
    }

    public static BuyInfo setBuyInfo(PayMultiView view, BuyInfo buyInfo) {
        view.mBuyInfo = buyInfo;
        return buyInfo;
    }

    /**
     * doSelectCellIndex runs the full selection, including the theme reset and statistics. Pass
     * checkCount false to skip the button display event.
     */
    public static void doSelectCellIndex(PayMultiView view, int cellIndex, boolean checkCount) {
        view.selectCellIndex(cellIndex, checkCount);
    }

    public static void doSetAutobuyUpdateFlag(PayMultiView view, String flag) {
        view.setAutobuyUpdateFlag(flag);
    }

    public static void doShowDiscount(PayMultiView view, ChapterContent.Callback callback) {
        view.showDiscount(callback);
    }

    // 不保存任何状态，直接返回传入的值
    public static boolean echoFlag(PayMultiView view, boolean flag) {
        return flag;
    }

    public static long getBookId(PayMultiView view) {
        return view.bookId;
    }

    /**
     * applyPriceCount and applyPriceText both need mDownloadBuyInfo set, because the price line
     * starts with its needPayText.
     */
    public static void applyPriceCount(PayMultiView view, int price) {
        view.setPriceText(price);
    }

    public static void applyPriceText(PayMultiView view, String price) {
        view.setPriceText(price);
    }

    /**
     * doBindBuyInfo runs the full bind, including the per-chapter display statistics and the
     * re-selection of the current cell.
     */
    public static void doBindBuyInfo(PayMultiView view, DownloadBuyInfo downloadBuyInfo) {
        view.bindBuyInfo(downloadBuyInfo);
    }

    public static PayPreviewActions getCallback(PayMultiView view) {
        return view.mCallback;
    }

    /**
     * doSetMaxChapters gives access to the private method that fills every visible custom input
     * with a count.
     */
    public static void doSetMaxChapters(PayMultiView view, int maxChapters) {
        view.setMaxChapters(maxChapters);
    }

    public static void doSetVipTextAll(PayMultiView view, String vipText) {
        view.setVipTextAll(vipText);
    }

    /**
     * setSelectedCount sets the custom count that updateBuyInfo matches against chargeBeans.
     * Setting 0 makes updateBuyInfo ignore every BuyInfo.
     */
    public static int setSelectedCount(PayMultiView view, int selectedCount) {
        view.mSelectedCount = selectedCount;
        return selectedCount;
    }

    public static Button getSubmitButton(PayMultiView view) {
        return view.mButton;
    }

    public static TextView getSelfChargeText(PayMultiView view) {
        return view.selfChargeText;
    }

    public static PayPreviewView getPayPreviewView(PayMultiView view) {
        return view.mPayPreviewView;
    }

    public static void doHideCouponTip(PayMultiView view) {
        view.hideCouponTip();
    }

    /**
     * getSelectedChapter returns null while the custom cell is selected or before any selection.
     */
    public static DownloadBuyInfo.ChapterBuyInfo getSelectedChapter(PayMultiView view) {
        return view.mSelectedChapter;
    }

    /**
     * The cell-root getters let the shared click listener compare the clicked view with each cell.
     */
    public static View getCell0Root(PayMultiView view) {
        return view.cell0Root;
    }

    public static View getCell1Root(PayMultiView view) {
        return view.cell1Root;
    }

    public static View getCell2Root(PayMultiView view) {
        return view.cell2Root;
    }

    public static View getCell3Root(PayMultiView view) {
        return view.cell3Root;
    }

    public static View getCell4Root(PayMultiView view) {
        return view.cell4Root;
    }

    public static DownloadBuyInfo getDownloadBuyInfo(PayMultiView view) {
        return view.mDownloadBuyInfo;
    }

    public static LoadingView getLoadingView(PayMultiView view) {
        return view.loadingView;
    }

    public static TextView getHintTitle(PayMultiView view) {
        return view.hintTitle;
    }

    public static NovelContainerImageView getHintImage(PayMultiView view) {
        return view.hintImage;
    }

    public static TextView getCell0TagText(PayMultiView view) {
        return view.cell0TagText;
    }

    public static NovelContainerImageView getCell0TagIcon(PayMultiView view) {
        return view.cell0TagIcon;
    }

    public static TextView getCell1TagText(PayMultiView view) {
        return view.cell1TagText;
    }

    public static NovelContainerImageView getCell1TagIcon(PayMultiView view) {
        return view.cell1TagIcon;
    }

    public static TextView getCell2TagText(PayMultiView view) {
        return view.cell2TagText;
    }

    public static NovelContainerImageView getCell2TagIcon(PayMultiView view) {
        return view.cell2TagIcon;
    }

    public static TextView getCell3TagText(PayMultiView view) {
        return view.cell3TagText;
    }

    public static NovelContainerImageView getCell3TagIcon(PayMultiView view) {
        return view.cell3TagIcon;
    }

}
