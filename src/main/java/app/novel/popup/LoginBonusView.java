/*
 * Shows a new-user bonus popup image and turns its buttons into login attempts or a close.
 * Clicking a bonus button opens ReaderLoginActivity with a source tag and sets waitingLogin. If
 * the host activity resumes while that flag is still set, the attempt is reported as aborted and
 * the flag is cleared. Login event listeners are registered on attach and the view unregisters
 * from the event bus on detach, and getPopupType turns the popup data flags into the label used in
 * those reports.
 */
package app.novel.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.novel.common.ui.bdview.customs.BdBaseImageView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.baidu.searchbox.story.ReaderLoginActivity;
import com.example.novelaarmerge.R;

import com.smart.app.jijia.pelnevel.entity.LoginInfo;
import app.novel.browser2.NovelAppHelper;
import eventbus.EventBusHolder;
import app.novel.floatguide.LoginEventListener;
import app.novel.floatguide.LoginEventObserver;
import novel.newuser.AddGuestCouponTask;
import novel.ui.NovelUtils;

@SuppressLint("ViewConstructor")
public class LoginBonusView extends FrameLayout implements View.OnClickListener, NovelFloatGuideActivity.LifecycleListener {

	public BdBaseImageView closeButton;
	public PopupData data;
	public boolean waitingLogin;
	public BdBaseImageView freeDayButton;
	public BdBaseImageView readFreeButton;
	
	protected LoginBonusView() {
		super(null);
	}
	
	/**
	 * Each button maps to one action: close ends the popup, and the two bonus buttons start login
	 * with different source tags. Clicks on any other view do nothing.
	 */
	@Override
	public void onClick(View v) {
		if (v == closeButton) {
			close();
		} else if (v == freeDayButton) {
			startLogin("novel_guest1dayfree");
		} else if (v == readFreeButton) {
			startLogin("novel_mianfeidu");
		}
	}

	public void startLogin(String source) {
		getContext();
		NovelUtils.refreshLoginState();
		// Set before the login screen launches so that onActivityResume can tell a pending login
		// attempt from an ordinary resume.
		waitingLogin = true;
		Intent intent = new Intent(this.getContext(), ReaderLoginActivity.class);
		intent.putExtra("LOGIN_REQUEST_CODE", 1004);
		intent.putExtra("LOGIN_SOURCE", source);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getContext().startActivity(intent);
		if (NovelAppHelper.enabled) {
			Log.d(TAG, "onClicked() called. Not Login");
		}
	}

	public void close() {
		// The coupon task is started before finishing, and the activity is finished only when the
		// view's context is an Activity.
		new AddGuestCouponTask(false).executeAsync();
		Context context = getContext();
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			activity.finish();
		}
		
	}

	/**
	 * data must be non-null. The gift image is shown when giftSelected is set, otherwise the
	 * default image.
	 */
	public void setData(PopupData data) {
		this.data = data;
		String imageUrl = null;
		if (data.giftSelected) {
			imageUrl = data.giftImageUrl;
		} else {
			imageUrl = data.defaultImageUrl;
		}
		NovelContainerImageView image = (NovelContainerImageView) findViewById(R.id.novel_new_user_bonus_image);
		image.setImageURI(imageUrl);
	}

	// The one-day adoption flag takes precedence over the gift selection flag
	public static String getPopupType(PopupData data) {
		boolean giftSelected = false;
		if (data != null && data.giftSelected) {
			giftSelected = true;
		}
		boolean oneDayAdopted = false;
		if (data != null && data.oneDayAdopted) {
			oneDayAdopted = true;
		}
		String popupType = "gift_select_popup";
		// For example, null data gives 7days_gift_popup, giftSelected alone gives
		// gift_select_popup, and oneDayAdopted true gives 1days_adopted_popup whatever
		// giftSelected is.
		if (giftSelected == false && oneDayAdopted == false) {
			popupType = "7days_gift_popup";
		} else if (oneDayAdopted) {
			popupType = "1days_adopted_popup";
		} else {
			popupType = "gift_select_popup";
		}
		return popupType;
	}

	@Override
	public void onActivityCreate(Activity activity) {
	}

	@Override
	public void onActivityResume(Activity activity) {
		// Still true here means the activity came back while the attempt was pending. Resetting
		// the flag keeps one attempt from being reported as aborted more than once.
		if (waitingLogin) {
			getContext();
			NovelUtils.refreshLoginState();
			NovelUtils.reportNovelEvent("835", "click",
					getPopupType(data), "fail_login_abort");
			waitingLogin = false;
		}
	}

	@Override
	public void onActivityDestroy(Activity activity) {
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		registerLoginEvent3();
	}
	
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		unregisterLoginEvent();
	}
	
	public void unregisterLoginEvent() {
	    if (NovelAppHelper.enabled) {
			Log.d(TAG, "release() called");
		}
	    EventBusHolder.getInstance().unregister(this);
	}

	public void registerLoginEvent3() {
		if (NovelAppHelper.enabled) {
			Log.d(TAG, "registerLoginEvent() called");
		}
		novel.stats.NovelUtils.register(this, LoginInfo.class,
				new LoginEventListener(this));
		novel.stats.NovelUtils.register(this, LoginInfo.class,
				new LoginEventObserver(this));
	}
	
	public static final String TAG = "ea";
	
	public static long	lastShowTime	= -1;
}
