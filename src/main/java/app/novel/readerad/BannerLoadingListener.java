package app.novel.readerad;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Hands a banner image loaded by the image loader to the view, as BannerImageCallback does for
 * the bitmap loader (cached, and grayed in night mode).
 */
public final class BannerLoadingListener extends SimpleImageLoadingListener {
    public final BannerImageCallback callback;

    public BannerLoadingListener(ImageView target, boolean nightMode) {
        // Built once, for the target view and night mode given here.
        this.callback = new BannerImageCallback(target, nightMode);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The loader's uri and view are not used. The bitmap goes to the target given at
        // construction.
        callback.onBitmapLoaded(loadedImage);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // The failure reason is dropped.
        callback.onFailure();
    }
}
