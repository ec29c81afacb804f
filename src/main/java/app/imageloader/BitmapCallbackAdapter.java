/*
 * Adapts the image library's result handler to a BitmapCallback: a null bitmap is reported as
 * onFailure, and any other bitmap goes to onBitmapLoaded.
 */
package app.imageloader;

import android.graphics.Bitmap;

import novel.image.ImageResultHandler;

public class BitmapCallbackAdapter extends ImageResultHandler {
	public final BitmapCallback callback;

	public BitmapCallbackAdapter(BitmapLoader loader, BitmapCallback callback) {
		super();
		this.callback = callback;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap) {
		if (bitmap != null) {
			callback.onBitmapLoaded(bitmap);
		} else {
			callback.onFailure();
		}
	}
}
