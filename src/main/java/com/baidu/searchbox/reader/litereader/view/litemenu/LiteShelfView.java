/*
 * Draws a background image with a text label centered inside an inner region of that image.
 * onMeasure finds the region by scanning the background bitmap's middle row and middle column for
 * pixels within one of innerColor's int value. The resulting bounds are what onDraw centers the
 * text on. The XML attributes backImg, innerText and innerColor are required, and construction
 * throws without them. The setters replace the image, inner color, text or text color and
 * re-measure or redraw so that bounds and drawing follow.
 */
package com.baidu.searchbox.reader.litereader.view.litemenu;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.example.novelaarmerge.R;

import app.reader.data.AdDelegateHolder;

/**
 * 阅读器菜单框中的加入书架button
 */
public class LiteShelfView extends View {

    public Drawable backDrawable;
    /**
     * Used only for the pixel scan in onMeasure; onDraw draws backDrawable, not this bitmap.
     */
    public Bitmap backBitmap;
    public Paint paint;
    /**
     * Inner region found by the scan; onDraw centers the text on it.
     */
    public Rect bounds;
    public CharSequence innerText;
    public int innerTextColor;
    public float innerTextSize;
    public int innerColor;
    /**
     * Scan results; if a scan finds no match, the field keeps its previous value, 0 at first.
     */
    public int left, top, right, bottom;
    /**
     * Size of the background bitmap, which onDraw also uses as the drawable's bounds.
     */
    public int imageHeight, imageWidth;
    public Context context;

    public LiteShelfView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        context = paramContext;
        initAttributes(paramContext, paramAttributeSet);
    }

    public LiteShelfView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        context = paramContext;
        initAttributes(paramContext, paramAttributeSet);
    }

    public final void initAttributes(Context paramContext, AttributeSet paramAttributeSet) {
        TypedArray typedArray = paramContext.obtainStyledAttributes(paramAttributeSet, R.styleable.LiteShelfView);
        // -1 marks a missing attribute, which is rejected just below.
        int bgResId = typedArray.getResourceId(R.styleable.LiteShelfView_backImg, -1);
        if (bgResId == -1) {
            throw new RuntimeException("XML-backImg is not difined! Background Drawable cannot be null");
        }
        // Inner text
        innerText = typedArray.getString(R.styleable.LiteShelfView_innerText);
        if (innerText == null) {
            throw new RuntimeException("XML-innerText is not defined! Inner Text cannot be null");
        }

        // The default has zero alpha, so the text stays invisible unless a color is given.
        innerTextColor = typedArray.getColor(R.styleable.LiteShelfView_innerTextColor, 0x00ffffff);

        // Inner text Size
        innerTextSize = typedArray.getDimension(R.styleable.LiteShelfView_innerTextSize, AdDelegateHolder.dpToPx(context, 14.0F));

        // Inner Background Color
        innerColor = typedArray.getColor(R.styleable.LiteShelfView_innerColor, 0xffffffff);
        // A missing innerColor throws here.
        if (!typedArray.hasValue(R.styleable.LiteShelfView_innerColor)) {
            throw new RuntimeException("XML-innerColor is not defined! Inner Background Color cannot be null");
        }

        // Load Background Drawable
        backDrawable = getResources().getDrawable(bgResId);

        // Load Background Bitmap
        BitmapFactory.Options options = new BitmapFactory.Options();
        // ARGB_8888 keeps full color precision. onMeasure reads the pixel values used for the inner
        // area from this bitmap.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        backBitmap = BitmapFactory.decodeStream(getResources().openRawResource(bgResId), null, options);

        paint = new Paint();
        bounds = new Rect();
        // Recycled after every read, since the fields above already hold the values.
        typedArray.recycle();
    }


    public boolean setInnerColorRes(int imageColorId) {
        try {
            // The inner bounds depend on innerColor and are only computed in onMeasure, so a
            // layout is requested unless one is already running.
            innerColor = getResources().getColor(imageColorId);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (!isInLayout()) {
            requestLayout();
            invalidate();
        }
        return true;
    }

    public boolean setBackImage(Drawable drawable) {
        this.backDrawable = drawable;
        // The drawable must be a BitmapDrawable; this cast is outside the try, so any other type
        // throws ClassCastException to the caller.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable.mutate();
        Bitmap bit = null;
        try {
            int width = bitmapDrawable.getIntrinsicWidth();
            int height = bitmapDrawable.getIntrinsicHeight();
            bit = Bitmap.createBitmap(
                    width, height, (bitmapDrawable.getOpacity() != -1) ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bit);
            // This sets the bounds of the same object stored in backDrawable; onDraw resets them
            // to the image size anyway.
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            backBitmap = bit;
        } catch (Exception e) {
            e.printStackTrace();
            if (bit != null) {
                bit.recycle();
            }
            return false;
        }
        if (!isInLayout()) {
            requestLayout();
            invalidate();
        }
        return true;
    }

    public boolean setInnerText(String text) {
        if (text == null) {
            throw new RuntimeException("cannot set text null");
        }
        // With no context, returns false and leaves the text unchanged.
        if (context == null) {
            return false;
        }
        innerText = text;
        // Only a redraw is needed, because the text does not affect the measured bounds.
        invalidate();
        return true;
    }

    public boolean setInnerTextColorRes(int colorId) {
        try {
            innerTextColor = getResources().getColor(colorId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return false;
        }
        invalidate();
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (paint == null || backBitmap == null) { return; }
        // The drawable is drawn at the bitmap's size from the top-left corner, not stretched to
        // the view size.
        backDrawable.setBounds(0, 0, imageWidth, imageHeight);
        backDrawable.draw(canvas);
        paint.setColor(innerTextColor);
        paint.setTextSize(innerTextSize);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        float fontTop = paint.getFontMetrics().top;
        float fontBottom = paint.getFontMetrics().bottom;
        // Centers the text vertically: with a bounds center of 30, a font top of -20 and a font
        // bottom of 5, the baseline is 30 + 7.5 = 37.5.
        float baseline = bounds.centerY() - (fontTop + fontBottom) / 2.0F;
        if (innerText != null) {
            canvas.drawText(innerText.toString(), bounds.centerX(), baseline, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Without a bitmap, the size set by super stays and no bounds are computed.
        if (backBitmap == null) { return; }
        imageWidth = backBitmap.getWidth();
        imageHeight = backBitmap.getHeight();
        int centerX = imageWidth / 2;
        int centerY = imageHeight / 2;

        synchronized (this) {
            if (backBitmap != null) {
                for (int x = 0; x < imageWidth; x++) {
                    // getPixel returns the packed ARGB int, and the comparison is on that signed
                    // value: innerColor 0xffffffff is -1, so pixels valued -2 through 0 match.
                    if ((backBitmap.getPixel(x, centerY) >= innerColor - 1) && (backBitmap.getPixel(x, centerY) <= innerColor + 1)) {
                        left = x;
                        break;
                    }
                }

                // Scans from the right edge back toward left, so right is the last matching pixel
                // on the middle row.
                for (int z = imageWidth - 1; z >= left; z--) {
                    if ((backBitmap.getPixel(z, centerY) >= innerColor - 1) && (backBitmap.getPixel(z, centerY) <= innerColor + 1)) {
                        right = z;
                        break;
                    }
                }

                for (int y = 0; y < imageHeight; y++) {
                    if ((backBitmap.getPixel(centerX, y) >= innerColor - 1) && (backBitmap.getPixel(centerX, y) <= innerColor + 1)) {
                        top = y;
                        break;
                    }
                }

                // Scans up from the bottom edge, so bottom is the last matching pixel in the
                // middle column.
                for (int m = imageHeight - 1; m >= top; m--) {
                    if ((backBitmap.getPixel(centerX, m) >= innerColor - 1) && (backBitmap.getPixel(centerX, m) <= innerColor + 1)) {
                        bottom = m;
                        break;
                    }
                }
                bounds.set(left, top, right, bottom);
            }
        }

        int width = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec);
        // An exact spec is taken as given; any other mode uses the background bitmap's size.
        if (width == MeasureSpec.EXACTLY) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        } else {
            width = imageWidth;
        }

        if (height == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            height = imageHeight;
        }

        setMeasuredDimension(width, height);
    }

}
