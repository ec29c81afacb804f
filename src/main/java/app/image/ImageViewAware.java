/*
 * Adapts an ImageView as an image-loading target held through a weak reference, so a pending load
 * does not keep the view alive. setBitmap and setDrawable touch the view only on the main thread
 * and only while it is still reachable; otherwise they return false, logging calls made off that
 * thread. getWidth and getHeight pick a target size from the measured size, then the layout
 * parameter, then the view's max size. getId and isCollected let callers tell targets apart and
 * notice when the view has been collected.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import app.util.Logger;
import imageloader.assist.ScaleType;

/**
 * Wrapper for Android {@link ImageView}. Keeps weak reference of ImageView to prevent memory leaks.
 */
public class ImageViewAware implements ImageAware {

	public Reference<View> viewRef;
	/**
	 * When true, the measured size is tried first; the constructor sets it and nothing here clears
	 * it.
	 */
	public boolean checkActualSize;

	/**
	 * @param imageView {@link ImageView} to work with
	 */
	public ImageViewAware(ImageView imageView) {
		if (imageView == null) throw new IllegalArgumentException("view must not be null");

		this.viewRef = new WeakReference<View>(imageView);
		this.checkActualSize = true;
	}


	@Override
	public boolean setBitmap(Bitmap bitmap) {
		// Comparing loopers tells whether the caller runs on the main thread, where the ImageView
		// has to be changed.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			View view = viewRef.get();
			if (view != null) {
				((ImageView) view).setImageBitmap(bitmap);
				return true;
			}
		} else {
			Logger.e("Can't set a bitmap into view. You should call ImageLoader on UI thread for it.");
		}
		return false;
	}

	@Override
	public boolean setDrawable(Drawable drawable) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			View view = viewRef.get();
			if (view != null) {
				((ImageView) view).setImageDrawable(drawable);
				if (drawable instanceof AnimationDrawable){
					AnimationDrawable anim = (AnimationDrawable) drawable;
					// An AnimationDrawable does not play by itself once set, so it is started
					// here.
					anim.start();
				}
				return true;
			}
		} else {
			Logger.e("Can't set a drawable into view. You should call ImageLoader on UI thread for it.");
		}
		return false;
	}

	@Override
	public int getWidth() {
		View view = viewRef.get();
		int width = 0;
		if (view != null) {
			final ViewGroup.LayoutParams params = view.getLayoutParams();
			// With WRAP_CONTENT the measured width is not used. A view with params.width 200 that
			// is not laid out yet gives 0 here and then 200 below, while MATCH_PARENT (-1) falls
			// through to getMaxWidth.
			if (checkActualSize && params != null && params.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
				width = view.getWidth(); // Get actual image width
			}
			if (width <= 0 && params != null) width = params.width; // Get layout width parameter
		}
		if (width <= 0) {
			// The reference is read again; if the view is gone by now the result stays 0.
			ImageView imageView = (ImageView) viewRef.get();
			if (imageView != null) width = imageView.getMaxWidth(); // Check maxWidth parameter
		}
		return width;
	}

	@Override
	public int getHeight() {
		View view = viewRef.get();
		int height = 0;
		if (view != null) {
			final ViewGroup.LayoutParams params = view.getLayoutParams();
			if (checkActualSize && params != null && params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
				height = view.getHeight(); // Get actual image height
			}
			if (height <= 0 && params != null) height = params.height; // Get layout height parameter
		}
		if (height <= 0) {
			ImageView imageView = (ImageView) viewRef.get();
			if (imageView != null) height = imageView.getMaxHeight(); // Check maxHeight parameter
		}
		return height;
	}

	@Override
	public ScaleType getScaleType() {
		View view = viewRef.get();
		if (view != null) {
			return ScaleType.fromImageView((ImageView) view);
		}
		// CROP is the answer once the view has been collected.
		return ScaleType.CROP;
	}

	@Override
	public View getView() {
		return (ImageView) viewRef.get();
	}

	@Override
	public int getId() {
		View view = viewRef.get();
		// Two wrappers of the same ImageView share an id because it follows the view's hashCode;
		// after collection it falls back to this wrapper's identity hash.
		return view == null ? super.hashCode() : view.hashCode();
	}

	@Override
	public boolean isCollected() {
		return viewRef.get() == null;
	}
}
