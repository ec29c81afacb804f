/*
 * Touch listener that consumes every event on the view it is attached to. The reader argument is
 * not kept.
 */
package app.reader.action;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import org.geometerplus.android.fbreader.FBReader;

public class ConsumeTouchListener implements View.OnTouchListener {

	public ConsumeTouchListener(final FBReader reader) {
	}

	@SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        // Returning true stops the event from reaching the view's other touch or click handling.
        return true;
    }

}
