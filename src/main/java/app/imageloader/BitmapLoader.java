/*
 * Loads network images for the reader in three ways. Asynchronous bitmap loads run on the
 * SmartImageView thread pool and report back through BitmapCallbackAdapter. A blocking download
 * writes an image into the file that the shared WebImageCache keeps for its url. Fresco displays
 * images into NovelContainerImageView. The static NetworkImageSource.imageCache is shared by these
 * paths; downloadImage and getPreFetchBitmap create it if it is still null.
 */
package app.imageloader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.baidu.searchbox.novel.base.image.SmartImageView;
import com.baidu.searchbox.novel.base.image.WebImageCache;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;

import app.env.AppEnvironment;
import app.fresco.FrescoLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;

import novel.image.ImageLoadRunnable;
import novel.image.ImageResultHandler;
import novel.image.NetworkImageSource;

public class BitmapLoader {
	public static BitmapLoader instance;

	/**
	 * Builds a runnable for the url and attaches an adapter that routes its result to the
	 * callback, then hands it to the shared pool; when that pool is null nothing runs and the
	 * callback is never called.
	 */
	@SuppressLint("HandlerLeak")
	public void load(Context context, String url, BitmapCallback callback) {
		NetworkImageSource imageSource = new NetworkImageSource(url);
		ImageLoadRunnable imageLoadRunnable = new ImageLoadRunnable(context, imageSource);
		ImageResultHandler resultHandler = new BitmapCallbackAdapter(this, callback);
		imageLoadRunnable.handler = resultHandler;
		ExecutorService threadPool = SmartImageView.threadPool;
		if (threadPool != null) {
			threadPool.execute(imageLoadRunnable);
		}
	}

	/**
	 * Does its network and file I/O on the calling thread, so Android requires it to run off the
	 * main thread.
	 */
	public void downloadImage(String imgUrl) {
		if (NetworkImageSource.imageCache == null) {
			NetworkImageSource.imageCache = new WebImageCache(AppEnvironment.getInstance().appContext);
		}

		boolean flag = false;
		if (imgUrl == null) {
			return;
		}
		Bitmap oldBmp = NetworkImageSource.imageCache.getBitmap(imgUrl);
		// Downloads only when no usable bitmap is cached; a recycled bitmap counts as missing, and
		// its stale entry is removed before the file path is taken.
		if (oldBmp == null || oldBmp.isRecycled()) {
			NetworkImageSource.imageCache.removeCache(imgUrl);
			String filePath = NetworkImageSource.imageCache.getCacheFilePath(imgUrl);
			URL uurl = null;
			try {
				uurl = new URL(imgUrl);
				URLConnection conn = uurl.openConnection();
				conn.setConnectTimeout(5000);
				conn.setReadTimeout(10000);
				// Copies the body in 1024-byte chunks until read reports end of stream with -1.
				byte bs[] = new byte[1024];
				File f = new File(filePath);
				InputStream in = (InputStream) conn.getContent();
				FileOutputStream out = new FileOutputStream(f);
				int len = -1;
				while ((len = in.read(bs)) > 0) {
					out.write(bs, 0, len);
				}
				in.close();
				out.close();
				flag = true;
			} catch (Throwable e) {
				flag = false;
				if (filePath != null) {
					new File(filePath).delete();
				}
			}

			if (flag) {
				NetworkImageSource.imageCache.getBitmap(imgUrl);
			}
		}
	}

	/**
	 * Creates the shared instance on the first call and returns that same instance afterwards.
	 */
	public static BitmapLoader getInstance() {
		if (instance == null) {
			instance = new BitmapLoader();
		}
		return instance;
	}

    /**
     * Any exception from display, including the NullPointerException from a null uri, is printed
     * and not passed on.
     */
    public void loadImage(Uri uri, NovelContainerImageView imageView, int contentLength) {
        try {
            FrescoLoader.getInstance().display(uri.toString(), imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	/**
	 * Shows src in the view through Fresco; exceptions are printed and not passed on, as in
	 * loadImage.
	 */
	public void loadImageSized(NovelContainerImageView ad_icon_img, Uri src, int realWidth, int realHeight) {
        try {
            FrescoLoader.getInstance().display(src.toString(), ad_icon_img);
        } catch (Exception e) {
            e.printStackTrace();
        }

	}

	/**
	 * Shows the cached bitmap of the url in the view at once; without one, loads it and shows it
	 * when it comes. The callback, if any, hears the outcome.
	 */
	public void getPreFetchBitmap(String url, final NovelContainerImageView view, final BitmapCallback callback) {
		if (url == null || view == null) {
			return;
		}
		// Builds the shared cache from the application context, so the static field does not hold
		// the view's own context.
		if (NetworkImageSource.imageCache == null) {
			NetworkImageSource.imageCache = new WebImageCache(view.getContext().getApplicationContext());
		}
		Bitmap cached = NetworkImageSource.imageCache.getBitmap(url);
		if (cached != null && !cached.isRecycled()) {
			view.setImageBitmap(cached);
			if (callback != null) {
				callback.onBitmapLoaded(cached);
			}
			return;
		}
		// On a cache miss the wrapping callback sets the loaded bitmap on the view before
		// forwarding it; on failure the view keeps whatever it already showed.
		load(view.getContext(), url, new BitmapCallback() {
			@Override
			public void onBitmapLoaded(Bitmap bitmap) {
				view.setImageBitmap(bitmap);
				if (callback != null) {
					callback.onBitmapLoaded(bitmap);
				}
			}

			@Override
			public void onFailure() {
				if (callback != null) {
					callback.onFailure();
				}
			}
		});
	}
}
