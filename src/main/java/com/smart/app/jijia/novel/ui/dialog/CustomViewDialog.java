/*
 * Wraps a caller-supplied view in a dialog that uses the Dialog theme, applying only
 * cancelability, a key listener and window sizing. The Builder stores the view and the flags.
 * create() builds the dialog and then adjusts its window attributes.
 */
package com.smart.app.jijia.novel.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public class CustomViewDialog extends Dialog {

    public static class Builder {
        private Context context;
        private View contentView;

        /**
         * True keeps the window at the content's width with the theme's gravity; false makes
         * create() pin the window to the bottom at full width.
         */
        private boolean wrapWidth = true;
        private boolean cancelable;
        private OnKeyListener keyListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public CustomViewDialog create() {
            final CustomViewDialog dialog = new CustomViewDialog(context, R.style.Dialog);

            // The view given to the builder becomes the dialog's entire content, with no
            // surrounding layout added.
            dialog.setContentView(contentView);
            dialog.setCancelable(cancelable);
            dialog.setOnKeyListener(keyListener);

            // 设置window属性
            Window dialogWindow = dialog.getWindow();
            android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Height wraps the content in both branches; only width and gravity depend on
            // wrapWidth.
            if(!wrapWidth) {
                dialogWindow.setGravity(Gravity.BOTTOM);
                lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT; // 宽度
            } else {
                lp.width = android.view.WindowManager.LayoutParams.WRAP_CONTENT; // 宽度
            }
            lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT; // 高度
            dialogWindow.setAttributes(lp);
            return dialog;
        }
    }

    public CustomViewDialog(@NonNull Context context) {
        super(context);
    }

    public CustomViewDialog(Context context, int theme) {
        super(context, theme);
    }

}
