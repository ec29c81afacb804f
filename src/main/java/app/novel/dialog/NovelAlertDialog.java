/*
 * Alert dialog with up to three buttons. The constructor stores the texts, colors and per-button
 * handlers and sets the layout. show() then fills the title and message, hides each button whose
 * text is null or empty, makes the divider after the positive and neutral buttons follow that
 * button's visibility, and attaches listeners that call the matching handler's onDialogShown. It
 * finishes by sizing the window and applying colors before displaying. The fields are public and
 * are read inside show(), so changes made before show() take effect.
 */
package app.novel.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.smart.app.jijia.freenovel.reader.view.widget.modialog.BaseDialog;
import com.example.novelaarmerge.R;

import app.novel.ads.AdDialogHandler;
import app.novel.browser2.NovelAppHelper;
import app.novel.tasks.Logger;
import app.novel.util.ScreenUtils;

public final class NovelAlertDialog extends BaseDialog {
    public String title;
    public String message;
    public String positiveText;
    /**
     * Any value other than -1 is used directly as the text color; for example, 0xFF000000 gives
     * black text.
     */
    public int positiveColor;
    public String neutralText;
    public int neutralColor;
    public String negativeText;
    public int negativeColor;
    /**
     * Each handler is called without a null check when its button is clicked, so every button that
     * has text needs a non-null handler.
     */
    public AdDialogHandler positiveListener;
    public AdDialogHandler neutralListener;
    public AdDialogHandler negativeListener;

    public NovelAlertDialog(Context context, String title, String message, String positiveText, int positiveColor, String neutralText, int neutralColor, String negativeText, int negativeColor, AdDialogHandler positiveListener, AdDialogHandler neutralListener, AdDialogHandler negativeListener) {
        super(context, android.R.style.Theme_Material_Dialog_NoActionBar);
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
        this.positiveColor = positiveColor;
        this.neutralText = neutralText;
        this.neutralColor = neutralColor;
        this.negativeText = negativeText;
        this.negativeColor = negativeColor;
        this.positiveListener = positiveListener;
        this.neutralListener = neutralListener;
        this.negativeListener = negativeListener;
        // Content is set here in the constructor so that findViewById in show() and applyStyle()
        // finds the layout's views.
        this.setContentView(R.layout.novel_alert_dialog);
        // A touch outside the window dismisses this dialog, unlike the fragment dialogs in this
        // package, which cannot be cancelled.
        this.setCanceledOnTouchOutside(true);
    }

    @SuppressLint({"PrivateResource"})
    public final void applyStyle() {
        Resources resources = NovelAppHelper.getContext().getResources();
        Drawable rootBackground = resources.getDrawable(R.drawable.novel_styles_dialog_bg_white);
        int titleColor = resources.getColor(R.color.dialog_title_text_color);
        int buttonColor = resources.getColor(R.color.dialog_btn_text_color);
        int highlightColor = resources.getColor(R.color.novel_color_EE6420_download);
        int messageColor = resources.getColor(R.color.box_dialog_message_text_color);
        int dividerColor = resources.getColor(R.color.novel_dialog_gray);
        Drawable rightButtonBackground = resources.getDrawable(R.drawable.novel_styles_alertdialog_button_day_bg_right_selector);
        Drawable leftButtonBackground = resources.getDrawable(R.drawable.novel_styles_alertdialog_button_day_bg_left_selector);
        this.findViewById(R.id.dialog_root).setBackground(rootBackground);
        ((TextView) this.findViewById(R.id.dialog_title)).setTextColor(titleColor);
        ((TextView) this.findViewById(R.id.dialog_message)).setTextColor(messageColor);
        // a color of -1 means "use the default color"
        ((TextView) this.findViewById(R.id.positive_button)).setTextColor(this.positiveColor == -1 ? highlightColor : this.positiveColor);
        ((TextView) this.findViewById(R.id.neutral_button)).setTextColor(this.neutralColor == -1 ? highlightColor : this.neutralColor);
        ((TextView) this.findViewById(R.id.negative_button)).setTextColor(this.negativeColor == -1 ? buttonColor : this.negativeColor);
        ((TextView) this.findViewById(R.id.positive_button)).setBackground(rightButtonBackground);
        ((TextView) this.findViewById(R.id.negative_button)).setBackground(leftButtonBackground);
        // divider2 is only recolored here, and show() never changes its visibility.
        this.findViewById(R.id.divider2).setBackgroundColor(dividerColor);
        this.findViewById(R.id.divider3).setBackgroundColor(dividerColor);
        this.findViewById(R.id.divider4).setBackgroundColor(dividerColor);
    }

    /**
     * Treats null and "" the same: the view becomes GONE and takes no space. Text is set only when
     * the view is shown, so a hidden view keeps its earlier text.
     */
    public final void setTextOrHide(TextView textView, String text) {
        if (text != null && text.length() != 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        } else {
            textView.setVisibility(View.GONE);
        }

    }

    @Override
    public void dismiss() {
        // Any exception from the base dismiss is logged and swallowed, so callers never receive
        // it.
        try {
            super.dismiss();
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    @Override
    public void show() {
        TextView titleView = (TextView) this.findViewById(R.id.dialog_title);
        TextView messageView = (TextView) this.findViewById(R.id.dialog_message);
        TextView positiveButton = (TextView) this.findViewById(R.id.positive_button);
        TextView neutralButton = (TextView) this.findViewById(R.id.neutral_button);
        TextView negativeButton = (TextView) this.findViewById(R.id.negative_button);
        titleView.setText(this.title);
        messageView.setText(this.message);
        this.setTextOrHide(positiveButton, this.positiveText);
        // Copies the button's visibility, so a positiveText of "" hides both the positive button
        // and divider3.
        this.findViewById(R.id.divider3).setVisibility(positiveButton.getVisibility());
        this.setTextOrHide(neutralButton, this.neutralText);
        this.findViewById(R.id.divider4).setVisibility(neutralButton.getVisibility());
        // The negative button has no paired divider to update.
        this.setTextOrHide(negativeButton, this.negativeText);
        // Each call to show() creates new listener objects that replace the earlier ones.
        positiveButton.setOnClickListener(new PositiveClickListener(this));
        neutralButton.setOnClickListener(new NeutralClickListener(this));
        negativeButton.setOnClickListener(new NegativeClickListener(this));
        Resources resources = this.getContext().getResources();
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        // The width is the screen width minus the margin dimension on each side. For example, a
        // screen 1080 px wide with a margin of 108 px gives 1080 - 2*108 = 864 px.
        attributes.width = ScreenUtils.getScreenWidth() - resources.getDimensionPixelSize(R.dimen.novel_dimens_36dp) * 2;
        this.getWindow().setAttributes(attributes);
        // Styling runs after the texts and visibility are set but before super.show(), so the
        // dialog first appears already styled.
        this.applyStyle();
        super.show();
    }
}
