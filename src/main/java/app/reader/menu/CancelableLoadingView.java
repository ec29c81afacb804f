package app.reader.menu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A loading view with a cancel button. A tap on the button (CancelClickListener) drops the pending
 * timeout message (1) of the handler and tells the cancel listener.
 */
public class CancelableLoadingView extends LinearLayout {
    public CancelCallback cancelListener;
    /**
     * Bound to the main looper, so its messages run on the UI thread whichever thread builds the
     * view.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public CancelableLoadingView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context));
        TextView cancelButton = new TextView(context);
        cancelButton.setText(android.R.string.cancel);
        // The listener gets this view so it can reach the handler and cancelListener.
        cancelButton.setOnClickListener(new CancelClickListener(this));
        addView(cancelButton);
    }
}
