/*
 * Dialog callback that, when the dialog calls onStart, passes the fixed confirmed flag to the
 * listener if one is set and ignores every other dialog event; TtsDialogs builds it with whether
 * global listening is supported.
 */
package app.tts;

import app.novel.dialog2.DialogCallback;

public final class ConfirmCallback implements DialogCallback {
    public final TtsResultCallback listener;
    public final boolean confirmed;

    public ConfirmCallback(final TtsResultCallback listener, final boolean confirmed) {
        this.listener = listener;
        this.confirmed = confirmed;
    }

    @Override
    public void setLoading(final boolean loading) {
    }

    @Override
    public void onSelect(final Object result) {
    }

    @Override
    public void onStart() {
        if (listener != null) {
            listener.onResult(confirmed);
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onDismiss() {
    }
}
