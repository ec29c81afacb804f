/*
 * Builds a full-size overlay from the failed-retry layout once, adds it hidden to the given
 * parent, and then shows or hides its retry, change, report and sub-region buttons. showErrorView
 * reveals the overlay with only the retry button shown, logs EVENT_SHOW_ERROR_PAGE and hides the
 * soft keyboard. showChangeButton and showReportButton then add their buttons, themed by the
 * reader's colour profile. Report state comes from reportedKeys, and the retry, change and paused
 * report setup are skipped while ReaderHost.instance is null.
 */
package app.reader.menu;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.reader.ReaderManager;
import novel.novel.sdk.reader.common.StatisticManager;
import app.reader.api.ReaderEvents;
import app.reader.controller.ReaderController;
import com.example.novelaarmerge.R;
import reader2.ReaderHost;
import app.inject.Logger;

import java.util.HashSet;
import java.util.Set;

public class ErrorPageOverlay {
    /**
     * Used for inflating and resources, and for hiding the keyboard when it is an Activity.
     */
    public Context context;
    /**
     * Statistics logger taken from StatisticManager at construction; it may be null and is checked
     * before use.
     */
    public Logger callback;
    /**
     * Set by showErrorView; cleared only by hideRetryButton, and only when the retry button
     * exists.
     */
    public boolean errorShown;
    public TextView retryButton;
    public RelativeLayout rootLayout;
    /**
     * Keys in the form built by buildReportKey; a contained key makes updateReportButtonText show
     * the report as done.
     */
    public Set<String> reportedKeys;
    public TextView reportButton;
    public TextView subRegionButton;
    public View changeButton;
    public TextView changeButtonText;

    /**
     * Receives rootLayout once, in initViews.
     */
    public ViewGroup parent;

    /**
     * initViews runs here, so rootLayout exists and is attached to parent before any show or hide
     * call.
     */
    public ErrorPageOverlay(Context context, ViewGroup parent) {
        this.context = context;
        this.callback = StatisticManager.sInstance.statisticListener;
        this.parent = parent;
        this.reportedKeys = new HashSet<>();
        initViews();
    }

    public void showErrorView(String content, int color, int fontSize, View.OnClickListener listener) {

        // The flag is set before any check, so it becomes true even when the retry button or
        // reader controller is missing.
        this.errorShown = true;
        ReaderController activity = (ReaderController) ReaderHost.instance;
        if (this.retryButton != null && activity != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.retryButton.getLayoutParams();
            // color is applied as the left margin and fontSize as the bottom margin in pixels:
            // (24, 48) gives a left margin of 24 and a bottom margin of 48.
            layoutParams.setMargins(color, 0, 0, fontSize);

            this.retryButton.setLayoutParams(layoutParams);
            this.retryButton.setOnClickListener(listener);
            this.retryButton.setVisibility(View.VISIBLE);
        }

        if (callback != null) {
            callback.inject(ReaderEvents.EVENT_SHOW_ERROR_PAGE);
        }

        // Change, report and sub-region buttons are hidden here; only their own show methods make
        // them visible again.
        if (changeButton != null) {
            changeButton.setVisibility(View.GONE);
        }

        if (reportButton != null) {
            reportButton.setVisibility(View.GONE);
        }

        hideSubRegionButton();

        // The overlay is shown whether or not the retry button was set up.
        rootLayout.setVisibility(View.VISIBLE);
        if (this.context instanceof Activity) {
            Activity actv = (Activity) this.context;
            // The keyboard is hidden using the decor view's window token, and only when the
            // context is an Activity.
            IBinder windowToken = actv.getWindow().getDecorView().getWindowToken();
            InputMethodManager inputMethodManager = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
            }
        }
    }

    /**
     * Loads the reload string and delegates with the same margins and listener.
     */
    public void showReloadView(int color, int fontSize, View.OnClickListener listener) {
        String content = context.getResources().getString(R.string.bdreader_emptyview_reload);
        showErrorView(content, color, fontSize, listener);
    }

    /**
     * Needs the change button, its text view and a reader controller. The same margin rule as
     * showErrorView applies.
     */
    public void showChangeButton(int color, int fontSize, final View.OnClickListener listener) {
        ReaderController activity = (ReaderController) ReaderHost.instance;
        if (this.changeButton != null && changeButtonText != null && activity != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.changeButton.getLayoutParams();
            layoutParams.setMargins(color, 0, 0, fontSize);

            this.changeButton.setLayoutParams(layoutParams);
            this.changeButton.setOnClickListener(listener);
            // Calling equals on the literal also handles a null profile, which falls to the light
            // styling.
            if ("defaultDark".equals(activity.getColorProfile())) {
                this.changeButton.setBackgroundResource(R.drawable.bdreader_failed_page_button_dark_bg_selector);
                changeButtonText.setTextColor(context.getResources().getColor(R.color.ff76310f));
            } else {
                this.changeButton.setBackgroundResource(R.drawable.bdreader_failed_page_button_light_bg_selector);
                changeButtonText.setTextColor(context.getResources().getColor(R.color.ee6420));
            }
            this.changeButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The button is set up only while ReaderManager's paused flag is true; otherwise it is hidden.
     */
    public void showReportButton(int chapterIndex, String sourcechapterId, int color, int fontSize, final View.OnClickListener listener) {
        if (ReaderManager.getInstance(this.context).paused) {
            ReaderController activity = (ReaderController) ReaderHost.instance;
            if (this.reportButton != null && activity != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.reportButton.getLayoutParams();
                layoutParams.setMargins(color, 0, 0, fontSize);
                this.reportButton.setLayoutParams(layoutParams);
                this.reportButton.setOnClickListener(listener);

                if ("defaultDark".equals(activity.getColorProfile())) { // 黑吗
                    this.reportButton.setBackgroundResource(R.drawable.bdreader_failed_page_button_dark_bg_selector);
                    this.reportButton.setTextColor(context.getResources().getColor(R.color.ff76310f));
                } else {
                    this.reportButton.setBackgroundResource(R.drawable.bdreader_failed_page_button_light_bg_selector);
                    this.reportButton.setTextColor(context.getResources().getColor(R.color.ee6420));
                }
                // The text is refreshed before the button is shown, so an already reported chapter
                // appears disabled.
                updateReportButtonText(chapterIndex, sourcechapterId);
                this.reportButton.setVisibility(View.VISIBLE);
            }

        } else {
            this.reportButton.setVisibility(View.GONE);
        }

    }

    /**
     * A contained key disables the button with the success text; otherwise it is enabled with the
     * normal report text.
     */
    public final void updateReportButtonText(int chapterIndex, String sourcechapterId) {
        // 上报成功改变Button状态
        if (this.reportedKeys.contains(buildReportKey(chapterIndex,sourcechapterId))) {
            this.reportButton.setEnabled(false);
            this.reportButton.setText(context.getResources().getString(R.string.bdreader_failed_site_report_button_success_text));
        } else {
            this.reportButton.setEnabled(true);
            this.reportButton.setText(context.getResources().getString(R.string.bdreader_failed_site_report_button_text));
        }
    }

    /**
     * Chapter 3 with id abc gives "3_abc"; a null id gives "3_null" through string concatenation.
     */
    public static String buildReportKey(int chapterIndex, String sourcechapterId) {
        return String.valueOf(chapterIndex) + "_" + sourcechapterId;
    }

    /**
     * Leaves the retry button and the overlay as they are.
     */
    public void hideButtons() {
        if (this.changeButton != null) {
            changeButton.setVisibility(View.GONE);
        }

        if (this.reportButton != null) {
            reportButton.setVisibility(View.GONE);
        }
    }

    /**
     * The overlay itself stays visible; only the retry button and the flag change.
     */
    public void hideRetryButton() {
        if (this.retryButton != null) {
            retryButton.setVisibility(View.GONE);
            this.errorShown = false;
        }
    }

    public void hideSubRegionButton() {
        if (this.subRegionButton != null) {
            this.subRegionButton.setVisibility(View.GONE);
        }
    }

    /**
     * The null check makes repeated calls no-ops, so the layout is inflated and added to parent
     * only once.
     */
    public final void initViews() {
        if (rootLayout == null) {
            rootLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams mlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rootLayout.setLayoutParams(mlp);
            // With attachToRoot true, the layout's views become children of rootLayout, which the
            // findViewById calls below rely on.
            LayoutInflater.from(context).inflate(R.layout.bdreader_main_failed_retry, rootLayout, true);
            changeButton = rootLayout.findViewById(R.id.bdreader_failed_site_change_button);
            changeButtonText = (TextView) rootLayout.findViewById(R.id.bdreader_failed_site_change_button_text);
            reportButton = (TextView) rootLayout.findViewById(R.id.bdreader_failed_site_report_button);
            retryButton = (TextView) rootLayout.findViewById(R.id.bdreader_failed_site_retry_button);
            subRegionButton = (TextView) rootLayout.findViewById(R.id.bdreader_failed_sub_region_button);
            changeButtonText.setText(context.getResources().getString(R.string.bdreader_failed_site_change_button_text));
            reportButton.setText(context.getResources().getString(R.string.bdreader_failed_site_report_button_text));
            // The overlay starts hidden until showErrorView.
            rootLayout.setVisibility(View.GONE);
            parent.addView(rootLayout);
        }
    }
}
