/*
 * Shows a non-cancelable dialog that only displays the ad-free rule text from the shared reader
 * config, with a close button and no purchase action. The layout is chosen by orientation, the
 * rule text is read once when the views are bound, and night or day styling follows. Closing
 * dismisses the dialog and, when the caller has set ruleInfo, finishes that info's activity as
 * well.
 */
package app.novel.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import app.novel.floatguide.RuleAuthInfo;

import app.novel.ShowConfig;
import app.novel.base.BaseDialogFragment;
import app.imageloader.BitmapLoader;
import app.runtime.NightModeUtils;
import account.NovelUtils;
import app.novel.reader.ReaderStateHolder;

public class RuleAuthDialog extends BaseDialogFragment implements View.OnClickListener {

    public TextView titleView, ruleDescView;
    public ImageView closeButton;
    public RelativeLayout rootContainer;
    public NovelContainerImageView logoView;
    public View shadowView;

    /**
     * Set by the caller after construction; when null, closing only dismisses the dialog.
     */
    public RuleAuthInfo ruleInfo;

    public RuleAuthDialog() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = null;
        if (NovelUtils.isPortrait()) {
            view = inflater.inflate(R.layout.novel_buy_free_ad_auth_rule_dialog, null);
        } else {
            view = inflater.inflate(R.layout.novel_buy_free_ad_auth_rule_dialog_hor, null);
        }
        bindViews(view);
        // Back presses and outside touches are ignored, so the close button is the only way out.
        setCancelable(false);
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the title and makes the window transparent, so only the layout background shows.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(requireContext().getResources().getDrawable(android.R.color.transparent));
        return dialog;
    }

    public final void bindViews(View view) {

        rootContainer = view.findViewById(R.id.rl_root_container);
        logoView = view.findViewById(R.id.iv_logo);
        titleView = view.findViewById(R.id.tv_title);
        ruleDescView = view.findViewById(R.id.tv_rule_desc);
        shadowView = view.findViewById(R.id.v_shadow);
        closeButton = view.findViewById(R.id.iv_close);

        // Only the close button gets a listener, so onClick handles just that id.
        closeButton.setOnClickListener(this);
        ShowConfig showConfig = ReaderStateHolder.state.config;
        // A null config gives an empty rule text; the text is not refreshed if the config changes
        // while the dialog is open.
        ruleDescView.setText(showConfig != null ? showConfig.ruleDoc : "");
        applyTheme();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            dismiss();
            if (ruleInfo != null) {
                // Ending the activity held by ruleInfo closes the screen behind the dialog too.
                ruleInfo.activity.finish();
            }
        }
    }

    public final void applyTheme() {
        // Night mode uses local logo and close drawables; day mode fetches the logo through
        // BitmapLoader's prefetch and gives the rule text its own day color, different from the
        // gray used by the purchase dialogs.
        if (NightModeUtils.isActive()) {
            rootContainer.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_bg_night);
            logoView.setImageResource(R.drawable.novel_buy_free_ad_auth_dialog_logo_night);
            titleView.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_833e1b));
            ruleDescView.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_666666));
            shadowView.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_bottom_night);
            closeButton.setImageResource(R.drawable.novel_cash_back_close_night);
        } else {

            rootContainer.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_bg);
            BitmapLoader.getInstance().getPreFetchBitmap("https://images.example/dialog_icon.png", logoView, null);
            titleView.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_ee6420_day));
            ruleDescView.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_4d2c12));
            shadowView.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_bottom);
            closeButton.setImageResource(R.drawable.novel_cash_back_close);
        }
    }
}
