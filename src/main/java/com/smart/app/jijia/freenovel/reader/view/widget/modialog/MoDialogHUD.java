package com.smart.app.jijia.freenovel.reader.view.widget.modialog;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A view layer over the reader's content; while it shows, the back key closes it.
 */
public class MoDialogHUD {
    private final FrameLayout root;
    private View shown;

    public MoDialogHUD(Activity activity) {
        root = activity.findViewById(android.R.id.content);
    }

    public void show(View view) {
        dismiss();
        shown = view;
        root.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isShowing() {
        return shown != null;
    }

    public void dismiss() {
        if (shown != null) {
            root.removeView(shown);
            shown = null;
        }
    }

    /** True when the key closed the layer. */
    public boolean handleKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isShowing()) {
            dismiss();
            return true;
        }
        return false;
    }
}
