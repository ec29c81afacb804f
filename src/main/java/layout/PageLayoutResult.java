package layout;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.io.IOException;
import java.io.InputStream;

import org.geometerplus.zlibrary.core.filesystem.ZLFile;

import reader.text.animation.ScrollType;
import v4.ColorValue;

/**
 * The paint context of one page: its size, the canvas it is drawn on (if any) and the paint whose
 * font the text is measured and drawn with.
 */
public class PageLayoutResult {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The colour that lines (underlines, rules) are drawn with. */
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Canvas canvas;
    public int width;
    public int height;

    public PageLayoutResult(int width, int height) {
        this.width = width;
        this.height = height;
        paint.setColor(Color.BLACK);
    }

    public PageLayoutResult(Canvas canvas, int width, int height) {
        this(width, height);
        this.canvas = canvas;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setFont(String family, int size, boolean bold, boolean italic, boolean underline, boolean strikeThrough) {
        int style = (bold ? Typeface.BOLD : 0) | (italic ? Typeface.ITALIC : 0);
        paint.setTypeface(Typeface.create(family, style));
        paint.setTextSize(size);
        paint.setUnderlineText(underline);
        paint.setStrikeThruText(strikeThrough);
    }

    public int getStringWidth(String text) {
        return (int) (paint.measureText(text) + 0.5f);
    }

    public int getStringWidth(char[] text, int offset, int length) {
        return (int) (paint.measureText(text, offset, length) + 0.5f);
    }

    /** The height of a line of text in the current font. */
    public int getStringHeight() {
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        int height = metrics.descent - metrics.ascent;
        return height > 0 ? height : (int) (paint.getTextSize() + 0.5f);
    }

    /** Draws text with its baseline at y. */
    public void drawString(int x, int y, String text) {
        if (canvas != null) {
            canvas.drawText(text, x, y, paint);
        }
    }

    public void clear(int color) {
        if (canvas != null) {
            canvas.drawColor(color);
        }
    }

    public void clear(ColorValue color) {
        if (color != null) {
            clear(color.intValue());
        }
    }

    /** Text is drawn in the colour; style is the text style the colour belongs to. */
    public void setTextColor(Object style, ColorValue color) {
        if (color != null) {
            paint.setColor(color.intValue());
        }
    }

    /** Lines are drawn in the colour; style is the text style the colour belongs to. */
    public void setLineColor(Object style, ColorValue color) {
        if (color != null) {
            linePaint.setColor(color.intValue());
        }
    }

    /**
     * Fills the page with the wallpaper image, stretched to the page; an image that can't be read
     * leaves the page as it is. The scroll type doesn't change how a page's wallpaper is drawn.
     */
    public void drawWallpaper(ZLFile file, ScrollType scrollType) {
        if (canvas == null || file == null) {
            return;
        }
        Bitmap bitmap;
        try (InputStream in = file.getInputStream()) {
            bitmap = in != null ? BitmapFactory.decodeStream(in) : null;
        } catch (IOException e) {
            bitmap = null;
        }
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, new Rect(0, 0, width, height), paint);
        }
    }
}
