/*
 * Shows the same non-cancelable free-ad purchase prompt as the style-2 dialog, but takes its rule
 * text and remaining time only from a JSON string given to the constructor, never from the shared
 * reader config. A positive remaining time switches the description to a time reminder and the
 * button to a rebuy label. The buy button hands control to remindInfo's login callback, and close
 * finishes remindInfo's activity. The caller must set remindInfo before a click, otherwise both
 * buttons only dismiss. Night or day styling is applied once, when the views are bound.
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

import app.novel.floatguide.GuideLoginHolder;

import novel.adauth.NovelAdUtils;
import app.novel.base.BaseDialogFragment;
import app.imageloader.BitmapLoader;
import app.novel.tasks.Logger;
import app.runtime.NightModeUtils;
import account.NovelUtils;

import org.json.JSONObject;

public class RemindTimeAuthDialog extends BaseDialogFragment implements View.OnClickListener {

    public Button buyButton;
    public TextView buyDescView;
    public TextView titleView, descView, ruleTitleView, ruleDescView;
    public ImageView closeButton;
    public RelativeLayout rootContainer;
    public NovelContainerImageView logoView;
    public View shadowView;
    public View ruleTitlePrefixView, ruleTitlePostfixView;

    /**
     * Keys read from the constructor JSON; a missing key leaves ruleDesc as an empty string and
     * remainTime as 0.
     */
    public static String KEY_RULE_DESC = "AUTH_JSON_RULE_DESC";
    public static String KEY_REMAIN_TIME = "AUTH_JSON_REMAIN_TIME";

    public String ruleDesc;
    /**
     * Passed straight to NovelAdUtils.formatRemainingTime; only values above 0 show the reminder.
     */
    public int remainTime;

    /**
     * Set by the caller after construction; it supplies the login callback for buy and the
     * activity closed on cancel.
     */
    public GuideLoginHolder remindInfo;

    /**
     * A null, empty or malformed string leaves ruleDesc null and remainTime 0, which bindViews
     * treats as the no-reminder case; parse errors are only logged.
     */
    @SuppressLint("ValidFragment")
    public RemindTimeAuthDialog(String string) {
        if (!TextUtils.isEmpty(string)) {
            try {
                JSONObject json = new JSONObject(string);
                ruleDesc = json.optString(KEY_RULE_DESC);
                remainTime = json.optInt(KEY_REMAIN_TIME);
            } catch (Exception e) {
                Logger.error(e.toString());
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = null;
        // Reuses the purchase-dialog layouts by orientation; each must hold every id that
        // bindViews looks up.
        if (NovelUtils.isPortrait()) {
            view = inflater.inflate(R.layout.novel_buy_free_ad_auth_dialog, null);
        } else {
            view = inflater.inflate(R.layout.novel_buy_free_ad_auth_dialog_hor, null);
        }
        bindViews(view);
        // Back presses and outside touches are ignored, so only the two buttons close the dialog.
        setCancelable(false);
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // No title and a transparent window, leaving the layout background as the dialog's visible
        // shape.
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

        // For example, remainTime 0 or -5, or a missing key, shows the plain description and the
        // first-purchase label; any positive value is formatted into the reminder template, and
        // the button reads as a rebuy.
        if (remainTime > 0) {
            String template = this.getResources().getString(R.string.novel_buy_free_ad_auth_remind_time_prefix_1);
            String reminTime = NovelAdUtils.formatRemainingTime(remainTime);
            buyDescView.setText(String.format(template, reminTime));
            buyButton.setText(this.getResources().getString(R.string.novel_buy_free_ad_auth_dialog_btn_rebuy));
        } else {
            buyDescView.setText(R.string.novel_buy_free_ad_auth_dialog_btn_desc);
            buyButton.setText(this.getResources().getString(R.string.novel_buy_free_ad_auth_dialog_btn));
        }
        // Unlike the config-driven dialogs, the rule text comes only from the JSON; a null
        // ruleDesc from a failed parse leaves the text view empty.
        ruleDescView.setText(ruleDesc);
        // Styling runs once, after the texts are set; a later night-mode change does not restyle
        // the open dialog.
        applyTheme();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_buy) {
            // Dismisses first; the login callback is registered only when remindInfo was set.
            dismiss();
            if (remindInfo != null)
                remindInfo.registerLoginCallback();
        } else if (v.getId() == R.id.iv_close) {
            dismiss();
            if (remindInfo != null) {
                // Closing also ends the activity held by remindInfo, taking the screen behind the
                // dialog with it.
                remindInfo.activity.finish();
            }
        }
    }

    public final void applyTheme() {
        // Night mode uses local drawables for every image; day mode fetches the logo through
        // BitmapLoader's prefetch and uses the day colors.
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
