/*
 * Builds the reader's two-button dialog from an inflated layout. The Builder collects the texts
 * and the two callbacks, and build() sets them on the views. Each button dismisses the dialog and
 * then runs its callback.
 */
package com.smart.app.jijia.freenovel.reader.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;

import com.smart.app.jijia.JJPelneVel.databinding.ReaderDialogCommonBinding;

/**
 * The reader's two-button dialog (title, message, confirm and cancel).
 */
public class CommonDialog extends Dialog {
    /**
     * The constructor is private, so a dialog can only be made through the Builder.
     */
    private CommonDialog(Activity activity) {
        super(activity);
    }

    public static class Builder {
        private final Activity activity;
        private String title;
        private String message;
        private String positiveText;
        private Runnable positiveListener;
        private Runnable negativeListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setPositiveListener(Runnable listener) {
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeListener(Runnable listener) {
            this.negativeListener = listener;
            return this;
        }

        /**
         * Each build inflates a fresh layout. A title or message that was never set reaches
         * setText as null, which a TextView shows as empty text. The dialog is returned without
         * being shown.
         */
        public CommonDialog build() {
            CommonDialog dialog = new CommonDialog(activity);
            ReaderDialogCommonBinding binding = ReaderDialogCommonBinding.inflate(LayoutInflater.from(activity));
            dialog.setContentView(binding.getRoot());
            binding.titleText.setText(title);
            binding.contentText.setText(message);
            // Without a positive text, the confirm button keeps the text from the layout.
            if (positiveText != null) binding.confirmText.setText(positiveText);
            binding.confirmText.setOnClickListener(v -> {
                // The dialog closes before the callback runs. A missing callback just closes it.
                dialog.dismiss();
                if (positiveListener != null) positiveListener.run();
            });
            binding.cancelText.setOnClickListener(v -> {
                dialog.dismiss();
                // The cancel button always dismisses, even when no negative listener was set.
                if (negativeListener != null) negativeListener.run();
            });
            return dialog;
        }
    }
}
