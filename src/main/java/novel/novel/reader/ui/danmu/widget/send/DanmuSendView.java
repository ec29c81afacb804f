package novel.novel.reader.ui.danmu.widget.send;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import ad.orientation.OrientationCheck;

/**
 * The field under the page where the reader writes a comment (danmu); the check says whether the
 * screen orientation lets it show.
 */
public class DanmuSendView extends LinearLayout {
    public final OrientationCheck orientationCheck;
    public final EditText input;

    public DanmuSendView(Context context, OrientationCheck orientationCheck) {
        super(context);
        this.orientationCheck = orientationCheck;
        // Horizontal, so the weight below shares out width.
        setOrientation(HORIZONTAL);
        input = new EditText(context);
        // Width 0 with weight 1: the field takes all the row's width left by other children.
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }
}
