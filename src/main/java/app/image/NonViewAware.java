package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import app.io.stream.Dimensions;

import imageloader.assist.ScaleType;

/**
 * Image target without a view. It only carries a cache key, the target size and the scale type;
 * setting an image into it always succeeds.
 */
public class NonViewAware implements ImageAware {

	public final String cacheKey;
	public final Dimensions imageSize;
	public final ScaleType scaleType;

	/**
	 * @param cacheKey  Key used for the id, may be empty
	 * @param imageSize Image scaling dimensions
	 * @param scaleType Image scaling type
	 */
	public NonViewAware(String cacheKey, Dimensions imageSize, ScaleType scaleType) {
		// cacheKey may be null or empty; only size and scale type are required.
		if (imageSize == null) throw new IllegalArgumentException("imageSize must not be null");
		if (scaleType == null) throw new IllegalArgumentException("scaleType must not be null");

		this.cacheKey = cacheKey;
		this.imageSize = imageSize;
		this.scaleType = scaleType;
	}


	@Override
	public int getWidth() {
		return imageSize.width;
	}

	@Override
	public int getHeight() {
		return imageSize.height;
	}

	@Override
	public boolean setBitmap(Bitmap bitmap) {
		return true;
	}

	@Override
	public boolean setDrawable(Drawable drawable) {
		return true;
	}

	@Override
	public ScaleType getScaleType() {
		return scaleType;
	}

	@Override
	public View getView() {
		return null;
	}

	@Override
	public int getId() {
		// Targets with the same non-empty key share an id; without a key each instance has its
		// own.
		return TextUtils.isEmpty(cacheKey) ? super.hashCode() : cacheKey.hashCode();
	}

	@Override
	public boolean isCollected() {
		return false;
	}
}
