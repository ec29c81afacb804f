/*
 * Builds and drives the pay preview popup. show() inflates each panel into the PayDialog's root
 * container the first time its type is asked for, then only switches panels between visible and
 * gone, binding texts from the chapter's ChapterContent.BuyInfo and the account's BuyInfo.
 * Measurements that need layout are posted to run afterwards. Picking an option or typing a count
 * flows from selectOption or ChapterSelector into selectedCount, a provisional price from
 * chapterPrice, a price request to the owner and the buy button text, whose wording depends on
 * balanceCovers. Purchases go through requestBuy, onPayClicked and onCell4Click to listener when
 * it is set, otherwise to actions; the many static getters share this view's mutable fields with
 * the click, touch and animation listeners.
 */
package pay.preview;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import app.novel.Product;
import app.novel.ProductList;
import app.pay.BuyPanelClickListener;
import app.pay.ChapterCountTextWatcher;
import app.pay.ContentWidthSync;
import app.pay.ListTouchListener;
import app.pay.MoveTouchListener;
import app.pay.PayButtonClickListener;
import app.pay.PayButtonWidthSync;
import app.pay.PayCallback;
import app.pay.PayInputWidthSync;
import app.pay.PayTitleWidthSync;
import app.pay.PrimaryAnimEndListener;
import app.pay.PrimaryWidthSync;
import app.pay.ScrollTouchListener;
import app.pay.SecondaryAnimEndListener;
import app.pay.SecondaryWidthSync;
import app.pay.TitleWidthSync;
import app.purchase.BuyInfo;
import app.purchase.ChapterContent;
import novel.common.core.ui.reader.widget.preview.PayPreviewActions;
import novel.sdk.core.ui.reader.pay.preview.PayPreviewListener;
import novel.sdk.reader.ui.widget.preview.core.PayPreviewType;

import com.example.novelaarmerge.R;

/**
 * The pay preview panels shown in a popup over the reader: the multi-chapter purchase (price of
 * the chosen chapters, buy button), the account detail (price and bean balance), the half-screen
 * recharge list and the discount detail. Every purchase and price request goes to the owner
 * (a {@link PayPreviewListener} or {@link PayPreviewActions}); this view never marks a chapter as
 * paid and treats an unknown balance as not enough.
 */
public class PayPreviewView implements PopupHost, PopupCallback {
    /** Chapter counts of the five multi-buy options; the last buys all that remain. */
    public static final int[] OPTION_COUNTS = {10, 20, 50, 100, 0};

    /** One multi-buy option. */
    public static class Plan {
        /**
         * Capped at chapterData.maxCount by bindMuti; it is 0 when no cap is known, and
         * selectOption then stores the plan but goes no further.
         */
        public int chapterCount;
        public int luckBook;
    }

    /** How many chapters may be bought at most. */
    public static class ChapterData {
        /**
         * Set from the chapter buy info's count in bindMuti and from
         * DownloadBuyInfo.maxPayChapterCount in bindPayData, both only when positive; resetViews
         * sets it from BuyInfo.maxPayChapterCount even when that is 0. The last of these calls
         * wins.
         */
        public int maxCount;
    }

    /** Book flags that change how chapters are bought. */
    public static class BookInfo {
        public int luckFlag;
    }

    /** A recharge item of the half-buy list, as PayManager.buyNovel takes it. */
    public static class ChargeItem {
        /**
         * Filled only by onCellClick, from the chosen Product's id, available and price.
         */
        public String productId;
        public String coin;
        public String amount;
    }

    /**
     * Used to inflate every panel; getHostContext and getPurchaseInfo both return it.
     */
    public final Context hostContext;
    public final ViewGroup parent;
    /**
     * Each public constructor passes null for the owner type it does not take; every owner call in
     * this class tries listener before actions, and does nothing when both are null.
     */
    public final PayPreviewListener listener;
    public final PayPreviewActions actions;
    /**
     * Its listener is this view, and the same dialog object handles clicks on the multi-buy close
     * icon.
     */
    public PayDialog popupWindow;
    /**
     * Stored by the callback overload of show, which reuses the last chapterBuyInfo.
     */
    public ChapterContent.Callback contentCallback;
    /**
     * The chapter's price data behind getPayPrice, the multi-buy labels and the discount texts;
     * every call to show(type, info) replaces it, null included.
     */
    public ChapterContent.BuyInfo chapterBuyInfo;
    /**
     * Account data; its beanBalance decides balanceCovers, and null is treated as an unknown
     * balance.
     */
    public BuyInfo buyInfo;
    /**
     * onCellClick reads items from productList when it is set and from this list otherwise;
     * bindHalfBuyList fills the views from this one.
     */
    public ProductList halfBuyData;
    public ProductList productList;
    public PayCallback payCallback;
    public BookInfo bookInfo;
    public String payPageSource;
    public String source;
    /**
     * When false, onBuyClicked leaves the popup open even though the balance covers the price.
     */
    public boolean autoDismiss = true;
    /**
     * When true, isBatchMode reports false even with the multi-buy panel inflated.
     */
    public boolean isHalfBuyMode;
    /**
     * Set by the discount branch of show and cleared by hidePayView.
     */
    public boolean isDiscountShowing;
    /** The discount detail was opened over the multi-buy panel. */
    public boolean parentContainer;
    /** The half-buy list was opened over the multi-buy panel. */
    public boolean cell4SelfRightText;
    /** The half-buy list is showing. */
    public boolean discountSumBean;
    /**
     * Shared by two lists: selectOption stores a multi-buy option index here and onCellClick a
     * recharge item index, so it holds whichever choice came last.
     */
    public int selectedIndex;
    /**
     * Chapters chosen; when positive and the chapter price is known, getPayPrice multiplies the
     * two, and any positive value enables the buy button.
     */
    public int selectedCount;
    /**
     * Beans needed, as given to bindHalfBuyList; read back only through getPayAmount.
     */
    public int payAmount;
    /**
     * Count passed to the last requestBuy, read through getBoughtCount.
     */
    public int boughtCount;

    /**
     * The dialog's root container; each panel is added here once and afterwards only shown or
     * hidden.
     */
    public ViewGroup contentContainer;
    /**
     * The panel made current last; the discount branch of show sets it only when no panel is
     * current yet.
     */
    public View inflatedView;
    /**
     * Each of these panels stays null until the first show of its type inflates it, and the null
     * checks throughout the class depend on that.
     */
    public View buyMutiChaptersView;
    public View accountInfoView;
    public View discountInfoView;
    public View halfBuyView;
    /** The detail part of the discount panel. */
    public View context;
    public VipBanner discountPopup;

    /**
     * Slides the panel down by its own height in 200 ms, and PrimaryAnimEndListener runs at its
     * end; its duration also sets the delay in scheduleDismiss.
     */
    public Animation slideOutAnimation;
    /**
     * Slides the panel right by its own width in 200 ms, with SecondaryAnimEndListener run at its
     * end.
     */
    public Animation slideOutToRightAnimation;
    public Animation fadeOutAnimation;
    /**
     * The batch fade-in, the single scale-up from half size about the centre and the coin slide up
     * by its own height each last 300 ms and are handed out through the animation getters.
     */
    public Animation batchAnimation;
    public Animation singleAnimation;
    public Animation coinAnimation;

    // Multi-chapter panel.
    public TextView titleView;
    public TextView titleLabel;
    public View buyMutiCloseIcon;
    /**
     * Option views in OPTION_COUNTS order; the option at index i stands for plans[i].
     */
    public final View[] options = new View[5];
    /**
     * Watched by ChapterCountTextWatcher and read through getInputCount.
     */
    public EditText inputField;
    public TextView inputLabel;
    public TextView buyMutiHintView;
    /**
     * Shows "--" until a price is known; resetPrice, updatePrice, setPriceText and bindPayData
     * write it.
     */
    public TextView priceText;
    public TextView discountText;
    public TextView discountSaveAll;
    public Button buyButton;
    public ChapterSelector chapterSelector;
    /**
     * Created on demand by bindMuti, bindPayData or resetViews; getTotalCount returns 0 while it
     * is null.
     */
    public ChapterData chapterData;
    /**
     * Set by selectOption even for a plan of 0 chapters, and counts as a choice in
     * updateBuyButton; clearSelection sets it back to null.
     */
    public Plan selectedPlan;
    /**
     * Rebuilt on every bindMuti call.
     */
    public final Plan[] plans = new Plan[5];

    // Account detail.
    public TextView accountPriceText;
    public TextView accountBalanceText;

    // Half-buy panel.
    public final View[] cellContainers = new View[5];
    public final TextView[] cellTexts = new TextView[5];
    /**
     * Six recharge item slots; bindProducts hides the slots past the list's end and never shows
     * list items past the sixth.
     */
    public final TextView[] productViews = new TextView[6];
    public View cell0SelfContainer;
    public View cell0TagContainer2;
    public TextView cell1SelfLeftText;
    public View couponDetailArrow;
    /**
     * Balance-pay row; its clicks go to the same PayButtonClickListener as the product views.
     */
    public View cell4Layout;
    public TextView cell4SelfVipText;
    /**
     * Hint text of the half-buy panel, set from needPayText or the list's shortBeansText and made
     * visible on each half-buy show.
     */
    public TextView cell4SelfLeftText;
    /**
     * Its clicks call onPayClicked directly, not the shared PayButtonClickListener.
     */
    public Button payButton;
    public TextView payButtonLabel;
    public View resultView;
    public ImageView coinView;
    /**
     * Last item chosen by onCellClick; it stays set when a later bind finds no list.
     */
    public ChargeItem selectedProduct;

    // Discount panel.
    public TextView discountTitle;
    public TextView discountSum;

    public PayPreviewView(Context context, ViewGroup parent, PayPreviewActions actions) {
        this(context, parent, null, actions);
    }

    public PayPreviewView(Context context, ViewGroup parent, PayPreviewListener listener) {
        this(context, parent, listener, null);
    }

    /**
     * Builds the popup and all animations once; no panel is inflated until show, and the dialog's
     * root container is taken here, so contentContainer is fixed for the life of this view.
     */
    private PayPreviewView(Context context, ViewGroup parent, PayPreviewListener listener, PayPreviewActions actions) {
        this.hostContext = context;
        this.parent = parent;
        this.listener = listener;
        this.actions = actions;
        this.popupWindow = new PayDialog(parent);
        // The dialog gets this view as its listener before its root container is read, so its
        // callbacks reach this view from the start.
        this.popupWindow.listener = this;
        this.contentContainer = this.popupWindow.getRootContainer();
        this.chapterSelector = new ChapterSelector(this);
        this.slideOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        this.slideOutAnimation.setDuration(200L);
        this.slideOutAnimation.setAnimationListener(new PrimaryAnimEndListener(this));
        this.slideOutToRightAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        this.slideOutToRightAnimation.setDuration(200L);
        this.slideOutToRightAnimation.setAnimationListener(new SecondaryAnimEndListener(this));
        this.fadeOutAnimation = new AlphaAnimation(1f, 0f);
        this.fadeOutAnimation.setDuration(200L);
        this.batchAnimation = new AlphaAnimation(0f, 1f);
        this.batchAnimation.setDuration(300L);
        // Grows from half size to full size about the view's centre.
        this.singleAnimation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        this.singleAnimation.setDuration(300L);
        // Moves up by the view's own height.
        this.coinAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        this.coinAnimation.setDuration(300L);
    }

    /**
     * Reopens with the stored chapterBuyInfo, so the panels keep their last price data.
     */
    public void show(PayPreviewType type, ChapterContent.Callback callback) {
        this.contentCallback = callback;
        show(type, this.chapterBuyInfo);
    }

    /** The batch buy info fetched for the multi-chapter view, bound by bindPayData. */
    public app.purchase.DownloadBuyInfo downloadBuyInfo;

    /**
     * Shows the view of the type bound to a fetched batch buy info: the most chapters it lets one
     * buy caps the plans, and its text of what is to be paid stands as the price.
     */
    public void bindPayData(app.purchase.DownloadBuyInfo info, PayPreviewType type) {
        this.downloadBuyInfo = info;
        // A missing or non-positive maximum leaves any earlier cap in place.
        if (info != null && info.maxPayChapterCount > 0) {
            if (this.chapterData == null) {
                this.chapterData = new ChapterData();
            }
            this.chapterData.maxCount = info.maxPayChapterCount;
        }
        // For the multi-buy type, show rebuilds the plans with the new cap and resets the price to
        // "--", so the fetched text must be written after it.
        show(type, this.chapterBuyInfo);
        // priceText stays null until the multi-buy panel has been inflated, so for other types the
        // fetched text only lands when that panel already exists.
        if (info != null && info.needPayText != null && this.priceText != null) {
            this.priceText.setText(info.needPayText);
        }
    }

    /**
     * MUTIBUY shows the multi-buy panel; HALFBUY hides it and shows the account detail with the
     * recharge list; any other type, null included, opens the discount detail over whatever is
     * showing. Each panel is inflated with attachToRoot false and added by hand, once. The width
     * syncs are posted so they run after the next layout pass, when measured widths exist.
     */
    public void show(PayPreviewType type, ChapterContent.BuyInfo info) {
        this.chapterBuyInfo = info;
        LayoutInflater inflater = LayoutInflater.from(this.hostContext);
        ViewGroup root = this.contentContainer;
        if (type == PayPreviewType.MUTIBUY) {
            if (this.buyMutiChaptersView == null) {
                this.buyMutiChaptersView = inflater.inflate(R.layout.novel_pay_preview_buy_muti_chapters, root, false);
                root.addView(this.buyMutiChaptersView);
                // Listeners are attached only on this first inflation, so repeated shows do not
                // stack them.
                initMutiViews(this.buyMutiChaptersView);
            }
            this.buyMutiChaptersView.setVisibility(View.VISIBLE);
            this.inflatedView = this.buyMutiChaptersView;
            bindMuti();
            this.buyMutiChaptersView.post(new PayTitleWidthSync(this));
            this.buyMutiChaptersView.post(new PayInputWidthSync(this));
            this.buyMutiChaptersView.post(new SecondaryWidthSync(this));
        } else if (type == PayPreviewType.HALFBUY) {
            if (this.accountInfoView == null) {
                this.accountInfoView = inflater.inflate(R.layout.novel_pay_preview_account_detail, root, false);
                root.addView(this.accountInfoView);
                this.accountPriceText = this.accountInfoView.findViewById(R.id.pay_account_price);
                this.accountBalanceText = this.accountInfoView.findViewById(R.id.pay_account_balance);
            }
            if (this.halfBuyView == null) {
                this.halfBuyView = inflater.inflate(R.layout.novel_pay_preview_half_buy, root, false);
                root.addView(this.halfBuyView);
                initHalfBuyViews(this.halfBuyView);
            }
            // Read before the next lines hide the multi-buy panel; read afterwards it would always
            // be false.
            this.cell4SelfRightText = this.buyMutiChaptersView != null && this.buyMutiChaptersView.getVisibility() == View.VISIBLE;
            if (this.buyMutiChaptersView != null) {
                this.buyMutiChaptersView.setVisibility(View.GONE);
            }
            this.accountInfoView.setVisibility(View.VISIBLE);
            this.halfBuyView.setVisibility(View.VISIBLE);
            this.cell4SelfLeftText.setVisibility(View.VISIBLE);
            this.discountSumBean = true;
            this.inflatedView = this.halfBuyView;
            bindAccount();
            for (int i = 0; i < this.cellContainers.length; i++) {
                // One task per cell container, five in all, each told its index.
                this.halfBuyView.post(new MinWidthTask(this, i));
            }
            this.halfBuyView.post(new PayButtonWidthSync(this));
            this.halfBuyView.post(new TitleWidthSync(this));
            this.halfBuyView.post(new ContentWidthSync(this));
        } else {
            if (this.discountInfoView == null) {
                this.discountInfoView = inflater.inflate(R.layout.novel_pay_preview_discount_detail, root, false);
                root.addView(this.discountInfoView);
                this.context = this.discountInfoView.findViewById(R.id.pay_discount_detail);
                this.discountTitle = this.discountInfoView.findViewById(R.id.pay_discount_title);
                this.discountSum = this.discountInfoView.findViewById(R.id.pay_discount_sum);
                this.discountInfoView.setOnTouchListener(new MoveTouchListener(this));
            }
            // The multi-buy panel is not hidden here, so the discount detail lies over it.
            this.parentContainer = this.buyMutiChaptersView != null && this.buyMutiChaptersView.getVisibility() == View.VISIBLE;
            this.discountInfoView.setVisibility(View.VISIBLE);
            this.isDiscountShowing = true;
            if (this.inflatedView == null) {
                this.inflatedView = this.discountInfoView;
            }
            // With null info the discount panel keeps its earlier texts.
            if (info != null) {
                this.discountTitle.setText(info.couponTip);
                this.discountSum.setText(info.priceTip);
            }
            showDiscountDetail();
            this.discountInfoView.post(new PrimaryWidthSync(this));
        }
        // The container is shown on every call, but the popup is placed at the bottom of parent
        // only when it is not already showing; with a null parent it stays closed.
        if (this.contentContainer.getVisibility() != View.VISIBLE) {
            this.contentContainer.setVisibility(View.VISIBLE);
        }
        if (!this.popupWindow.isShowing() && this.parent != null) {
            this.popupWindow.showAtLocation(this.parent, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * One BuyPanelClickListener serves all five options and the buy button, while the close icon
     * is handled by the dialog itself.
     */
    private void initMutiViews(View v) {
        this.titleView = v.findViewById(R.id.pay_muti_title);
        this.titleLabel = v.findViewById(R.id.pay_muti_title_label);
        this.buyMutiCloseIcon = v.findViewById(R.id.pay_muti_close);
        this.options[0] = v.findViewById(R.id.pay_muti_option_0);
        this.options[1] = v.findViewById(R.id.pay_muti_option_1);
        this.options[2] = v.findViewById(R.id.pay_muti_option_2);
        this.options[3] = v.findViewById(R.id.pay_muti_option_3);
        this.options[4] = v.findViewById(R.id.pay_muti_option_4);
        this.inputField = v.findViewById(R.id.pay_muti_input);
        this.inputLabel = v.findViewById(R.id.pay_muti_input_label);
        this.buyMutiHintView = v.findViewById(R.id.pay_muti_hint);
        this.priceText = v.findViewById(R.id.pay_muti_price);
        this.discountText = v.findViewById(R.id.pay_muti_discount);
        this.discountSaveAll = v.findViewById(R.id.pay_muti_save_all);
        this.buyButton = v.findViewById(R.id.pay_muti_buy);
        BuyPanelClickListener click = new BuyPanelClickListener(this);
        for (View option : this.options) {
            option.setOnClickListener(click);
        }
        this.buyButton.setOnClickListener(click);
        this.buyMutiCloseIcon.setOnClickListener(this.popupWindow);
        this.inputField.addTextChangedListener(new ChapterCountTextWatcher(this));
        v.findViewById(R.id.pay_muti_options).setOnTouchListener(new ListTouchListener(this));
    }

    /**
     * One PayButtonClickListener serves the six product views, the balance-pay row and the
     * recharge text.
     */
    private void initHalfBuyViews(View v) {
        this.cellContainers[0] = v.findViewById(R.id.pay_half_cell_0);
        this.cellContainers[1] = v.findViewById(R.id.pay_half_cell_1);
        this.cellContainers[2] = v.findViewById(R.id.pay_half_cell_2);
        this.cellContainers[3] = v.findViewById(R.id.pay_half_cell_3);
        this.cellContainers[4] = v.findViewById(R.id.pay_half_cell_4);
        this.cellTexts[0] = v.findViewById(R.id.pay_half_cell_text_0);
        this.cellTexts[1] = v.findViewById(R.id.pay_half_cell_text_1);
        this.cellTexts[2] = v.findViewById(R.id.pay_half_cell_text_2);
        this.cellTexts[3] = v.findViewById(R.id.pay_half_cell_text_3);
        this.cellTexts[4] = v.findViewById(R.id.pay_half_cell_text_4);
        this.productViews[0] = v.findViewById(R.id.pay_half_product_0);
        this.productViews[1] = v.findViewById(R.id.pay_half_product_1);
        this.productViews[2] = v.findViewById(R.id.pay_half_product_2);
        this.productViews[3] = v.findViewById(R.id.pay_half_product_3);
        this.productViews[4] = v.findViewById(R.id.pay_half_product_4);
        this.productViews[5] = v.findViewById(R.id.pay_half_product_5);
        this.cell0SelfContainer = v.findViewById(R.id.pay_half_title_container);
        this.cell0TagContainer2 = v.findViewById(R.id.pay_half_tag_container);
        this.cell1SelfLeftText = v.findViewById(R.id.pay_half_balance_label);
        this.couponDetailArrow = v.findViewById(R.id.pay_half_coupon_arrow);
        this.cell4Layout = v.findViewById(R.id.pay_half_balance_pay);
        this.cell4SelfVipText = v.findViewById(R.id.pay_half_recharge);
        this.cell4SelfLeftText = v.findViewById(R.id.pay_half_hint);
        this.payButton = v.findViewById(R.id.pay_half_pay_button);
        this.payButtonLabel = v.findViewById(R.id.pay_half_pay_label);
        this.resultView = v.findViewById(R.id.pay_half_result);
        this.coinView = v.findViewById(R.id.pay_half_coin);
        PayButtonClickListener click = new PayButtonClickListener(this);
        for (View product : this.productViews) {
            product.setOnClickListener(click);
        }
        this.cell4Layout.setOnClickListener(click);
        this.cell4SelfVipText.setOnClickListener(click);
        this.payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                onPayClicked();
            }
        });
        v.setOnTouchListener(new ScrollTouchListener(this));
    }

    /** Fills the multi-chapter panel from the chapter's buy info. */
    private void bindMuti() {
        ChapterContent.BuyInfo info = this.chapterBuyInfo;
        // A null info gives 0, which keeps the cap set by earlier calls.
        int max = info != null ? info.count : 0;
        if (this.chapterData == null) {
            this.chapterData = new ChapterData();
        }
        if (max > 0) {
            this.chapterData.maxCount = max;
        }
        for (int i = 0; i < this.plans.length; i++) {
            Plan plan = new Plan();
            int count = OPTION_COUNTS[i];
            // Example: with maxCount 35, the counts 10, 20, 50, 100 and 0 become 10, 20, 35, 35
            // and 35; with maxCount 0 every plan gets 0.
            plan.chapterCount = count <= 0 || count > this.chapterData.maxCount ? this.chapterData.maxCount : count;
            this.plans[i] = plan;
            // Only a TextView option shows its count; any other option view keeps its layout text.
            if (this.options[i] instanceof TextView) {
                ((TextView) this.options[i]).setText(String.valueOf(plan.chapterCount));
            }
        }
        if (info != null) {
            this.titleView.setText(info.priceLabel);
            this.discountText.setText(info.couponTip);
            this.buyMutiHintView.setText(info.buyMoreInfo);
        }
        // selectedCount is not reset here, so a count chosen before still enables the buy button
        // after clearSelection.
        this.priceText.setText("--");
        clearSelection(this);
        updateBuyButton(this);
    }

    /** Shows the price to pay and the bean balance; an unknown balance shows as "--". */
    private void bindAccount() {
        // A price of 0 means not known and shows as "--".
        int price = getPayPrice();
        this.accountPriceText.setText(price > 0 ? String.valueOf(price) : "--");
        this.accountBalanceText.setText(this.buyInfo != null ? String.valueOf(this.buyInfo.beanBalance) : "--");
        if (this.buyInfo != null && !TextUtils.isEmpty(this.buyInfo.needPayText)) {
            this.cell4SelfLeftText.setText(this.buyInfo.needPayText);
        }
    }

    /** The price of what is being bought: the chosen chapters, or the chapter shown. */
    private int getPayPrice() {
        ChapterContent.BuyInfo info = this.chapterBuyInfo;
        // With no chapter data the price is 0, which balanceCovers treats as not enough.
        if (info == null) {
            return 0;
        }
        // Example: chapterPrice 12 and selectedCount 5 give 60; with no count chosen, totalPrice
        // is used, or price when totalPrice is 0 or less.
        if (this.selectedCount > 0 && info.chapterPrice > 0) {
            return info.chapterPrice * this.selectedCount;
        }
        return info.totalPrice > 0 ? info.totalPrice : info.price;
    }

    /** True only when a known bean balance covers the price. */
    private boolean balanceCovers() {
        // Example: a balance of 50 against a price of 60 gives false; a null buyInfo or a price of
        // 0 gives false whatever the balance.
        return this.buyInfo != null && getPayPrice() > 0 && this.buyInfo.beanBalance >= getPayPrice();
    }

    public void hideDiscountDetail() {
        if (this.context != null) {
            this.context.setVisibility(View.GONE);
        }
    }

    public void showDiscountDetail() {
        if (this.context != null) {
            this.context.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the multi-buy, account and discount panels; the half-buy list is hidden only by
     * hideHalfBuyView, and the popup itself stays open.
     */
    public void hidePayView() {
        if (this.buyMutiChaptersView != null) {
            this.buyMutiChaptersView.setVisibility(View.GONE);
        }
        if (this.accountInfoView != null) {
            this.accountInfoView.setVisibility(View.GONE);
        }
        if (this.discountInfoView != null) {
            this.discountInfoView.setVisibility(View.GONE);
        }
        this.isDiscountShowing = false;
    }

    public void hideHalfBuyView() {
        if (this.halfBuyView != null) {
            this.halfBuyView.setVisibility(View.GONE);
        }
        this.discountSumBean = false;
    }

    /** Removes the popup once the exit animations have run. */
    public void scheduleDismiss() {
        // Waits the slide-out duration, 200 ms, then calls the dialog's dismissPopup, whereas
        // dismiss below calls its dismiss at once.
        this.contentContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                popupWindow.dismissPopup();
            }
        }, this.slideOutAnimation.getDuration());
    }

    public void dismiss() {
        this.popupWindow.dismiss();
    }

    /** Rebinds the panels after new buy info (balance, most chapters) has arrived. */
    public void resetViews() {
        if (this.buyInfo != null) {
            if (this.chapterData == null) {
                this.chapterData = new ChapterData();
            }
            // Taken even when 0, unlike bindMuti and bindPayData, which keep the earlier cap for a
            // non-positive value.
            this.chapterData.maxCount = this.buyInfo.maxPayChapterCount;
            if (this.buyMutiHintView != null && !TextUtils.isEmpty(this.buyInfo.needPayText)) {
                this.buyMutiHintView.setText(this.buyInfo.needPayText);
            }
        }
        // A null account panel means the half-buy type was never shown, and bindAccount needs its
        // views.
        if (this.accountInfoView != null) {
            bindAccount();
        }
        if (this.buyButton != null) {
            // balanceCovers is checked again with the new balance, so the text can switch between
            // buy and charge-and-buy.
            updateBuyButton(this);
        }
    }

    /**
     * Writes the owner's price into whichever price texts exist; unlike resetPrice, a 0 is shown
     * as 0, not as "--".
     */
    public void updatePrice(int price) {
        if (this.priceText != null) {
            this.priceText.setText(String.valueOf(price));
        }
        if (this.accountPriceText != null) {
            this.accountPriceText.setText(String.valueOf(price));
        }
    }

    /** Shows the recharge list for a purchase that needs this many beans. */
    public void bindHalfBuyList(int chargeBeans) {
        this.payAmount = chargeBeans;
        // -1 lets bindProducts choose the list's default item.
        bindProducts(this.halfBuyData, -1);
    }

    public void showProductList(int index) {
        // A negative index falls back to the default item, then to the first.
        bindProducts(this.productList, index);
    }

    public int getPayAmount() {
        return this.payAmount;
    }

    /** Fills the recharge items; with no index given, the item marked default is chosen. */
    private void bindProducts(ProductList list, int index) {
        // Before the half-buy panel exists nothing is bound and the earlier choice stays.
        if (list == null || list.products == null || this.halfBuyView == null) {
            return;
        }
        ArrayList<Product> products = list.products;
        int chosen = index;
        for (int i = 0; i < this.productViews.length; i++) {
            TextView view = this.productViews[i];
            if (i < products.size()) {
                Product product = products.get(i);
                view.setVisibility(View.VISIBLE);
                view.setText(product.desc);
                // Only the first item marked "1" is taken, as chosen is no longer negative
                // afterwards; an index of 0 or more passed in is never replaced.
                if (chosen < 0 && "1".equals(product.isInitDefault)) {
                    chosen = i;
                }
            } else {
                view.setVisibility(View.GONE);
            }
        }
        if (!TextUtils.isEmpty(list.shortBeansText)) {
            this.cell4SelfLeftText.setText(list.shortBeansText);
        }
        if (!TextUtils.isEmpty(list.chargeText)) {
            this.payButtonLabel.setText(list.chargeText);
        }
        // onCellClick runs last and overwrites the pay label that chargeText has just set with the
        // item's price.
        onCellClick(this, chosen < 0 ? 0 : chosen);
    }

    /** Buys what the half-buy panel shows; the owner makes the purchase and checks its result. */
    private void onPayClicked() {
        // listener gets onBuyLoading and actions gets onPay; with neither set nothing happens.
        if (this.listener != null) {
            this.listener.onBuyLoading();
        } else if (this.actions != null) {
            this.actions.onPay();
        }
    }

    /** Marks the multi-buy option for this count, if any. */
    void markOption(int count) {
        // Example: with plans 10, 20, 35, 35 and 35 and count 35, three options are marked at
        // once; clearSelection's -1 marks none, as no plan count is negative.
        for (int i = 0; i < this.options.length; i++) {
            if (this.options[i] != null) {
                this.options[i].setSelected(this.plans[i] != null && this.plans[i].chapterCount == count);
            }
        }
    }

    /** Buys this many chapters through the owner, which recharges first when beans are short. */
    void requestBuy(int count) {
        // Both counts are stored first so getPayPrice, and so balanceCovers, price this count;
        // example: chapterPrice 10, count 20 and a balance of 150 give 200 against 150, so the
        // multi-purchase call goes out, while a balance of 250 sends the direct buy.
        this.boughtCount = count;
        this.selectedCount = count;
        if (balanceCovers()) {
            if (this.listener != null) {
                this.listener.onBuyChapters(count);
            } else if (this.actions != null) {
                this.actions.onBeanSubmit(count);
            }
        } else if (this.listener != null) {
            this.listener.onMultiPurchase(count);
        } else if (this.actions != null) {
            this.actions.onMultiBuy(count);
        }
    }

    // Accessors used by the listeners in app.pay.

    public static View getFirstOption(PayPreviewView view) { return view.options[0]; }
    public static View getSecondOption(PayPreviewView view) { return view.options[1]; }
    public static View getThirdOption(PayPreviewView view) { return view.options[2]; }
    public static View getFourthOption(PayPreviewView view) { return view.options[3]; }
    public static View getFifthOption(PayPreviewView view) { return view.options[4]; }
    public static Button getBuyButton(PayPreviewView view) { return view.buyButton; }
    public static TextView getHintView(PayPreviewView view) { return view.buyMutiHintView; }
    public static TextView getTitleView(PayPreviewView view) { return view.titleView; }
    public static TextView getTitleLabel(PayPreviewView view) { return view.titleLabel; }
    public static EditText getInputField(PayPreviewView view) { return view.inputField; }
    public static TextView getInputLabel(PayPreviewView view) { return view.inputLabel; }
    public static Button getPayButton(PayPreviewView view) { return view.payButton; }
    public static TextView getPayButtonLabel(PayPreviewView view) { return view.payButtonLabel; }
    public static ChapterSelector getChapterSelector(PayPreviewView view) { return view.chapterSelector; }
    public static ChapterData getChapterData(PayPreviewView view) { return view.chapterData; }
    public static Plan getSelectedPlan(PayPreviewView view) { return view.selectedPlan; }
    public static BookInfo getBookInfo(PayPreviewView view) { return view.bookInfo; }
    public static Context getHostContext(PayPreviewView view) { return view.hostContext; }
    public static Context getPurchaseInfo(PayPreviewView view) { return view.hostContext; }
    public static PayCallback getCallback(PayPreviewView view) { return view.payCallback; }
    public static String getStatSource(PayPreviewView view) { return view.payPageSource; }
    public static ChargeItem getSelectedProduct(PayPreviewView view) { return view.selectedProduct; }
    public static View getResultView(PayPreviewView view) { return view.resultView; }
    public static ImageView getCoinView(PayPreviewView view) { return view.coinView; }
    public static Animation getBatchAnimation(PayPreviewView view) { return view.batchAnimation; }
    public static Animation getSingleAnimation(PayPreviewView view) { return view.singleAnimation; }
    public static Animation getCoinAnimation(PayPreviewView view) { return view.coinAnimation; }
    public static int getBoughtCount(PayPreviewView view) { return view.boughtCount; }
    /**
     * 0 until some call has created chapterData.
     */
    public static int getTotalCount(PayPreviewView view) { return view.chapterData != null ? view.chapterData.maxCount : 0; }
    public static View[] getTargetViews(PayPreviewView view) { return view.cellContainers; }
    public static View[] getSourceViews(PayPreviewView view) { return view.cellTexts; }
    public static View getCell0Container(PayPreviewView view) { return view.cellContainers[0]; }
    public static View getCell1Container(PayPreviewView view) { return view.cellContainers[1]; }
    public static View getCell2Container(PayPreviewView view) { return view.cellContainers[2]; }
    public static View getCell3Container(PayPreviewView view) { return view.cellContainers[3]; }
    public static View getCell4Container(PayPreviewView view) { return view.cellContainers[4]; }
    public static TextView getCell0Text(PayPreviewView view) { return view.cellTexts[0]; }
    public static TextView getCell1Text(PayPreviewView view) { return view.cellTexts[1]; }
    public static TextView getCell2Text(PayPreviewView view) { return view.cellTexts[2]; }
    public static TextView getCell3Text(PayPreviewView view) { return view.cellTexts[3]; }
    public static TextView getCell4Text(PayPreviewView view) { return view.cellTexts[4]; }
    /**
     * The getters from here to getCell3TagIconView return productViews 0 to 5 in that order.
     */
    public static TextView getCell2SelfVipTextView(PayPreviewView view) { return view.productViews[0]; }
    public static TextView getCell2TagIconView(PayPreviewView view) { return view.productViews[1]; }
    public static TextView getCell3TextContainer(PayPreviewView view) { return view.productViews[2]; }
    public static TextView getCell3SelfContainer(PayPreviewView view) { return view.productViews[3]; }
    public static TextView getCell3SelfVipTextView(PayPreviewView view) { return view.productViews[4]; }
    public static TextView getCell3TagIconView(PayPreviewView view) { return view.productViews[5]; }
    public static View getCell4Layout(PayPreviewView view) { return view.cell4Layout; }
    public static TextView getCell4SelfVipText(PayPreviewView view) { return view.cell4SelfVipText; }

    /**
     * True from the first multi-buy show onward, even while that panel is hidden, unless
     * isHalfBuyMode is set.
     */
    public static boolean isBatchMode(PayPreviewView view) {
        return view.buyMutiChaptersView != null && !view.isHalfBuyMode;
    }

    /** The typed chapter count, or 0 when nothing valid is typed. */
    public static int getInputCount(PayPreviewView view) {
        // Text that is not an int, such as one too large for int, gives 0; a typed minus sign with
        // digits parses and is returned as a negative count.
        if (view.inputField == null || TextUtils.isEmpty(view.inputField.getText())) {
            return 0;
        }
        try {
            return Integer.parseInt(view.inputField.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void setInputCount(PayPreviewView view, int count) {
        // Setting the text also fires the ChapterCountTextWatcher added in initMutiViews; the
        // cursor is then moved to the end.
        view.inputField.setText(String.valueOf(count));
        view.inputField.setSelection(view.inputField.getText().length());
    }

    public static void setSelectedCount(PayPreviewView view, int count) {
        view.selectedCount = count;
    }

    public static void setPriceText(PayPreviewView view, String text) {
        view.priceText.setText(text);
    }

    public static void setDiscountText(PayPreviewView view, String text) {
        view.discountText.setText(text);
    }

    public static void clearPrice(PayPreviewView view) {
        view.priceText.setText("--");
    }

    /** Shows the price of this many chapters from the chapter price, until the owner answers. */
    public static void resetPrice(PayPreviewView view, int count) {
        // Example: chapterPrice 12 and count 10 show 120; a count of 0 or an unknown chapter price
        // shows "--".
        ChapterContent.BuyInfo info = view.chapterBuyInfo;
        if (count > 0 && info != null && info.chapterPrice > 0) {
            view.priceText.setText(String.valueOf(info.chapterPrice * count));
        } else {
            view.priceText.setText("--");
        }
    }

    public static void clearSelection(PayPreviewView view) {
        // selectedCount and selectedIndex are left as they were.
        view.selectedPlan = null;
        view.markOption(-1);
    }

    /** Enables the buy button for a chosen count; it says whether beans must be bought first. */
    public static void updateBuyButton(PayPreviewView view) {
        // A choice alone enables the button; the balance only picks the text. Example:
        // selectedCount 0 and no plan disable it, while a plan of 0 chapters enables it.
        boolean chosen = view.selectedCount > 0 || view.selectedPlan != null;
        view.buyButton.setEnabled(chosen);
        view.buyButton.setText(view.balanceCovers()
                ? R.string.novel_pay_preview_buy_selected : R.string.novel_pay_preview_charge_and_buy);
    }

    /** Asks the owner for the price of this many chapters. */
    public static void requestPrice(PayPreviewView view, int count) {
        // Counts of 0 or less send nothing; listener gets onPayChapter and actions gets
        // onPayFailed with the count.
        if (count <= 0) {
            return;
        }
        if (view.listener != null) {
            view.listener.onPayChapter(count);
        } else if (view.actions != null) {
            view.actions.onPayFailed(count);
        }
    }

    public static void selectOption(PayPreviewView view, int index) {
        // index must be 0 to 4. The plan is stored before the zero check, so a plan of 0 chapters
        // still counts as chosen at the next updateBuyButton.
        Plan plan = view.plans[index];
        view.selectedPlan = plan;
        view.selectedIndex = index;
        if (plan == null || plan.chapterCount <= 0) {
            return;
        }
        view.selectedCount = plan.chapterCount;
        // Set directly rather than through selectCount, so the selector's refresh asks for this
        // count's price.
        view.chapterSelector.count = plan.chapterCount;
        view.markOption(plan.chapterCount);
        resetPrice(view, plan.chapterCount);
        updateBuyButton(view);
        // The provisional price from chapterPrice is already showing when the owner is asked.
        requestPrice(view, plan.chapterCount);
    }

    /** Closes the panel after a buy, unless the owner has opened the recharge list. */
    public static void onBuyClicked(PayPreviewView view) {
        // balanceCovers uses the current selectedCount, so the count must be set first; with too
        // few beans the popup stays open.
        if (view.autoDismiss && view.balanceCovers()) {
            view.dismiss();
        }
    }

    /** Chooses the recharge item at this index. */
    public static void onCellClick(PayPreviewView view, int index) {
        // index must not be negative; one beyond the list's end leaves the earlier choice in
        // place.
        ProductList list = view.productList != null ? view.productList : view.halfBuyData;
        if (list == null || list.products == null || index >= list.products.size()) {
            return;
        }
        Product product = list.products.get(index);
        ChargeItem item = new ChargeItem();
        item.productId = product.id;
        // The beans the item gives are sent as its coin value.
        item.coin = product.available;
        item.amount = product.price;
        view.selectedProduct = item;
        view.selectedIndex = index;
        for (int i = 0; i < view.productViews.length; i++) {
            // At most one view is marked; an index of 6 or more takes its item while marking none.
            view.productViews[i].setSelected(i == index);
        }
        view.payButtonLabel.setText(product.price);
    }

    /** Pays with the beans already held; the owner checks the balance. */
    public static void onCell4Click(PayPreviewView view) {
        // listener gets onBalanceBuy and actions gets onBeanPay; with neither set nothing happens.
        if (view.listener != null) {
            view.listener.onBalanceBuy();
        } else if (view.actions != null) {
            view.actions.onBeanPay();
        }
    }
}
