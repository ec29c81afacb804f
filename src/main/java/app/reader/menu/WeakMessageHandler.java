/*
 * Dismisses a BubbleTip when message 0 arrives. The tip is held weakly, so a delayed message
 * neither keeps it alive nor acts on it after it is collected; other message codes are ignored.
 */
package app.reader.menu;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakMessageHandler extends Handler {
    public final WeakReference<BubbleTip> ownerRef;

    public WeakMessageHandler(BubbleTip owner) {
        this.ownerRef = new WeakReference<>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        BubbleTip owner;
        if (msg.what == 0 && (owner = this.ownerRef.get()) != null) {
            owner.dismiss();
        }
    }
}
