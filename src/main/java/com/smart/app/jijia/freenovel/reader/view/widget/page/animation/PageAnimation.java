package com.smart.app.jijia.freenovel.reader.view.widget.page.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Page turning styles of the page view. A turn is drawn from the picture of the page left behind
 * and the page turned to, which the view draws live; progress runs from 0 to 1.
 */
public abstract class PageAnimation {
    public enum Mode {
        COVER, SIMULATION, SLIDE, SCROLL, NONE;

        /**
         * Maps the stored page-turning value to a mode (0 translation, 1 simulation, 3 up-down,
         * 4 none); an unknown value gives COVER.
         */
        public static Mode getPageMode(int value) {
            Mode[] modes = values();
            return value >= 0 && value < modes.length ? modes[value] : COVER;
        }
    }

    /** Draws the page turned to, with its background, at the canvas's origin. */
    public interface PageDrawer {
        void drawPage(Canvas canvas);
    }

    final Paint paint = new Paint();

    /** next: turning forward; the old page is the one shown before the turn. */
    public abstract void draw(Canvas canvas, Bitmap oldPage, PageDrawer newPage, float progress, boolean next, int width, int height);

    /** The animation of a mode; null for NONE, which turns at once. */
    public static PageAnimation of(Mode mode) {
        switch (mode) {
            case SIMULATION:
                return new Simulation();
            case SLIDE:
                return new Slide(false);
            case SCROLL:
                return new Slide(true);
            case NONE:
                return null;
            default:
                return new Cover();
        }
    }

    static void drawAt(Canvas canvas, PageDrawer page, float dx, float dy) {
        canvas.save();
        canvas.translate(dx, dy);
        page.drawPage(canvas);
        canvas.restore();
    }

    /** The top page moves off (forward) or the new page moves in over the old one (back). */
    static class Cover extends PageAnimation {
        @Override
        public void draw(Canvas canvas, Bitmap oldPage, PageDrawer newPage, float progress, boolean next, int width, int height) {
            if (next) {
                newPage.drawPage(canvas);
                canvas.drawBitmap(oldPage, -progress * width, 0, paint);
            } else {
                canvas.drawBitmap(oldPage, 0, 0, paint);
                drawAt(canvas, newPage, (progress - 1) * width, 0);
            }
        }
    }

    /** Both pages move together, sideways or (scroll) up and down. */
    static class Slide extends PageAnimation {
        private final boolean vertical;

        Slide(boolean vertical) {
            this.vertical = vertical;
        }

        @Override
        public void draw(Canvas canvas, Bitmap oldPage, PageDrawer newPage, float progress, boolean next, int width, int height) {
            float size = vertical ? height : width;
            float oldOffset = (next ? -progress : progress) * size;
            float newOffset = (next ? 1 - progress : progress - 1) * size;
            canvas.drawBitmap(oldPage, vertical ? 0 : oldOffset, vertical ? oldOffset : 0, paint);
            drawAt(canvas, newPage, vertical ? 0 : newOffset, vertical ? newOffset : 0);
        }
    }

    /** The turning page folds over from the right edge, its back shown as a grey flap. */
    static class Simulation extends PageAnimation {
        @Override
        public void draw(Canvas canvas, Bitmap oldPage, PageDrawer newPage, float progress, boolean next, int width, int height) {
            float fold = (next ? 1 - progress : progress) * width;
            float flap = (width - fold) / 2;
            if (next) {
                newPage.drawPage(canvas);
            } else {
                canvas.drawBitmap(oldPage, 0, 0, paint);
            }
            canvas.save();
            canvas.clipRect(0, 0, fold - flap, height);
            if (next) {
                canvas.drawBitmap(oldPage, 0, 0, paint);
            } else {
                newPage.drawPage(canvas);
            }
            canvas.restore();
            paint.setColor(0xFFBDBDBD);
            canvas.drawRect(fold - flap, 0, fold, height, paint);
        }
    }
}
