/*
 * Implements the reader's overlay menu. It has a header action bar (back, listen, bookmark, more,
 * comment, vip and reward buttons), a footer (catalog, day/night, settings, offline and a page
 * seek bar) and an optional right-hand view from the bridge. Each button click is offered first to
 * the ReaderMenu's ItemClickHandler under a numeric action code, and otherwise goes to the host's
 * MenuClickListener. The getHeaderContentView and getFooterContentView overrides inflate the views
 * and fill most fields, which stay null until they run. Page state is read from the static
 * ReaderHost.instance cast to ReaderController, and icons and colors follow the base class's
 * day/night AlphaMode. Guide bubbles are BubbleTip fields, and the voice guide also starts
 * MenuTipHandler's repeating notice loop.
 */
package com.baidu.searchbox.reader.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import bridge.AdBridge;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.reader.menu.BookmarkClickTask;
import app.reader.menu.BubbleTip;
import app.reader.menu.ReaderHandlerHolder;
import app.reader.menu.MoreMenuItem;
import readermenu.HideAnimationListener;
import app.reader.menu.MainMenuAlphaTask;
import app.reader.menu.MainMenuClickListener;
import app.reader.menu.MainMenuCommentClickListener;
import app.reader.menu.MainMenuHideTask;
import app.reader.menu.MainMenuSettingClickListener;
import app.reader.menu.MenuHideRunnable;
import app.reader.menu.ReaderMenuItem;
import app.reader.menu.MenuShowRunnable;
import app.reader.menu.MenuTouchListener;
import app.reader.menu.MenuUpdateRunnable;
import app.reader.menu.MenuViewController;
import readermenu.OfflineCheckCallback;
import app.reader.menu.ReaderMenuCallback;
import app.reader.menu.ReaderUtility;
import readermenu.RewardClickListener;
import app.reader.menu.SettingsClickListener;
import readermenu.ShowAnimationListener;
import app.reader.menu.VipPurchaseClickListener;

import app.novel.tasks.ItemClickHandler;
import reader.view.AutoScroll;
import ad.chaptertail.ReaderAdManager;
import app.reader.ReadProgress;
import app.reader.ReaderManager;
import novel.novel.sdk.reader.common.StatisticManager;
import app.reader.api.ReaderEvents;
import app.novel.core.framework.BaseNovelActivity.BarPosition;
import app.reader.controller.ReaderController;
import reader.text.model.BookIdentity;
import app.tts.control.ReaderActions;
import app.tts.control.ReaderSession;
import novel.ui.NovelUtils;
import app.voice.AppSettings;
import meltador.VoiceMessageSender;
import app.novel.tasks.Logger;
import util.CidUtils;
import resources.TextResources;
import reader2.ReaderHost;
import app.context.AppContext;
import reader.util.ThreadUtils;
import app.reader.misc.DanmuGuide;
import app.reader.data.AdDelegateHolder;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import app.reader.controller.ReaderApp;
import org.json.JSONObject;

public class MainMenuView extends BMenuView implements View.OnClickListener, ChangePageMenuView.ChapterTipListener,
        ChangePageMenuView.ChapterChangeListener, ReaderMenuCallback {
    /**
     * Preference flag read from the "NOVEL_SP_READER" file with a default of true, so the
     * listening red point shows until a click on the listen area writes false through AppSettings.
     */
    private static final String SP_KEY_TTS_FIRST_GUIDE = "key_tts_first_guide";
    /**
     * Retry pacing for MenuTipHandler: 10 notices at 500 ms apart. A loop started at t=0 notifies
     * at 0, 0.5 … 4.5 s, and the message at 5.0 s finds the cap reached and clears the queue.
     */
    private static final long TIP_RETRY_DELAY_MS = 500;
    private static final int TIP_MAX_RETRY_COUNT = 10;
    private static final int MENU_TIP_MESSAGE = 1;

    /**
     * Repeatedly asks the bridge to cancel the legal reader top notice while the voice guide is shown.
     */
    private static class MenuTipHandler extends Handler {
        /**
         * The message code, delay and cap are public fields, so the loop's timing can be changed
         * per instance without subclassing.
         */
        public int mTipMessageWhat = MENU_TIP_MESSAGE;
        public long mTipDelayMillis = TIP_RETRY_DELAY_MS;
        /**
         * A weak reference, so delayed messages still queued do not keep the menu view alive. Once
         * the view is collected, each message is dropped silently and the loop ends.
         */
        public WeakReference<MainMenuView> mViewRef;

        /**
         * Counts the notices sent so far; it is compared against maxRetryCount before each new
         * notice.
         */
        public int mRetryCount;

        public int maxRetryCount = TIP_MAX_RETRY_COUNT;

        public MenuTipHandler(MainMenuView view) {
            this.mViewRef = new WeakReference<>(view);
        }

        @Override
        public void dispatchMessage(Message msg) {
            // The base dispatch runs first. Because handleMessage is not overridden, the retry
            // work below is everything this handler does with its messages.
            super.dispatchMessage(msg);

            WeakReference<MainMenuView> viewRef = this.mViewRef;
            if (viewRef == null) {
                return;
            }
            MainMenuView view = viewRef.get();
            if (view == null) {
                return;
            }
            if (msg.what == this.mTipMessageWhat) {
                if (this.mRetryCount >= this.maxRetryCount) {
                    // Passing null removes every pending message and callback of this handler, so
                    // reaching the cap ends the loop for good.
                    removeCallbacksAndMessages(null);
                    return;
                }

                this.mRetryCount++;

                AdBridge novelBridge = ReaderManager.getInstance(view.getContext()).launcher;
                if (novelBridge != null) {
                    novelBridge.notifyReader("NOTIFY_CANCEL_LEGAL_READER_TOP_NOTICE", (Object) null);
                }

                // Each handled message schedules the next one. The loop stops only at the cap or
                // when hideVoiceGuide or onRefresh clears the handler's queue.
                sendEmptyMessageDelayed(this.mTipMessageWhat, this.mTipDelayMillis);
            }

        }
    }

    /**
     * Header action bar, assigned in getHeaderContentView. Every action-bar update in this class
     * dereferences it without a check, so those methods need the header to have been built.
     */
    public ReaderActionBar actionBar;
    public ChangePageMenuView seekBar;
    public TextView backButton;
    public TextView catalogButton;
    public TextView dayNightButton;
    public TextView brightnessButton;
    public TextView autoBuyGuideView;
    public TextView offlineButton;
    /**
     * Root of the footer built by getFooterContentView. It stays null, as do the footer buttons,
     * if inflating the layout throws.
     */
    public RelativeLayout footerView3;
    public View bottomView;
    public View statusBarView;
    public ImageView moreIcon;
    public ImageView backIcon;
    public ImageView ttsIcon;
    /**
     * Red dot on the listen icon. It is visible while the first-guide flag is true, and its
     * selected state is true in night mode.
     */
    public ImageView ttsRedPoint;
    public ImageView markIcon;
    public View ttsClickArea;
    public View headerView2;
    public View menuLayout;
    public RelativeLayout menuRootView;
    /**
     * Created only in getFooterContentView. Until then showVoiceGuide shows its bubble without
     * starting the notice loop.
     */
    public MenuTipHandler tipHandler;
    /**
     * Slides the container down by its own height over 100 ms. showAnimation slides it back up
     * over 200 ms, and each has a listener that receives this view.
     */
    public TranslateAnimation hideAnimation;
    /**
     * Container that animateMenu slides or hides and getFloatMenuParams measures; animateMenu
     * checks it for null.
     */
    public RelativeLayout menuContainer;
    public TranslateAnimation showAnimation;
    /**
     * Text colors for day and night, loaded in initResources and applied to the title, the footer
     * buttons and the offline button.
     */
    public int dayTextColor;
    public int nightTextColor;
    /**
     * Host listener that receives onExitClick codes when the ReaderMenu handler does not consume a
     * click. onClick ignores every click while it is null.
     */
    public BMenuView.MenuClickListener menuClickListener;
    /**
     * Reader-specific menu. It is created from the bridge in getHeaderContentView and may be
     * replaced by setMenu. Its items drive the comment, vip and reward buttons, and its handler
     * gets the first say on clicks.
     */
    public ReaderMenu readerMenu;
    public MenuViewController menuViewController;
    /**
     * One Drawable instance shared by both modes. The night paths tint it in place with
     * nightColorFilter, so every day path that shows it must clear the filter first.
     */
    public Drawable bookmarkAddIcon;
    public Drawable bookmarkRemoveIcon;
    public Drawable bookmarkRemoveNightIcon;
    public Drawable bookmarkAddPressedDay;
    public Drawable bookmarkAddPressedNight;
    public int dayDisabledColor;
    public int nightDisabledColor;
    public Drawable commentIconDay;
    public Drawable commentIconNight;

    public Drawable vipIconDay;
    public Drawable vipIconNight;

    /**
     * Built in initResources and used to tint bookmarkAddIcon for night mode.
     */
    public ColorFilter nightColorFilter;
    /** Shown only in night mode (see MainMenuAlphaTask); none unless a host sets it. */
    public View alphaView;
    /**
     * Bridge captured in getHeaderContentView. Other methods look the launcher up again instead of
     * reading this field.
     */
    public AdBridge readerPlugin;

    /**
     * Guide bubbles. Each is null until its show method runs and stays set after dismissal, so
     * visibility checks use isHidden rather than null.
     */
    public BubbleTip ttsGuideTip;
    public BubbleTip autoBuyGuideTip;
    public BubbleTip voiceGuideTip;

    /**
     * Each constructor loads colors, drawables and the slide animations before the base class can
     * ask for header or footer content.
     */
    public MainMenuView(Context context) {
        super(context);
        initResources();
    }

    public MainMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources();
    }

    public MainMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initResources();
    }

    /**
     * Shows the voice guide once. The preference defaults to true, and is flipped to false
     * whenever the auto-buy guide is not showing, even when showVoiceGuide returns early because
     * listening is disabled.
     */
    public static void showGuides(MainMenuView menuView) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(menuView.getContext().getApplicationContext());
        boolean isAutoGuideShowing = pref.getBoolean("key_reader_auto_scroll_guide_new", true);
        if (isAutoGuideShowing && !menuView.isAutoBuyGuideShowing()) {
            menuView.showVoiceGuide();
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("key_reader_auto_scroll_guide_new", false);
            editor.apply();
        }
        menuView.onPreMenuShow();

        // For progress whose type is not 4, a MenuUpdateRunnable runs 200 ms later on the UI
        // thread and the Danmu setting guide is anchored to the more icon.
        boolean hasBook = menuView.getBookInfo() != null && menuView.getBookInfo().type == 4;
        if (!hasBook) {
            ThreadUtils.postDelayedOnUiThread(new MenuUpdateRunnable(menuView), 200L);
            DanmuGuide.getInstance().showSettingGuide(menuView.moreIcon);
        }
    }

    /**
     * The static ...Of helpers below each forward to one member or field of the given view, so
     * classes in other packages can reach private methods such as getBookInfo.
     */
    public static void setMenuVisibleOf(MainMenuView view, boolean visible) {
        view.setMenuVisible(visible);
    }

    public static RelativeLayout menuContainerOf(MainMenuView view) {
        return view.menuContainer;
    }

    public static ImageView ttsIconOf(MainMenuView view) {
        return view.ttsIcon;
    }

    public static View ttsClickAreaOf(MainMenuView view) {
        return view.ttsClickArea;
    }

    public static ImageView ttsRedPointOf(MainMenuView view) {
        return view.ttsRedPoint;
    }

    public static void updateTtsIconOf(MainMenuView view) {
        view.updateTtsIcon();
    }

    public static boolean canPlayLegalTtsOf(MainMenuView view) {
        return view.canPlayLegalTts();
    }

    public static BMenuView.MenuClickListener menuClickListenerOf(MainMenuView view) {
        return view.menuClickListener;
    }

    public static boolean isLocalTxtBookOf(MainMenuView view) {
        return view.isLocalTxtBook();
    }

    public static ReadProgress bookInfoOf(MainMenuView view) {
        return view.getBookInfo();
    }

    public static ReaderMenu readerMenuOf(MainMenuView view) {
        return view.readerMenu;
    }

    public static Drawable bookmarkRemoveIconOf(MainMenuView view) {
        return view.bookmarkRemoveIcon;
    }

    public static ReaderActionBar actionBarOf(MainMenuView view) {
        return view.actionBar;
    }

    public static Drawable bookmarkRemoveNightIconOf(MainMenuView view) {
        return view.bookmarkRemoveNightIcon;
    }

    public static Drawable bookmarkAddIconOf(MainMenuView view) {
        return view.bookmarkAddIcon;
    }

    public static ColorFilter nightColorFilterOf(MainMenuView view) {
        return view.nightColorFilter;
    }

    /** The view that MainMenuAlphaTask fades out in day mode and shows in night mode. */
    public static View getAlphaAnimation(MainMenuView view) {
        return view.alphaView;
    }

    /**
     * Never returns null from its own fallback. A fresh ReadProgress is made on every call and is
     * replaced by book.createBookInfo() only when a controller and its book both exist.
     */
    private ReadProgress getBookInfo() {
        ReadProgress bookInfo = new ReadProgress();
        ReaderController reader = (ReaderController) ReaderHost.instance;
        if (reader != null) {
            Book book = reader.book;
            if (book != null) {
                bookInfo = book.createBookInfo();
            }
        }
        return bookInfo;
    }

    /**
     * Returns "" without a controller or reader. Otherwise it returns the reader's commentListUrl
     * as is, which callers test with TextUtils.isEmpty.
     */
    private String getCommandUrl() {
        if (this.menuViewController == null) {
            return "";
        }

        ReaderController reader = this.menuViewController.reader;
        if (reader == null) {
            return "";
        }

        String commentListUrl = reader.commentListUrl;
        return commentListUrl;
    }

    /**
     * Formats the reader's comment count for the badge. Values from 1 to 9999 return the original
     * string. 10000 and above are divided by 10000, shown to one decimal and given the unit
     * string: "12345" gives "1.2" plus the unit, and "99999" rounds to "10.0" plus the unit. Zero,
     * negative values and any exception give "". The format uses the default locale, so the
     * decimal separator may be a comma.
     */
    @SuppressLint("DefaultLocale")
    private String getCommentCount() {
        if (this.menuViewController == null) {
            return "";
        }

        ReaderController reader = this.menuViewController.reader;
        String commentCount = reader == null ? "" : reader.commentCount;
        try {
            long count = ReaderUtility.parseLongOrDefault(commentCount);
            if (count > 0L && count < 10000L) {
                return commentCount;
            }

            if (count >= 10000L) {
                Resources resources = this.getContext().getResources();
                String unit = resources.getString(R.string.bdreader_comment_count_unit);
                double formatCount = count / 10000.0;
                return String.format("%.1f", formatCount) + unit;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Toggles the bookmark on the current page from the header mark icon. It does nothing without
     * the icon, while an ad page bitmap shows, or within 500 ms of the last click.
     */
    public void toggleBookmark() {
        if (markIcon == null) {
            return;
        }

        if (ReaderAdManager.getInstance().isFromBitmapState()) {
            return;
        }

        if (ReaderUtility.isFastClick(500L)) {
            return;
        }

        ReaderController controller = (ReaderController) ReaderHost.instance;
        if (controller != null) {
            // refreshPosition runs first so that hasBookmarkOnPage checks the page now on screen.
            controller.refreshPosition();
            app.inject.Logger logger = StatisticManager.sInstance.statisticListener;
            boolean marked = controller.hasBookmarkOnPage();
            getAlphaMode();
            String logValue;
            // The icon is set to the state the page will have after the call: adding shows the
            // remove icon and logs "0", and removing shows the add icon and logs "1".
            if (!marked) {
                Drawable icon = ReaderUtility.getResDrawable("bdreader_bookmark_remove_top");
                markIcon.setImageDrawable(icon);
                controller.addBookmark();
                logValue = "0";
            } else {
                Drawable icon = ReaderUtility.getResDrawable("bdreader_bookmark_add_top");
                markIcon.setImageDrawable(icon);
                controller.deleteBookmark();
                logValue = "1";
            }

            // The statistics event is sent 500 ms later through BookmarkClickTask, and the page is
            // refreshed at once so the bookmark mark redraws.
            markIcon.postDelayed(new BookmarkClickTask(this, logger, logValue), 500L);
            controller.refresh();
        }
        // The toolbar click is reported whenever the early guards pass, even when there is no
        // controller.
        AdDelegateHolder.reportUbc(ReaderEvents.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "add_bookmark");
    }

    public final void initResources() {
        this.dayTextColor = getResources().getColor(R.color.ff403730);
        this.nightTextColor = getResources().getColor(R.color.ff666666);
        this.dayDisabledColor = getResources().getColor(R.color.ff666666);
        this.nightDisabledColor = getResources().getColor(R.color.ff555555);
        getResources().getColor(R.color.ff191919);
        // A 4x5 ColorMatrix that scales red by 1.6, green by 1.85 and blue by 2.1 and leaves alpha
        // unchanged, with results clamped at 255. A grey of 100 becomes (160, 185, 210), which
        // brightens and cools the add icon on the night background.
        float r = 1.6f;
        float g = 1.85f;
        float b = 2.1f;
        float[] mat = new float[]{r, 0.0f, 0.0f, 0.0f, 0.0f,
                0.0f, g, 0.0f, 0.0f, 0.0f,
                0.0f, 0.0f, b, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f};
        nightColorFilter = new ColorMatrixColorFilter(mat);

        bookmarkAddIcon = getResources().getDrawable(R.drawable.bdreader_bookmark_add_selector);
        bookmarkRemoveIcon = getResources().getDrawable(R.drawable.bdreader_bookmark_remove);
        bookmarkRemoveNightIcon = getResources().getDrawable(R.drawable.bdreader_bookmark_remove_night);

        bookmarkAddPressedDay = getResources().getDrawable(R.drawable.bdreader_bookmark_add_pressed);
        bookmarkAddPressedNight = getResources().getDrawable(R.drawable.bdreader_bookmark_add_pressed);

        commentIconDay = getResources().getDrawable(R.drawable.bdreader_actionbar_comment_icon_day);
        commentIconNight = getResources().getDrawable(R.drawable.bdreader_actionbar_comment_icon_night);

        // Acts only if the header has already set ttsRedPoint. It uses the same flag and default
        // as updateTtsIcon.
        if (ttsRedPoint != null) {
            Context context = AppSettings.getInstance().context;
            final SharedPreferences pref = context.getSharedPreferences("NOVEL_SP_READER", Context.MODE_PRIVATE);
            if (pref.getBoolean(SP_KEY_TTS_FIRST_GUIDE, true)) {
                ttsRedPoint.setVisibility(View.VISIBLE);
            } else {
                ttsRedPoint.setVisibility(View.INVISIBLE);
            }
        }

        // The animation starts one full view height below its place (Y delta 1.0 relative to self)
        // and ends at 0, so the menu rises into view.
        showAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        showAnimation.setDuration(200L);
        showAnimation.setAnimationListener(new ShowAnimationListener(this));

        // The reverse move, from 0 to one view height down, at half the show duration.
        hideAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
        hideAnimation.setDuration(100L);
        hideAnimation.setAnimationListener(new HideAnimationListener(this));

    }

    /**
     * False when there is no controller or book; otherwise it compares the book's read type with
     * BookIdentity.LOCAL_TXT.
     */
    public final boolean isLocalTxtBook() {
        ReaderController controller = (ReaderController) ReaderHost.instance;
        return controller != null && controller.book != null &&
                controller.book.getReadType() == BookIdentity.LOCAL_TXT;
    }

    /**
     * Builds a persistent auto-buy bubble anchored to the settings button with a duration of 6000,
     * theme colors and a 15 dp offset, with this view as its callback. While it shows, onClick
     * passes only the settings button and the guide view.
     */
    public void showAutoBuyGuide() {
        getContext();
        int textColor = NovelUtils.getResourceColor(R.color.GC84);
        getContext();
        int bgColor = NovelUtils.getResourceColor(R.color.NC1);
        ReaderHandlerHolder builder = BubbleTip.newHelper();
        BubbleTip.setAnchor(builder.handlerHolder, brightnessButton);
        BubbleTip.setDuration2(builder.handlerHolder, 6000);
        String autoBuyGuideText = getContext().getResources().getString(R.string.bdreader_auto_buy_guide);
        BubbleTip.setText(builder.handlerHolder, autoBuyGuideText);
        BubbleTip.setTextColor2(builder.handlerHolder, textColor);
        BubbleTip.setBackgroundColor2(builder.handlerHolder, bgColor);
        BubbleTip.setOffsetDp(builder.handlerHolder, 15.0F);
        BubbleTip.setPersistent(builder.handlerHolder, true);
        BubbleTip.setListener(builder.handlerHolder, this);
        this.autoBuyGuideTip = builder.handlerHolder;
        this.autoBuyGuideTip.show();
        // Also tells the seek bar that a guide is up; hideAutoBuyGuideView clears that flag.
        ChangePageMenuView seekBarView = this.seekBar;
        if (seekBarView != null) {
            seekBarView.setAutoBuyGuideShow(true);
        }
    }

    /**
     * Shown only when ReaderManager.enableTts is on. It anchors a touch-dismissable icon bubble to
     * the menu container and starts the tip handler's loop that repeatedly cancels the legal top
     * notice.
     */
    public void showVoiceGuide() {
        if (!ReaderManager.enableTts) {
            return;
        }

        ReaderHandlerHolder builder = BubbleTip.newHelper();
        BubbleTip.setAnchor(builder.handlerHolder, this.menuContainer);
        BubbleTip.setDuration2(builder.handlerHolder, 6000);
        BubbleTip.setIcon(builder.handlerHolder, ReaderUtility.getResDrawable("novel_voice_play_entrance_guide"));
        BubbleTip.setOffsetDp(builder.handlerHolder, 5.0F);
        BubbleTip.setTouchDismissable(builder.handlerHolder, true);
        BubbleTip.setPersistent(builder.handlerHolder, true);
        BubbleTip.setListener(builder.handlerHolder, this);

        this.voiceGuideTip = builder.handlerHolder;
        this.voiceGuideTip.show();

        MenuTipHandler tipHandler = this.tipHandler;
        if (tipHandler != null) {
            tipHandler.sendEmptyMessage(tipHandler.mTipMessageWhat);
        }

        // Showing the guide also hides the listening red point. It does not change the stored
        // first-guide flag.
        if (this.ttsRedPoint != null && this.ttsRedPoint.getVisibility() == View.VISIBLE) {
            this.ttsRedPoint.setVisibility(View.INVISIBLE);
        }
        ChangePageMenuView seekBarView = this.seekBar;
        if (seekBarView != null) {
            seekBarView.setAutoBuyGuideShow(true);
        }
    }

    /**
     * Sets the action-bar bookmark button for the current day or night mode. While an ad shows,
     * the button is disabled with the pressed icon. Otherwise it reflects whether the current
     * position is marked. refreshPosition runs first so that hasBookmarkOnPage sees the current page.
     */
    public final void updateBookmarkAction() {
        AlphaMode alphaMode = getAlphaMode();
        ReaderController controller = (ReaderController) ReaderHost.instance;
        if (alphaMode == AlphaMode.Day) {
            if (ReaderAdManager.getInstance().isFromBitmapState()) {
                // The ad state disables the button with the pressed icon. The shared add icon is
                // cleared so the night tint does not stay on it.
                bookmarkAddIcon.clearColorFilter();
                actionBar.setRightTextBtn2Drawable(bookmarkAddPressedDay);
                actionBar.setRightTextBtn2Enable(false);
                return;
            }

            actionBar.setRightTextBtn2Enable(true);
            if (controller == null) {
                return;
            }

            controller.refreshPosition();
            if (!controller.hasBookmarkOnPage()) {
                bookmarkAddIcon.clearColorFilter();
                actionBar.setRightTextBtn2Drawable(bookmarkAddIcon);
            } else {
                actionBar.setRightTextBtn2Drawable(bookmarkRemoveIcon);
            }
        } else {
            if (ReaderAdManager.getInstance().isFromBitmapState()) {
                bookmarkAddIcon.clearColorFilter();
                actionBar.setRightTextBtn2Drawable(bookmarkAddPressedNight);
                actionBar.setRightTextBtn2Enable(false);
                return;
            }

            actionBar.setRightTextBtn2Enable(true);
            if (controller == null) {
                return;
            }

            controller.refreshPosition();
            if (!controller.hasBookmarkOnPage()) {
                // The night variant tints the shared add icon in place. The day branch above
                // clears that tint again.
                bookmarkAddIcon.setColorFilter(nightColorFilter);
                actionBar.setRightTextBtn2Drawable(bookmarkAddIcon);
            } else {
                actionBar.setRightTextBtn2Drawable(bookmarkRemoveNightIcon);
            }
        }
    }

    /**
     * Updates the header mark icon. Both modes pick the same resources, so only the ad state and
     * the page's bookmark state change the result. During an ad the icon is set to the "add_null"
     * drawable and disabled. With no controller it is re-enabled but keeps its old image.
     */
    public void updateBookmarkIcon() {
        if (markIcon == null) {
            return;
        }

        ReaderController controller = (ReaderController) ReaderHost.instance;
        AlphaMode alphaMode = getAlphaMode();
        Drawable resID;
        if (alphaMode == AlphaMode.Day) {
            if (ReaderAdManager.getInstance().isFromBitmapState()) {
                resID = ReaderUtility.getResDrawable("bdreader_bookmark_add_null");
                markIcon.setImageDrawable(resID);
                markIcon.setEnabled(false);
                return;
            }
            markIcon.setEnabled(true);
            if (controller == null) {
                return;
            }

            controller.refreshPosition();
            if (!controller.hasBookmarkOnPage()) {
                resID = ReaderUtility.getResDrawable("bdreader_bookmark_add_top");
            } else {
                resID = ReaderUtility.getResDrawable("bdreader_bookmark_remove_top");
            }
        } else {
            if (ReaderAdManager.getInstance().isFromBitmapState()) {
                resID = ReaderUtility.getResDrawable("bdreader_bookmark_add_null");
                markIcon.setImageDrawable(resID);
                markIcon.setEnabled(false);
                return;
            }
            markIcon.setEnabled(true);
            if (controller == null) {
                return;
            }

            controller.refreshPosition();
            if (!controller.hasBookmarkOnPage()) {
                resID = ReaderUtility.getResDrawable("bdreader_bookmark_add_top");
            } else {
                resID = ReaderUtility.getResDrawable("bdreader_bookmark_remove_top");
            }
        }

        markIcon.setImageDrawable(resID);
    }


    /**
     * Lays out the action-bar buttons from the menu items. No items hides the comment button and
     * clears its count. In the other cases the first item drives the comment button, a second item
     * of type 5 sets the vip button, and a third of type 6 shows the reward button. Without a menu
     * or item list, only the comment button is hidden and the bookmark listener is not attached.
     */
    public final void updateReaderMenuItems() {
        ReaderMenu menu = this.readerMenu;
        if (menu != null) {
            ArrayList<ReaderMenuItem> items = (ArrayList) menu.getItems();
            if (items != null) {
                if (items.size() <= 0) {
                    this.actionBar.hideCommentButton();
                    this.actionBar.setCommentCount(null);
                } else if (items.size() == 1) {
                    this.actionBar.clearCommentState();
                    this.actionBar.showCommentButton();
                    this.setMenuItemClick(items.get(0));

                } else if (items.size() > 1) {
                    this.actionBar.clearCommentState();
                    this.setMenuItemClick(items.get(0));

                    ReaderMenuItem vipItem = items.get(1);

                    final ReaderMenuItem rewardItem;
                    // Only a type-5 second item changes the vip icons and listeners; any other
                    // second item is ignored.
                    if (vipItem.type == 5) {
                        setupVipItem(vipItem);
                    }
                    int rewardItemIndex = 2;
                    // The index check avoids an out-of-range read when the list holds exactly two
                    // items.
                    if (rewardItemIndex < items.size() && 6 == items.get(rewardItemIndex).type) {
                        rewardItem = items.get(rewardItemIndex);
                        ReaderActionBar bar = this.actionBar;
                        if (bar != null) {
                            bar.showRewardButton();
                            this.actionBar.setRightRewardBtnListener(new RewardClickListener(this, rewardItem));
                        }
                    }
                }

                // After any non-null item list, the buttons are refreshed, the bookmark button
                // gets its listener and the right-side buttons are shown.
                this.actionBar.refreshButtons();
                this.initBookmarkListener();
                this.actionBar.showRightButtons();
                return;
            }
        }

        this.actionBar.hideCommentButton();
    }

    /**
     * Builds a type-5 "vip" item with day and night icons and vipEnabled set, so setupVipItem
     * attaches the purchase and bookshelf listeners. updateVipIcon then shows the icon for the
     * current mode.
     */
    public void addVipItem() {
        ReaderMenuItem vipItem = new ReaderMenuItem(this.getContext(), 5, "vip", R.drawable.bdreader_actionbar_vip_icon, R.drawable.bdreader_actionbar_vip_icon_night);
        vipItem.vipEnabled = true;
        this.setupVipItem(vipItem);
        this.updateVipIcon();
    }

    /**
     * Enables or greys out the offline button from the bridge's canOpenDownload answer for the
     * current book, and picks the text color and top icon for the mode. It then asks the bridge
     * for a download callback, so OfflineCheckCallback can act on the answer later.
     */
    public void updateOfflineButton() {
        if (offlineButton == null) {
            return;
        }
        AdBridge bridge = ReaderManager.getInstance(getContext()).launcher;
        ReadProgress bookInfo = getBookInfo();
        if (bridge != null && bookInfo != null) {
            boolean forbidden = !bridge.canOpenDownload(0, bookInfo);
            boolean isDayAlpha = getAlphaMode() == BMenuView.AlphaMode.Day;
            offlineButton.setEnabled(!forbidden);
            if (isDayAlpha) {
                if (forbidden) {
                    offlineButton.setTextColor(dayDisabledColor);
                    offlineButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bdreader_offline_day_forbid, 0, 0);
                } else {
                    offlineButton.setTextColor(dayTextColor);
                    offlineButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bdreader_offline_day, 0, 0);
                }
            } else if (forbidden) {
                offlineButton.setTextColor(nightDisabledColor);
                offlineButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bdreader_offline_night_forbid, 0, 0);
            } else {
                offlineButton.setTextColor(nightTextColor);
                offlineButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bdreader_offline_night, 0, 0);
            }

            bridge.requestDownloadCallback(bookInfo.id, new OfflineCheckCallback(this, bookInfo));
        }
    }

    /**
     * Rereads the first-guide flag on each call. The red point is selected in night mode, which
     * matches how applyColors marks it.
     */
    public final void updateTtsIcon() {
        Context context = AppSettings.getInstance().context;
        final SharedPreferences pref = context.getSharedPreferences("NOVEL_SP_READER", Context.MODE_PRIVATE);
        boolean isTtsFirstGuide = pref.getBoolean(SP_KEY_TTS_FIRST_GUIDE, true);
        if (isTtsFirstGuide) {
            ttsRedPoint.setVisibility(View.VISIBLE);
            if (getAlphaMode() == BMenuView.AlphaMode.Day) {
                ttsRedPoint.setSelected(false);
            } else {
                ttsRedPoint.setSelected(true);
            }
        } else {
            this.ttsRedPoint.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Local TXT books get a disabled title. Other books get the fixed
     * bdreader_action_bar_left_text string rather than the book name, and only when the display
     * name is non-null.
     */
    public final void updateTitle() {
        ReaderController controller = (ReaderController) ReaderHost.instance;
        if (controller == null || controller.book == null || actionBar == null) {
            return;
        }

        if (controller.book.getReadType() == BookIdentity.LOCAL_TXT) {
            actionBar.setTitleEnable(false);
        } else {
            actionBar.setTitleEnable(true);
            String bookName = controller.book.getDisplayName();
            if (bookName != null) {
                CidUtils.truncate(bookName, 8, 14);
                String title = getResources().getString(R.string.bdreader_action_bar_left_text);
                actionBar.setTitle(title);
                actionBar.refreshTitle();
            }
        }
    }

    /**
     * Resolves the item's icons from resource ids on first use and zeroes the ids, so later calls
     * reuse the same Drawables. Either icon may stay null when neither a Drawable nor an id is
     * set. The vip button's enabled state always follows vipEnabled, but listeners are attached
     * only when it is true.
     */
    public final void setupVipItem(ReaderMenuItem item) {
        if (item.icon == null) {
            if (item.iconRes != 0) {
                item.icon = item.context.getResources().getDrawable(item.iconRes);
                item.iconRes = 0;
            }
        }

        this.vipIconDay = item.icon;
        Drawable nightIcon = null;
        if (item.nightIcon != null) {
            nightIcon = item.nightIcon;
        } else if (item.nightIconRes != 0) {
            item.nightIcon = item.context.getResources().getDrawable(item.nightIconRes);
            item.nightIconRes = 0;
            nightIcon = item.nightIcon;
        }
        this.vipIconNight = nightIcon;

        this.actionBar.setVipIconEnable(item.vipEnabled);
        if (!item.vipEnabled) {
            return;
        }

        actionBar.setVipClickListener(new VipPurchaseClickListener(this, item));
        actionBar.setBookShelfClickListener(new MainMenuClickListener(this));
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public View getFooterContentView() {
        // The footer root intercepts touches through MainMenuTouchListener. If inflating fails,
        // null is returned before any button is found, so every footer field stays null.
        this.footerView3 = new RelativeLayout(this.getContext());
        this.footerView3.setId(R.id.bdreader_main_menu_bottome_view_id);
        this.footerView3.setOnTouchListener(new app.reader.menu.MainMenuTouchListener(this));
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        try {
            inflater.inflate(R.layout.bdreader_main_menu, this.footerView3, true);
        } catch (Exception e) {
            return null;
        }

        // Marking the root and menu layout clickable keeps taps on empty menu areas from reaching
        // the page below.
        this.menuRootView = (RelativeLayout) this.footerView3.findViewById(R.id.main_menu_root_view);
        this.menuRootView.setClickable(true);

        TextResources textResources = TextResources.forPage("menu");

        // Reloads the disabled colors with the same resources initResources used.
        this.dayDisabledColor = this.getResources().getColor(R.color.ff666666);
        this.nightDisabledColor = this.getResources().getColor(R.color.ff555555);
        this.seekBar = (ChangePageMenuView) this.footerView3.findViewById(R.id.seekbar);
        this.seekBar.setChapterTipListener(this);
        this.seekBar.setChapterChangeistener(this);
        this.menuLayout = this.footerView3.findViewById(R.id.menu_layout);
        this.menuLayout.setClickable(true);
        this.backButton = (TextView) this.footerView3.findViewById(R.id.main_menu_back_button);
        this.backButton.setText(textResources.getItem("back").getText());
        this.backButton.setOnClickListener(this);
        this.catalogButton = (TextView) this.footerView3.findViewById(R.id.main_menu_paragraph_button);
        this.catalogButton.setText(textResources.getItem("catalog").getText());
        this.catalogButton.setOnClickListener(this);
        this.dayNightButton = (TextView) this.footerView3.findViewById(R.id.main_menu_day_night_button);
        this.dayNightButton.setText(textResources.getItem("brightness").getText());
        this.dayNightButton.setOnClickListener(this);
        this.brightnessButton = (TextView) this.footerView3.findViewById(R.id.main_menu_brightness_button);
        this.brightnessButton.setText(textResources.getItem("readsettings").getText());
        this.brightnessButton.setOnClickListener(this);
        this.offlineButton = (TextView) this.footerView3.findViewById(R.id.main_menu_background_button);
        this.offlineButton.setText(textResources.getItem("offline").getText());
        this.offlineButton.setOnClickListener(this);
        // The offline button is hidden but still updated, so its enabled state is ready if it is
        // shown later.
        this.offlineButton.setVisibility(GONE);
        this.updateOfflineButton();
        this.autoBuyGuideView = (TextView) this.footerView3.findViewById(R.id.autobuyguide);
        this.autoBuyGuideView.setSingleLine();
        this.autoBuyGuideView.setOnClickListener(this);
        this.autoBuyGuideView.setText(this.getResources().getString(R.string.bdreader_auto_buy_guide));
        // The tip handler exists only from here on, which ties the voice guide's notice loop to
        // the footer being built.
        this.tipHandler = new MenuTipHandler(this);
        BarPosition barPosition = BarPosition.TOP;
        // The footer back button is hidden; the header backIcon reaches the same branch in
        // onClick.
        if (this.backButton != null) {
            this.backButton.setVisibility(GONE);
        }
        return footerView3;
    }

    @Override
    public View getHeaderContentView() {
        Context context = this.getContext();
        RelativeLayout view = new RelativeLayout(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The header layout is inflated without a guard, unlike the footer, so a failure here
        // propagates to the caller.
        inflater.inflate(R.layout.bdreader_main_menu_header, view, true);

        // The spacer is sized to the status bar height. Any failure, such as layout params of
        // another type, is only printed and the header keeps its inflated height.
        try {
            this.statusBarView = view.findViewById(R.id.reader_menu_satutsbar_view);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.statusBarView.getLayoutParams();
            params.height = AdDelegateHolder.getStatusBarHeight(this.getContext());
            this.statusBarView.setLayoutParams(params);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        this.actionBar = (ReaderActionBar) view.findViewById(R.id.reader_main_menu_header_bar);
        this.readerPlugin = ReaderManager.getInstance(context).launcher;
        // The reader menu comes from the bridge for the current book and stays null without one.
        // In that case updateReaderMenuItems only hides the comment button.
        if (this.readerPlugin != null) {
            this.readerMenu = this.readerPlugin.createReaderMenu(this.getBookInfo());
        }

        this.actionBar.setGoBookstoreClickListener(new SettingsClickListener(this));
        this.actionBar.setLeftZoneOnClickListener(new MainMenuSettingClickListener(this));

        this.ttsIcon = this.actionBar.getTts();
        this.ttsClickArea = this.actionBar.getTtsClickArea();
        this.ttsClickArea.setOnClickListener(this);
        this.ttsRedPoint = this.actionBar.getTtsRedPoint();
        this.moreIcon = this.actionBar.getMoreIcon();
        this.moreIcon.setOnClickListener(this);
        this.markIcon = this.actionBar.getMarkIcon();
        this.markIcon.setOnClickListener(this);
        this.backIcon = this.actionBar.getBackIcon();
        this.backIcon.setOnClickListener(this);
        // Runs last because it needs actionBar and the listeners above in place.
        this.updateReaderMenuItems();
        return view;
    }

    @Override
    public View getRightContentView() {
        // Returns the bridge's add-to-shelf view for the current book, or null without a bridge.
        Context context = this.getContext();
        AdBridge novelBridge = ReaderManager.getInstance(context).launcher;
        return novelBridge != null ? novelBridge.getReaderView("MAIN_MENU_VIEW_ADD_TO_BOOK_SHELF_VIEW", getBookInfo()) : null;
    }

    @Override
    public synchronized void onClick(View v) {
        // Clicks are serialized by the method lock and dropped while the menu is locked, before a
        // listener is set, or within 500 ms of the previous click.
        if (this.menuClickListener == null || this.isLocked() || ReaderUtility.isFastClick(500L)) {
            return;
        }

        // While the auto-buy bubble shows, only the settings button and the guide view get
        // through, and they dismiss the bubble first; every other click is swallowed.
        if (this.isAutoBuyGuideShowing()) {
            if (v.equals(this.brightnessButton) || v.equals(this.autoBuyGuideView)) {
                this.hideAutoBuyGuide();
            } else {
                return;
            }

        }

        if (this.isTtsGuideShowing()) {
            this.hideTtsGuide();
        }

        // Clicks that leave or change the menu freeze it. The offline button, guide view, more
        // icon and mark icon keep the menu usable and do not freeze it. The listen path unfreezes
        // again when playback is refused.
        if (!v.equals(this.offlineButton) && !v.equals(this.autoBuyGuideView) && !v.equals(this.moreIcon) && !v.equals(this.markIcon)) {
            this.freezeMenu();
        }

        // Each branch offers its action code to the menu handler first. A true return means the
        // click is consumed, and most such branches then hide the menu.
        ItemClickHandler handler = null;
        if (this.readerMenu != null) {
            handler = this.readerMenu.getMenuHandler();
        }

        int action;
        // Catalog: a consumed click hides the menu; otherwise the listener gets code 0 and the
        // menu is left to it.
        if (v.equals(this.catalogButton)) {
            if (handler != null && handler.handleItemClick(0, this.getContext(), this.getBookInfo())) {
                this.hideMenu();
                return;
            }

            this.menuClickListener.onExitClick(0);
        } else if (v.equals(this.backButton) || v.equals(this.backIcon)) {
            if (handler != null && handler.handleItemClick(-1, this.getContext(), this.getBookInfo())) {
                this.hideMenu();
                return;
            }

            this.hideMenu();
            this.menuClickListener.onExitClick(-1);
        } else {
            BMenuView.MenuClickListener listener;
            // Offline: a consumed click is reported as a download click. Otherwise the listener
            // gets code 4 only when the bridge allows a download; missing bridge or book counts as
            // forbidden. The menu is never hidden here.
            if (v.equals(this.offlineButton)) {
                if (handler != null && handler.handleItemClick(4, this.getContext(), this.getBookInfo())) {
                    AdDelegateHolder.reportUbc(ReaderEvents.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "download");
                    return;
                }

                AdBridge bridge = ReaderManager.getInstance(this.getContext()).launcher;
                ReadProgress bookInfo = this.getBookInfo();
                boolean forbidden = true;
                if (bridge != null && bookInfo != null) {
                    forbidden = !bridge.canOpenDownload(0, bookInfo);
                }

                if (!forbidden) {
                    this.menuClickListener.onExitClick(4);
                }
                return;
            } else if (v.equals(this.brightnessButton)) {
                if (handler != null && handler.handleItemClick(3, this.getContext(), this.getBookInfo())) {
                    this.hideMenu();
                    return;
                }

                listener = this.menuClickListener;
                action = 3;
            } else if (v.equals(this.dayNightButton)) {
                if (handler != null && handler.handleItemClick(2, this.getContext(), this.getBookInfo())) {
                    this.hideMenu();
                    return;
                }

                listener = this.menuClickListener;
                action = 2;
            } else {
                // Listen: the first-guide flag and red point are cleared before the legal check,
                // so even a refused click ends the first-time hint.
                if (v.equals(this.ttsClickArea)) {
                    AppSettings.getInstance().putBoolean(SP_KEY_TTS_FIRST_GUIDE, false);
                    this.ttsRedPoint.setVisibility(View.INVISIBLE);

                    if (!this.canPlayLegalTts()) {
                        this.unfreezeMenu();
                        return;
                    }

                    if (handler != null && handler.handleItemClick(8, this.getContext(), this.getBookInfo())) {
                        this.hideMenu();
                        return;
                    }

                    listener = this.menuClickListener;
                    action = 8;
                } else if (v.equals(this.moreIcon)) {
                    if (handler != null && handler.handleItemClick(7, this.getContext(), this.getBookInfo())) {
                        return;
                    }

                    this.menuClickListener.onExitClick(7);
                    this.hideAutoBuyGuide();
                    this.hideVoiceGuide();
                    return;
                } else {
                    // Bottom view: progress that is not type 4 goes to the handler with code 9,
                    // and the menu is unfrozen only when the handler consumes it. Type 4 flushes
                    // ReaderActions, then posts the legal listening notice and hides the menu.
                    if (v.equals(this.bottomView)) {
                        ReadProgress bookInfo = ReaderSession.getInstance().buildBookInfo();
                        if (bookInfo.type != 4) {
                            if (handler != null && handler.handleItemClick(9, this.getContext(), bookInfo)) {
                                this.unfreezeMenu();
                            }
                            return;
                        }

                        ReaderActions.getInstance().flush();
                        this.postLegalTtsNotice();
                        this.hideMenu();
                        return;
                    }

                    if (v.equals(this.markIcon)) {
                        this.toggleBookmark();
                    }
                    return;
                }
            }

            // Reached only from the settings, day/night and listen branches, each of which set
            // listener and action before falling through.
            listener.onExitClick(action);
        }

    }

    /**
     * Only dismisses the bubble. The seek bar's guide flag is cleared separately by
     * hideAutoBuyGuideView.
     */
    public void hideAutoBuyGuide() {
        BubbleTip tip = this.autoBuyGuideTip;
        if (tip != null && !tip.isHidden()) {
            this.autoBuyGuideTip.dismiss();
        }
    }

    /**
     * Dismisses the voice bubble and clears the tip handler's queue, which ends the notice loop
     * even if the bubble was already hidden.
     */
    public void hideVoiceGuide() {
        if (this.voiceGuideTip != null && !this.voiceGuideTip.isHidden()) {
            this.voiceGuideTip.dismiss();
        }
        Handler tipHandler = this.tipHandler;
        if (tipHandler != null) {
            tipHandler.removeCallbacksAndMessages(null);
        }
    }

    public void hideTtsGuide() {
        if (this.ttsGuideTip != null) {
            this.ttsGuideTip.dismiss();
        }
    }

    /**
     * Attaches the click logic of the action-bar bookmark button. Unlike toggleBookmark, it also
     * ignores clicks while the auto-buy guide shows. It logs the statistics event at once rather
     * than after a delay, and sets the shared add icon's tint for the mode before showing it.
     */
    public final void initBookmarkListener() {
        getResources().getString(R.string.bdreader_pager_tab_bookmark);
        actionBar.setRightTextBtn2Enable(true);
        actionBar.setRightTextBtn2Listener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isAutoBuyGuideShowing() || ReaderAdManager.getInstance().isFromBitmapState()) {
                    return;
                }

                if (ReaderUtility.isFastClick(500L)) {
                    return;
                }

                String logValue;
                ReaderController controller = (ReaderController) ReaderHost.instance;
                if (controller != null) {
                    controller.refreshPosition();

                    app.inject.Logger logger = StatisticManager.sInstance.statisticListener;
                    // An unmarked page is being bookmarked, so the remove icon for the mode is
                    // shown and "0" is logged. The else branch removes the bookmark and logs "1".
                    if (!controller.hasBookmarkOnPage()) {
                        logValue = "0";
                        if (getAlphaMode() == AlphaMode.Day) {
                            actionBar.setRightTextBtn2Drawable(bookmarkRemoveIcon);
                        } else {
                            actionBar.setRightTextBtn2Drawable(bookmarkRemoveNightIcon);
                        }
                        if (logger != null) {
                            logger.inject(ReaderEvents.EVENT_CLICK_BOOKMARK, logValue);
                        }
                        controller.addBookmark();
                    } else {
                        if (MainMenuView.this.getAlphaMode() == AlphaMode.Day) {
                            MainMenuView.this.bookmarkAddIcon.clearColorFilter();
                        } else {
                            MainMenuView.this.bookmarkAddIcon.setColorFilter(nightColorFilter);
                        }

                        actionBar.setRightTextBtn2Drawable(bookmarkAddIcon);
                        logValue = "1";
                        if (logger != null) {
                            logger.inject(ReaderEvents.EVENT_CLICK_BOOKMARK, logValue);
                        }

                        controller.deleteBookmark();
                    }

                    // The page is refreshed after the change so the bookmark mark redraws.
                    controller.refresh();
                }

                AdDelegateHolder.reportUbc(ReaderEvents.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "add_bookmark");
            }
        });
    }

    public boolean isAutoBuyGuideShowing() {
        return this.autoBuyGuideTip != null && !this.autoBuyGuideTip.isHidden();
    }

    /** Whether one of the menu's guide bubbles (auto-buy, listening, voice entry) is on screen. */
    public boolean isGuideShowing() {
        return isAutoBuyGuideShowing() || isTtsGuideShowing()
                || (this.voiceGuideTip != null && !this.voiceGuideTip.isHidden());
    }

    /** Takes the guide bubbles off the screen. */
    public void dismissGuide() {
        BubbleTip[] tips = {this.autoBuyGuideTip, this.ttsGuideTip, this.voiceGuideTip};
        for (BubbleTip tip : tips) {
            if (tip != null && !tip.isHidden()) {
                tip.dismiss();
            }
        }
    }

    public boolean isTtsGuideShowing() {
        return this.ttsGuideTip != null && !this.ttsGuideTip.isHidden();
    }

    public final void onPreMenuShow() {
    }

    /**
     * Runs on the UI thread and checks canPlayLegalTts again at run time. If the handler consumes
     * code 8 the menu is hidden. Otherwise the listener gets code 8 and the menu is left as it is.
     */
    public void postLegalTtsNotice() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!MainMenuView.this.canPlayLegalTts()) {
                    return;
                }

                ItemClickHandler handler = null;
                if (MainMenuView.this.readerMenu != null) {
                    handler = MainMenuView.this.readerMenu.getMenuHandler();
                }

                if (handler == null || !handler.handleItemClick(8, MainMenuView.this.getContext(), MainMenuView.this.getBookInfo())) {
                    MainMenuView.this.menuClickListener.onExitClick(8);
                    return;
                }

                MainMenuView.this.hideMenu();
            }
        });
    }

    public void onEmpty() {
    }

    /**
     * Clears the seek bar's guide flag, which showAutoBuyGuide and showVoiceGuide both set.
     */
    public void hideAutoBuyGuideView() {
        ChangePageMenuView seekBarView = this.seekBar;
        if (seekBarView != null) {
            seekBarView.setAutoBuyGuideShow(false);
        }

    }

    public void postOnAutoBuyFinish() {
        ThreadUtils.runOnUiThread(new MenuHideRunnable(this));
    }

    public void postOnVoiceFinish() {
        ThreadUtils.runOnUiThread(new MenuShowRunnable(this));
    }

    public void refreshMenuItems() {
        if (this.readerMenu != null) {
            this.updateReaderMenuItems();
        }

    }

    @Override
    public void onChapterTipShown() {
        if (this.headerView2 != null) {
            this.headerView2.setVisibility(INVISIBLE);
        }

        this.animateMenu(false);
    }

    @Override
    public void onChapterTipHidden() {
        if (this.isMenuShown() && this.headerView2 != null) {
            this.headerView2.setVisibility(VISIBLE);
        }

        this.postDelayed(new MainMenuHideTask(this), 100L);
    }

    /**
     * Sets the action bar's title color, background and more, bookstore and back icons for the
     * given mode. Vip, comment and bookmark icons are handled by their own methods.
     */
    public final void applyActionBarTheme(BMenuView.AlphaMode alphaMode) {
        if (alphaMode == BMenuView.AlphaMode.Day) {
            this.actionBar.setTitleColor(dayTextColor);
            this.actionBar.setActionBarBackground(this.getResources().getColor(R.color.ffffff));
            this.actionBar.setMoreImageSrc(R.drawable.bdreader_actionbar_more);
            this.actionBar.setBookstoreImageSrc(R.drawable.bdreader_menu_gobookhome_icon);
            this.backIcon.setImageResource(R.drawable.bdreader_menu_back_icon);
        } else {
            this.actionBar.setTitleColor(nightTextColor);
            this.actionBar.setActionBarBackground(this.getResources().getColor(R.color.FF1B1B1B));
            this.actionBar.setMoreImageSrc(R.drawable.bdreader_actionbar_more_night);
            this.actionBar.setBookstoreImageSrc(R.drawable.bdreader_menu_gobookhome_icon_night);
            this.backIcon.setImageResource(R.drawable.bdreader_menu_back_icon_night);
        }

    }

    /**
     * A null menu is ignored, so the current menu and its buttons stay as they are.
     */
    public void setMenu(ReaderMenu menu) {
        if (menu != null) {
            this.readerMenu = menu;
            this.updateReaderMenuItems();
        }
    }

    public final void updateVipIcon() {
        if (this.getAlphaMode() == BMenuView.AlphaMode.Day) {
            this.actionBar.setVipIconDrawable(this.vipIconDay);
        } else {
            this.actionBar.setVipIconDrawable(this.vipIconNight);
        }

    }

    /**
     * A new chapter can change whether the page is marked, so both bookmark buttons are redrawn
     * before the controller updates the rest of the menu.
     */
    @Override
    public void onChapterChanged() {
        this.updateBookmarkAction();
        this.updateBookmarkIcon();
        MenuViewController controller = this.menuViewController;
        if (controller != null) {
            controller.updateMainMenuState();
        }

    }

    /**
     * Does nothing while AutoScroll.running is set. Otherwise it dismisses the floating
     * listening-menu message; true starts the slide-down hide animation, and false sets the
     * container to GONE without animation.
     */
    public final void animateMenu(boolean isMenuVisible) {
        if (!AutoScroll.running) {
            VoiceMessageSender.getInstance().dismissTingFloatMenuMessage();
            if (isMenuVisible) {
                if (this.menuContainer != null && this.hideAnimation != null) {
                    this.menuContainer.startAnimation(this.hideAnimation);
                }
            } else if (this.menuContainer != null) {
                this.menuContainer.setVisibility(GONE);
            }
        }

    }

    /**
     * Only a type-4 MoreMenuItem gets the comment URL and count. Without a URL the button is
     * disabled and the count cleared. The click listener is attached in every case.
     */
    public final void setMenuItemClick(ReaderMenuItem item) {
        // The item's label must be non-null, since toString() is called on it.
        item.label.toString();
        actionBar.setRightTextBtn1Enable(true);
        if (item.type == 4 && item instanceof MoreMenuItem) {
            String commandUrl = this.getCommandUrl();
            String commentCount = this.getCommentCount();
            if (!TextUtils.isEmpty(commandUrl)) {
                this.actionBar.setRightTextBtn1Visibility(VISIBLE);
                if (!TextUtils.isEmpty(commentCount)) {
                    this.actionBar.setCommentCount(commentCount);
                } else {
                    this.actionBar.setCommentCount(null);
                }

                ((MoreMenuItem) item).commandUrl = commandUrl;
            } else {
                this.actionBar.setRightTextBtn1Enable(false);
                this.actionBar.setCommentCount(null);
            }
        }

        this.actionBar.setRightTextBtn1Listener(new MainMenuCommentClickListener(this, item));
    }

    /**
     * Restyles the footer buttons for the mode. The day/night button's label switches between the
     * "brightness" and "brightnessday" text entries, and the red point's selected state marks
     * night mode. The direction argument is not read.
     */
    public final void applyColors(BMenuView.AlphaMode alphaMode, DirectionMode mode) {
        TextResources textResources = TextResources.forPage("menu");
        this.getContext();
        int bgColor = NovelUtils.getResourceColor(R.color.GC19);
        this.menuLayout.setBackgroundColor(bgColor);
        if (alphaMode == BMenuView.AlphaMode.Day) {
            this.backButton.setTextColor(dayTextColor);
            this.backButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bdreader_menu_back_icon, 0, 0);
            this.catalogButton.setTextColor(dayTextColor);
            this.catalogButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bdreader_menu_directory_icon, 0, 0);
            this.brightnessButton.setTextColor(dayTextColor);
            this.brightnessButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bdreader_menu_change_font_icon, 0, 0);
            this.dayNightButton.setTextColor(dayTextColor);
            this.dayNightButton.setText(textResources.getItem("brightness").getText());
            this.dayNightButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bdreader_menu_night_model_icon, 0, 0);
            this.ttsIcon.setImageResource(R.drawable.bdreader_menu_tts_icon);
            if (this.ttsRedPoint != null) {
                this.ttsRedPoint.setSelected(false);
            }
        } else {
            if (this.ttsRedPoint != null) {
                this.ttsRedPoint.setSelected(true);
            }

            this.backButton.setTextColor(nightTextColor);
            this.backButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bdreader_menu_back_icon_night, 0, 0);
            this.catalogButton.setTextColor(nightTextColor);
            this.catalogButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bdreader_menu_directory_icon_night, 0, 0);
            this.brightnessButton.setTextColor(nightTextColor);
            this.brightnessButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bdreader_menu_change_font_icon_night, 0, 0);
            this.dayNightButton.setTextColor(nightTextColor);
            this.dayNightButton.setText(textResources.getItem("brightnessday").getText());
            this.dayNightButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bdreader_menu_night_model_icon_night, 0, 0);
            this.ttsIcon.setImageResource(R.drawable.bdreader_menu_tts_icon_night);
        }

    }

    @Override
    public void onMenuOpened() {
        ReaderController readerController = (ReaderController) ReaderHost.instance;
        if (readerController != null && readerController.hasBookmarkOnPage()) {
            AdDelegateHolder.getStatusBarHeight(getContext());
            getResources().getDimensionPixelSize(R.dimen.dimen_20dp);
        }
    }

    @Override
    public void resetReadingState() {
        this.updateTitle();
        boolean alphaChanged = false;
        boolean directionChanged = false;
        ReaderController controller = (ReaderController) ReaderHost.instance;
        if (controller != null && controller.getColorProfile() != null && (controller.getColorProfile().equals("defaultDark") && this.getAlphaMode() == BMenuView.AlphaMode.Day || !controller.getColorProfile().equals("defaultDark") && this.getAlphaMode() == BMenuView.AlphaMode.Night)) {
            this.toggleAlphaMode();
            alphaChanged = true;
        }

        ZLibrary library = ZLibrary.Instance();
        if (library != null && library.getOrientationOption() != null && ("portrait".equals(library.getOrientationOption().getValue()) && this.getDirectionMode() == DirectionMode.Horizontal || "landscape".equals(library.getOrientationOption().getValue()) && this.getDirectionMode() == DirectionMode.Vertical)) {
            this.toggleDirectionMode();
            directionChanged = true;
        }

        // The comment icon, comment button state, badge color and vip icon are updated on every
        // call. The full theme and color pass runs only when a toggle happened.
        this.actionBar.setRightTextBtn1Drawable(this.getAlphaMode() == BMenuView.AlphaMode.Day ? this.commentIconDay : this.commentIconNight);
        this.actionBar.setRightTextBtn1Enable(!TextUtils.isEmpty(this.getCommandUrl()));
        this.actionBar.setBadgeColor(this.getAlphaMode() == BMenuView.AlphaMode.Night);
        this.updateVipIcon();
        boolean changed = alphaChanged || directionChanged;
        if (changed) {
            this.applyActionBarTheme(this.getAlphaMode());
            this.applyColors(this.getAlphaMode(), this.getDirectionMode());
            this.updateBookmarkAction();
            this.updateBookmarkIcon();
        }

        ChangePageMenuView seekBarView = this.seekBar;
        if (seekBarView != null) {
            seekBarView.onAlphaModeChanged(this, changed);
        }

        actionBar.setBadgeVisibility(getAlphaMode() != AlphaMode.Day ? 1 : 0);
        // MainMenuAlphaTask runs 300 ms later, after the mode above has settled.
        ThreadUtils.postDelayedOnUiThread(new MainMenuAlphaTask(this), 300L);

        this.updateOfflineButton();

        this.updateBookmarkAction();
        this.updateBookmarkIcon();

        if (this.menuViewController != null) {
            this.menuViewController.updateMainMenuState();
        }

        // The base reset runs after this class's own updates, and AppContext.refresh comes last.
        super.resetReadingState();
        AppContext.refresh();
    }

    @Override
    public void onRefresh() {
        this.hideAutoBuyGuideView();
        this.updateTtsIcon();
        Handler tipHandler = this.tipHandler;
        if (tipHandler != null) {
            tipHandler.removeCallbacksAndMessages(null);
        }

    }

    @Override
    public void hideMenu() {
        // All guide bubbles and the Danmu setting guide are dismissed before the slide-out starts.
        // The chapter tip is hidden after the base hide.
        this.hideTtsGuide();
        this.hideAutoBuyGuide();
        this.hideVoiceGuide();
        DanmuGuide.getInstance().dismissSettingGuide();
        this.animateMenu(true);
        super.hideMenu();
        if (this.seekBar != null) {
            this.seekBar.hideChapterTip();
        }

    }

    public final void setMenuVisible(boolean visible) {
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    /**
     * Enables the offline button with the day text color and day icon.
     */
    public void enableOfflineButton() {
        if (this.offlineButton != null) {
            this.offlineButton.setEnabled(true);
            this.offlineButton.setTextColor(dayTextColor);
            this.offlineButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bdreader_offline_day, 0, 0);
        }

    }

    @Override
    public void setMenuClickListener(BMenuView.MenuClickListener clickListener) {
        // The listener is passed to the seek bar only if the footer already exists; set before
        // that, the seek bar does not receive it.
        this.menuClickListener = clickListener;
        if (this.seekBar != null) {
            this.seekBar.setMenuClickListener(clickListener);
        }

    }

    public void setMenuViewController(MenuViewController controller) {
        this.menuViewController = controller;
    }

    /**
     * Fills the menu once its controller is set: the reader's menu items, the title and the
     * listening icon.
     */
    public void initMenu() {
        // The menu is taken from ZLibrary only when that instance is a ReaderApp; otherwise the
        // current menu is kept.
        ZLibrary library = ZLibrary.Instance();
        if (library instanceof ReaderApp) {
            setMenu(((ReaderApp) library).readerMenu);
        }
        updateTitle();
        updateTtsIcon();
    }

    /** Lets the listening entry be used again (see MenuViewController.updateMainMenuState). */
    public void enableItems() {
        setItemsEnabled(true);
    }

    /** Blocks the listening entry while the page is locked or a pay preview shows. */
    public void disableItems() {
        setItemsEnabled(false);
    }

    /**
     * Only the listen click area and icon are affected; both are checked for null because they
     * come from the header.
     */
    public final void setItemsEnabled(boolean enabled) {
        if (ttsClickArea != null) {
            ttsClickArea.setEnabled(enabled);
        }
        if (ttsIcon != null) {
            ttsIcon.setEnabled(enabled);
        }
    }

    /** A guide bubble anchored to the menu is still showing. */
    public boolean isPanelOpen() {
        // Same test as isGuideShowing.
        return isAutoBuyGuideShowing() || isTtsGuideShowing()
                || (voiceGuideTip != null && !voiceGuideTip.isHidden());
    }

    @Override
    public int getRightViewVisibility() {
        // 0 equals View.VISIBLE.
        return 0;
    }

    public String getFloatMenuParams() {
        // Returns the container's bounds in its parent as JSON, with top moved up by the status
        // bar height: top 1800 with a 60 px bar gives 1740. Any exception, including a null
        // container, is printed and leaves the object partly filled, down to "{}".
        JSONObject params = new JSONObject();
        try {
            params.put("left", menuContainer.getLeft());
            params.put("top", menuContainer.getTop() - AdDelegateHolder.getStatusBarHeight(getContext()));
            params.put("right", menuContainer.getRight());
            params.put("bottom", menuContainer.getBottom());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params.toString();
    }

    public ReaderMenu getMenu() {
        return readerMenu;
    }

    /**
     * Defaults to true when there is no bridge or the query throws, including a null or
     * non-Boolean answer that fails the cast or unboxing. Otherwise it returns the bridge's
     * answer.
     */
    public final boolean canPlayLegalTts() {
        AdBridge bridge = ReaderUtility.getNovelBridge();
        if (bridge == null) {
            return true;
        }

        try {
            return (Boolean) bridge.getReaderData("CHECK_CAN_PLAY_LEGAL_TTS", (Object) null);
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

}
