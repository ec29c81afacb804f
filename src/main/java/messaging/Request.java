/*
 * Wraps a TextSource together with optional string extras. On send, the request posts itself as a
 * what-0 message to one shared MessageHandler bound to the main looper, which reads the target's
 * text on that thread.
 */
package messaging;

import android.os.Looper;

import java.util.HashMap;

public class Request {
    public static MessageHandler handler;

    public String label;
    public HashMap<String, String> extras;
    public TextSource target;

    public Request(TextSource target) {
        this.target = target;
    }

    public static MessageHandler getHandler() {
        // The handler is created lazily on first use, with a second check inside the class lock so
        // that racing callers build only one.
        if (handler == null) {
            synchronized (Request.class) {
                if (handler == null) {
                    handler = new MessageHandler(Looper.getMainLooper());
                }
            }
        }
        return handler;
    }

    public Request put(String key, String value) {
        synchronized (this) {
            if (this.extras == null) {
                // The extras map is created on the first put, under the request's own lock.
                this.extras = new HashMap();
            }
            this.extras.put(key, value);
            return this;
        }
    }

    public void send() {
        // The arguments 0, 0, 0 give what 0, which is the only code MessageHandler acts on.
        getHandler().obtainMessage(0, 0, 0, this).sendToTarget();
    }

}
