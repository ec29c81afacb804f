/*
 * One-shot layout callback for the pay preview text: after the first global layout it may fit the
 * preview's line limit to the lines actually measured, unregisters itself, then lays out the
 * comment text it was given.
 */
package quabevel;

import android.view.ViewTreeObserver;

import com.baidu.searchbox.novel.reader.widget.NovelPayPreviewTextView;

public class PayPreviewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NovelPayPreviewTextView textView;
    public final CharSequence text;

    public PayPreviewLayoutListener(NovelPayPreviewTextView textView, CharSequence text) {
        this.textView = textView;
        this.text = text;
    }

    @Override
    public void onGlobalLayout() {
        int measuredHeight = this.textView.textView.getMeasuredHeight();
        if (measuredHeight != 0) {
            int lineHeight = this.textView.textView.getLineHeight();
            // This check guards the division below; a zero line height leaves MaxLines as it was.
            if (lineHeight > 0) {
                int lineCount = measuredHeight / lineHeight;
                // Fit the max lines to the measured text, keeping seven when it runs past ten lines
                if (lineCount > 0 && this.textView.MaxLines == 7) {
                    NovelPayPreviewTextView novelPayPreviewTextView = this.textView;
                    // Example: 300px measured at 50px per line gives 6, so MaxLines becomes 6; 12
                    // lines fall back to 7, while 8 to 10 raise the limit to that count.
                    if (lineCount > 10) {
                        lineCount = 7;
                    }
                    novelPayPreviewTextView.MaxLines = lineCount;
                }
            }
        }
        // Removal happens on every pass, even when nothing was measured, so the adjustment and
        // layoutComment run once per registration.
        this.textView.textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        NovelPayPreviewTextView.layoutComment(this.textView, this.text);
    }
}
