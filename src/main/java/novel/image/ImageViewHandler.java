/*
 * Result handler that shows a loaded bitmap in a SmartImageView, or the placeholder resource when
 * the bitmap is null and a placeholder id was given.
 */
package novel.image;

import android.graphics.Bitmap;

import com.baidu.searchbox.novel.base.image.SmartImageView;

public class ImageViewHandler extends ImageResultHandler {
    public final SmartImageView imageView;
    public final Integer placeholderResId;

    public ImageViewHandler(SmartImageView imageView, Integer placeholderResId) {
        super();
        this.imageView = imageView;
        this.placeholderResId = placeholderResId;
    }

    @Override
    public void onBitmapLoaded(Bitmap resultBitmap) {
        // Exceptions from setting the image are printed and swallowed, so they do not escape
        // handleMessage.
        try {
            if (resultBitmap != null) {
                imageView.setImageBitmap(resultBitmap);
            } else {
                if (placeholderResId != null) {
                    imageView.setImageResource(placeholderResId.intValue());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
