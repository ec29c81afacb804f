/*
 * Draws a push-style page turn: the incoming page pushes the current one horizontally or
 * vertically. setup fixes the text band between the header and footer margins and starts a new
 * generation of bitmap copies. startManualScroll and finishManualScroll bracket a drag, and
 * drawContent turns the drag distance into source and destination rectangles. The field offset
 * carries vertical displacement from one drag to the next, wrapped into one pageSpan, and both
 * drawContent and pageAt add it to the live drag. On release, a vertical drag longer than pageSpan
 * shifts the bitmap window and reports a page turn.
 */
package reader.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import ad.chaptertail.ReaderAdManager;
import app.reader.controller.ReaderController;
import reader.text.model.ChapterPosition;
import app.view.scroll.model.ScrollDirection;
import app.view.scroll.AnimationType;
import app.reader.controller.ReaderApp;
import reader.repository.ReaderEngine;
import reader2.ReaderHost;
import app.reader.menu.ReaderUtility;

import org.geometerplus.zlibrary.core.library.ZLibrary;

/**
 * 推动动画效果
 */
public class CachedSlideAnimation extends ScrollAnimation {

    public final Paint paint = new Paint();
    /**
     * Time of the last setup; it is prefixed to cache keys so copies made in an earlier animation
     * never match.
     */
    public long startTime;
    public Rect leftSrcRect = new Rect();
    public Rect leftDstRect = new Rect();
    public Rect rightSrcRect = new Rect();
    public Rect rightDstRect = new Rect();
    /**
     * Vertical displacement left over from earlier drags, kept inside (-pageSpan, pageSpan) by
     * startManualScroll.
     */
    public int offset = 0;
    public int topMargin = 0;
    public int bottomMargin = 0;
    /**
     * Height of the band between the margins; zero until setup runs, and startManualScroll divides
     * by it.
     */
    public int pageSpan = 0;
    /**
     * Mutable copies made by cachedCopy, keyed by startTime plus the source's toString(); emptied
     * on each setup.
     */
    public Map<String, SoftReference<Bitmap>> bitmapCache = new HashMap();

    public CachedSlideAnimation(PageBitmapCache bitmaps) {
        super(bitmaps);
        // Each margin is the configured header or footer height plus 15 px, and drawFrames keeps
        // these bands still.
        topMargin = ((ReaderController) ReaderHost.instance).headerHeightOption.getValue() + 15;
        bottomMargin = ((ReaderController) ReaderHost.instance).footerHeightOption.getValue() + 15;
    }

    @Override
    public void setup(ScrollDirection direction,
                  int width, int height, int dpi) {
        super.setup(direction, width, height, dpi);
        // Example: height 1000 with margins 100 and 120 gives pageSpan 780.
        this.pageSpan = height - topMargin - bottomMargin;
        this.startTime = System.currentTimeMillis();
        bitmapCache.clear();
    }

    @Override
    public void drawContent(Canvas canvas) {
        Bitmap from = renderBitmap();
        Bitmap to = renderTargetBitmap();

        if (from == null || to == null) {
            return;
        }

        // Below API 26 the drawn pages are replaced by mutable ARGB_8888 copies; a failed copy
        // skips the frame.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            from = cachedCopy(from);
            to = cachedCopy(to);

            if (from == null || to == null) {
                return;
            }
        }

        if (scroller.horizontal) {
            int xOffset = currentX - startX;
            // from is drawn where it already is, keeping only the strip by the moving edge, while
            // to is shifted by xOffset. With width 1000 and xOffset 300, from keeps columns 0-300
            // in place and to's columns 0-700 land at 300-1000. With xOffset -300, from keeps
            // 700-1000 and to's columns 300-1000 land at 0-700.
            leftSrcRect.set(xOffset > 0 ? 0 : width + xOffset, 0, xOffset > 0 ? xOffset : width, height);
            leftDstRect.set(xOffset > 0 ? 0 : width + xOffset, 0, xOffset > 0 ? xOffset : width, height);
            rightSrcRect.set(xOffset > 0 ? 0 : -xOffset, 0, xOffset > 0 ? width - xOffset : width, height);
            rightDstRect.set(xOffset > 0 ? xOffset : 0, 0, xOffset > 0 ? width : xOffset + width, height);

            canvas.drawBitmap(from, leftSrcRect, leftDstRect, paint);
            canvas.drawBitmap(to, rightSrcRect, rightDstRect, paint);
        } else {

            // Adding offset resumes from where the previous drag left the pages.
            int yOffset = offset + currentY - startY;

            if (Math.abs(yOffset) <= pageSpan) {
                // Within one span the target bitmap is passed as drawFrames' from, so it gets the
                // pushed band and the header and footer bars.
                drawFrames(yOffset, to, from, canvas);
            } else {
                // Java's % keeps the dividend's sign, so -1300 with pageSpan 1000 becomes -300.
                // The rendered page is then paired with the page after next when negative or
                // before previous when positive, or with null if there is no bitmapSource.
                yOffset = yOffset % pageSpan;
                if (yOffset < 0) {
                    drawFrames(yOffset, from, bitmapSource == null ? null : bitmapSource.getReadyBitmap(ChapterPosition.more_next), canvas);
                } else {
                    drawFrames(yOffset, from, bitmapSource == null ? null : bitmapSource.getReadyBitmap(ChapterPosition.more_previous), canvas);
                }

            }
        }

    }

    /**
     * 为当前动画缓存 Bitmap 的可变副本
     */
    public final Bitmap cachedCopy(Bitmap source) {
        String key = startTime + source.toString();
        SoftReference<Bitmap> ref = bitmapCache.get(key);
        Bitmap copy = null;
        if (ref != null) {
            copy = ref.get();
        }
        if (copy == null) {
            // A soft reference can be cleared under memory pressure; get() then returns null and
            // a new copy is made.
            copy = source.copy(Bitmap.Config.ARGB_8888, true);
            ref = new SoftReference(copy);
            // A null copy is stored as well; on the next call get() returns null and the copy is
            // tried again.
            bitmapCache.put(key, ref);
        }

        return copy;
    }

    @Override
    public void startManualScroll(int x, int y) {
        // The last drag is folded into offset before the new touch point replaces startY, and %
        // wraps it: 0 + 1300 with pageSpan 1000 gives 300. pageSpan must be non-zero, so setup has
        // to run first.
        offset = (offset + currentY - startY) % pageSpan;
        scrollState = AnimationType.ManualScrolling;
        startX = x;
        currentX = x;
        startY = y;
        currentY = y;
        ReaderUtility.reportTurnPageForward();
    }

    @Override
    public void finishManualScroll(int upX, int upY, int deltaY) {
        int yOffset = offset + currentY - startY;

        // Only a drag longer than one span turns the page; a negative offset, content moved up,
        // shifts the window forward.
        if (Math.abs(yOffset) > pageSpan) {
            bitmapSource.shiftWindow(yOffset < 0);

            ReaderEngine readerEngine = (ReaderEngine) ReaderHost.instance;
            ReaderApp libraryInstance = (ReaderApp) ZLibrary.Instance();
            // Without the app instance or its activity the method returns here, skipping the
            // progress report and stopScroll.
            if (libraryInstance == null) return;
            if (libraryInstance.getActivity() == null) return;

            if (readerEngine != null && readerEngine.progressTracker != null) {
                readerEngine.progressTracker.onPageTurn(yOffset < 0 ? ChapterPosition.next : ChapterPosition.previous);
            }
        } else {
            // A drag within one span turns no page; the ad manager captures its snapshot instead.
            ReaderAdManager.getInstance().captureSnapshot();
        }

        stopScroll();
    }

    @Override
    public ChapterPosition pageAt(int x, int y) {
        if (scroller == null)
            return ChapterPosition.current;

        // Only right-to-left and upward scrollers map a point to a page; any other direction gives
        // current.
        if (scroller == ScrollDirection.rightToLeft) {
            if (startX > x)
                return ChapterPosition.next;
            if (startX < x)
                return ChapterPosition.previous;
        } else if (scroller == ScrollDirection.up) {
            // This includes offset, as drawContent does, so a point 50 px above startY with offset
            // 0 gives -50, the next page.
            int yOffset = offset + y - startY;
            if (yOffset < 0)
                return ChapterPosition.next;
            if (yOffset > 0)
                return ChapterPosition.previous;
        }

        return ChapterPosition.current;
    }

    public final void drawFrames(int offset, Bitmap from, Bitmap to, Canvas canvas) {

        // Rows are cut from the band between the margins. With height 1000, margins 100 and offset
        // 200, to's rows 700-900 go to 100-300 and from's rows 100-700 go to 300-900. With offset
        // -200, to's rows 100-300 go to 700-900 and from's rows 300-900 go to 100-700.
        leftSrcRect.set(0, offset > 0 ? height - bottomMargin - offset : topMargin, width, offset > 0 ? height - bottomMargin : topMargin - offset);
        leftDstRect.set(0, offset > 0 ? topMargin : height - bottomMargin + offset, width, offset > 0 ? topMargin + offset : height - bottomMargin);
        rightSrcRect.set(0, offset > 0 ? topMargin : topMargin - offset, width, offset > 0 ? height - bottomMargin - offset : height - bottomMargin);
        rightDstRect.set(0, offset > 0 ? topMargin + offset : topMargin, width, offset > 0 ? height - bottomMargin : height - bottomMargin + offset);

        canvas.drawBitmap(to, leftSrcRect, leftDstRect, paint);
        canvas.drawBitmap(from, rightSrcRect, rightDstRect, paint);

        // The header and footer bands are copied unshifted from the from bitmap, so they stay
        // fixed while the text band moves.
        Rect topBarRect = new Rect(0, 0, width, topMargin);
        Rect bottomBarRect = new Rect(0, height - bottomMargin, width, height);
        canvas.drawBitmap(from, topBarRect, topBarRect, paint);
        canvas.drawBitmap(from, bottomBarRect, bottomBarRect, paint);
    }
}
