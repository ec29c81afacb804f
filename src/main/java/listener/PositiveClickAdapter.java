package listener;

import android.content.DialogInterface;
import android.view.View;

/**
 * The dialog's positive button: hands the click on to a view click listener (with no view).
 */
public class PositiveClickAdapter implements DialogInterface.OnClickListener {
    public final View.OnClickListener listener;

    public PositiveClickAdapter(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (listener != null) {
            // The view is always null, so the listener must not read it; which button it was is
            // dropped.
            listener.onClick(null);
        }
    }
}
