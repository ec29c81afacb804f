package bookreader.core.app.control;

import android.content.Context;
import android.widget.Toast;

import host.AppHost;

/** The reader's notice shown as a toast (reader.view.ShiftPageAdapter: the voice reader's notice). */
public class SideBarImpl implements SideBar {

    /** Shows the message as a toast: the long one from two seconds on, else the short one. */
    public void showMessage(String message, long durationMs) {
        Context context = AppHost.getAppContext();
        // Nothing shows before the app context exists, or for a null message.
        if (context == null || message == null) {
            return;
        }
        // Android has only two toast lengths, so the exact duration is not kept.
        Toast.makeText(context, message, durationMs >= 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
