package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import imageloader.assist.ScaleType;

/**
 * Target that a loaded image is set into. View based implementations hold their view weakly.
 */
public interface ImageAware {
    /**
     * Returns width of the target for image scaling. Method can return <b>0</b> if width isn't defined yet.
     */
    int getWidth();

    /**
     * Returns height of the target for image scaling. Method can return <b>0</b> if height isn't defined yet.
     */
    int getHeight();

    /**
     * Returns scale type of the target for image scaling
     */
    ScaleType getScaleType();

    /**
     * Returns wrapped view
     */
    View getView();

    /**
     * Key used to tell targets apart; equal ids mean the same target.
     */
    int getId();

    /**
     * Returns <b>true</b> if the wrapped view has been collected by GC.
     */
    boolean isCollected();

    /**
     * Sets the bitmap into the target. Returns <b>false</b> if it could not be set.
     */
    boolean setBitmap(Bitmap bitmap);

    /**
     * Same as setBitmap but for a drawable; returns false if it could not be set.
     */
    boolean setDrawable(Drawable drawable);
}
