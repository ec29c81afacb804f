/*
 * Runs on the looper it was built with and acts only on messages whose what is 0. Such a message
 * carries a Request: the target's text is read, then the main scheme dispatcher is preloaded, and
 * any exception from either step is swallowed.
 */
package messaging;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.scheme.MainSchemeDispatcher;

public class MessageHandler extends Handler {
    public MessageHandler(Looper looper) {
        super(looper);
    }

    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            Request request = (Request) msg.obj;
            try {
                // The returned text is discarded, and an exception thrown here also skips the
                // preload on the next line.
                request.target.getText();
                MainSchemeDispatcher.preload();
            } catch (Exception e) {
                //ignore
            }
        }
    }
}
