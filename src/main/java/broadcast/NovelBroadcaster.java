package broadcast;

import android.content.Context;
import android.content.Intent;

/** Sends the novel's broadcasts to this app's own receivers, with their payload under "data". */
public class NovelBroadcaster {
    public static final String EXTRA_DATA = "data";

    public static void send(Context context, String action, String data) {
        // A null context or action sends nothing; null data is still sent as the extra.
        if (context == null || action == null) {
            return;
        }
        Intent intent = new Intent(action);
        // Setting the package limits delivery to this app's receivers.
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_DATA, data);
        context.sendBroadcast(intent);
    }
}
