/*
 * Shows a purchase-prompt dialog fragment that cannot be cancelled. onCreateView inflates the
 * layout, and bindViews looks up the child views, makes this fragment the click listener of the
 * buy and close views, and themes everything for day or night. A non-empty "extra" argument string
 * is parsed into a PayResponse, whose non-empty texts replace the layout's defaults. Buy and close
 * both dismiss the dialog and then notify the optional listener; buy also passes the parsed
 * payment info.
 */
package app.novel.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import app.imageloader.BitmapLoader;
import app.novel.base.BaseDialogFragment;
import app.novel.floatguide.BuyFreeAdAuthListener;
import app.runtime.NightModeUtils;
import novel.ui.NovelUtils;
import app.purchase.PayResponse;

/**
 * @Description 免广告体验 授权提醒
 */
public class BuyFreeAdAuthDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Logo source used only by the day theme, while the night theme uses a bundled drawable.
     */
    private static final String LOGO_URL = "https://logo.cdn.example/22d7e5842fe1.png";
    public RelativeLayout rootContainer;
    public NovelContainerImageView logoView;
    public TextView titleView;
    public TextView descView;
    public TextView ruleDescView;
    public View shadowView;
    public Button buyButton;
    public TextView buyDescView;
    public ImageView closeView;
    public View ruleTitlePostfixView;
    /**
     * Set by the caller before a click happens; when it is null, the buttons still dismiss the
     * dialog but no one is notified.
     */
    public BuyFreeAdAuthListener listener;
    /**
     * Assigned only when the "extra" argument is non-empty, and stays null otherwise.
     */
    public PayResponse payInfo;

    public BuyFreeAdAuthDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature can only be requested before content is set, so it is requested here,
        // on the dialog the superclass just built and before onCreateView supplies content.
        dialog.requestWindowFeature(1);
        // Replaces the window's default background with a framework resource, so the visible
        // background is whatever the layout's root draws.
        dialog.getWindow().setBackgroundDrawable(this.requireContext().getResources().getDrawable(17170445));
        return dialog;
    }

    /**
     * Reads the view fields filled by bindViews, so it must run after them, and any lookup that
     * returned null makes it throw. For each view it picks a drawable and a color, chosen only by
     * the night-mode flag at call time. The two branches differ in how the logo is loaded: night
     * sets a local drawable, while day asks BitmapLoader to load LOGO_URL into the view.
     */
    public final void applyTheme() {
        int resourceColor;
        if (NightModeUtils.isActive()) {
            this.rootContainer.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_bg_night);
            this.logoView.setImageResource(R.drawable.novel_pay_preview_buy_whole_book_dialog_icon_night);
            this.titleView.setTextColor(NovelUtils.getResourceColor(R.color.novel_color_A74616_download_text));
            this.descView.setTextColor(NovelUtils.getResourceColor(R.color.novel_color_666666));
            this.ruleDescView.setTextColor(NovelUtils.getResourceColor(R.color.novel_color_666666));
            this.shadowView.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_bottom_night);
            this.buyButton.setTextColor(NovelUtils.getResourceColor(R.color.novel_color_99ffffff));
            this.buyButton.setBackgroundResource(R.drawable.pay_button_bg_night_selector);
            this.buyDescView.setTextColor(NovelUtils.getResourceColor(R.color.novel_color_555555));
            this.closeView.setImageResource(R.drawable.novel_cash_back_close_night);
            View postfixView = this.ruleTitlePostfixView;
            resourceColor = NovelUtils.getResourceColor(R.color.novel_color_833e1b);
            postfixView.setBackgroundColor(resourceColor);
        } else {
            this.rootContainer.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_bg);
            BitmapLoader.getInstance().getPreFetchBitmap(LOGO_URL, this.logoView, null);
            this.titleView.setTextColor(NovelUtils.getResourceColor(R.color.novel_color_ff5519));
            this.descView.setTextColor(NovelUtils.getResourceColor(R.color.novel_color_666666));
            this.ruleDescView.setTextColor(NovelUtils.getResourceColor(R.color.novel_color_999999));
            this.shadowView.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_bottom);
            this.buyButton.setTextColor(NovelUtils.getResourceColor(R.color.novel_color_ffffff));
            this.buyButton.setBackgroundResource(R.drawable.pay_button_bg_day_selector);
            this.buyDescView.setTextColor(NovelUtils.getResourceColor(R.color.novel_color_999999));
            this.closeView.setImageResource(R.drawable.novel_cash_back_close);
            View postfixView = this.ruleTitlePostfixView;
            resourceColor = NovelUtils.getResourceColor(R.color.novel_color_d9a54a);
            postfixView.setBackgroundColor(resourceColor);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the returned view to its container
        // itself.
        View view = inflater.inflate(R.layout.novel_pay_preview_book_bouns_dialog, container, false);
        // Binding comes first because the text updates below read the view fields.
        this.bindViews(view);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            String extra = arguments.getString("extra");
            // A missing or empty extra leaves payInfo null and keeps the layout's default texts.
            if (!TextUtils.isEmpty(extra)) {
                this.payInfo = new PayResponse(extra);
                PayResponse payInfo = this.payInfo;
                // Each text is replaced only when its view exists and the parsed value is
                // non-empty. For example, a response with only a title changes the title and keeps
                // the three other defaults.
                if (titleView != null && !TextUtils.isEmpty(payInfo.title)) {
                    titleView.setText(payInfo.title);
                }

                if (descView != null && !TextUtils.isEmpty(payInfo.desc)) {
                    descView.setText(payInfo.desc);
                }

                if (ruleDescView != null && !TextUtils.isEmpty(payInfo.ruleDesc)) {
                    ruleDescView.setText(payInfo.ruleDesc);
                }

                if (buyDescView != null && !TextUtils.isEmpty(payInfo.buyDesc)) {
                    buyDescView.setText(payInfo.buyDesc);
                }
            }
        }

        // Back press and outside touches cannot close the dialog, so only the buy and close
        // buttons dismiss it.
        this.setCancelable(false);
        return view;
    }

    /**
     * Looks up each child by id, registers this fragment for clicks on the buy and close views,
     * and then themes all of them.
     */
    public final void bindViews(View contentView) {
        this.rootContainer = (RelativeLayout) contentView.findViewById(R.id.rl_root_container);
        this.logoView = (NovelContainerImageView) contentView.findViewById(R.id.iv_logo);
        this.titleView = (TextView) contentView.findViewById(R.id.tv_buy_free_ad_auth_title);
        this.descView = (TextView) contentView.findViewById(R.id.tv_buy_free_ad_auth_desc);
        this.ruleDescView = (TextView) contentView.findViewById(R.id.tv_rule_desc);
        this.shadowView = contentView.findViewById(R.id.v_shadow);
        this.buyButton = (Button) contentView.findViewById(R.id.btn_buy);
        this.buyDescView = (TextView) contentView.findViewById(R.id.tv_buy_desc);
        this.closeView = (ImageView) contentView.findViewById(R.id.iv_close);
        this.ruleTitlePostfixView = contentView.findViewById(R.id.v_rule_title_postfix);
        this.buyButton.setOnClickListener(this);
        this.closeView.setOnClickListener(this);
        this.applyTheme();
    }

    @Override
    public void onClick(View v) {
        // Only the buy and close views have this fragment as their listener; any other id falls
        // through and nothing happens.
        if (v.getId() == R.id.btn_buy) {
            this.dismiss();
            if (this.listener != null) {
                // payInfo is null here when the dialog was shown without a usable "extra"
                // argument.
                this.listener.onBuy(this.payInfo);
            }
        } else {
            if (v.getId() == R.id.iv_close) {
                this.dismiss();
                if (this.listener != null) {
                    this.listener.onClose();
                }
            }

        }
    }
}
