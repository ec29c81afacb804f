/*
 * A one-method contract that turns a source Bitmap into a result Bitmap.
 */
package bitmap;

import android.graphics.Bitmap;

public interface BitmapFilter {
    Bitmap process(Bitmap source);
}
