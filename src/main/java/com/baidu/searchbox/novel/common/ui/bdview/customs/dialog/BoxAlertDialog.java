/*
 * Builds an alert dialog through its Builder. The Builder inflates the layout once, hides each
 * panel and button, and shows a part only when a setter fills it. The button setters wire a click
 * handler that calls the listener with the dialog and the button constant, then dismisses. create
 * returns the same instance without further work, so setters still take effect after it.
 */
package com.baidu.searchbox.novel.common.ui.bdview.customs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import dialog.AlertViewHolder;

/**
 * The SDK's alert dialog: a title, a message or a custom view, and up to two buttons. A tap on a
 * button tells its listener and closes the dialog.
 */
public class BoxAlertDialog extends Dialog {
    /**
     * Points back at the Builder that created this dialog. It is set in the Builder's constructor.
     */
    public Builder builder;

    public BoxAlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        public final Context context;
        /**
         * Made up front, so every setter works on the live dialog and create or show only hand it
         * back.
         */
        public final BoxAlertDialog dialog;
        public final AlertViewHolder holder;

        public Builder(Context context) {
            this.context = context;
            dialog = new BoxAlertDialog(context);
            dialog.builder = this;
            ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.novel_alert_dialog, null);
            holder = new AlertViewHolder(layout);
            dialog.setContentView(layout);
            // Hiding these parts first means a dialog with no setters called shows only the frame
            // and the custom area.
            holder.titlePanel.setVisibility(View.GONE);
            holder.messageContent.setVisibility(View.GONE);
            holder.positiveButton.setVisibility(View.GONE);
            holder.negativeButton.setVisibility(View.GONE);
            holder.neutralButton.setVisibility(View.GONE);
        }

        public Builder setTitle(int titleId) {
            return setTitle(context.getText(titleId));
        }

        public Builder setTitle(CharSequence title) {
            holder.titleView.setText(title);
            holder.titlePanel.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setMessage(int messageId) {
            return setMessage(context.getText(messageId));
        }

        public Builder setMessage(CharSequence message) {
            holder.messageView.setText(message);
            holder.messageContent.setVisibility(View.VISIBLE);
            return this;
        }

        /**
         * Replaces any earlier custom view. Unlike the title and message setters, this one leaves
         * the container's visibility unchanged.
         */
        public Builder setView(View view) {
            holder.customContent.removeAllViews();
            holder.customContent.addView(view);
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getText(textId), listener);
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            bindButton(holder.positiveButton, text, listener, DialogInterface.BUTTON_POSITIVE);
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getText(textId), listener);
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            bindButton(holder.negativeButton, text, listener, DialogInterface.BUTTON_NEGATIVE);
            return this;
        }

        /**
         * Shared by both button setters. which is the DialogInterface constant passed to the
         * listener, for example BUTTON_POSITIVE for the positive button. The dismiss runs even
         * when listener is null, so a tap on any shown button closes the dialog.
         */
        public void bindButton(TextView button, CharSequence text, final DialogInterface.OnClickListener listener, final int which) {
            button.setText(text);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                    dialog.dismiss();
                }
            });
        }

        /**
         * Changes only the label. The button stays hidden unless setPositiveButton made it
         * visible.
         */
        public Builder setPositiveText(CharSequence text) {
            holder.positiveButton.setText(text);
            return this;
        }

        public Builder setPositiveEnabled(boolean enabled) {
            holder.positiveButton.setEnabled(enabled);
            return this;
        }

        /**
         * Takes a colour resource id, not a colour value, and resolves it through the context's
         * resources.
         */
        public Builder setPositiveTextColor(int colorId) {
            holder.positiveButton.setTextColor(context.getResources().getColor(colorId));
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            holder.dismissListener = listener;
            dialog.setOnDismissListener(listener);
            return this;
        }

        /**
         * The flag is recorded on the holder as well as set on the dialog itself.
         */
        public Builder setCancelable(boolean cancelable) {
            holder.cancelable = cancelable;
            dialog.setCancelable(cancelable);
            return this;
        }

        public BoxAlertDialog create() {
            return dialog;
        }

        /**
         * Shows the single instance built in the constructor, so calling it again shows that same
         * dialog.
         */
        public BoxAlertDialog show() {
            dialog.show();
            return dialog;
        }

        /** Shows the dialog; with cancelable false, back and outside taps don't close it. */
        public BoxAlertDialog show(boolean cancelable) {
            setCancelable(cancelable);
            return show();
        }
    }
}
