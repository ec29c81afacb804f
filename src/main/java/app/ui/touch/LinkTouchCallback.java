/*
 * LinkTouchMethod reports through this whether each press or release hit a link.
 */
package app.ui.touch;

import android.view.MotionEvent;
import android.widget.TextView;

public interface LinkTouchCallback {
    void onLinkTouched(TextView textView, MotionEvent motionEvent);

    void onNonLinkTouched(TextView textView, MotionEvent motionEvent);
}
