/*
 * Loads one native banner ad per request through UMUnionSdk, reports request and response
 * statistics, and turns a loaded ad into an UmBannerAdView that is passed on through
 * handleAdLoaded. loadAd checks the host activity, builds an AdRequest and calls
 * loadAdFromPartner. That method reports the request and starts the SDK load with a LoadCallback.
 * The callback posts each result to the main thread: the success task reports and then calls
 * showCachedAds, and the failure task calls reportLoadFailure. Created views are held weakly in
 * feedViews, so onDestroy can tear down any that are still alive. The destroyed flag decides which
 * statistics branch each response takes.
 */
package com.smart.system.advertisement.feed3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.smart.system.advertisement.AdBaseLoader;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics2.AdStatistics;
import com.umeng.union.UMNativeAD;
import com.umeng.union.UMUnionSdk;
import com.umeng.union.api.UMUnionApi;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class UmNativeAdLoader extends AdBaseLoader<UMNativeAD> {
	static final String TAG = "e";
	
	/**
	 * Set by onDestroy, and by the success task when the host activity is gone. Cleared again at
	 * the start of each loadAd. While it is true, response reports use kind 3 instead of the
	 * cache, preload or default kinds.
	 */
	boolean destroyed = false;

	/**
	 * Weak references keep this list from holding ad views alive. Each add and clear goes through
	 * the synchronized wrapper.
	 */
	List<WeakReference<AdBaseView>> feedViews = Collections.synchronizedList(new LinkedList<>());
	/**
	 * Bound to the main looper, so every Runnable posted from LoadCallback runs on the UI thread.
	 * No messages are sent to it.
	 */
	protected Handler mainHandler = new Handler(Looper.getMainLooper()) {
		@Override
        public void handleMessage(@NonNull Message msg) {

        }
	};

	public UmNativeAdLoader(Context context) {
			AdLogger.logDebug(TAG, "MyTTFeedAd");
			this.destroyed = false;
		}


	@Override
	public void onDestroy() {
		AdLogger.logDebug(TAG, "onDestroy ->");
		this.destroyed = true;

		if (!feedViews.isEmpty()) {
			for (WeakReference<AdBaseView> feedView : feedViews) {
				if (feedView !=null) {
					AdLogger.logDebug(TAG, "onDestroy call");
					AdBaseView adView = feedView.get();
					if (adView != null) {
						adView.onDestroy();
					}
					feedView.clear();
				}
			}
			feedViews.clear();
		}
	}

	@Override
	public void onPause() {
		AdLogger.logDebug(TAG, "onPause ->");
	}

	@Override
	public void onResume() {
		AdLogger.logDebug(TAG, "onResume ->");
	}

	/**
	 * Resets destroyed, so a loader reused after onDestroy reports normally again. If the context
	 * is an Activity that JJAdManager reports as destroyed, the listener gets onError with code
	 * "0" and no load starts. A non-Activity context skips this check.
	 */
	public void loadAd(Context context, String fromId, AdConfigData configData, JJAdManager.ADBannerListener bannerListener, AdPosition adPosition, boolean muted) {
		AdLogger.logDebug(TAG, "loadListAd ->");
		destroyed = false;
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			if (JJAdManager.isDestroy(activity)) {
				if (bannerListener != null) {
					bannerListener.onError(configData, "0", "isDestory");
				}
				return;
			}
		}

		// The banner listener becomes the request's listener, and fromId becomes the request name
		// used in every report.
		AdRequest adRequest = new AdRequest.AdRequestBuilder()
				.withAdConfig(configData)
					.withName(fromId)
					.withListener(bannerListener)
					.build();
		
		AdLogger.logDebug(TAG,"缓存没广告，从UM拿广告 ");
		// Not a preload and not from cache. So the request is reported as kind 3, success uses the
		// default response report, and a failure reaches the listener through loadAdSuccess with a
		// null ad.
		loadAdFromPartner(adRequest, context, 1, false, false);
	}

	@Override
	public void loadAdFromPartner(AdRequest request, Context context, int srcType, boolean isPreload, boolean isFromCache) {
		// Cache requests return at once, with no report and no load.
		if (isFromCache) return;

		if (isPreload || isFromCache) {
			preLoading = true;
		}

		markLoadStart();

		// Last argument of the request report: 1 for a preload, 2 for a cache request, 3 for a
		// normal load. Response reports use 1 and 2 the same way, but use 3 for a destroyed loader
		// and a separate default report for a normal load.
		if (isPreload) {
			AdStatistics.reportAdRequestAdapter(context, request.getAdConfig(), request.getName(), 1);
		} else {
			if (isFromCache) {
				AdStatistics.reportAdRequestAdapter(context, request.getAdConfig(), request.getName(), 2);
			} else {
				AdStatistics.reportAdRequestAdapter(context, request.getAdConfig(), request.getName(), 3);
			}
		}

		// LoadCallback takes fromCache before preload, the reverse of this method's parameter
		// order.
		UMUnionSdk.loadNativeBannerAd(new LoadCallback(this,context,request,isFromCache,isPreload));
	}


	/**
	 * Picks the report branch in the same order as the success task: destroyed, then cache, then
	 * preload, else the default report. Preload requests then get preLoadedAd(false) with the
	 * error. Normal loads get loadAdSuccess with a null ad plus the code and message. Cache
	 * requests, and requests without a listener, get no callback.
	 */
	private void reportLoadFailure(int error, String msg, Context context, AdRequest request, boolean isPreload, boolean isFromCache) {
		if (destroyed) {
			AdStatistics.reportAdResponseAdapter(context, request.getAdConfig(), request.getName(), false,
					String.valueOf(error), msg, getRequestDuration(), true, 3);
		} else {
			if (isFromCache) {
				AdStatistics.reportAdResponseAdapter(context, request.getAdConfig(), request.getName(), false,
						String.valueOf(error), msg, getRequestDuration(), true, 2);
			} else if (isPreload) {
				AdStatistics.reportAdResponseAdapter(context, request.getAdConfig(), request.getName(), false,
						String.valueOf(error), msg, getRequestDuration(), true, 1);
			} else {
				AdStatistics.reportAdResponseDefault(context, request.getAdConfig(), request.getName(), false,
						String.valueOf(error), msg, getRequestDuration());
			}
		}

		if (isFromCache || isPreload) {
			preLoading = false;
		}

		if (isPreload) {
			if (request.getListener() != null) {
				request.getListener().preLoadedAd(false, request.getAdConfig(), String.valueOf(error), msg);
			}
		} else if(!isFromCache) {
			if (request.getListener() != null) {
				request.getListener().loadAdSuccess(null, request.getAdConfig(), String.valueOf(error) ,msg);
			}
		}
	}

	@Override
	public void showCachedAds(List<UMNativeAD> data, Context context, AdRequest request, boolean loadByActively, boolean isPreload, boolean isFromCache) {
		final UmBannerAdView feedAdView = new UmBannerAdView(context.getApplicationContext(), request.getAdConfig(), request.getName(), false);
		feedAdView.renderAd(data.get(0), request.getPreLoadListener());
		feedViews.add(new WeakReference(feedAdView));
		handleAdLoaded(context, request, isPreload, feedAdView, data.get(0), isFromCache, destroyed);
	}

	/**
	 * Captures one request and its flags, so the result of that SDK load is reported and delivered
	 * under the right kind.
	 */
	class LoadCallback implements UMUnionApi.AdLoadListener<UMNativeAD> {

		final UmNativeAdLoader loader;
		final Context context;
		final AdRequest request;
		final boolean fromCache;
		final boolean preload;

		LoadCallback(UmNativeAdLoader loader, Context context, AdRequest request, boolean fromCache, boolean preload) {
			this.loader = loader;
			this.context = context;
			this.request = request;
			this.fromCache = fromCache;
			this.preload = preload;
		}
		@Override
		public void onSuccess(UMUnionApi.AdType adType, final UMNativeAD ad) {

			AdLogger.logDebug(TAG, "onSuccess ->  " + ad.getTitle());
			// Both results are posted to mainHandler, so view creation, reports and listener calls
			// happen on the main thread whatever thread the SDK calls back on.
			mainHandler.post(new LoadSuccessTask(this, ad));
		}

		public void onFailure(UMUnionApi.AdType adType, final String msg) {
			AdLogger.logDebug(TAG, "onFailure ->  msg= " + msg);
			mainHandler.post(new LoadFailureTask(this, msg));
		}

		class LoadFailureTask implements Runnable {
			final LoadCallback callback;
			final String message;

			LoadFailureTask(LoadCallback callback, String message) {
				this.callback = callback;
				this.message = message;
			}

			@Override
			public void run() {
				// The SDK failure callback carries only a message, so the same fixed code is
				// reported for every failure.
				int error = -1010101;

				reportLoadFailure(error, message,
						callback.context, callback.request, callback.preload, callback.fromCache);
			}
		}

		class LoadSuccessTask implements Runnable {
			final LoadCallback callback;
			final UMNativeAD ad;

			LoadSuccessTask(LoadCallback callback, UMNativeAD ad) {
				this.callback = callback;
				this.ad = ad;
			}

			@Override
			public void run() {
				// Re-checks the host activity when the result arrives. A finished activity marks
				// the whole loader destroyed until the next loadAd, which selects the destroyed
				// report here and is passed on to handleAdLoaded.
				if (callback.context instanceof Activity) {
					Activity activity = (Activity) callback.context;
					if (JJAdManager.isDestroy(activity)) {
						callback.loader.destroyed = true;
					}
				}

				if (callback.loader.destroyed) {
					AdStatistics.reportAdResponseAdapter(callback.context, callback.request.getAdConfig(), callback.request.getName(), true,
							"0", "success", callback.loader.getRequestDuration(), true, 3);
				} else {
					if (callback.fromCache) {
						AdStatistics.reportAdResponseAdapter(callback.context, callback.request.getAdConfig(), callback.request.getName(), true,
								"0", "success", callback.loader.getRequestDuration(), true, 2);
					} else if (callback.preload) {
						AdStatistics.reportAdResponseAdapter(callback.context, callback.request.getAdConfig(), callback.request.getName(), true,
								"0", "success", callback.loader.getRequestDuration(), true, 1);
					} else {
						AdStatistics.reportAdResponseDefault(callback.context, callback.request.getAdConfig(), callback.request.getName(), true,
								"0", "success", callback.loader.getRequestDuration());
					}
				}

				// Wraps the single ad in a list so it can reuse showCachedAds, passing
				// loadByActively as true.
				List<UMNativeAD> nativeAdList = new ArrayList<>();
				nativeAdList.add(ad);
				callback.loader.showCachedAds(nativeAdList, callback.context, callback.request, true, callback.preload, callback.fromCache);
			}
		}
	}
}
