/*
 * Clipboard wrapper for API 11 and above that reads and writes the primary clip as plain text,
 * keeping the last clip in a static field.
 */
package app.reader.misc;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

@TargetApi(11)
public class ModernClipboard extends ClipboardHelper {

    public static ClipData clipData;
    public static ClipboardManager clipboardManager;

    @SuppressLint("ServiceCast")
    public ModernClipboard() {
        clipboardManager = (ClipboardManager)appContext.getSystemService(Context.CLIPBOARD_SERVICE);
    }



    @Override
    public CharSequence getText2() {
        // If reading fails, clipData keeps the clip last read or set, and that clip's text is
        // returned.
        try {
            clipData = clipboardManager.getPrimaryClip();
        } catch (Exception ignored) {
        }

        // Only the first item is read; with no clip or no items the result is empty, and an item
        // without text yields null.
        return clipData != null && clipData.getItemCount() > 0 ? clipData.getItemAt(0).getText() : "";
    }

    @Override
    public void setText(CharSequence text) {
        clipData = ClipData.newPlainText("text/plain", text);
        clipboardManager.setPrimaryClip(clipData);
    }
}
