/*
 * Shows a dialog fragment with a title, description, buy button and close icon that cannot be
 * cancelled. onCreateView inflates the layout, and bindViews finds the views, wires the two clicks
 * and themes them. A non-empty "extra" JSON argument then supplies the three texts. Buy and close
 * both dismiss the dialog first and then call the optional listener, which the caller sets through
 * the public field.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import app.novel.act.LottieLoader;
import app.novel.base.BaseDialogFragment;
import app.novel.floatguide.Privilege31DayListener;
import app.novel.tasks.Logger;
import app.runtime.NightModeUtils;
import novel.ui.NovelUtils;

import org.json.JSONObject;

/**
 * @Description 31日阅读特权弹框
 */
public class Privilege31DayDialog extends BaseDialogFragment implements View.OnClickListener {
    public LinearLayout rootContainer;
    public TextView titleView;
    public TextView descView;
    public Button buyButton;
    public ImageView closeView;
    /**
     * When it is null, both buttons still dismiss the dialog but nobody is notified.
     */
    public Privilege31DayListener listener;

    public Privilege31DayDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The feature request must happen before any content exists, so it is made right after the
        // superclass builds the dialog.
        dialog.requestWindowFeature(1);
        dialog.getWindow().setBackgroundDrawable(this.requireContext().getResources().getDrawable(17170445));
        return dialog;
    }

    /**
     * Must run after bindViews because it reads the view fields. The root background is applied by
     * LottieLoader from a name string, while the other views use resource ids directly; the branch
     * depends only on the night-mode flag at call time.
     */
    public final void applyTheme() {
        LottieLoader loader = new LottieLoader();
        if (NightModeUtils.isActive()) {
            loader.applyBackground(this.getContext(), this.requireContext().getResources(), this.rootContainer, "novel_31_day_read_privilege_dialog_bg_night");
            this.titleView.setTextColor(NovelUtils.getResourceColor(R.color.novel_color_261508));
            this.descView.setTextColor(NovelUtils.getResourceColor(R.color.novel_color_472811));
            this.buyButton.setBackgroundResource(R.drawable.novel_31_day_read_privilege_btn_night);
            this.buyButton.setTextColor(NovelUtils.getResourceColor(R.color.novel_color_492c15));
            this.closeView.setImageResource(R.drawable.novel_cash_back_close_night);
        } else {
            loader.applyBackground(this.getContext(), this.requireContext().getResources(), this.rootContainer, "novel_31_day_read_privilege_dialog_bg");
            this.titleView.setTextColor(NovelUtils.getResourceColor(R.color.novel_color_4d2c12));
            this.descView.setTextColor(NovelUtils.getResourceColor(R.color.novel_color_8f5223));
            this.buyButton.setBackgroundResource(R.drawable.novel_31_day_read_privilege_btn);
            this.buyButton.setTextColor(NovelUtils.getResourceColor(R.color.novel_color_8f5223));
            this.closeView.setImageResource(R.drawable.novel_cash_back_close);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.novel_31_day_read_privilege_dialog, container, false);
        this.bindViews(view);
        if (getArguments() != null) {
            String extra = getArguments().getString("extra");
            // A missing or empty extra keeps the layout's own texts.
            if (!TextUtils.isEmpty(extra)) {
                try {
                    JSONObject jsonObject = new JSONObject(extra);
                    // optString returns "" for an absent key, so a missing key blanks that view
                    // instead of keeping its layout text. For example, an extra holding only the
                    // title key sets the title and clears the description and button text.
                    titleView.setText(jsonObject.optString("buy_31_day_read_privilege_dlg_title"));
                    descView.setText(jsonObject.optString("buy_31_day_read_privilege_dlg_desc"));
                    buyButton.setText(jsonObject.optString("buy_31_day_read_privilege_dlg_btn_txt"));
                } catch (Exception e) {
                    Logger.logMessage(e.toString());
                }

            }
        }
        // Back press and outside touches cannot close the dialog, so only the buy and close
        // buttons dismiss it.
        setCancelable(false);
        return view;
    }

    /**
     * Finds each child by id, makes this fragment the click listener of the buy and close views,
     * and then applies the theme.
     */
    public final void bindViews(View contentView) {
        this.rootContainer = (LinearLayout) contentView.findViewById(R.id.ll_root_container);
        this.titleView = (TextView) contentView.findViewById(R.id.tv_title);
        this.descView = (TextView) contentView.findViewById(R.id.tv_desc);
        this.buyButton = (Button) contentView.findViewById(R.id.btn_buy);
        this.closeView = (ImageView) contentView.findViewById(R.id.iv_close);
        this.buyButton.setOnClickListener(this);
        this.closeView.setOnClickListener(this);
        this.applyTheme();
    }

    @Override
    public void onClick(View v) {
        // Only these two ids are registered with this fragment, and any other id is ignored.
        if (v.getId() == R.id.btn_buy) {
            this.dismiss();
            if (this.listener != null) {
                this.listener.onBuy();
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
