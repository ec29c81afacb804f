/*
 * Shows a non-cancelable purchase prompt for removing ads, with a buy button and a close button,
 * in a portrait or landscape layout chosen when the view is created. The rule text and button
 * labels come from one of two sources: a JSON string passed to the constructor, or, when that
 * string does not set the out-data flag, the shared reader config and the free-ad state. The
 * constructor must run before onCreateView, because bindViews reads the parsed fields. The caller
 * must set buyInfo before a click, or the buttons only dismiss. Night or day colors and images are
 * picked once, when the views are bound.
 */
package app.novel.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import app.novel.ads.FreeAdManager;
import novel.adauth.NovelAdUtils;
import app.novel.floatguide.BuyAuthInfo;
import app.novel.floatguide.BuyAuthLoginResultCallback;
import app.novel.ShowConfig;
import app.novel.base.BaseDialogFragment;
import app.imageloader.BitmapLoader;
import app.novel.tasks.Logger;
import app.runtime.NightModeUtils;
import app.novel.reader.AdStats;
import account.NovelUtils;
import app.novel.reader.ReaderStateHolder;

import org.json.JSONObject;

/**
 * Fragment dialog whose buyInfo the caller sets after construction; it supplies the book id that
 * picks the purchase path and the activity closed on cancel.
 */
public class BuyFreeAdAuthDialog2 extends BaseDialogFragment implements View.OnClickListener {

    //免广告授权弹框样式2
    public Button buyButton;
    public TextView buyDescView;
    public TextView titleView, descView, ruleTitleView, ruleDescView;
    public ImageView closeButton;
    public RelativeLayout rootContainer;
    public NovelContainerImageView logoView;
    public View shadowView;
    public View ruleTitlePrefixView, ruleTitlePostfixView;

    /**
     * JSON keys read by the string constructor; a missing key leaves the matching field at false
     * or an empty string.
     */
    public static String KEY_USE_OUT_DATA = "AUTH_JSON_USE_OUT_DATA";
    public static String KEY_RULE_DESC = "AUTH_JSON_RULE_DESC";

    /**
     * When true, bindViews shows ruleDesc with the plain buy labels and skips the reader config
     * and free-ad checks entirely.
     */
    public boolean useOutData;
    public String ruleDesc;

    public BuyAuthInfo buyInfo;

    /**
     * Leaves useOutData false and ruleDesc null, so bindViews takes the config-driven branch.
     */
    public BuyFreeAdAuthDialog2() {
    }

    @SuppressLint("ValidFragment")
    public BuyFreeAdAuthDialog2(String string) {
        // A null or empty string, or text that is not valid JSON, leaves both fields at their
        // defaults; parse errors are only logged, so the dialog still opens with config-driven
        // content.
        if (!TextUtils.isEmpty(string)) {
            try {
                JSONObject json = new JSONObject(string);
                useOutData = json.optBoolean(KEY_USE_OUT_DATA);
                ruleDesc = json.optString(KEY_RULE_DESC);
            } catch (Exception e) {
                Logger.error(e.toString());
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = null;
        // The layout depends on the orientation at creation; both layouts must contain every id
        // that bindViews looks up, since listeners and texts are set on them directly.
        if (NovelUtils.isPortrait()) {
            view = inflater.inflate(R.layout.novel_buy_free_ad_auth_dialog, null);
        } else {
            view = inflater.inflate(R.layout.novel_buy_free_ad_auth_dialog_hor, null);
        }
        bindViews(view);
        // Back presses and outside touches do not close the dialog, so the buy and close buttons
        // are the only ways out.
        setCancelable(false);
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // No title bar and a transparent window background, so only the layout's own background
        // drawable is visible.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(requireContext().getResources().getDrawable(android.R.color.transparent));
        return dialog;
    }

    public final void bindViews(View view) {

        rootContainer = view.findViewById(R.id.rl_root_container);
        logoView = view.findViewById(R.id.iv_logo);
        titleView = view.findViewById(R.id.tv_buy_free_ad_auth_title);
        descView = view.findViewById(R.id.tv_buy_free_ad_auth_desc);
        ruleTitleView = view.findViewById(R.id.tv_rule_title);
        ruleDescView = view.findViewById(R.id.tv_rule_desc);
        shadowView = view.findViewById(R.id.v_shadow);
        buyButton = view.findViewById(R.id.btn_buy);
        buyDescView = view.findViewById(R.id.tv_buy_desc);
        closeButton = view.findViewById(R.id.iv_close);
        ruleTitlePrefixView = view.findViewById(R.id.v_rule_title_prefix);
        ruleTitlePostfixView = view.findViewById(R.id.v_rule_title_postfix);

        buyButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // Out-data mode: the rule text comes from the constructor JSON, and the labels are the
        // first-purchase ones.
        if (useOutData) {
            ruleDescView.setText(ruleDesc);
            buyDescView.setText(R.string.novel_buy_free_ad_auth_dialog_btn_desc);
            buyButton.setText(this.requireContext().getResources().getString(R.string.novel_buy_free_ad_auth_dialog_btn));
        } else {
            // When free-ad is already active, the description shows the remaining time and the
            // button offers a rebuy; if config is missing or remindTime is 0, the template is
            // filled with an empty string instead.
            if (NovelAdUtils.isFreeAdEnabled()) {
                String template = this.requireContext().getResources().getString(R.string.novel_buy_free_ad_auth_remind_time_prefix_1);
                String timeReamind = "";
                ShowConfig config = ReaderStateHolder.state.config;
                if (config != null && config.remindTime != 0)
                    timeReamind = NovelAdUtils.formatRemainingTime(config.remindTime);
                buyDescView.setText(String.format(template, timeReamind));
                buyButton.setText(this.requireContext().getResources().getString(R.string.novel_buy_free_ad_auth_dialog_btn_rebuy));
            } else {
                buyDescView.setText(R.string.novel_buy_free_ad_auth_dialog_btn_desc);
                buyButton.setText(this.requireContext().getResources().getString(R.string.novel_buy_free_ad_auth_dialog_btn));
            }
            ShowConfig showConfig = ReaderStateHolder.state.config;
            // A null config gives an empty rule text rather than failing.
            ruleDescView.setText(showConfig != null ? showConfig.ruleDoc : "");
        }
        // The theme is applied after the texts are set and only here, so a later night-mode switch
        // does not restyle an open dialog.
        applyTheme();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_buy) {
            // Dismisses before starting the purchase; with no buyInfo the click only closes the
            // dialog.
            dismiss();
            if (buyInfo != null) {
                // An empty or null bookId takes the prepareFreeAd path and reports a readpage
                // event. A non-empty bookId calls requestFreeAd and logs a bookshelf event. Both
                // paths wrap buyInfo in a login-result callback.
                if (TextUtils.isEmpty(buyInfo.bookId)) {
                    FreeAdManager.instance.prepareFreeAd(new BuyAuthLoginResultCallback(this.buyInfo));
                } else {
                    FreeAdManager.instance.requestFreeAd(new BuyAuthLoginResultCallback(this.buyInfo));
                }
                if (TextUtils.isEmpty(buyInfo.bookId))
                    AdStats.reportNoAdEvent("click", "readpage", "popupyes");
                else
                    novel.stats.NovelUtils.logBookEvent("novel", "click", "bookshelf", "noad", "by", null, null, null);
            }
        } else if (v.getId() == R.id.iv_close) {
            dismiss();
            if (buyInfo != null) {
                if (TextUtils.isEmpty(buyInfo.bookId))
                    AdStats.reportNoAdEvent("click", "readpage", "popupcancel");
                else
                    novel.stats.NovelUtils.logBookEvent("novel", "click", "bookshelf", "noad", "by", null, null, null);
                // Cancelling also finishes the activity held in buyInfo, so the screen behind the
                // dialog closes too.
                buyInfo.activity.finish();
            }
        }
    }

    public final void applyTheme() {
        // Night mode uses local drawables for every image with darker colors; day mode loads the
        // logo through BitmapLoader's prefetch from a remote image and uses the day colors. All
        // views must already be bound.
        if (NightModeUtils.isActive()) {
            rootContainer.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_bg_night);
            logoView.setImageResource(R.drawable.novel_buy_free_ad_auth_dialog_logo_night);
            titleView.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_833e1b));
            descView.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_666666));
            ruleTitleView.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_666666));
            ruleDescView.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_666666));
            shadowView.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_bottom_night);
            buyButton.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_99ffffff));
            buyButton.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_btn_night);
            buyDescView.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_333333));
            closeButton.setImageResource(R.drawable.novel_cash_back_close_night);
            ruleTitlePrefixView.setBackgroundColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_833e1b));
            ruleTitlePostfixView.setBackgroundColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_833e1b));
        } else {

            rootContainer.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_bg);
            BitmapLoader.getInstance().getPreFetchBitmap("https://images.example/dialog_icon.png", logoView, null);
            titleView.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_ee6420_day));
            descView.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_333333));
            ruleTitleView.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_999999));
            ruleDescView.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_999999));
            shadowView.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_bottom);
            buyButton.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_ffffff));
            buyButton.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_btn);
            buyDescView.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_999999));
            closeButton.setImageResource(R.drawable.novel_cash_back_close);
            ruleTitlePrefixView.setBackgroundColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_d9a54a));
            ruleTitlePostfixView.setBackgroundColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_d9a54a));
        }
    }
}
