/*
 * Draws an auto-scroll page transition in which the next page appears from the top down, while the
 * current page still covers the area below a moving split line. Bitmaps come from PageBitmapCache,
 * except in certain ad-manager states, where the ad manager's snapshot is used instead for the
 * current or the next page. While auto-scroll runs, drawContent advances the static scrollOffset
 * on each frame, draws both parts through drawPair and adds a thin shadow at the split.
 * renderBitmap and renderTargetBitmap return the same current and next choices.
 */
package reader.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.example.novelaarmerge.R;

import ad.chaptertail.ReaderAdManager;

import app.reader.controller.ReaderController;

import reader2.ReaderHost;

import org.geometerplus.zlibrary.core.library.ZLibrary;

import app.reader.controller.ReaderApp;

import reader.text.model.ChapterPosition;

import app.view.scroll.model.ScrollDirection;

public class PageRenderer extends ScrollAnimation {
    /**
     * Static, so it is shared by every renderer instance and keeps its value between transitions.
     * setScrollOffset writes this same field.
     */
    public static int scrollOffset;

	public Rect srcBottom;
	public Rect dstBottom;
	public Rect srcTop;
	public Rect dstTop;
    public final Paint paint;
    public int leftMargin;
    public int topMargin;
    public boolean hasScrolled;
    public PageRenderer(PageBitmapCache cache) {
        super(cache);
        this.paint = new Paint();
        Rect midSrc = new Rect();
        srcBottom = midSrc;
        Rect midDst = new Rect();
        dstBottom = midDst;
        Rect topSrc = new Rect();
        srcTop = topSrc;
        Rect topDst = new Rect();
        dstTop = topDst;
        leftMargin = 0;
        topMargin = 0;
        hasScrolled = false;

        // The cast throws ClassCastException if ReaderHost.instance is not a ReaderController.
        // Each margin is the option value plus 15; with a header height of 40, leftMargin becomes
        // 55.
        ReaderController rc = (ReaderController) ReaderHost.instance;
        leftMargin = rc.headerHeightOption.getValue() + 15;
        topMargin = rc.footerHeightOption.getValue() + 15;
    }

	 @Override
    public void setup(ScrollDirection direction, int screenWidth, int screenHeight, int offset) {
        // startTime -1 marks the animation as not yet started.
        super.setup(direction, screenWidth, screenHeight, offset);
    }

	@Override
    public void drawContent(Canvas canvas) {
        PageBitmapCache cache = this.bitmapSource;
        Bitmap bottomBitmap = null;

        // 获取 bottomBitmap：底部显示下一页快照/就绪位图/缓存位图
        if (cache != null) {
            // In the shifted ad state the snapshot replaces the next page. Otherwise a ready
            // bitmap is preferred over one that is only flagged valid.
            if (ReaderAdManager.getInstance().isShiftedState()) {
                bottomBitmap = ReaderAdManager.getInstance().getSnapshot();
            } else {
                Bitmap ready = cache.getReadyBitmap(ChapterPosition.next);
                bottomBitmap = (ready != null) ? ready : cache.getBitmap(ChapterPosition.next);
            }
        }

        // 获取 topBitmap：顶部显示当前页快照/就绪位图/缓存位图
        Bitmap topBitmap = null;
        if (this.bitmapSource != null) {
            // In the initial or from-bitmap ad state, the snapshot is used in from-bitmap, or in
            // initial only while auto-scroll runs. In initial with auto-scroll stopped, topBitmap
            // stays null, so the check below stops auto-scroll and nothing is drawn.
            if (ReaderAdManager.getInstance().isInitialState() || ReaderAdManager.getInstance().isFromBitmapState()) {
                if (ReaderAdManager.getInstance().isFromBitmapState() 
                        || (AutoScroll.running && ReaderAdManager.getInstance().isInitialState())) {
                    topBitmap = ReaderAdManager.getInstance().getSnapshot();
                }
            } else {
                Bitmap ready = cache.getReadyBitmap(ChapterPosition.current);
                topBitmap = (ready != null) ? ready : cache.getBitmap(ChapterPosition.current);
            }
        }

        // 两个预备位图均有效后才执行绘制，否则停止自动滚动并返回
        boolean validBitmaps = (bottomBitmap != null && topBitmap != null);

        if (!validBitmaps) {
            AutoScroll.stop();
            return;
        }

        if (canvas != null && srcTop != null && dstTop != null && srcBottom != null && dstBottom != null) {
            // Not scrolling: offset 0 leaves the next-page rect empty, so the whole current page
            // is drawn. The offset is then set to the footer height, ready for the first scrolling
            // frame.
            if (!AutoScroll.running) {
                drawPair(topBitmap, bottomBitmap, canvas, 0);
                scrollOffset = AutoScroll.getFooterHeight();
                hasScrolled = true;
            } else {
                scrollOffset += AutoScroll.computeScrollStep(scrollOffset);
                // Clamped so the split line never passes the bottom: with height 1920 and
                // offset 1900 plus step 40, the offset becomes 1920.
                if (scrollOffset > height) {
                    scrollOffset = height;
                    hasScrolled = true;
                }
                drawPair(topBitmap, bottomBitmap, canvas, scrollOffset);
                // The shadow is drawn after both parts, so it lies over the current page just
                // below the split.
                drawShadow(canvas, scrollOffset);
            }
        }
    }
	@Override
    public Bitmap renderBitmap() {
        PageBitmapCache cache = this.bitmapSource;
        if (cache == null)
            return null;
        // Matches the top-bitmap choice in drawContent, including null in the initial state while
        // auto-scroll is stopped.
        if (ReaderAdManager.getInstance().isInitialState() || ReaderAdManager.getInstance().isFromBitmapState()) {
            if (ReaderAdManager.getInstance().isFromBitmapState() 
                    || (AutoScroll.running && ReaderAdManager.getInstance().isInitialState())) {
                return ReaderAdManager.getInstance().getSnapshot();
            }
            return null;
        }
        Bitmap ready = cache.getReadyBitmap(ChapterPosition.current);
        return ready != null ? ready : cache.getBitmap(ChapterPosition.current);
    }

	@Override
    public Bitmap renderTargetBitmap() {
        PageBitmapCache cache = this.bitmapSource;
        if (cache == null)
            return null;
        // Matches the bottom-bitmap choice in drawContent.
        if (ReaderAdManager.getInstance().isShiftedState()) {
            return ReaderAdManager.getInstance().getSnapshot();
        }
        Bitmap ready = cache.getReadyBitmap(ChapterPosition.next);
        return ready != null ? ready : cache.getBitmap(ChapterPosition.next);
    }

	public void setScrollOffset(int offset) {
        scrollOffset = offset;
    }
    public void drawPair(Bitmap topBitmap, Bitmap bottomBitmap, Canvas canvas, int offset) {
        // Source and destination rects are the same, so nothing is scaled. With height 1920 and
        // offset 600, rows 0–599 come from the next page and rows 600–1919 from the current page.
        // Offset 0 shows only the current page; offset equal to height shows only the next page.
        srcTop.set(0, offset, width, height);
        dstTop.set(0, offset, width, height);
        srcBottom.set(0, 0, width, offset);
        dstBottom.set(0, 0, width, offset);
        canvas.drawBitmap(bottomBitmap, srcBottom, dstBottom, paint);
        canvas.drawBitmap(topBitmap, srcTop, dstTop, paint);
    }

	public void drawShadow(Canvas canvas, int offset) {
        if (canvas == null)
            return;
        // Skipped at offset 0, where no split is visible, and beyond the bottom edge.
        if (offset > height || offset <= 0)
            return;

        ReaderApp reader = (ReaderApp) ZLibrary.Instance();
        if (reader == null)
            return;

        Drawable shadow = reader.getResourceDrawable(R.drawable.bdreader_menu_footer_shadow);
        if (shadow != null) {
            // A 5-pixel strip starting at the split line: offset 600 covers rows 600–604.
            int shadowHeight = 5;
            shadow.setBounds(0, offset, width, offset + shadowHeight);
            shadow.draw(canvas);
        }
    }
}
