/*
 * Clipboard wrapper for platforms before API 11 that can only write: getText2 always returns an
 * empty string.
 */
package app.reader.misc;

import android.content.Context;
import android.text.ClipboardManager;

public class LegacyClipboard extends ClipboardHelper {

    public static ClipboardManager clipboardManager;

    public LegacyClipboard() {
        // Reads appContext, so ClipboardHelper.create must have set it; the manager is static and
        // each new instance replaces it.
        clipboardManager = (ClipboardManager) appContext.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public void setText(CharSequence text) {
        clipboardManager.setText(text);
    }

    @Override
    public CharSequence getText2() {
        return "";
    }
}
