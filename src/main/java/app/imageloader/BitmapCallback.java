/*
 * Receives the outcome of an asynchronous bitmap load: a bitmap, or failure.
 */
package app.imageloader;

import android.graphics.Bitmap;

public interface BitmapCallback {
	void onBitmapLoaded(Bitmap bitmap);

	void onFailure();
}
