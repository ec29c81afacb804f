/*
 * Shows guide bubbles for the danmu feature in the reader. Each show method inflates a guide
 * layout, sets its parts for day or night, renders it offscreen to a bitmap and hands that bitmap
 * to a BubbleTip as its icon. The tip is kept in a field so that dismissGuides or
 * dismissSettingGuide can hide it later, and the shared instance comes from getInstance. Whether
 * the open and close guides were seen is tracked only through isOpenGuideShown, markOpenGuideShown
 * and the close pair, which showOpenCloseGuide never calls; showSettingGuide checks and sets its
 * own flag.
 */
package app.reader.misc;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.novelaarmerge.R;

import app.reader.menu.BubbleTip;
import app.reader.menu.ReaderHandlerHolder;
import app.reader.menu.ReaderUtility;

import org.geometerplus.android.fbreader.FBReader;

import reader.util.ThreadUtils;

public class DanmuGuide {

	/**
	 * Created lazily by getInstance and reused after that.
	 */
	public static DanmuGuide instance;
	
	/**
	 * Each field holds the last bubble its show path made; it stays null until that path runs, and
	 * a later run overwrites it without dismissing the earlier bubble.
	 */
	public BubbleTip openGuideSession;
	public BubbleTip closeGuideSession;
	public BubbleTip settingGuideSession;

	/**
	 * Picks the layout and the icon from the current user danmu state and the day/night mode. It
	 * renders the guide view to a bitmap and shows that bitmap as the icon of a bubble anchored to
	 * view.getDanmuLayout().
	 */
	public void showOpenCloseGuide(FBReader view) {
		// The current danmu state picks the layout, the icon drawable and which field keeps the
		// bubble.
		boolean open = ReaderUtility.isDanmuUserOpen();
		boolean night = view.isNightMode();
		Context context = view.getApplicationContext();
		LayoutInflater flater = LayoutInflater.from(context);
		View guideView = flater.inflate(open?R.layout.bdreader_danmu_open_guide:R.layout.bdreader_danmu_close_guide, null);
		ImageView icon = (ImageView) guideView.findViewById(R.id.reader_danmu_guide_icon);
		ImageView background = (ImageView) guideView.findViewById(R.id.reader_danmu_guide_background);
		ImageView arrow = (ImageView) guideView.findViewById(R.id.reader_danmu_guide_arrow);
		
		// Each part is looked up by id and skipped when the inflated layout lacks it.
		if (background != null) {
			int bgId = night ? R.drawable.bdreader_danmu_guide_background_night : R.drawable.bdreader_danmu_guide_background_day;
			background.setBackground(context.getResources().getDrawable(bgId));
		}
		if (arrow != null) {
			int arrowId =  night ? R.drawable.bdreader_danmu_guide_arrow_down_night:R.drawable.bdreader_danmu_guide_arrow_down_day;
			arrow.setBackground(context.getResources().getDrawable(arrowId));
		}
		if (icon != null) {
			// Starts from the closed icon and swaps to the opened one when open, so open in night
			// mode ends with the opened night icon.
			int opencloseId =  night ? R.drawable.bdreader_danmu_closed_guide_icon_night:R.drawable.bdreader_danmu_closed_guide_icon_day;
			if (open) opencloseId =  night ? R.drawable.bdreader_danmu_opened_guide_icon_night:R.drawable.bdreader_danmu_opened_guide_icon_day;
			icon.setBackground(context.getResources().getDrawable(opencloseId));
		}

		// A detached view is never measured or laid out on its own, so it is sized to its content
		// with UNSPECIFIED specs and placed at the origin; without this the drawing cache would
		// have nothing to render.
		int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		guideView.measure(widthSpec, heightSpec);
		guideView.layout(0, 0, guideView.getMeasuredWidth(), guideView.getMeasuredHeight()); // 设置显示的区域大小
		guideView.setDrawingCacheEnabled(true); // 开启DrawingCache以生成bitmap
		// The bubble gets this bitmap rather than the view, so later changes to guideView do not
		// reach the tip.
		Bitmap bitmap = Bitmap.createBitmap(guideView.getDrawingCache(false));
		BitmapDrawable iconDrawable = new BitmapDrawable(context.getResources(), bitmap);
		// Both branches build the same bubble: duration 6000, persistent, dismissed on touch,
		// offset -5 dp and arrow direction 1, which goes with the down-arrow drawables; they
		// differ only in which field keeps it.
		if (open) {
			ReaderHandlerHolder helper = BubbleTip.newHelper();
			RelativeLayout anchor = view.getDanmuLayout();
			BubbleTip.setAnchor(helper.handlerHolder, anchor);
			BubbleTip.setDuration2(helper.handlerHolder, 6000);
			BubbleTip.setIcon(helper.handlerHolder, iconDrawable);
			BubbleTip.setPersistent(helper.handlerHolder, true);
			BubbleTip.setTouchDismissable(helper.handlerHolder, true);
			BubbleTip.setOffsetDp(helper.handlerHolder, -5.0f);
			BubbleTip.setArrowDirection(helper.handlerHolder, 1);
			openGuideSession = helper.handlerHolder;
			openGuideSession.show();
		} else {
			ReaderHandlerHolder helper = BubbleTip.newHelper();
			RelativeLayout anchor = view.getDanmuLayout();
			BubbleTip.setAnchor(helper.handlerHolder, anchor);
			BubbleTip.setDuration2(helper.handlerHolder, 6000);
			BubbleTip.setIcon(helper.handlerHolder, iconDrawable);
			BubbleTip.setPersistent(helper.handlerHolder, true);
			BubbleTip.setTouchDismissable(helper.handlerHolder, true);
			BubbleTip.setArrowDirection(helper.handlerHolder, 1);
			BubbleTip.setOffsetDp(helper.handlerHolder, -5.0f);
			closeGuideSession = helper.handlerHolder;
			closeGuideSession.show();
		}
		
	}
	
	//显示设置页面下的弹幕设置引导
	public void showSettingGuide(View anchor) {
		// Runs only while the reader is in preview and an FBReader exists, and only once per
		// default preferences store, because the flag checked below is set after the bubble shows.
		if (!ReaderUtility.isReaderInPreview()) return;
		FBReader view = ReaderUtility.getFBReader();
		if (view == null) return;
		final boolean night = view.isNightMode();
		Context context = view.getApplicationContext();
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		if (sharedPrefs.getBoolean("key_danmu_setting_guide", false)) {
			return;
		}
		LayoutInflater factory = LayoutInflater.from(context);
		View guideView = factory.inflate(R.layout.bdreader_danmu_setting_guide, null);
		ImageView icon = (ImageView) guideView.findViewById(R.id.reader_danmu_guide_icon);
		ImageView background = (ImageView) guideView.findViewById(R.id.reader_danmu_guide_background);
		ImageView arrow = (ImageView) guideView.findViewById(R.id.reader_danmu_guide_arrow);
		
		if (background != null) {
			int bgId = night ? R.drawable.bdreader_danmu_guide_background_night : R.drawable.bdreader_danmu_guide_background_day;
			background.setBackground(context.getResources().getDrawable(bgId));
		}
		if (icon != null) {
			int iconId =  night ? R.drawable.bdreader_danmu_setting_guide_night:R.drawable.bdreader_danmu_setting_guide_day;
			icon.setBackground(context.getResources().getDrawable(iconId));
		}
		if (arrow != null) {
			int arrowId =  night ? R.drawable.bdreader_danmu_guide_arrow_up_night:R.drawable.bdreader_danmu_guide_arrow_up_day;
			arrow.setBackground(context.getResources().getDrawable(arrowId));
		}

		int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		guideView.measure(widthSpec, heightSpec);
		guideView.layout(0, 0, guideView.getMeasuredWidth(), guideView.getMeasuredHeight()); // 设置显示的区域大小
		guideView.setDrawingCacheEnabled(true); // 开启DrawingCache以生成bitmap
		Bitmap bitmap = Bitmap.createBitmap(guideView.getDrawingCache(false));
		BitmapDrawable iconDrawable = new BitmapDrawable(context.getResources(), bitmap);
		// Unlike the open and close guides, this bubble anchors to the passed view, has no offset
		// and uses arrow direction 2, matching the up-arrow drawables.
		ReaderHandlerHolder helper = BubbleTip.newHelper();
		BubbleTip.setAnchor(helper.handlerHolder, anchor);
		BubbleTip.setDuration2(helper.handlerHolder, 6000);
		BubbleTip.setIcon(helper.handlerHolder, iconDrawable);
		BubbleTip.setPersistent(helper.handlerHolder, true);
		BubbleTip.setTouchDismissable(helper.handlerHolder, true);
		BubbleTip.setArrowDirection(helper.handlerHolder, 2);
		settingGuideSession = helper.handlerHolder;
		settingGuideSession.show();
		
		//置引导已查看
		SharedPreferences.Editor editor = sharedPrefs.edit();
		editor.putBoolean("key_danmu_setting_guide", true);
		editor.commit();
	}
	
	/**
	 * Checks once outside and once inside the class lock, so concurrent first calls create one
	 * instance.
	 */
	public static DanmuGuide getInstance() {
		if (instance == null) {
			synchronized (DanmuGuide.class) {
				if (instance == null) {
					instance = new DanmuGuide();
				}
			}
		}
		return instance;
	}
	public DanmuGuide() {
		super();
	}
	
	/**
	 * Skips bubbles never created or already hidden; the setting guide is left alone and needs
	 * dismissSettingGuide.
	 */
	public void dismissGuides() {
		if (openGuideSession != null && !openGuideSession.isHidden()) {
			openGuideSession.dismiss();
		}
		if (closeGuideSession != null && !closeGuideSession.isHidden()) {
			closeGuideSession.dismiss();
		}
	}
	
	public void dismissSettingGuide() {
		if (settingGuideSession != null && !settingGuideSession.isHidden()) {
			settingGuideSession.dismiss();
		}
	}

	/**
	 * False until markCloseGuideShown has set this key.
	 */
	public boolean isCloseGuideShown(Context context) {
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		return sharedPrefs.getBoolean("key_danmu_close_guide", false);
	}
	
	public boolean isOpenGuideShown(Context context) {
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		return sharedPrefs.getBoolean("key_danmu_open_guide", false);
	}
	
	/**
	 * Both schedule methods post a task holding this instance and the flag to the UI thread;
	 * scheduleDelayedGuide instead waits 500 ms before posting its task.
	 */
	public void scheduleOpenGuide(final boolean open) {
		ThreadUtils.runOnUiThread(new ShowReaderLayoutTask(this, open));
	}
	
	public void scheduleCloseGuide(final boolean open) {
		ThreadUtils.runOnUiThread(new UpdateLayoutPositionTask(this, open));
	}
	
	public void scheduleDelayedGuide() {
		ThreadUtils.postDelayedOnUiThread(new ThanksRefreshTask(this), 500L);
	}

	public void markOpenGuideShown(Context context) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putBoolean("key_danmu_open_guide", true);
		editor.commit();
	}

	public void markCloseGuideShown(Context context) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putBoolean("key_danmu_close_guide", true);
		editor.commit();
	}
}
