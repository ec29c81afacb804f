package reader.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Draws a slide transition from the current page bitmap and the target page bitmap. The drag
 * offset splits the screen along the scroll axis: a strip of the current page stays in place, and
 * the next page is shifted by the offset into the rest.
 */
public class SlideAnimation extends ScrollAnimation {

    public final Paint paint = new Paint();
    public android.graphics.Rect currentRect = new android.graphics.Rect();
    public android.graphics.Rect nextSrcRect = new android.graphics.Rect();
    public android.graphics.Rect nextDestRect = new android.graphics.Rect();

    public SlideAnimation(PageBitmapCache pageRegistry) {
        super(pageRegistry);
    }

    @Override
    public void drawContent(Canvas canvas) {
        Bitmap current = renderBitmap();
        Bitmap next = renderTargetBitmap();
        // Nothing is drawn unless both bitmaps exist.
        if (current == null || next == null) {
            return;
        }
        if (scroller.horizontal) {
            int offset = currentX - startX;
            // For example, with width 1080 and offset 300, current columns 0 to 300 stay in place
            // and next columns 0 to 780 are drawn at 300 to 1080. With offset -300, current
            // columns 780 to 1080 stay and next columns 300 to 1080 are drawn at 0 to 780.
            currentRect.set(offset > 0 ? 0 : width + offset, 0, offset > 0 ? offset : width, height);
            nextSrcRect.set(offset > 0 ? 0 : -offset, 0, offset > 0 ? width - offset : width, height);
            nextDestRect.set(offset > 0 ? offset : 0, 0, offset > 0 ? width : width + offset, height);
        } else {
            // The vertical case uses the same rules, with height and the Y offset.
            int offset = currentY - startY;
            currentRect.set(0, offset > 0 ? 0 : height + offset, width, offset > 0 ? offset : height);
            nextSrcRect.set(0, offset > 0 ? 0 : -offset, width, offset > 0 ? height - offset : height);
            nextDestRect.set(0, offset > 0 ? offset : 0, width, offset > 0 ? height : height + offset);
        }

        // The current bitmap uses the same rectangle as source and destination, so its strip is
        // not moved.
        canvas.drawBitmap(current, currentRect, currentRect, paint);
        canvas.drawBitmap(next, nextSrcRect, nextDestRect, paint);
    }
}
