/*
 * Animates a page turn as a curl: a fold at one corner when the drag starts in the top or bottom
 * third of the page, and a vertical strip fold otherwise or when turning to the previous page.
 * startScroll and updateFingerPosition set startX/startY and currentX/currentY from touches.
 * startAnimation then moves currentX by a time-based offset on each call and stops the scroll once
 * the fold passes either end. drawContent draws each frame from those coordinates through
 * drawCurl, which fetches the current and target page bitmaps and hands the strip case to
 * drawSimpleCurl. Before Android O the pages are drawn from per-run copies in bitmapCache, keyed
 * by the copyTime that setup renews.
 */
package reader.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.os.Build;

import app.reader.controller.ReaderController;
import reader2.ReaderHost;
import app.view.scroll.AnimationType;
import app.view.scroll.PageAnimator;
import reader.text.model.ChapterPosition;
import app.view.scroll.model.ScrollDirection;
import util.CidUtils;
import v4.ColorValue;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class CurlAnimation extends PageAnimator {
    /**
     * Black at alpha 205, 51, 26 and 0, from darkest to fully clear; every shadow gradient fades
     * between one of them and SHADOW_CLEAR.
     */
    public static final int SHADOW_DARK = Color.argb(205, 0, 0, 0);
    public static final int SHADOW_MID = Color.argb(51, 0, 0, 0);
    public static final int SHADOW_LIGHT = Color.argb(26, 0, 0, 0);
    public static final int SHADOW_CLEAR = Color.argb(0, 0, 0, 0);

    public final Paint bitmapPaint = new Paint();
    /**
     * Both paths are rewound and rebuilt on each draw, so no path state carries over between
     * frames.
     */
    public final Path frontPath = new Path();
    public final Path backPath = new Path();

    public Bitmap firstBitmap;    // current bitmap
    public Bitmap secondBitmap;   // next bitmap
    /**
     * Recomputed on every curl draw, from the theme or from a page bitmap, and used to fill the
     * back of the fold.
     */
    public int backColor;
    public Bitmap offscreenBitmap; // in case of fallback mode
    /**
     * Copies are keyed by copyTime plus the bitmap's toString, so every new animation run makes
     * its own copies. Soft references let the system reclaim them under memory pressure.
     */
    public Map<String, SoftReference<Bitmap>> bitmapCache = new HashMap<String, SoftReference<Bitmap>>();
    /**
     * Set in setup and used as the prefix of every cache key, so after a new setup getCachedCopy
     * misses and copies again.
     */
    public long copyTime;
    /**
     * Once an UnsupportedOperationException sets this, drawContent renders through
     * offscreenBitmap; nothing in this class resets it.
     */
    public volatile boolean fallbackMode = false;
    public final Paint shadingPaint = new Paint();
    public final Paint shadowPaint;

    public CurlAnimation(PageBitmapCache bitmapCache) {
        super(bitmapCache);
        shadingPaint.setStyle(Paint.Style.FILL);
        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(false);
        // Alpha 32 of 255 keeps the mirrored page drawn on the back of the fold faint over
        // backColor.
        shadowPaint.setAlpha(32);
    }

    @Override
    public int currentStep(long currentTime) {
        if (startTime <= 0)
            return 0;
        else {
            // The overshoot drawOffset * 5/3 + 1 trips startAnimation's stop test from any prevX
            // in [-2/3 drawOffset, drawOffset]. With width 1080 and extent 0 it is 1801, so a
            // forward run from 500 reaches 2301 and a backward run reaches -1301. Until duration
            // has passed the offset grows linearly instead, e.g. 540 px at half of
            // animationDuration when width is 1080.
            long passedTime = currentTime - startTime;
            // Return fake offset for immediate animation finalization
            if (passedTime > duration)
                return (int) ((width - extent) * 1.6666666f + 1f);
            else
                return (int) (passedTime / (double) animationDuration * width);
        }
    }

    /**
     * Returns width - x on the next-page side, x on the previous-page side, and 0 when pageAt
     * resolves to current, which includes the case with no scroller.
     */
    public int mirrorIndex(int x, int y, int zoneSize) {
        ChapterPosition page = pageAt(x, y);
        return page == ChapterPosition.next ? width - x : page == ChapterPosition.previous ? x : 0;
    }

    @Override
    public void startScroll(Integer x, Integer y) {
        // Clamps x to [3, width - extent - 3]. A null or out-of-range x snaps to the far edge when
        // direction is negative, else to 0. The 3 px margin keeps the fold off the exact edge.
        int touchX = (x == null || x > width - extent) ? direction < 0 ? width - extent - 3 : 0 :
                x == 0 ? 3 : x > width - extent - 3 ? width - extent - 3 : x;
        // currentX starts 1 px past startX in the drag direction. With a scroller set,
        // pageAt(currentX, ...) then gives next for a negative direction and previous otherwise,
        // never current. Example: width 1080, extent 0, direction -1 and a null x give startX 1077
        // and currentX 1076, while x 0 gives startX 3.
        int repeatX = direction < 0 ? touchX - 1 : touchX + 1;
        int touchY = y == null ? height / 2 : y;
        this.startX = touchX;
        this.startY = touchY;
        this.currentX = repeatX;
        this.currentY = touchY;
    }

    @Override
    public void startAnimation(long currentTime) {
        // Without both pages there is nothing to animate
        if (secondBitmap == null || firstBitmap == null) {
            stopScroll();
            return;
        }
        // This setup runs once per run. startAnimation sets startTime to -1, so this block is
        // reached only after some other code sets it to 0.
        if (startTime == 0) {
            // Fixes the run's anchors once. Example: width 1080, extent 0, currentX 1076 and
            // direction -1 give travel 720 + 1076 = 1796, so duration is about 1.66 times
            // animationDuration. Direction 1 from currentX 4 gives travel 1076, just under one
            // animationDuration.
            startTime = currentTime;
            int drawOffset = width - extent;
            this.prevX = currentX;
            // This bound is smallest when currentX is at drawOffset and grows as currentX moves
            // left. drawCurl applies the same expression as limitY.
            float yCurlRand = CidUtils.sqrt((drawOffset - currentX) * (float) drawOffset / 3f + currentX);

            // prevY stores the clamped starting y of the curl corner, limited toward the top or
            // bottom corner by yCurlRand. Later frames use it to interpolate currentY.
            int yCopy = startY > height / 2 ? (currentY < height - yCurlRand ? (int) (height - yCurlRand) : (startY <= height / 2 && currentY > yCurlRand ? (int) yCurlRand : currentY)) : startY <= height / 2 && currentY > yCurlRand ? (int) yCurlRand : currentY;
            // For a start in the lower half, a y more than yCurlRand above the bottom is pulled
            // down to height - yCurlRand. For the upper half, a y more than yCurlRand below the
            // top is pulled up to yCurlRand. Any other currentY is kept.
            prevY = yCopy;

            // A forward drag travels the rest of the width. A backward drag travels about 2/3 of
            // drawOffset plus currentX. duration is the time that distance takes at width per
            // animationDuration.
            int travel = direction > 0 ? drawOffset - currentX : (int) (drawOffset * 0.6666667f + currentX);
            // A negative travel is treated as 0, so duration is never negative.
            duration = (long) ((travel < 0 ? 0 : travel) / (double) width * animationDuration);
        }

        // Only an automatic animation moves on by itself
        if (!scrollState.animated)
            return;

        // Same offset as currentStep, computed inline: linear in elapsed time until duration
        // passes, then the overshoot that ends the run below.
        long passedTime = startTime <= 0 ? 0 : currentTime - startTime;

        //Get offset to draw
        int offset = startTime <= 0 ? 0 : (int) (passedTime > duration ? (width - this.extent) * 1.6666666f + 1f : passedTime / (double) animationDuration * width);

        //Move with offset
        int drawOffset = width - this.extent;
        int newCurrentX = prevX + direction * offset;
        this.currentX = newCurrentX;
        // The run ends with y at about 0.2165 of drawOffset from the top, or from the bottom for a
        // lower-half start. drawOffset 1080 gives 233, or 1687 on a page 1920 high.
        int yTarget = (int) (1.73201f * drawOffset / 8f);
        yTarget = startY > height / 2 ? height - yTarget : (yTarget);
        // minX is the left end point, -2/3 of drawOffset (-720 for 1080), where y reaches yTarget.
        float minX = drawOffset * -0.6666667f;
        int minXInt = (int) minX;
        // Linear interpolation of y between prevY at prevX and yTarget at minX. It divides by
        // zero when prevX equals minXInt.
        int yTargetComputed = (int) ((float) (prevY - yTarget) / (prevX - minXInt) * (newCurrentX - minXInt) + yTarget);
        // The line is extrapolated once x moves past prevX, so y is clamped to [0, height].
        this.currentY = yTargetComputed < 0 ? 0 : yTargetComputed > height ? height : yTargetComputed;

        //Stop if animation needs to stop
        if (newCurrentX <= minX || newCurrentX >= drawOffset) {
            stopScroll();
            this.secondBitmap = null;
            this.firstBitmap = null;
        }
    }

    /**
     * Distance between (l, t) and (x, y); drawCurl uses it for the sides of the triangle fed to
     * Heron's formula.
     */
    public final float distance(float l, float t, float x, float y) {
        float xVar = l - x;
        float yVar = t - y;
        return CidUtils.sqrt(yVar * yVar + xVar * xVar);
    }

    /**
     * Returns a mutable ARGB_8888 copy of the bitmap, cached for the current animation run.
     */
    public final Bitmap getCachedCopy(Bitmap bitmap) {
        // If a cached copy has been reclaimed, get() returns null and a new copy is made.
        String key = copyTime + bitmap.toString();

        Bitmap copy = null;
        SoftReference<Bitmap> softBitmap = bitmapCache.get(key);
        if (softBitmap != null)
            copy = softBitmap.get();
        if (copy == null) {
            // Bitmap.copy returns null if the copy fails. That empty reference is cached, and
            // because its get() yields null, the next call with the same key tries again.
            copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            softBitmap = new SoftReference<Bitmap>(copy);
            bitmapCache.put(key, softBitmap);
        }

        return copy;
    }


    @Override
    public void setup(ScrollDirection direction, int width, int height, int eventX) {
        // startTime -1 means "prepared but not started". currentStep and startAnimation treat
        // values <= 0 as no progress.
        super.setup(direction, width, height, eventX);
        // Gives every cache key of this run a new prefix.
        copyTime = System.currentTimeMillis();

        // Copies from the last run are dropped. Their keys include the old copyTime, so they
        // could not be found again anyway.
        this.bitmapCache.clear();
    }

    @Override
    public void updateFingerPosition(int newCurrentX, int y) {
        // Only manual scrolling follows the finger; in any other state the call changes nothing.
        if (scrollState == AnimationType.ManualScrolling) {
            this.currentX = newCurrentX;
            this.currentY = y;
            // The first move throws startX to one side. Leftward sets it to width, so pageAt gives
            // next for any x below width; rightward sets it to -width, giving previous. Later
            // moves keep that side: startX 500 and a finger at 480 give 1080 on a 1080-wide page,
            // and a later finger at 700 still gives next. An unchanged x leaves startX alone.
            if (startX > newCurrentX) {
                startX = width;
            } else if (startX < newCurrentX) {
                startX = -width;
            }
        }
    }

    @Override
    public void drawContent(Canvas canvas) {
        // drawCurl draws straight onto the given canvas until it throws
        // UnsupportedOperationException.
        if (!fallbackMode) {
            try {
                drawCurl(canvas);
            } catch (UnsupportedOperationException ex) {
                // With the flag set, the recursive call takes the offscreen branch below, and so
                // do later frames.
                fallbackMode = true;
                drawContent(canvas);
            }

        } else {
            // Here renderBitmap only supplies the config for the offscreen bitmap; drawCurl
            // fetches the page bitmaps itself.
            Bitmap bitmap = renderBitmap();
            if (bitmap == null) return;
            // offscreenBitmap is reused across frames and replaced only when width or height
            // changes.
            if (offscreenBitmap == null ||
                    offscreenBitmap.getWidth() != width ||
                    offscreenBitmap.getHeight() != height
            ) {
                offscreenBitmap = Bitmap.createBitmap(width, height, bitmap.getConfig());
            }
            // A Canvas built on a Bitmap draws in software, and the finished frame is then copied
            // to the real canvas in one drawBitmap.
            Canvas offscreenCanvas = new Canvas(offscreenBitmap);
            drawCurl(offscreenCanvas);
            canvas.drawBitmap(offscreenBitmap, 0, 0, bitmapPaint);
        }
    }

    @Override
    public ChapterPosition pageAt(int x, int y) {
        // Without a scroller every point is current. Otherwise a point left of startX is on the
        // next page, a point right of it is on the previous page, and startX itself is current.
        return scroller == null ? ChapterPosition.current : startX > x ? ChapterPosition.next : startX < x ? ChapterPosition.previous : ChapterPosition.current;
    }

    /**
     * Draws a vertical fold: baseBitmap fills the canvas, bitmap shows left of the fold at
     * yTarget, and the strip from yTarget to yCurlRand holds the page's mirrored back over
     * backColor, with shadows on both sides.
     */
    public final void drawSimpleCurl(Canvas canvas, Bitmap bitmap, Bitmap baseBitmap) {
        // At least 1 keeps the width math positive when extent equals width.
        int drawOffset = Math.max(1, width - extent);
        int yTarget = currentX > width - extent ? width - extent : currentX;
        // yTarget is the fold's x, which is currentX capped at drawOffset, and offs is 40% of the
        // distance still to go. Example: width 1080, extent 0 and currentX 600 give yTarget 600,
        // offs 192 and strip edge 792. For the previous page both shift left by offs, to 408 and
        // 600.
        int offs = (int) ((drawOffset - yTarget) * 0.4);
        int yCurlRand = yTarget + offs;
        if (currentPage() == ChapterPosition.previous) {
            yCurlRand -= offs;
            yTarget -= offs;
        }
        float yTargetF = yTarget;
        float yCurlRandF = yCurlRand;

        // Drawn over the whole canvas first, so it shows wherever the later clipped draws leave
        // it, right of yCurlRand.
        canvas.drawBitmap(baseBitmap, 0, 0, bitmapPaint);

        // Draw the page left of the fold (with clip)
        frontPath.rewind();
        frontPath.moveTo(yTargetF, 0);
        frontPath.lineTo(yTargetF, height);
        frontPath.lineTo(0, height);
        frontPath.lineTo(0, 0);
        canvas.save();
        canvas.clipPath(frontPath);
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        canvas.restore();

        // The theme background color is used when a controller with a theme config exists;
        // otherwise the color comes from CidUtils.sampleColor on the page bitmap.
        ReaderController readerController = (ReaderController) ReaderHost.instance;
        if (readerController != null && readerController.getThemeConfig() != null) {
            backColor = readerController.getBackgroundColor();
        } else {
            ColorValue color = CidUtils.sampleColor(bitmap);
            backColor = Color.argb(color.alpha, color.red, color.green, color.blue);
        }

        // Cheap curl: draw background from edge
        backPath.rewind();
        backPath.moveTo(yCurlRandF, 0);
        backPath.lineTo(yCurlRandF, height);
        backPath.lineTo(yTargetF, height);
        backPath.lineTo(yTargetF, 0);
        canvas.save();
        canvas.clipPath(backPath);
        canvas.drawColor(backColor);
        canvas.restore();

        // Mirror the page so it seems to curl from right to left
        canvas.save();
        canvas.clipPath(backPath);
        Matrix matrix = new Matrix();
        // Scaling by -1 about the center maps x to width - x, and the shift then adds yTarget -
        // extent. With extent 0, the page's right edge (x = width) lands on the fold at yTarget.
        matrix.postScale(-1, 1, width / 2, height / 2);
        matrix.postTranslate(yTarget - extent, 0);
        canvas.drawBitmap(bitmap, matrix, shadowPaint);
        canvas.restore();

        // Draw shadows
        shadingPaint.setShader(new LinearGradient(yCurlRandF, 0, yCurlRand + 80, 0, SHADOW_MID, SHADOW_CLEAR, Shader.TileMode.CLAMP));
        // An 80 px shade falls on the page right of the strip, and the next rectangle adds an 18
        // px shade running left from the fold into bitmap.
        canvas.drawRect(yCurlRandF, 0, yCurlRand + 80, height, shadingPaint);

        shadingPaint.setShader(new LinearGradient(yTargetF, 0, yTarget - 18, 0, SHADOW_LIGHT, SHADOW_CLEAR, Shader.TileMode.CLAMP));
        canvas.drawRect(yTargetF, 0, yTarget - 18, height, shadingPaint);

        float curlWidth = yCurlRand - yTarget;
        // ms is the strip's midpoint: yCurlRand minus 1/8 and 3/8 of the strip width, kept at
        // least 1. A strip from 600 to 792 gives 696, so the clear-light-clear band spans 696 to
        // 792.
        int ms = yCurlRand - (int) (0.125f * curlWidth) - (int) (curlWidth * 0.375f);
        ms = ms <= 0 ? 1 : ms;
        float doCurlF = ms;
        shadingPaint.setShader(new LinearGradient(doCurlF, 0, yCurlRandF, 0, new int[]{SHADOW_CLEAR, SHADOW_LIGHT, SHADOW_CLEAR}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(doCurlF, 0, yCurlRandF, height, shadingPaint);

    }

    /**
     * Picks the fold for this frame: the previous page and starts in the middle third of the
     * height use drawSimpleCurl, and other starts curl the corner at x = width - extent.
     */
    public final void drawCurl(Canvas canvas) {

        Bitmap currentBitmap = renderBitmap();
        Bitmap nextBitmap = renderTargetBitmap();

        if (currentBitmap == null || nextBitmap == null) return;

        firstBitmap = currentBitmap;
        secondBitmap = nextBitmap;

        System.currentTimeMillis();

        // Before Android O the pages are drawn from mutable ARGB_8888 copies
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // These copies are made once per run and then served from bitmapCache by
            // getCachedCopy.
            firstBitmap = getCachedCopy(currentBitmap);
            secondBitmap = getCachedCopy(nextBitmap);

        }

        // The copy may be null when copying fails.
        if (firstBitmap == null || secondBitmap == null) {
            return;
        }

        // For the previous page the current bitmap is the part left of the fold and the target is
        // the base; the middle-third case below swaps the two.
        if (currentPage() == ChapterPosition.previous) {
            drawSimpleCurl(canvas, firstBitmap, secondBitmap);
            return;
        }

        // Example: with height 1920, a startY strictly between 640 and 1280 goes to drawSimpleCurl
        // and any other start curls the corner.
        if (!(startY > height / 3 && startY < height / 3 * 2)) {

            // Current page as the background
            canvas.drawBitmap(firstBitmap, 0, 0, bitmapPaint);

            int edgeX = width - extent;
            // The pulled corner is (edgeX, cornerY): the bottom for a lower-half start, the top
            // otherwise. oppositeY is the other edge.
            int cornerY = startY > height / 2 ? height : 0;
            int oppositeY = Math.abs(height - cornerY);
            int foldX = currentX > edgeX ? edgeX : currentX;
            float edgeXF = edgeX;
            int remaining = edgeX - foldX;
            float remainingF = remaining;
            float foldXF = foldX;
            float limitY = CidUtils.sqrt(edgeXF * remainingF / 3f + foldXF);

            // The touch y is held within limitY of the corner's edge, the same bound
            // startAnimation put on prevY.
            int newTouchY = (cornerY == 0 ? currentY > limitY : height - currentY > limitY) ? (int) (cornerY != 0 ? height - limitY : limitY) : currentY;

            int dx = foldX - edgeX;
            // Both magnitudes are at least 1, so the integer divisions below never divide by zero.
            int absDx = Math.max(1, Math.abs(dx));
            int dy = newTouchY - cornerY;
            int absDy = Math.max(1, Math.abs(dy));

            // Where the fold line meets the bottom (pTx) and the right edge (pTy)
            int pTx = edgeX == 0 ? (absDy * absDy / absDx + absDx) / 2 : edgeX - (absDy * absDy / absDx + absDx) / 2;
            // Each is the distance from the corner to where the perpendicular bisector of corner
            // and touch crosses that edge, (dx² + dy²) / (2 · side), in integer math. Example:
            // corner (1080, 1920) and touch (680, 1620) give dx -400 and dy -300, so pTx is 1080 -
            // 312 = 768, halfY is 416 and pTy is 1504.
            int halfY = (absDx * absDx / absDy + absDy) / 2;
            int pTy = cornerY != 0 ? cornerY - halfY : halfY;

            // bottomHalf and sideHalf are half the distances from the touch to (pTx, cornerY) and
            // to (edgeX, pTy). The sign flips decide which way bottomEndX and sideEndY move off
            // those points, where the curves end.
            float bottomDx = foldX - pTx;
            float dyF = dy;
            float bottomHalf = CidUtils.sqrt(dyF * dyF + bottomDx * bottomDx) / 2f;
            if (edgeX == 0) {
                bottomHalf = -bottomHalf;
            }
            float dxF = dx;
            int sideDy = newTouchY - pTy;
            float sideDyF = sideDy;
            float sideHalf = CidUtils.sqrt(sideDyF * sideDyF + dxF * dxF) / 2f;
            if (cornerY == 0) {
                sideHalf = -sideHalf;
            }

            // atan2 gives the fold direction in radians, and the constant converts it to degrees;
            // a bottom corner adds 180. The angle rotates the mirrored back page and both
            // fold-shadow gradients.
            double angle = -(float) Math.atan2(dx, sideDy) * 57.29577951308232;
            float degrees = (float) (cornerY != 0 ? angle + 180.0 : angle);
            // c1 and c2 are weighted 7 to 1 toward the fold's ends on the corner's two edges, with
            // c1 also shifted by bottomHalf / 4. backPath joins them with a straight line to close
            // the flap.
            float c1x = (pTx * 7 + foldX - bottomHalf * 2f) / 8f;
            float c1y = (cornerY * 7 + newTouchY) / 8;
            float c2x = (edgeX * 7 + foldX) / 8;
            float c2y = (pTy * 7 + newTouchY - sideHalf * 2f) / 8f;
            // Each midpoint lies halfway between the touch and a fold end; the paths run straight
            // from the touch to the side midpoint and return by a curve into the bottom midpoint.
            float bottomMidX = (foldX + pTx) / 2;
            int cornerSum = newTouchY + cornerY;
            float bottomMidY = cornerSum / 2;
            float sideMidX = (foldX + edgeX) / 2;
            float sideMidY = (newTouchY + pTy) / 2;
            float foldYF = newTouchY;

            float distanceA = distance(foldXF, foldYF, c1x, c1y);
            float distanceB = distance(c1x, c1y, c2x, c2y);
            float distanceC = distance(foldXF, foldYF, c2x, c2y);
            float perimeter = (distanceA + distanceB + distanceC) / 2f;
            // Heron's formula: distance from the fold point to the line c1-c2
            float shadowDepth = CidUtils.sqrt((perimeter - distanceC) * ((perimeter - distanceB) * ((perimeter - distanceA) * perimeter))) * 2f / distanceB;

            // shadowX/shadowY lies shadowDepth from the touch toward the corner, scaled by the
            // distance from touch to corner. gradX/gradY is halfway between touch and corner, and
            // edgeShadowX/Y lies 18 px from the touch, away from the corner.
            float diagonal = CidUtils.sqrt(absDy * absDy + absDx * absDx);
            int shadowX = (int) (remainingF * shadowDepth / diagonal + foldXF);
            int cornerDy = cornerY - newTouchY;
            int halfRemaining = remaining / 2;
            int shadowY = (int) (cornerDy * shadowDepth / diagonal + foldYF);
            int gradX = halfRemaining + foldX;
            int gradY = cornerDy / 2 + newTouchY;
            int edgeShadowX = (int) (foldXF - remaining * 18 / diagonal);
            int edgeShadowY = (int) (foldYF - cornerDy * 18 / diagonal);

            // Shadow cast by the curl on the current page
            frontPath.rewind();
            frontPath.moveTo(foldXF, foldYF);
            frontPath.lineTo(sideMidX, sideMidY);
            float pTyF = pTy;
            float sideEndY = pTyF - sideHalf;
            frontPath.quadTo(edgeXF, pTyF, edgeXF, sideEndY);
            float cornerYF = cornerY;
            float sideSpan = sideEndY - cornerYF;
            // The >= tests here and the < tests in the next path are opposite. Each extra vertex,
            // (edgeX, oppositeY) or (0, cornerY), therefore goes into exactly one of the two
            // paths, depending on whether a curve end passes the far edge.
            if (Math.abs(sideSpan) >= height) {
                frontPath.lineTo(edgeXF, oppositeY);
            }
            frontPath.lineTo(edgeXF, cornerYF);
            float pTxF = pTx;
            float bottomEndX = pTxF - bottomHalf;
            float bottomSpan = bottomEndX - edgeXF;
            if (Math.abs(bottomSpan) >= edgeXF) {
                frontPath.lineTo(0, cornerYF);
            }
            frontPath.lineTo(bottomEndX, cornerYF);
            frontPath.quadTo(pTxF, cornerYF, bottomMidX, bottomMidY);

            canvas.save();
            canvas.clipPath(frontPath);
            // Clear at the midpoint of touch and corner, reaching SHADOW_DARK at the touch.
            shadingPaint.setShader(new LinearGradient(gradX, gradY, foldXF, foldYF, SHADOW_CLEAR, SHADOW_DARK, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, width, height, shadingPaint);
            canvas.restore();

            // Draw next page behind the curl

            frontPath.rewind();
            // Leaves the touch along the same curves but closes around the far side of the page
            // through (0, oppositeY); secondBitmap is drawn inside it.
            frontPath.moveTo(foldXF, foldYF);
            frontPath.lineTo(sideMidX, sideMidY);
            frontPath.quadTo(edgeXF, pTyF, edgeXF, sideEndY);

            if (Math.abs(sideSpan) < height) {
                frontPath.lineTo(edgeXF, oppositeY);
            }
            frontPath.lineTo(0, oppositeY);
            if (Math.abs(bottomSpan) < edgeXF) {
                frontPath.lineTo(0, cornerYF);
            }

            frontPath.lineTo(bottomEndX, cornerYF);
            frontPath.quadTo(pTxF, cornerYF, bottomMidX, bottomMidY);

            canvas.save();
            canvas.clipPath(frontPath);
            canvas.drawBitmap(secondBitmap, 0, 0, bitmapPaint);
            canvas.restore();

            ReaderController readerController = (ReaderController) ReaderHost.instance;
            if (readerController != null && readerController.getThemeConfig() != null) {
                backColor = readerController.getBackgroundColor();
            } else {
                ColorValue color = CidUtils.sampleColor(secondBitmap);
                backColor = Color.argb(color.alpha, color.red, color.green, color.blue);
            }

            // Back side of the curled corner
            backPath.rewind();
            backPath.moveTo(foldXF, foldYF);
            backPath.lineTo(sideMidX, sideMidY);
            // Control points weighted 3 to 1 toward the edge points shape the flap's curves from
            // the midpoints into c2 and out of c1.
            float sideCtrlX = (edgeX * 3 + foldX) / 4;
            float sideCtrlY = (pTy * 3 + newTouchY) / 4;
            backPath.quadTo(sideCtrlX, sideCtrlY, c2x, c2y);
            backPath.lineTo(c1x, c1y);
            float bottomCtrlX = (pTx * 3 + foldX) / 4;
            float bottomCtrlY = (cornerY * 3 + newTouchY) / 4;
            backPath.quadTo(bottomCtrlX, bottomCtrlY, bottomMidX, bottomMidY);

            canvas.save();
            canvas.clipPath(backPath);
            canvas.drawColor(backColor);
            canvas.restore();

            // Mirror the page onto the back side of the curl

            canvas.save();
            canvas.clipPath(backPath);
            Matrix matrix = new Matrix();
            matrix.postScale(1, -1);
            // Flipping y and then shifting by (dx, newTouchY + cornerY) moves the page corner
            // (edgeX, cornerY) onto the touch; rotating by degrees about the touch lines the
            // flipped page up with the fold. For corner (1080, 1920) and touch (680, 1620), the
            // corner maps to (680, 1620) before rotation.
            matrix.postTranslate(dxF, cornerSum);
            matrix.postRotate(degrees, foldXF, foldYF);
            canvas.drawBitmap(secondBitmap, matrix, shadowPaint);
            canvas.restore();

            // Draw shadows

            int x3 = (shadowX - foldX) / 2 + foldX;
            int y3 = (shadowY - newTouchY) / 2 + newTouchY;

            // The band starts halfway from the touch to the shadow point and peaks 75% of the way
            // from there, clipped to the flap.
            canvas.save();
            canvas.clipPath(backPath);

            shadingPaint.setShader(new LinearGradient(x3, y3, shadowX, shadowY, new int[]{SHADOW_CLEAR, SHADOW_LIGHT, SHADOW_CLEAR}, new float[]{0f, 0.75f, 1f}, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, width, height, shadingPaint);

            canvas.restore();

            // One 18 px gradient from the touch serves both halves of the fold shadow; only its
            // local rotation changes between the side half and the bottom half.
            LinearGradient foldShadowLinearGradient = new LinearGradient(foldXF, foldYF, foldX + 18, foldYF, SHADOW_LIGHT, SHADOW_CLEAR, Shader.TileMode.CLAMP);

            backPath.rewind();

            backPath.moveTo(foldXF, foldYF);
            backPath.lineTo(sideMidX, sideMidY);
            backPath.quadTo(sideCtrlX, sideCtrlY, c2x, c2y);
            float edgeShadowXF = edgeShadowX;
            float edgeShadowYF = edgeShadowY;
            backPath.lineTo(edgeShadowXF, edgeShadowYF);

            Matrix dragMatrix = new Matrix();
            dragMatrix.postRotate(degrees, foldXF, foldYF);
            foldShadowLinearGradient.setLocalMatrix(dragMatrix);
            shadingPaint.setShader(foldShadowLinearGradient);
            canvas.save();
            canvas.clipPath(backPath);
            canvas.drawRect(0, 0, width, height, shadingPaint);
            canvas.restore();

            // The bottom half turns by a further -270 degrees for a top corner and 270 for a
            // bottom one.
            float backT2 = cornerY == 0 ? -270f : 270f;

            backPath.rewind();

            backPath.moveTo(foldXF, foldYF);
            backPath.lineTo(edgeShadowXF, edgeShadowYF);
            backPath.lineTo(c1x, c1y);
            backPath.quadTo(bottomCtrlX, bottomCtrlY, bottomMidX, bottomMidY);

            Matrix dragMatrix2 = new Matrix();
            dragMatrix2.postRotate(degrees + backT2, foldXF, foldYF);
            foldShadowLinearGradient.setLocalMatrix(dragMatrix2);
            shadingPaint.setShader(foldShadowLinearGradient);
            canvas.save();
            canvas.clipPath(backPath);
            canvas.drawRect(0, 0, width, height, shadingPaint);
            canvas.restore();
        } else {
            drawSimpleCurl(canvas, secondBitmap, firstBitmap);
        }
    }
}
