/*
 * Picks a clipboard wrapper by platform level: API 11 and above get ModernClipboard, older ones
 * LegacyClipboard. create stores the application context before constructing, because both
 * subclass constructors read appContext.
 */
package app.reader.misc;

import android.content.Context;
import android.os.Build;

public abstract class ClipboardHelper {

    public static Context appContext;

    public static ClipboardHelper create(Context context){
        appContext = context.getApplicationContext();
        boolean newApiAbove = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
        return newApiAbove ? new ModernClipboard() : new LegacyClipboard();
    }

    public abstract void setText(CharSequence text);

    public abstract CharSequence getText2();

}
