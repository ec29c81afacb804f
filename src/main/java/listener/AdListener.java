/*
 * A listener with init, which takes a Context, and onEvent, which takes a source and a message.
 */
package listener;

import android.content.Context;

public interface AdListener {
    void init(Context context);
    void onEvent(String source,String message);
}
