/*
 * Handles touches on a TextView that contains clickable spans. On a press or release, it maps the
 * touch point to a character offset. If a ClickableSpan is there, a press selects the span and a
 * release calls its onClick, and the callback is told either way. Any other action goes to the
 * plain Touch scroll handler.
 */
package app.ui.touch;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkTouchMethod extends LinkMovementMethod {
    /**
     * Optional; while it is null, no link or non-link notices are sent.
     */
    public LinkTouchCallback callback;

    @Override
    public boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent ev) {
        int action = ev.getAction();

        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            int x = (int) ev.getX();
            int y = (int) ev.getY();

            // Converts view coordinates to layout coordinates by subtracting padding and adding
            // scroll. Example: a tap at y=120, with top padding 20 and scrollY 300, lands at
            // layout y=400.
            x -= textView.getTotalPaddingLeft();
            y -= textView.getTotalPaddingTop();

            x += textView.getScrollX();
            y += textView.getScrollY();

            Layout layout = textView.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] spans = spannable.getSpans(off, off, ClickableSpan.class);
            if (spans.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    spans[0].onClick(textView);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(spannable,
                            spannable.getSpanStart(spans[0]),
                            spannable.getSpanEnd(spans[0]));
                }

                if (this.callback != null) {
                    this.callback.onLinkTouched(textView, ev);
                }

                // The event counts as consumed only when a link is hit; on plain text, the default
                // handling runs and false is returned.
                return true;
            } else {
                if (this.callback != null) {
                    this.callback.onNonLinkTouched(textView, ev);
                }

                Selection.removeSelection(spannable);
                super.onTouchEvent(textView, spannable, ev);
            }

            return false;
        }
        return Touch.onTouchEvent(textView, spannable, ev);
    }
}
