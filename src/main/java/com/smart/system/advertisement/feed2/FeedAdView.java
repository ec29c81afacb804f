/*
 * Renders one feed ad from a TTFeedAd inside an inflated layout, either by hosting the SDK's
 * ready-made express view or by filling title, description, source, image and video slots for
 * native ads. The four-argument constructor inflates the layout and finds the child views, and the
 * config constructor then applies day or night colours. showAdView picks the display mode and, for
 * native modes, registers click, download and dislike handling. Download callbacks update the
 * creative button text and the clicked/installed flags that decide which statistics get reported.
 * Closing through dislike reports the close and tears everything down through onDestroy.
 */
package com.smart.system.advertisement.feed2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.R;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics2.AdStatistics;
import com.smart.system.advertisement.statistics.UploadStatisticsManager;
import com.smart.system.advertisement.support.DensityUtils;
import com.smart.system.advertisement.support.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedAdView extends AdBaseView<TTFeedAd> {
	private static final String TAG = FeedAdView.class.getSimpleName();
	private AdPosition adPosition;
	private AQuery aQuery;
	private Button creativeButton;
	private TextView titleView;
	private TextView descView;
	private TextView sourceView;
	private LinearLayout imageGroup;
	private ImageView imageView;
	private FrameLayout videoContainer;
	private ImageView dislikeView;
	private RelativeLayout expressContainer;//模板view容器
	private RelativeLayout nativeContainer;
	/**
	 * Set while a download is running and cleared on pause, failure, finish or dislike; installed
	 * is set once the SDK reports the download finished or the app installed, and then clicks also
	 * dismiss the keyguard; clicked is set by any ad or creative-button click and gates the
	 * download reports.
	 */
	boolean downloading;
	boolean installed = false;
	boolean clicked = false;
	private View adView;
	/**
	 * Chains through the other constructors first, so every child view already exists when the
	 * colours below are applied; the two-argument constructor passes null attributes.
	 */
	public FeedAdView(Context context, AdConfigData mAdConfigData, String mFromId,boolean isNighMode){
		this(context, null);
		this.mAdConfigData = mAdConfigData;
		this.mFromId = mFromId;
		this.nightMode = isNighMode;
		if(nightMode){
			titleView.setTextColor(context.getResources().getColor(R.color.blackThemefeedTitleColorBlack));
			descView.setTextColor(context.getResources().getColor(R.color.blackThemefeedDescribColor));
			creativeBtnLayout.setBackgroundColor(context.getResources().getColor(R.color.blackThemefeedCreateBgColorBlack));
		}else{
			titleView.setTextColor(context.getResources().getColor(R.color.feedTitleColorBlack));
			descView.setTextColor(context.getResources().getColor(R.color.feedDescribColorBlack));
			creativeBtnLayout.setBackgroundColor(context.getResources().getColor(R.color.feedCreateBgColorBlack));
		}
	}
	@Override
	public void destoryViewAddScreenFailed() {
		onDestroy();
	}
	 @Override
	 protected void onAttachedToWindow() {
		 super.onAttachedToWindow();
		 AdLogger.logDebug(TAG,"onAttachedToWindow...height111="+expressContainer.getHeight());
	}
	@Override
	public void onDestroy(){
		AdLogger.logDebug(TAG,"onDestroy");
		//解绑创意按钮的点击监听
		if (creativeButton != null) {
			creativeButton.setOnClickListener(null);
			creativeButton = null;
		}

		//移除视频View
		if (videoContainer != null) {
			videoContainer.removeAllViews();
			videoContainer =null;
		}

		// 解绑dislikeView
		if (dislikeView != null) {
			dislikeView.setOnClickListener(null);
			dislikeView = null;
		}

		// 解绑 imageview
		if (imageView != null) {
			imageView = null;
		}
		setOnClickListener(null);

		if(expressContainer != null && expressContainer.getChildCount() > 0){
			for(int loop = 0; loop < expressContainer.getChildCount(); loop++){
				removeFromParent(expressContainer.getChildAt(loop));
			}
		}
		// After this, all child views are gone.
		removeAllViews();
		// Takes the ad out of whatever container the host added it to, so the view disappears from
		// the feed.
		if(getParent() instanceof ViewGroup){
			ViewGroup parent = (ViewGroup) getParent();
			parent.removeView(this);
		}
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The sizes are only logged once showAdView has run and expressContainer has a first child.
		if (expressContainer.getChildAt(0) != null) {
			AdLogger.logDebug(TAG,"onLayout....."+expressContainer.getChildAt(0).getHeight() +"this.height"+getHeight()+"....."+adView.getHeight());
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
		// Caps the height only when the position gives no fixed height and the config ratio is
		// positive; adPosition is set in showAdView, so the cap never applies before an ad is
		// shown. Example: width 1000 and ratio 0.8 give a cap of 800; a measured height of 900
		// becomes 800 and marks the ad as an exception, while a measured height of 600 is kept and
		// clears the mark.
		if(adPosition != null && adPosition.getHeight() <= 0 && mAdConfigData.getInfostream_max_hightwidth_ratio() > 0){

			int height = (int) (mAdConfigData.getInfostream_max_hightwidth_ratio() * getMeasuredWidth());
			AdLogger.logDebug(TAG, "onMeasure.....");
			if(getMeasuredHeight() <= height){
				height =getMeasuredHeight();
			}
			if(getMeasuredHeight() > height){
				setExceptionAd(true);
			}else{
				setExceptionAd(false);
			}
			if (adView != null) {
				AdLogger.logDebug(TAG, "onMeasure....."+adView.getMeasuredHeight() +"this.height"+getHeight());
			}
			setMeasuredDimension((int)getMeasuredWidth(),(int)height);
		}
		AdLogger.logDebug(TAG, "onMeasure....."+"heightSpecSize="+heightSpecSize+"widthSpecSize="+widthSpecSize);
		// adView is set only in showAdView, so it is only logged when present.
		if (adView != null) {
			AdLogger.logDebug(TAG, "onMeasure....."+adView.getHeight() +"this.height"+getMeasuredHeight());
		}
	}

	/*当广告关闭的时候调用这个方法*/
	private void handleAdClose() {
		AdLogger.logDebug(TAG, "handleAdClose ->");
		AdStatistics.reportAdClose(getContext(), mAdConfigData, mFromId);
		UploadStatisticsManager.getInstance(getContext()).uploadIfNeeded();
		onDestroy();
	}

	/**
	 * Measures with UNSPECIFIED specs so the view reports its natural size without parent limits,
	 * and returns it as {width, height}.
	 */
	public double[] measureViewSize(View unDisplayView){
		double[] size= new double[2];
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);

		unDisplayView.measure(w, h);
		size[0]=(double)unDisplayView.getMeasuredWidth();
		size[1]=(double)unDisplayView.getMeasuredHeight();
		AdLogger.logDebug(TAG,"unDisplayViewSize..height"+size[1]+"width="+size[0]);
		return size;
	}


	public FeedAdView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	/**
	 * Returns this when the ad can be shown and null for image modes 2, 16 or any unknown mode, so
	 * callers must check the result. installed is reset for the new ad, and adView is stored
	 * before the branch so onMeasure and onLayout can log its size.
	 */
	public FeedAdView showAdView(Context context, TTFeedAd data, final JJAdManager.ADDrawLoadListener drawListener, int fromId, AdPosition adPosition){
		AdLogger.logDebug(TAG, "showAdView.."+data.getImageMode()+"titile="+data.getTitle());
		AdLogger.logDebug(TAG, "showAdView.."+data.getImageMode()+"des="+data.getDescription());
		AdLogger.logDebug(TAG, "showAdView.."+data.getImageMode()+"des="+data.getSource());
		installed = false;
		setPartnerAd(data);
		this.adPosition = adPosition;
		adView = data.getAdView();
		// Express ads return early, so bindData and the dislike icon are never bound for them;
		// their dislike goes through the SDK callback instead, which needs context to be an
		// Activity or the cast throws ClassCastException.
		if(data.getMediationManager().isExpress()){//模板view
			expressContainer.setVisibility(View.VISIBLE);
			nativeContainer.setVisibility(View.GONE);
		   measureViewSize(adView);
			AdLogger.logDebug(TAG, "showAdView.._hightwidth_ratio()="+mAdConfigData.getInfostream_max_hightwidth_ratio());
			expressContainer.addView(data.getAdView());
			//监听dislike
			data.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
				@Override
				public void onSelected(int i, String s, boolean b) {
					AdLogger.logDebug(TAG, "onSelected -> ");
					if (drawListener != null){
						drawListener.removeView(FeedAdView.this);
					}
					if(getFeedViewOperateListener() != null){
						getFeedViewOperateListener().onRemoveView();
					}
					handleAdClose();
				}

				@Override
				public void onCancel() {

				}

				@Override
				public void onShow() {
				}
			});
			return this;
		}else{
			expressContainer.setVisibility(View.GONE);//模板view
			nativeContainer.setVisibility(View.VISIBLE);
			// isCompactStyle is true only for fromId 9.
			if(isCompactStyle(fromId)){//紧凑型的话，隐藏描述和创意按钮布局
				descView.setVisibility(View.GONE);
				creativeBtnLayout.setVisibility(View.GONE);
			}else{
				descView.setVisibility(View.VISIBLE);
				creativeBtnLayout.setVisibility(View.VISIBLE);
			}
			// Single large image: only the first image in the list is used, and the image view is
			// made visible only when that image is valid.
			if (data.getImageMode() == 3) {
				titleView.setText(data.getTitle());
				descView.setText(data.getDescription());
				sourceView.setText(data.getSource() != null ? data.getSource() : "广告来源");

				if (data.getImageList() != null && !data.getImageList().isEmpty()) {
					TTImage image = data.getImageList().get(0);
					AdLogger.logDebug(TAG, "showAdView.." + data.getImageMode() + "image.getImageUrl()=" + image.getImageUrl());
					if (image.isValid()) {
						aQuery.id(R.id.iv_listitem_image).image(image.getImageUrl(), false, true);
						imageView.setVisibility(View.VISIBLE);
					}
				}
				imageGroup.setVisibility(View.GONE);
				videoContainer.setVisibility(View.GONE);
			} else if (data.getImageMode() == 4) {
				titleView.setText(data.getTitle());
				descView.setText(data.getDescription());
				sourceView.setText(data.getSource() != null ? data.getSource() : "广告来源");

				TTImage icon = data.getIcon();
				imageView.setVisibility(View.GONE);
				videoContainer.setVisibility(View.GONE);
				if (data.getImageList() != null && data.getImageList().size() >= 3) {
					TTImage image1 = data.getImageList().get(0);
					TTImage image2 = data.getImageList().get(1);
					TTImage image3 = data.getImageList().get(2);

					if (image1 != null && image1.isValid()) {
						aQuery.id(R.id.iv_listitem_image1).image(image1.getImageUrl(), false, true);
					}
					if (image2 != null && image2.isValid()) {
						aQuery.id(R.id.iv_listitem_image2).image(image2.getImageUrl(), false, true);
					}
					if (image3 != null && image3.isValid()) {
						aQuery.id(R.id.iv_listitem_image3).image(image3.getImageUrl(), false, true);
					}
					imageGroup.setVisibility(View.VISIBLE);
				}
			} else if (data.getImageMode() == 5) {
				titleView.setText(data.getTitle());
				descView.setText(data.getDescription());
				sourceView.setText(data.getSource() != null ? data.getSource() : "广告来源");
				TTImage icon = data.getIcon();
				imageView.setVisibility(View.GONE);
				imageGroup.setVisibility(View.GONE);
				videoContainer.setVisibility(View.VISIBLE);
				data.setVideoAdListener(new TTFeedAd.VideoAdListener() {
					@Override
					public void onVideoLoad(TTFeedAd ad) {
						if (ad != null) {
							AdLogger.logDebug(TAG, "onVideoLoad" + ad.getTitle());
						}
					}

					@Override
					public void onVideoError(int errorCode, int extraCode) {
						AdLogger.logDebug(TAG, "onVideoError" + errorCode + "extraCode" + extraCode);
					}

					@Override
					public void onVideoAdStartPlay(TTFeedAd ad) {
						if (ad != null) {
							AdLogger.logDebug(TAG, "onVideoAdStartPlay" + ad.getTitle());
						}
						markShowBegin();
					}

					@Override
					public void onVideoAdContinuePlay(TTFeedAd ad) {
						if (ad != null) {
							AdLogger.logDebug(TAG, "onVideoAdContinuePlay" + ad.getTitle());
						}
						markShowBegin();
					}

					@Override
					public void onProgressUpdate(long current, long duration) {
					}

					@Override
					public void onVideoAdPaused(TTFeedAd ad) {
						if (ad != null) {
							AdLogger.logDebug(TAG, "onVideoAdPaused" + ad.getTitle());
						}
						reportVideoPlayTime(getContext(), mAdConfigData, mFromId);
					}

					@Override
					public void onVideoAdComplete(TTFeedAd ad) {
						if (ad != null) {
							AdLogger.logDebug(TAG, "onVideoAdComplete" + ad.getTitle());
						}
						reportVideoPlayTime(getContext(), mAdConfigData, mFromId);
					}
				});
				// The SDK view is added only when it has no parent, because addView throws
				// IllegalStateException for a view that is already attached elsewhere.
				if (videoContainer != null) {
					View adView = data.getAdView();
					if (adView != null && adView.getParent() == null) {
						videoContainer.removeAllViews();
						videoContainer.addView(adView);
					}
				}
			} else if (data.getImageMode() == 2) {
				return null;
			} else if (data.getImageMode() == 16) {
				return null;
			} else {
				AdLogger.logDebug(TAG, "图片展示样式错误");
				return null;
			}
		}
		// Reached only for native modes 3, 4 and 5.
		bindData(data, drawListener);
		bindDislikeClick(dislikeView, data, drawListener);
		return this;
	}

	public FeedAdView(Context context, AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, 0);
	}

	/**
	 * Inflates with attachToRoot true, so the views found below are descendants of this view;
	 * AQuery is bound to this view so that aQuery.id(...) resolves ids inside it.
	 */
	public FeedAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		LayoutInflater.from(context).inflate(R.layout.gromore_feed_ad, this, true);
		aQuery = new AQuery(this);
		creativeButton = (Button) findViewById(R.id.btn_listitem_creative);
		titleView = (TextView) findViewById(R.id.tv_listitem_ad_title);
		descView = (TextView) findViewById(R.id.tv_listitem_ad_desc);
		sourceView = (TextView) findViewById(R.id.tv_listitem_ad_source);
		imageGroup = (LinearLayout) findViewById(R.id.layout_image_group);
		imageView = (ImageView) findViewById(R.id.iv_listitem_image);
		videoContainer = (FrameLayout) findViewById(R.id.iv_listitem_video);
		dislikeView = (ImageView) findViewById(R.id.iv_listitem_dislike);
		creativeBtnLayout = (RelativeLayout)findViewById(R.id.ad_title_creative_btn_layout);
		expressContainer = (RelativeLayout)findViewById(R.id.iv_listitem_express_container);
		nativeContainer = (RelativeLayout)findViewById(R.id.native_container);
		AdLogger.logDebug(TAG,"height="+expressContainer.getHeight());
	}

	/**
	 * The whole view is registered as a click target and the creative button as a creative target.
	 * Both click callbacks mark clicked and report a click, and onAdShow sends the default
	 * exception report.
	 */
	private void bindData(TTFeedAd data, JJAdManager.ADDrawLoadListener drawListener) {
		AdLogger.logDebug(TAG,"bindData");
		List<View> clickViewList = new ArrayList<>();
		clickViewList.add(this);

		List<View> creativeViewList = new ArrayList<>();
		creativeViewList.add(creativeButton);

		data.registerViewForInteraction(this, clickViewList, creativeViewList, new TTNativeAd.AdInteractionListener() {
			@Override
			public void onAdClicked(View view, TTNativeAd ad) {

				if (ad != null) {
					AdLogger.logDebug(TAG, "广告" + ad.getTitle() + "被点击");
					clicked = true;
					if (installed) {
						DensityUtils.dismissKeyguardIfLocked(getContext());
					}
					AdStatistics.reportAdClick(getContext(), mAdConfigData, mFromId);
				}
			}

			@Override
			public void onAdCreativeClick(View view, TTNativeAd ad) {
				if (ad != null) {
					AdLogger.logDebug(TAG, "广告" + ad.getTitle() + "被创意按钮被点击");
					AdStatistics.reportAdClick(getContext(), mAdConfigData, mFromId);
					clicked = true;
					if (installed) {
						DensityUtils.dismissKeyguardIfLocked(getContext());
					}
				}
			}

			@Override
			public void onAdShow(TTNativeAd ad) {
				if (ad != null) {
					AdStatistics.reportAdExceptionDefault(getContext(), mAdConfigData, mFromId);
					AdLogger.logDebug(TAG, "广告" + ad.getTitle() + "展示");
				}
			}
		});
		// 下面这部分表示绑定和app相关的东西
		// 区分创意按钮的交互类型
		int interactionType = data.getInteractionType();
		// Only type 4 binds the download listener, whose callbacks then drive the button text;
		// types 5, 2 and 3 get fixed labels; any other type hides the button.
		switch (interactionType) {
			case 4:
				creativeButton.setVisibility(View.VISIBLE);
				bindDownloadListener(data);
				break;
			case 5:
				creativeButton.setVisibility(View.VISIBLE);
				creativeButton.setText("立即拨打");
				break;
			case 3:
			case 2:
				creativeButton.setVisibility(View.VISIBLE);
				creativeButton.setText("查看详情");
				break;
			default:
				creativeButton.setVisibility(View.GONE);
				AdLogger.logDebug(TAG, "交互类型异常");
		}
	}

	/**
	 * Lets the download-start report fire once per active run: the first active callback after a
	 * click calls notifyDownloadStarted, which turns it off, and pause or failure turn it back on
	 * so that a resumed download reports again.
	 */
	private boolean downloadTipEnabled = true;
	boolean downloadActive;
	private void bindDownloadListener(TTFeedAd data) {
		data.setDownloadListener(new TTAppDownloadListener() {
			@SuppressLint("SetTextI18n")
			@Override
			public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
				if (clicked && downloadTipEnabled) {
					AdLogger.logDebug(TAG, "onDownloadActive --> ");
					notifyDownloadStarted(fileName, appName);
				}
				downloading = true;
				installed = false;
				downloadActive = true;
				if (creativeButton != null) {
					// Integer percentage: 2,500,000 of 10,000,000 bytes gives 250,000,000 /
					// 10,000,000 = 25, shown as "25%". Multiplying before dividing avoids
					// truncating to 0, and a zero or unknown total shows 0% instead of dividing by
					// zero.
					if (totalBytes <= 0L) {
						creativeButton.setText("0%");
					} else {
						creativeButton.setText(currBytes * 100 / totalBytes + "%");
					}
				}
			}

			@SuppressLint("SetTextI18n")
			@Override
			public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
				installed = false;
				downloadActive = false;
				downloading = false;
				AdLogger.logDebug(TAG, "onDownloadPaused");
				downloadTipEnabled = true;
				if (creativeButton != null) {
					if (totalBytes <= 0L) {
						creativeButton.setText("0%");
					} else {
						creativeButton.setText(currBytes * 100 / totalBytes + "%");
					}
				}
			}

			@Override
			public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
				installed = false;
				downloadActive = false;
				downloading = false;
				AdLogger.logDebug(TAG, "onDownloadFailed --> ");
				downloadTipEnabled = true;
				if (creativeButton != null) {
					creativeButton.setText("重新下载");
				}
			}

			@Override
			public void onDownloadFinished(long totalBytes, String fileName, String appName) {
				AdLogger.logDebug(TAG, "onDownloadFinished");
				installed = true;
				downloading = false;
				if (creativeButton != null) {
					creativeButton.setText("点击安装");
				}
				if (clicked) {
					DensityUtils.dismissKeyguardIfLocked(getContext());
				}
				if(clicked) {
					AdStatistics.reportAdDownload(getContext(), mAdConfigData, mFromId, 2, appName);
				}
			}

			@Override
			public void onIdle() {
				if (creativeButton != null) {
					creativeButton.setText("开始下载");
				}
			}

			@Override
			public void onInstalled(String fileName, String appName) {
				installed = true;
				if (creativeButton != null) {
					creativeButton.setText("点击打开");
				}
				AdLogger.logDebug(TAG, "onInstalled --> ");
				if(clicked) {
					AdStatistics.reportAdDownload(getContext(), mAdConfigData, mFromId, 3, appName);
				}
			}
		});
	}

	private void notifyDownloadStarted(String fileName, String appName) {
		downloadTipEnabled = false;
		AdStatistics.reportAdDownload(getContext(), mAdConfigData, mFromId, 1, appName);
	}
	boolean nightMode = false;
	private RelativeLayout creativeBtnLayout;
	/**
	 * Nulls creativeButton first so later download callbacks skip their label updates. The close
	 * report is sent only when drawListener is present, unlike handleAdClose, which always
	 * reports.
	 */
	private void bindDislikeClick(View dislikeView, TTFeedAd ad, JJAdManager.ADDrawLoadListener drawListener) {
		dislikeView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				AdLogger.logDebug(TAG, "dislike  click");
				if (creativeButton != null) {
					creativeButton = null;
				}
				if (drawListener != null){
					drawListener.removeView(FeedAdView.this);
					AdStatistics.reportAdClose(getContext(), mAdConfigData, mFromId);
				}

				if(getFeedViewOperateListener() != null){
					getFeedViewOperateListener().onRemoveView();
				}
				UploadStatisticsManager.getInstance(getContext()).uploadIfNeeded();
				downloading = false;
				onDestroy();
			}
		});
	}

	/**
	 * -1 means no timing segment is open; networkType is 1 on Wi-Fi and 2 otherwise, and stays 0
	 * until the first segment starts.
	 */
	private long showBeginTime = -1;
	private int networkType = 0;

	/**
	 * 标记视频广告开始播放
	 */
	public void markShowBegin() {
		showBeginTime = SystemClock.elapsedRealtime();
		networkType = NetworkUtils.isWifi(getContext()) ? 1 : 2 ;
	}

	/**
	 * 上报视频广告播放时长
	 */
	public void reportVideoPlayTime(Context context, AdConfigData adConfigData, String fromId) {
		// Without a preceding markShowBegin there is nothing to report.
		if (showBeginTime == -1) {
			AdLogger.logDebug("AdStatictis", "VIDEO AD showBeginTime INVALID.");
			return;
		}

		final long now = SystemClock.elapsedRealtime();
		// elapsedRealtime keeps counting through deep sleep and is not affected by wall-clock
		// changes. Example: a segment started at 10,000 ms and paused at 25,500 ms reports 15,500
		// ms, and the reset that follows makes a second pause without a restart report nothing.
		final long playTime = now - showBeginTime;
		AdStatistics.reportAdVideo(context,adConfigData,fromId,networkType,playTime);
		showBeginTime = -1;
	}

	private boolean isCompactStyle(int largeWindowfromId) {
		return largeWindowfromId == 9;
	}
}
