/*
 * Builds a bottom-anchored, full-width dialog from one inflated layout that holds a title, a body
 * and up to two text buttons. Builder setters only record values. create() inflates the layout,
 * hides each part whose value is missing, fills the body with either the message or a caller's
 * view, sizes the buttons by weight, and sets the window attributes last. Each button's click is
 * forwarded to the caller's DialogInterface listener together with the dialog and its button
 * constant.
 */
package com.smart.app.jijia.novel.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import com.smart.system.commonlib.ViewUtils;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public CustomDialog(Context context) {
        super(context);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Mutable settings holder: nothing is read until create(), so the setters may be called in any
     * order and a later call replaces an earlier one.
     */
    public static class Builder {
        private Context context;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnClickListener positiveListener;
        private String positiveText;
        private String negativeText;
        private CharSequence message;
        private View contentView;
        private String title;

        private boolean cancelable;
        private OnKeyListener keyListener;

        /**
         * -1 means no scaling; any other value makes create() resize the button and message text,
         * as traced at the positive button.
         */
        private float textSizeScale = -1.f;
        /**
         * Layout weights of the two buttons inside the button row. Equal weights of 1 split the
         * row evenly, while weights of 2 and 1 give the positive button two thirds.
         */
        private float positiveWeight = 1f;
        private float negativeWeight = 1f;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Uses weight 1, the same default the negative button gets, so both buttons take equal
         * halves.
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            return setPositiveButton(text, 1.f, listener);
        }

        public Builder setPositiveButton(String text, float weight, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            this.positiveWeight = weight;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            return setNegativeButton(text, 1.f, listener);
        }

        public Builder setNegativeButton(String text, float weight, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            this.negativeWeight = weight;
            return this;
        }


        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public CustomDialog create() {
            // Read once so that each text size can be divided back to its unscaled pixel size
            // before textSizeScale is applied.
            final float fontScale = context.getResources().getConfiguration().fontScale;
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_normal_layout, null);;

            // Attaches the layout at full width and wrapped height; setContentView further down
            // installs the same layout again.
            dialog.addContentView(layout, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView titleView = (TextView) layout.findViewById(R.id.title);
            // A null or empty title hides the title view entirely rather than leaving a blank
            // line.
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(title);
            }

            TextView positiveView = layout.findViewById(R.id.positiveTextView);
            // A null text hides the button, while an empty string still shows it. Width 0 with a
            // weight lets the LinearLayout divide the row by the weights.
            if (positiveText != null) {
                positiveView.setText(positiveText);
                positiveView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, positiveWeight));

                // Without a listener the button is shown, but a tap on it does nothing, and this
                // code does not dismiss the dialog.
                if (positiveListener != null) {
                    positiveView.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            positiveListener.onClick(dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }

                if (textSizeScale != -1f) {
                    // Worked example: with fontScale 1.5, a current size of 30 px and
                    // textSizeScale 1.2, the result is 30 / 1.5 * 1.2 = 24 px, so the system font
                    // scale is replaced by textSizeScale.
                    positiveView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (positiveView.getTextSize() / fontScale) * textSizeScale);
                }
            } else {
                positiveView.setVisibility(View.GONE);
            }

            TextView negativeView = layout.findViewById(R.id.negativeTextView);
            if (negativeText != null) {
                negativeView.setText(negativeText);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, negativeWeight);
                // Keeps a 10 dp gap on the negative button's right side; the margin is added only
                // when the negative button is shown.
                layoutParams.rightMargin = ViewUtils.dp2px(context, 10);
                negativeView.setLayoutParams(layoutParams);

                if (negativeListener != null) {
                    negativeView.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            negativeListener.onClick(dialog,
                                    DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }

                if (textSizeScale != -1f) {
                    negativeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (negativeView.getTextSize() / fontScale) * textSizeScale);
                }
            } else {
                negativeView.setVisibility(View.GONE);
            }

            LinearLayout buttonLayout = layout.findViewById(R.id.button_layout);
            // When neither button text is set, the whole button row is hidden; otherwise the row
            // is laid out again to pick up the new weights.
            if (negativeText == null && positiveText == null) {
                buttonLayout.setVisibility(View.GONE);
            } else {
                buttonLayout.requestLayout();
            }

            // A message takes precedence: if both a message and a content view are set, the
            // content view is ignored. LinkMovementMethod lets clickable spans in the message
            // respond to taps, and the transparent highlight hides the pressed-link background.
            if (this.message != null) {
                ((TextView) layout.findViewById(R.id.message)).setText(this.message);
                ((TextView) layout.findViewById(R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
                ((TextView) layout.findViewById(R.id.message)).setHighlightColor(Color.TRANSPARENT);

                if (textSizeScale != -1f) {
                    TextView messageView = layout.findViewById(R.id.message);
                    messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (messageView.getTextSize() / fontScale) * textSizeScale);
                }
            } else if (contentView != null) {
                // Clears whatever the layout placed in the content container, then adds the
                // caller's view at full size.
                ViewGroup contentLayout = layout.findViewById(R.id.content);
                contentLayout.removeAllViews();
                contentLayout.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            dialog.setContentView(layout);
            dialog.setCancelable(cancelable);
            dialog.setOnKeyListener(keyListener);

            // 设置window属性
            Window dialogWindow = dialog.getWindow();
            // Anchors the window to the bottom of the screen and stretches it across the width,
            // with its height following the content.
            dialogWindow.setGravity(Gravity.BOTTOM);
            android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT; // 宽度
            lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT; // 高度
            dialogWindow.setAttributes(lp);
            return dialog;
        }
    }
}
