/*
 * Shows a centred loading layout over a parent view group and can arm a 5-second timeout. The
 * layout is inflated once, at construction. Each show detaches the layout from the parent and adds
 * it back, and records the loader holder that LoadingHandler uses when timeout message 1 fires.
 * hide sets the layout to GONE and cancels any pending timeout.
 */
package app.reader.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.reader.tasks.LoaderHolder;

import com.example.novelaarmerge.R;

import reader.view.ShiftPageViewController;

public class LoadingPopup {
    public Context context;
    public ViewGroup parent;
    /**
     * Built during field initialisation with this popup as its weak owner; message 1 is the
     * timeout code.
     */
    public LoadingHandler handler = new LoadingHandler(this);
    public LoaderHolder listener;
    public LinearLayout layout;
    public TextView messageView;

    public LoadingPopup(Context context, ViewGroup parent) {
        this.context = context;
        this.parent = parent;
        initView();
    }

    public synchronized void hide() {
        LinearLayout linearLayout = this.layout;
        if (linearLayout != null) {
            linearLayout.setVisibility(View.GONE);
        }
        this.handler.removeMessages(1);
    }

    public synchronized void show(ReaderListener listener, LoaderHolder helper) {
        // show never arms the timeout; only showInternal called with true does.
        showInternal(false, listener, helper);
    }

    public synchronized void showInternal(boolean showTimeout, ReaderListener listener, LoaderHolder helper) {
        // While the shift-page view is enabled, nothing is shown and no timeout is armed.
        if (ShiftPageViewController.isEnabled()) {
            return;
        }
        if (!(this.layout == null || this.messageView == null || this.parent == null)) {
            // Removing the layout first keeps it from being added to the parent twice, and this
            // also works on the first show, when it is not yet a child.
            this.parent.removeView(this.layout);
            this.listener = helper;
            if (ReaderUtility.isDefaultDark()) {
                this.messageView.setTextColor(this.context.getResources().getColor(R.color.color_88ffffff));
            } else {
                this.messageView.setTextColor(this.context.getResources().getColor(R.color.ffffff));
            }
            // Wrap-content size, centred in a RelativeLayout parent.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            this.parent.addView(this.layout, params);
            this.layout.setVisibility(View.VISIBLE);
        }
        // The timeout is armed even when the views were missing and nothing was shown; a second
        // armed show before hide queues another message 1.
        if (showTimeout) {
            this.handler.sendEmptyMessageDelayed(1, 5000);
        }
    }

    public final void initView() {
        if (this.layout == null) {
            this.layout = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.bdreader_main_loading_layout_pirated, null, false);
            this.messageView = (TextView) this.layout.findViewById(R.id.message);
            // Being clickable, the loading layout consumes touches, so they do not reach the views
            // behind it.
            this.layout.setClickable(true);
        }
    }
}
