/*
 * Modal upgrade prompt whose buttons, progress area and texts follow an upgrade State. Callers set
 * texts, listeners and flags before the dialog is shown. onCreate then inflates the layout, looks
 * up the views, copies the stored values into them and attaches click handlers, in that order.
 * After creation, setState and setProgress change the views directly, so both need onCreate to
 * have run first. The yes button passes the current state to its listener, so one listener can
 * tell starting, resuming, restarting and installing apart.
 */
package com.evbeto.appupgrade.impl;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.evbeto.appupgrade.sdk.R;
import com.evbeto.appupgrade.sdk.utils.Log;

public class ConfirmDialog extends Dialog {

    private Button yesButton;
    private TextView noButton;
    private TextView titleView;
    private TextView messageView;
    private ViewGroup progressRoot;
    private ProgressBar progressBar;
    private TextView progressTipView;
    private TextView rateView;

    private NoClickListener noListener;
    private YesClickListener yesListener;

    private String noText;
    private String yesText;
    private String titleText;
    private SpannableString styledTitle;
    private String messageText;
    private State state = State.IDLE;

    /**
     * False by default, so the no button is hidden unless setShowNoButton(true) is called before
     * the dialog is created.
     */
    private boolean showNoButton;

    public ConfirmDialog(@NonNull Context context, @StyleRes int themeResId, State state) {
        super(context, themeResId);
        this.state = state;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_dialog);
        // With this and setCancelable(false), back and outside touches do nothing, so closing is
        // left to the button handlers and the caller.
        setCanceledOnTouchOutside(false);

        // Order matters: updateViews and bindListeners use the views that findViews looks up.
        findViews();
        updateViews();
        bindListeners();
        setCancelable(false);
    }

    private void updateViews() {

        if (titleText != null) {
            titleView.setText(titleText);
        }
        // Applied after the plain title, so a styled title wins when both are set.
        if (styledTitle != null) {
            titleView.setText(styledTitle);
        }

        if (messageText != null) {
            messageView.setText(messageText);
        }

        if (yesText != null) {
            yesButton.setText(yesText);
        }

        // The no button becomes visible only when it is enabled and has text; enabled with null
        // text leaves the layout's own visibility.
        if (noText != null && showNoButton) {
            noButton.setText(noText);
            // setFlags replaces every paint flag with the underline flag, so anti-aliasing is
            // switched back on in the next line.
            noButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            noButton.getPaint().setAntiAlias(true);
            noButton.setVisibility(View.VISIBLE);
        }
        if (!showNoButton)
            noButton.setVisibility(View.GONE);

        // The initial layout only separates DOWNLOAD (progress shown, yes hidden) from all other
        // states; the finer per-state changes come from refreshLayoutForState.
        if (state == State.DOWNLOAD) {
            yesButton.setVisibility(View.GONE);
            progressRoot.setVisibility(View.VISIBLE);
        } else {
            yesButton.setVisibility(View.VISIBLE);
            progressRoot.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesListener != null) {
                    // Passes the state at click time, not the state when the handler was bound.
                    yesListener.onYesOnclick(state);
                }
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noListener != null) {
                    noListener.onNoClick();
                }
            }
        });
    }

    private void findViews() {
        yesButton = findViewById(R.id.yes);
        noButton = findViewById(R.id.no);
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        progressRoot = findViewById(R.id.progress_root);
        progressBar = findViewById(R.id.progress);
        progressTipView = findViewById(R.id.progress_tip);
        rateView = findViewById(R.id.rate);
    }

    /**
     * Reapplies the layout on the UI thread after setState. In DOWNLOAD_ERROR and PAUSE the no
     * button, when enabled, is rebound to dismissListener, so it closes the dialog instead of
     * calling the caller's NoClickListener. IDLE and ERROR only log.
     */
    private void refreshLayoutForState() {
        Log.d("MyDialog", "layout state= " + state);
        switch (state) {
            case CHECK:
                progressRoot.setVisibility(View.GONE);
                yesButton.setVisibility(View.VISIBLE);
                break;
            case DOWNLOAD:
                // During download the no button loses its text and handler, so tapping it does
                // nothing.
                noButton.setText(null);
                noButton.setOnClickListener(null);
                yesButton.setVisibility(View.GONE);
                progressRoot.setVisibility(View.VISIBLE);
                break;
            case DOWNLOAD_ERROR:
                progressRoot.setVisibility(View.GONE);
                if (showNoButton) {
                    noButton.setText(getContext().getString(R.string.update_later));
                    noButton.setOnClickListener(dismissListener);
                } else {
                    noButton.setText(null);
                    noButton.setOnClickListener(null);
                }
                yesButton.setText(getContext().getString(R.string
                        .update_restart));
                yesButton.setVisibility(View.VISIBLE);
                progressTipView.setText(getContext().getString(R.string.update_please_wait));
                // Resets the bar and shows 0% for the next download attempt.
                setProgress(0);
                break;
            case PAUSE:
                progressRoot.setVisibility(View.GONE);
                if (showNoButton) {
                    noButton.setText(getContext().getString(R.string.update_later));
                    noButton.setOnClickListener(dismissListener);
                } else {
                    noButton.setText(null);
                    noButton.setOnClickListener(null);
                }
                yesButton.setText(getContext().getString(R.string.update_continue));
                yesButton.setVisibility(View.VISIBLE);
                break;
            case INSTALL:
                // INSTALL can follow DOWNLOAD with the progress area already shown, so only
                // differing visibilities are changed.
                if (yesButton.getVisibility() != View.GONE)
                    yesButton.setVisibility(View.GONE);
                if (progressRoot.getVisibility() != View.VISIBLE)
                    progressRoot.setVisibility(View.VISIBLE);
                progressTipView.setText(getContext().getString(R.string.update_installing));
                break;
            case INSTALL_ERROR:
                // Posted with a 1000 ms delay on the yes button's queue, so the error layout
                // appears one second after the state change.
                yesButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressRoot.setVisibility(View.GONE);
                        yesButton.setText(getContext().getString(R.string.update_install));
                        yesButton.setVisibility(View.VISIBLE);

                        noButton.setText(getContext().getString(R.string.update_later));
                        noButton.setOnClickListener(dismissListener);
                    }
                }, 1000);
                break;
            default:
                Log.d("MyDialog", "state error");
                break;
        }
    }

    /**
     * Created with the instance, so it is already set when refreshLayoutForState hands it to the
     * no button.
     */
    private View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.d("MyDialog", "dismiss ->");
            dismiss();
        }
    };

    /**
     * A null text keeps any earlier text, while the listener is always replaced, even by null.
     */
    public void setNoButton(String no, NoClickListener listener) {
        if (no != null) {
            this.noText = no;
        }
        this.noListener = listener;
    }

    /**
     * With null text the default label depends on the state at call time: the install label in
     * INSTALL, otherwise the update-now label.
     */
    public void setYesButton(String yes, YesClickListener listener) {
        if (yes != null) {
            this.yesText = yes;
        } else if (state.equals(State.INSTALL)) {
            this.yesText = getContext().getString(R.string.update_install);
        } else {
            this.yesText = getContext().getString(R.string.update_now);
        }
        this.yesListener = listener;
    }

    public State getState() {
        return state;
    }

    /**
     * Equal states are ignored. The layout change is posted to the yes button so it runs on the
     * view's UI thread. yesButton is only assigned in onCreate, so this must not be called before
     * the dialog is created.
     */
    public void setState(State state) {
        if (this.state == state) {
            Log.d("MyDialog", "state equal");
            return;
        }
        this.state = state;
        yesButton.post(new Runnable() {
            @Override
            public void run() {
                refreshLayoutForState();
            }
        });
    }

    public void setShowNoButton(boolean show) {
        showNoButton = show;
    }

    public void setStyledTitle(SpannableString title) {
        styledTitle = title;
    }

    /**
     * In INSTALL the caller's message is ignored and the install text resource is used; the state
     * is read at call time, so a later setState does not swap the message.
     */
    public void setMessage(String message) {
        if (state == State.INSTALL) {
            messageText = getContext().getString(R.string.update_install_txt);
        } else {
            messageText = message;
        }
    }

    /**
     * Writes straight to the views, so it needs onCreate first and a UI-thread caller; for
     * example, 42 sets the bar to 42 and the label to "42%".
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        StringBuilder sb = new StringBuilder(String.valueOf(progress)).append("%");
        rateView.setText(sb.toString());
    }

    public interface YesClickListener {
        void onYesOnclick(State state);
    }

    public interface NoClickListener {
        void onNoClick();
    }
}
