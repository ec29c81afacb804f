/*
 * Runs the book reader screen, turning taps, keys, menu panels and system events into page turns,
 * read-aloud control, automatic page turning, theme changes and ad display on the page view. The
 * presenter owns the book info and chapter list, the page state created in setupPageView does the
 * paging, and the ViewModel reports shelf and bookmark state through LiveData. A shared exitFlow
 * flag decides whether a shelf result continues the exit path or only updates the label. onCreate
 * uses binding and viewModel right after super.onCreate, so both must already exist by then. All
 * timers (auto turn, keep-screen, banner refresh, ad-free expiry) are posted on one Handler, and
 * onStop and onDestroy remove them.
 */
package com.smart.app.jijia.freenovel.reader.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import ui.popup.CheckAddShelfPopup;

import com.smart.app.jijia.JJPelneVel.databinding.ReaderActivityReadBookBinding;
import com.smart.app.jijia.freenovel.DebugLogUtil;
import com.smart.app.jijia.freenovel.MyApplication;
import com.smart.app.jijia.freenovel.ad.AdLoader;
import com.smart.app.jijia.novel.ad.BannerAdWrapper;
import com.smart.app.jijia.novel.analysis.DataMap;
import com.smart.app.jijia.freenovel.detail.BookDetailActivity;
import com.smart.app.jijia.freenovel.entity.BookChapterBean;
import com.smart.app.jijia.novel.entity.BookInfoBean;
import com.smart.app.jijia.freenovel.reader.ReadBookViewModel;
import com.smart.app.jijia.freenovel.reader.base.MBaseActivity;
import com.smart.app.jijia.freenovel.reader.help.ad.ReaderInterstitialAdHelper;
import com.smart.app.jijia.freenovel.reader.help.storage.Backup;
import com.smart.app.jijia.freenovel.reader.service.ReadAloudService;
import com.smart.app.jijia.freenovel.reader.view.popupwindow.AutomaticallyTurnPagePop;
import com.smart.app.jijia.freenovel.reader.view.popupwindow.MoreSettingPop;
import com.smart.app.jijia.pelnevel.reader.view.popupwindow.ReadAdjustMarginPop;
import com.smart.app.jijia.freenovel.reader.view.popupwindow.ReadBottomMenu;
import com.smart.app.jijia.freenovel.reader.view.popupwindow.ReadLongPressPop;
import com.smart.app.jijia.freenovel.reader.view.widget.modialog.MoDialogHUD;
import com.smart.app.jijia.freenovel.reader.view.widget.page.PageView;
import com.smart.app.jijia.freenovel.reader.view.widget.page.PageState;
import com.smart.app.jijia.freenovel.reader.view.widget.page.TxtChapter;
import com.smart.app.jijia.freenovel.reader.view.widget.page.animation.PageAnimation;
import com.smart.app.jijia.freenovel.utils.KeyEventListener;
import com.smart.app.jijia.freenovel.utils.ListUtils;
import com.smart.app.jijia.freenovel.utils.PageUtils;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.JJAdManager;

import app.ads.wrapper.RewardAdWrapper;
import app.bookmark2.BookmarkDialog;
import app.reader.ads.ReaderAdHelper;
import app.reader.timer.AdTimingConfig;
import app.reader.timer.ReaderEnterTimer;
import app.stats2.Analytics;
import app.stats2.ReaderLoadTimer;
import com.smart.app.jijia.freenovel.reader.ReadSettings;
import model.entity.Bookmark;
import reader.stats.ReaderPageStats;
import reader.stats.ReaderReadCount;
import reader.stats.ReaderTimeStats;
import support.Prefs;
import category.SortUtils;
import com.smart.app.jijia.novel.reader.view.ChapterListActivity;
import permission.PermissionRequest;
import contract.ReadBookPresenter;
import contract.ReadBookPresenterImpl;
import contract.ReadBookView;
import com.smart.app.jijia.freenovel.utils.BatteryUtils;
import com.smart.app.jijia.freenovel.utils.ColorUtils;
import com.smart.app.jijia.pelnevel.utils.DimensionUtils;
import com.smart.app.jijia.pelnevel.reader.setting.ReadingSettingsActivity;
import com.smart.app.jijia.freenovel.utils.RechargeErrorCallback;
import com.smart.app.jijia.freenovel.utils.RechargeSuccessCallback;
import com.smart.app.jijia.freenovel.utils.StatusBarUtils;
import theme.ThemeColors;

import java.util.List;

import kotlin.Unit;

public class ReadBookActivity extends MBaseActivity<ReadBookPresenter> implements ReadBookView, View.OnTouchListener {
    /**
     * View binding for the reader layout; every panel, cursor and ad container is reached through
     * it, so it must be set before any listener runs.
     */
    private ReaderActivityReadBookBinding binding;
    /**
     * Holds the shelf and bookmark LiveData plus the exitFlow and addNotified flags that
     * handleShelfResult reads.
     */
    private ReadBookViewModel viewModel;
    /**
     * The four menu animations are loaded in initData; their listeners swap the tap-to-close
     * handler and hide the panels at the end.
     */
    private Animation menuTopIn;
    private Animation menuTopOut;
    private Animation menuBottomIn;
    private Animation menuBottomOut;
    /**
     * Paging engine created by the page view in setupPageView; it is null until initPage runs and
     * again after onDestroy, hence the null checks around it.
     */
    private PageState pageState;
    /**
     * Posted after the countdown to turn one page; built in onCreate from postAdvancePage.
     */
    private Runnable autoPageRunnable;
    /**
     * Clears FLAG_KEEP_SCREEN_ON when the keep-screen delay computed in updateKeepScreenOn runs
     * out.
     */
    private Runnable keepScreenRunnable;
    /**
     * Ticks every 100 ms to count the auto-turn progress bar down; it reposts itself until
     * removed.
     */
    private Runnable autoPageProgressRunnable;
    /**
     * Milliseconds left before the next automatic page turn, mirrored on autoPageProgressBar.
     */
    private int autoPageCountdown;
    /**
     * Restored from saved state in onCreate and returned by getNoteUrl; onSaveInstanceState stores
     * the book id under this key.
     */
    private String noteUrl;
    /**
     * A negative value keeps the screen on with no limit; otherwise updateKeepScreenOn multiplies
     * it by 1000 and subtracts the value from getTimeoutMillis to get the keep-on delay.
     */
    private int screenTimeOut;
    private CheckAddShelfPopup checkAddShelfPopup;
    private MoDialogHUD moDialogHUD;
    /**
     * Non-null only while registered; onResume registers a new one and onPause unregisters it and
     * resets the field.
     */
    private ScreenTimeReceiver timeReceiver;
    /**
     * Gates read-aloud progress updates; it is set when a chapter is ready or play starts, and
     * cleared by resetPlaybackState.
     */
    private boolean readAloudReady;
    /**
     * Raw screen coordinates of the last touch on a selection cursor, used to turn each move event
     * into a delta.
     */
    private int lastX, lastY;
    /**
     * Reused container that receives one polled ad at a time when the page view asks for an
     * in-chapter ad.
     */
    private ReaderInChapterAdContainer chapterAdContainer;
    private ReaderAdHelper readerAdHelper;
    private KeyEventListener keyEventListener;
    private AdTimingConfig adTimingConfig;
    private ReaderEnterTimer readerEnterTimer;
    private ReaderInterstitialAdHelper interstitialAdHelper;

    /**
     * Request code for the document-tree picker; onActivityResult only handles results carrying
     * this code.
     */
    public final int openDocumentRequestCode = 24345;
    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * every posted runnable runs on the UI thread.
     */
    private final Handler handler = new Handler();
    /**
     * When true, finish skips the add-to-shelf popup; set from the presenter, restored from saved
     * state, and set by exitAndSave.
     */
    private Boolean isAdd = false;
    /**
     * Last status reported by the read-aloud service; onMediaButton forces it back to STOP if the
     * service is no longer running.
     */
    private ReadAloudService.Status readAloudStatus = ReadAloudService.Status.STOP;

    private final int progressStep = 100;
    private final ReadSettings readSettings;
    /**
     * True while automatic page turning is on; a centre tap then opens the auto-turn panel instead
     * of the menu, and each page change restarts the countdown.
     */
    private boolean autoPage;
    /**
     * Progress bar value saved when the auto-turn panel opens, so resumeAutoRead can continue from
     * the same fraction.
     */
    private int autoPageProgress = 0;

    public ReadBookActivity() {
        super();
        // Settings come from a shared singleton, so changes made on other screens are visible here
        // when onResume reapplies them.
        readSettings = ReadSettings.getInstance();
        autoPage = false;
    }

    /**
     * 跳转到阅读界面
     */
    public static void start(Context context, BookInfoBean bookInfo, String openFrom) {
        // Passes the whole book plus its id and the entry point; reportEnterReader later reads
        // openFrom from these extras.
        context.startActivity(new Intent(context, ReadBookActivity.class)
                .putExtra("bookInfo", bookInfo)
                .putExtra("bookId", bookInfo.getBookId())
                .putExtra("openFrom", openFrom)
        );
    }

    /**
     * 跳转到阅读界面的指定章节
     */
    public static void start(Context context, BookInfoBean bookInfo, String openFrom, int chapterIndex) {
        // The reader open under the chapter list takes the chapter (onNewIntent), no second one.
        context.startActivity(new Intent(context, ReadBookActivity.class)
                .putExtra("bookInfo", bookInfo)
                .putExtra("bookId", bookInfo.getBookId())
                .putExtra("openFrom", openFrom)
                .putExtra("chapterIndex", chapterIndex)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
        );
    }

    /**
     * With CLEAR_TOP and SINGLE_TOP an existing reader receives the chapter here instead of a new
     * instance being created.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The -1 default means an intent without a chapter extra changes nothing; a valid index
        // opens that chapter at its first page.
        int chapterIndex = intent.getIntExtra("chapterIndex", -1);
        if (chapterIndex >= 0) {
            onChapterPageChanged(chapterIndex, 0);
        }
    }

    /**
     * Applies the reader theme before inflating so the layout picks it up, then creates the
     * ViewModel and its observers that onCreate relies on.
     */
    @Override
    protected void initLayout() {
        initTheme(readSettings.getThemeRes());
        setContentView((binding = ReaderActivityReadBookBinding.inflate(getLayoutInflater())).getRoot());

        // In portrait on Android P and later, content may extend into the short-edge display
        // cutout; landscape keeps the default mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(layoutParams);
        }

        viewModel = new ViewModelProvider(this).get(ReadBookViewModel.class);
        observeLiveData();
    }

    /**
     * Rebuilds the system UI flags from the full-screen and status-info settings and from whether
     * the bottom menu shows, then colours the status and navigation bars to match.
     */
    @Override
    protected void updateSystemUi() {
        StatusBarUtils.resetStatusBar(this);
        int uiVisibility;
        // Example: full screen on, bottom menu hidden and status info on gives the immersive set
        // plus HIDE_NAVIGATION and FULLSCREEN, hiding both bars while reading.
        if (readSettings.isFullScreen()) {
            uiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            if (binding.readBottomMenu.getVisibility() != View.VISIBLE) {
                uiVisibility |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            }
        } else {
            uiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        // The status bar is hidden only while the menu is closed, since the page then draws its
        // own status line.
        if (readSettings.isStatusInfoEnabled() && binding.readBottomMenu.getVisibility() != View.VISIBLE) {
            uiVisibility |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        getWindow().getDecorView().setSystemUiVisibility(uiVisibility);

        // With the menu open the status bar takes the theme colour, darkened in day mode so it
        // stands apart from the top bar.
        if (binding.readBottomMenu.getVisibility() == View.VISIBLE) {
            if (isNightMode()) {
                StatusBarUtils.applyStatusBar(this, ThemeColors.getStatusBarColor(this), false, true);
            } else {
                StatusBarUtils.applyStatusBar(this, ColorUtils.getDarkerColor(ThemeColors.getStatusBarColor(this)), false, true);
            }
            applyNavigationBarColor();
        } else {
            // With the menu closed the status bar is transparent at night with the configured icon
            // style, and uses a fixed light colour with dark-style off by day.
            if (isNightMode()) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                StatusBarUtils.setLightStatusBar(this, readSettings.isLightStatusBar());
            } else {
                getWindow().setStatusBarColor(getResources().getColor(R.color.ate_switch_track_normal_light));
                StatusBarUtils.setLightStatusBar(this, false);
            }
        }
        applyNavigationBarColor();
        // Each rebuild also restarts the keep-screen timer, so UI changes count as activity.
        updateKeepScreenOn();
    }

    @Override
    protected ReadBookPresenter createPresenter() {
        return new ReadBookPresenterImpl();
    }

    /**
     * Requests both storage permissions; the outcome is handed to onPermissionResult.
     */
    @Override
    public void requestStoragePermission() {
        new PermissionRequest.Builder(this)
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withMessage(R.string.please_grant_storage_permission)
                .onResult(this::onPermissionResult)
                .request();
    }

    public void setKeepScreenOn(boolean on) {
        if (on) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * The Integer result is not inspected; the presenter is told in every case and decides what to
     * do with storage.
     */
    private Unit onPermissionResult(Integer integer) {
        presenter.onStoragePermission(this);
        return Unit.INSTANCE;
    }

    /**
     * Progress from the read-aloud service is dropped until readAloudReady is set, so marks are
     * not drawn on a chapter that is not yet laid out.
     */
    @Override
    public void onReadAloudProgress(int progress) {
        if (pageState != null && readAloudReady) {
            pageState.setReadAloudProgress(progress);
        }
    }

    /**
     * Jumps to a chapter and page; ignored before the page state exists, so early calls from
     * onNewIntent or dialogs are lost.
     */
    @Override
    public void onChapterPageChanged(int chapterIndex, int pageIndex) {
        if (pageState != null) {
            pageState.jumpToChapterPage(chapterIndex, pageIndex);
        }
    }

    @Override
    public void setAddToShelf(Boolean addToShelf) {
        isAdd = addToShelf;
    }

    /**
     * The menu key is sent straight to onKeyDown or onKeyUp by action; all other keys take the
     * normal dispatch path.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        final int keyCode = event.getKeyCode();
        final boolean down = event.getAction() == KeyEvent.ACTION_DOWN;
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return down ? onKeyDown(keyCode, event) : onKeyUp(keyCode, event);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * The view is attached before reportEnterReader and refreshView because both read the
     * presenter's book info.
     */
    @Override
    protected void initData() {
        presenter.attachView(this);
        reportEnterReader();
        presenter.refreshView();
        menuTopIn = AnimationUtils.loadAnimation(this, R.anim.anim_readbook_top_in);
        // Opening animations restore tap-to-close on the dimmed background when they finish, and
        // closing animations remove it when they start, so a tap during a slide does not call
        // hideMenu again.
        menuTopIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                updateSystemUi();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.vMenuBg.setOnClickListener(v -> hideMenu());
                updateSystemUi();

                // Once the top bar is in, the bottom menu is told the navigation bar height so it
                // can pad itself above it.
                int h = StatusBarUtils.getNavigationBarHeight(ReadBookActivity.this);
                binding.readBottomMenu.setNavigationBarHeight(h);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        menuBottomIn = AnimationUtils.loadAnimation(this, R.anim.anim_readbook_bottom_in);
        menuBottomIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                updateSystemUi();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.vMenuBg.setOnClickListener(v -> hideMenu());
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        menuTopOut = AnimationUtils.loadAnimation(this, R.anim.anim_readbook_top_out);
        menuTopOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Tap-to-close is dropped as closing begins; the end handler then hides every
                // panel, including ones that were never animated.
                binding.vMenuBg.setOnClickListener(null);
                updateSystemUi();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // All panels go INVISIBLE rather than GONE, so their layout stays in place for the
                // next show.
                binding.flMenu.setVisibility(View.INVISIBLE);
                binding.appBar.setVisibility(View.INVISIBLE);
                binding.readBottomMenu.setVisibility(View.INVISIBLE);
                binding.autoTurnPagePop.setVisibility(View.INVISIBLE);
                binding.readAdjustMarginPop.setVisibility(View.INVISIBLE);
                binding.moreSettingPop.setVisibility(View.INVISIBLE);
                updateSystemUi();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        menuBottomOut = AnimationUtils.loadAnimation(this, R.anim.anim_readbook_bottom_out);
        // Shared by the bottom menu and all three bottom panels; its end handler hides every one
        // of them.
        menuBottomOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                binding.vMenuBg.setOnClickListener(null);
                updateSystemUi();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.flMenu.setVisibility(View.INVISIBLE);
                binding.appBar.setVisibility(View.INVISIBLE);
                binding.readBottomMenu.setVisibility(View.INVISIBLE);
                binding.autoTurnPagePop.setVisibility(View.INVISIBLE);
                binding.readAdjustMarginPop.setVisibility(View.INVISIBLE);
                binding.moreSettingPop.setVisibility(View.INVISIBLE);
                updateSystemUi();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // In e-ink mode every menu animation lasts zero milliseconds, so panels appear and vanish
        // at once.
        if (MyApplication.eInkMode) {
            menuTopIn.setDuration(0L);
            menuTopOut.setDuration(0L);
            menuBottomIn.setDuration(0L);
            menuBottomOut.setDuration(0L);
        }

        // Supplies the ad-free length, its minutes for messages and the banner refresh interval
        // used later.
        adTimingConfig = new AdTimingConfig();
    }

    /**
     * Wires the menu panels, themes the page and selection cursors, and prepares the in-chapter ad
     * container.
     */
    @Override
    protected void initViews() {
        enableHomeUp();
        moDialogHUD = new MoDialogHUD(this);

        setupBottomMenu();
        setupAutoTurn();
        setupAdjustMargin();
        setupMoreSettings();
        setupLongPressMenu();

        binding.pageView.setBackground(readSettings.getBackgroundDrawable(this));
        // Both selection cursors are tinted with the theme icon colour so they stay visible on any
        // background.
        binding.cursorLeft.getDrawable().setColorFilter(ThemeColors.getIconColor(this), PorterDuff.Mode.SRC_ATOP);
        binding.cursorRight.getDrawable().setColorFilter(ThemeColors.getIconColor(this), PorterDuff.Mode.SRC_ATOP);

        // The top-bar back icon starts the shelf check and exit path through openBookmarkDialog.
        binding.ivBack.setOnClickListener(this::onBookmarkClick);
        binding.ivBookmark.setOnClickListener(this::onBookmarkAddClick);

        chapterAdContainer = new ReaderInChapterAdContainer(this);
        chapterAdContainer.setOnExemptAdClickListener(this::onExemptAdClick);
    }

    /**
     * Routes bottom menu actions to theme, chapter, seek, read-aloud and chapter-list handling.
     */
    private void setupBottomMenu() {
        binding.readBottomMenu.setListener(new ReadBottomMenu.MenuListener() {
            @Override
            public void onToastRes(int resId) {
                toast(resId);
            }

            @Override
            public void onNightToggle() {
                toggleNightTheme();
            }

            @Override
            public void onReadAloudNext() {
                if (presenter.getBookInfo() != null) {
                    // Read-aloud next goes through the page state; the book-info check guards
                    // before paging has begun.
                    pageState.playNextChapter();
                }
            }

            @Override
            public void onPrevChapter() {
                // Previous chapter always opens at page 0 of the chapter before the current one.
                onChapterPageChanged(presenter.getBookInfo().getCurChapterIndex() - 1, 0);
            }

            @Override
            public void onMenuHide() {
                hideMenu();
            }

            @Override
            public void dismiss() {
                hideMenu();
            }

            // Closes the whole menu, then opens the more-settings panel once the close animation
            // has run plus 100 ms, so it is not hidden by that animation's end handler.
            @Override
            public void onBottomHidden() {
                hideMenu();
                handler.postDelayed(ReadBookActivity.this::showBottomBar, menuBottomOut.getDuration() + 100L);
            }

            @Override
            public void onSeekProgress(int progress) {
                if (pageState != null) {
                    pageState.seekToPage(progress);
                }
            }

            @Override
            public void onPlayClick() {
                onMediaButton("mediaBtnPlay");
            }

            @Override
            public void onResumeClick() {
                if (presenter.getBookInfo() != null) {
                    pageState.resumeReadAloud();
                }
            }

            @Override
            public void onChapterListClick() {
                ReadBookActivity activity = ReadBookActivity.this;
                hideMenu();
                // The chapter list is read before the delay; an empty list closes the menu and
                // opens nothing.
                List<BookChapterBean> chapters = presenter.getChapters();
                if (chapters.isEmpty()) {
                    return;
                }

                // Delayed by the top-out duration so the chapter list opens after the menu has
                // slid away.
                handler.postDelayed(() -> showChapterList(activity, chapters), ReadBookActivity.this.menuTopOut.getDuration());
            }

            private void showChapterList(ReadBookActivity activity, List<BookChapterBean> chapters) {
                ChapterListActivity.start(activity, presenter.getBookInfo(), chapters);
            }
        });
    }

    /**
     * Forwards more-settings changes to redraws, layout resets, theme refreshes, recreation and
     * auto turning.
     */
    private void setupMoreSettings() {
        binding.moreSettingPop.setCallback(this, new MoreSettingPop.SettingListener() {
            @Override
            public void onUiRefresh() {
                updateSystemUi();
            }

            @Override
            public void onAutoTurnClick() {
                // Automatic page turning is refused while read-aloud runs, since both would move
                // the page.
                if (ReadAloudService.isRunning) {
                    toast(R.string.aloud_can_not_auto_page);
                } else {
                    enableAutoTurn();
                }
            }

            @Override
            public void onRefreshPage() {
                if (pageState != null) {
                    pageState.refreshPage();
                }
            }

            @Override
            public void onThemeChanged() {
                refreshTheme();
            }

            @Override
            public void recreate() {
                ReadBookActivity.this.recreate();
            }

            @Override
            public void refresh() {
                if (pageState != null) {
                    pageState.refreshPage();
                }
            }

            @Override
            public void onLayoutReset() {
                if (pageState != null) {
                    pageState.resetLayout();
                }
            }
        });
    }

    /**
     * Forwards auto-turn panel actions; the speed handler also affects a running read-aloud
     * service.
     */
    private void setupAutoTurn() {
        binding.autoTurnPagePop.setListener(new AutomaticallyTurnPagePop.AutoTurnListener() {
            @Override
            public void onStopAutoTurn() {
                disableAutoTurn();
            }

            @Override
            public void onSpeedChange(int changedSpeed) {
                // On a speed change a running read-aloud service is paused and resumed straight
                // away; nothing happens when it is not running.
                if (ReadAloudService.isRunning) {
                    ReadAloudService.pause(ReadBookActivity.this);
                    ReadAloudService.resume(ReadBookActivity.this);
                }
            }

            @Override
            public void onStopReadAloud() {
                if (ReadAloudService.isRunning) {
                    ReadAloudService.stop(ReadBookActivity.this);
                }
            }
        });
    }

    /**
     * Size changes need a full relayout of the pages, while margin changes go to the page state's
     * own margin handler.
     */
    private void setupAdjustMargin() {
        binding.readAdjustMarginPop.setCallback(this, new ReadAdjustMarginPop.ProgressCallback() {
            @Override
            public void onSizeChanged() {
                if (pageState != null) {
                    pageState.resetLayout();
                }
            }

            @Override
            public void onMarginChanged() {
                if (pageState != null) {
                    pageState.onMarginChanged();
                }
            }
        });
    }

    private void setupLongPressMenu() {
        binding.readLongPressPop.setListener(new ReadLongPressPop.PressListener() {
            @Override
            public void onLeftClick() {
            }

            // Copies the selected text and then hides both cursors and the pop, even when no
            // clipboard service is available and nothing was copied.
            @Override
            public void onCopyClick() {
                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText(null, binding.pageView.getSelectStr());
                if (cmb != null) {
                    cmb.setPrimaryClip(clipData);
                    toast("所选内容已经复制到剪贴板");
                }
                binding.cursorLeft.setVisibility(View.INVISIBLE);
                binding.cursorRight.setVisibility(View.INVISIBLE);
                binding.readLongPressPop.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onRightClick() {
            }
        });
    }

    @Override
    public void initPage() {
        setupPageView();
    }

    /**
     * Creates the page state with callbacks that keep the presenter's book info, the progress bar,
     * the chapter buttons and the banner in step with paging.
     */
    private void setupPageView() {
        pageState = binding.pageView.createPageState(this, presenter.getBookInfo(), new PageState.PageListener() {
            @Override
            public List<BookChapterBean> getChapters() {
                return presenter.getChapters();
            }

            // Stores the chapter list and rebuilds the size, current and last chapter names; the
            // list must be non-empty and contain the current index, or get throws.
            @Override
            public void setChapters(List<BookChapterBean> bookChapterList) {
                presenter.setChapters(bookChapterList);
                presenter.getBookInfo().setChapterListSize(bookChapterList.size());
                presenter.getBookInfo().setCurChapterName(bookChapterList.get(presenter.getBookInfo().getCurChapterIndex()).getChapterName());
                presenter.getBookInfo().setLastChapterName(bookChapterList.get(presenter.getChapters().size() - 1).getChapterName());
                presenter.refreshView();
            }

            // The seek bar spans page indexes, so a chapter of 5 pages gives max 4; a count of 0
            // still gives max 0, and seeking is off while a chapter loads or failed.
            @Override
            public void onPageCountChanged(int count) {
                binding.readBottomMenu.getReadProgress().setMax(Math.max(0, count - 1));
                binding.readBottomMenu.getReadProgress().setProgress(0);
                binding.readBottomMenu.getReadProgress().setEnabled(pageState.getStatus() != TxtChapter.Status.LOADING
                        && pageState.getStatus() != TxtChapter.Status.ERROR);
            }

            private void updateProgress(int pageIndex) {
                binding.readBottomMenu.getReadProgress().setProgress(pageIndex);
            }

            @Override
            public void onChapterChanged(int chapterIndex) {
                // Ignores an empty list and indexes past its end, then enables previous and next
                // by position.
                if (presenter.getChapters().isEmpty()) {
                    return;
                }
                if (chapterIndex >= presenter.getChapters().size()) {
                    return;
                }
                BookInfoBean bookInfo = presenter.getBookInfo();
                bookInfo.setCurChapterName(presenter.getChapters().get(chapterIndex).getChapterName());
                // Example with 10 chapters: index 0 enables only next, index 9 only previous,
                // index 4 both; a one-chapter book disables both.
                if (bookInfo.getChapterListSize() == 1) {
                    binding.readBottomMenu.setTvPre(false);
                    binding.readBottomMenu.setTvNext(false);
                } else if (chapterIndex == 0) {
                    binding.readBottomMenu.setTvPre(false);
                    binding.readBottomMenu.setTvNext(true);
                } else if (chapterIndex == bookInfo.getChapterListSize() - 1) {
                    binding.readBottomMenu.setTvPre(true);
                    binding.readBottomMenu.setTvNext(false);
                } else {
                    binding.readBottomMenu.setTvPre(true);
                    binding.readBottomMenu.setTvNext(true);
                }
            }

            @Override
            public void onPageChanged(int chapterIndex, int pageIndex, boolean isAutoPurchase) {
                // Every page change is written back to the book info first, so pauses, bookmarks
                // and exit all see the position being shown.
                presenter.getBookInfo().setCurChapterIndex(chapterIndex);
                presenter.getBookInfo().setCurChapterPage(pageIndex);
                presenter.refreshView();

                // Posted to the progress bar so the new value lands after any max and reset set by
                // onPageCountChanged.
                binding.readBottomMenu.getReadProgress().post(() -> updateProgress(pageIndex));
                // While auto turning, each page change restarts the full countdown, whether the
                // turn was manual or automatic.
                if (ReadBookActivity.this.autoPage) {
                    startAutoRead();
                }

                // Reaching page 0 of a chapter is counted as one more chapter read.
                if (pageIndex == 0) {
                    ReaderReadCount.incrementCount();
                }

                // The bottom banner is hidden on full-page ad pages and shown again on text pages;
                // visibility is checked first so the calls only happen when the state really
                // changes.
                if (binding.pageView.isAdPage()) {
                    if (binding.bannerContainer.getVisibility() == View.VISIBLE) {
                        binding.bannerContainer.hideAd();
                    }
                } else {
                    if (binding.bannerContainer.getVisibility() == View.GONE) {
                        binding.bannerContainer.showAd();
                    }
                }
            }
        });
        // The page starts with the current battery level; later values arrive through
        // ScreenTimeReceiver.
        pageState.updateBattery(BatteryUtils.getBatteryLevel(this));
        binding.pageView.setReaderAdListener(ReadBookActivity.this::showChapterAd);
        binding.pageView.setTouchListener(new PageView.TouchListener() {
            @Override
            public void onCenterTap() {
                // A centre tap opens the auto-turn panel while auto turning, which also pauses the
                // countdown, and the main menu otherwise.
                if (autoPage) {
                    showAutoReadPanel();
                } else {
                    showMenu();
                }
            }

            @Override
            public void onDragStart() {
                binding.cursorLeft.setVisibility(View.INVISIBLE);
                binding.cursorRight.setVisibility(View.INVISIBLE);
                binding.readLongPressPop.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onDragEnd() {
                updateKeepScreenOn();
            }
        });

        // Called last so the first layout and page callbacks run with every listener wired.
        pageState.initPageView();
    }

    /**
     * Posted for the ad-free length after a successful reward; onDestroy removes it.
     */
    private final Runnable exemptTimeoutRunnable = () -> onExemptTimeout();

    /**
     * Ends the ad-free period: the ad-free button returns, the page state flags set by the reward
     * callback are reversed, the page is redrawn, and the interstitial helper is told.
     */
    private void onExemptTimeout() {
        binding.tvAdFree.setVisibility(View.VISIBLE);
        toast("免广告特权时间结束");
        pageState.setAdEnabled(false);
        pageState.setNeedAd(true);
        pageState.refreshPage();
        interstitialAdHelper.clearAdExempt();
    }

    /**
     * Reward video callback for the ad-free offer; only a finished video starts the ad-free
     * period.
     */
    private final RewardAdWrapper.RewardCallback rewardCallback = new RewardAdWrapper.RewardCallback() {
        @Override
        public void onRewarded() {
            DebugLogUtil.debug(TAG, "[免广告激励视频 onRewarded]");
        }

        @Override
        public void onDismissed(boolean rewardSuccess) {
            DebugLogUtil.debugFormat(TAG, "[免广告激励视频 onAdClose] rewardSuccess[%s]", rewardSuccess);
            showRewardResultToast(rewardSuccess);

            // On success the reward turns on ad-free pages, redraws them and hides the ad-free
            // button for the configured duration.
            if (rewardSuccess) {
                hideMenu();
                pageState.setAdEnabled(true);
                pageState.refreshAdPages();
                pageState.refreshPage();
                binding.tvAdFree.setVisibility(View.GONE);

                // Any pending expiry is removed first, so a second reward restarts the full period
                // instead of adding another timer.
                handler.removeCallbacks(exemptTimeoutRunnable);
                handler.postDelayed(exemptTimeoutRunnable, adTimingConfig.getFreeReadingDuration());
                // The reader entry timer is cancelled and the interstitial helper exempted, so
                // neither shows ads during the period.
                readerEnterTimer.cancel();
                interstitialAdHelper.exemptAd();
            }
        }

        @Override
        public void onError(String msg) {
            toast("没有合适的视频稍后再试");
            DebugLogUtil.debug(TAG, "[免广告激励视频 onError]");
        }
    };


    /**
     * Shows the more-settings panel on its own, refreshing its content before it becomes visible.
     */
    private void showBottomBar() {
        binding.flMenu.setVisibility(View.VISIBLE);
        binding.moreSettingPop.refreshContent();
        binding.moreSettingPop.setVisibility(View.VISIBLE);
        binding.moreSettingPop.startAnimation(menuBottomIn);
    }

    /**
     * Records once in preferences that a book was added to the shelf from the reader; later calls
     * find it already true and write nothing.
     */
    private void markAddedToShelfOnce() {
        if (!Prefs.getBoolean2("add_shelf_have_read", false)) {
            Prefs.putBoolean2("add_shelf_have_read", true);
        }
    }

    /**
     * One runnable is shared by refresh and retry scheduling, so one removeCallbacks in onStop
     * cancels both.
     */
    private final Runnable bannerRunnable = this::loadBannerAd;
    /**
     * Keeps at most one banner view in the container: each loaded banner replaces the previous one
     * and schedules the next refresh.
     */
    private final BannerAdWrapper.BannerAdListener bannerListener = new BannerAdWrapper.BannerAdListener() {
        private View bannerView;

        @Override
        public void onLoaded(AdBaseView view) {
            DebugLogUtil.debugFormat(TAG, "loadBottomBannerAd <END> [%s]", view);
            if (view != null) {
                FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                // The old banner is removed before the new one is added, so refreshes do not stack
                // views in the container.
                if (bannerView != null) {
                    binding.bannerContainer.removeView(bannerView);
                    bannerView = null;
                }

                binding.bannerContainer.addView(view, mLayoutParams);
                binding.bannerContainer.onBannerAdded();
                bannerView = view;
                view.setShowedOnScreen(true);
                // A shown banner is reloaded after the configured update interval; a load with no
                // view retries in 60 seconds.
                scheduleBannerAd();
            } else {
                scheduleBannerRetry();
            }
        }

        @Override
        public void onClose() {
            DebugLogUtil.debug(TAG, "loadBottomBannerAd.onAdClose");
            // A close with no banner shown is ignored; otherwise the banner is removed and a new
            // load is tried in 60 seconds.
            if (bannerView == null) return;
            binding.bannerContainer.removeView(bannerView);
            binding.bannerContainer.onBannerRemoved();
            bannerView = null;
            scheduleBannerRetry();
        }

        @Override
        public void onError() {
            // Failures retry in 60 seconds; with debug logging on, an error placeholder view is
            // passed through onLoaded so the slot shows the failure.
            scheduleBannerRetry();
            binding.bannerContainer.onBannerRemoved();
            DebugLogUtil.debug(TAG, "loadBottomBannerAd.onError");
            if (DebugLogUtil.isEnabled()) {
                onLoaded(AdLoader.createErrorView(getContext(), String.format("阅读页底部banner[%s],加载失败", "F936"), ViewGroup.LayoutParams.MATCH_PARENT, 200));
            }
        }
    };

    /**
     * 加载底部banner广告
     */
    private void loadBannerAd() {
        // The banner is requested at the width PageUtils computes for this screen.
        int reqAdWidth = PageUtils.getBannerWidth(this);
        DebugLogUtil.debugFormat(TAG, "loadBottomBannerAd <START> reqAdWidth=[%d]", reqAdWidth);
        BannerAdWrapper.loadBannerAd(this, "readerBottomBanner", "F936", reqAdWidth, bannerListener);
    }

    /**
     * Touch on the content area and both cursors comes to onTouch; the ad-free, shelf and intro
     * labels get click handlers.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void setClickListeners() {
        binding.tvAdFree.setOnClickListener(this::onAdFreeClick);
        binding.tvAddShelf.setOnClickListener(this::onAddShelfClick);
        binding.tvBookIntro.setOnClickListener(this::onBookIntroClick);
        binding.cursorLeft.setOnTouchListener(this);
        binding.cursorRight.setOnTouchListener(this);
        binding.flContent.setOnTouchListener(this);
    }

    /**
     * Moves a selection cursor by the finger's raw delta and updates the selection end under it.
     * Every event, including those on the content area, returns true and is consumed.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.cursor_left || v.getId() == R.id.cursor_right) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    binding.readLongPressPop.setVisibility(View.INVISIBLE);
                    break;
                case MotionEvent.ACTION_UP:
                    // Lifting a cursor shows the copy pop beside the selection.
                    showAction(v);
                    break;
                case MotionEvent.ACTION_MOVE:
                    final int dx = (int) event.getRawX() - lastX;
                    final int dy = (int) event.getRawY() - lastY;
                    // Example: last touch (100, 300), move to (110, 295) shifts the cursor 10 px
                    // right and 5 px up.
                    v.layout(v.getLeft() + dx, v.getTop() + dy, v.getRight() + dx, v.getBottom() + dy);
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    v.postInvalidate();

                    // The character lookup point sits one cursor height above the touch; the left
                    // cursor probes one cursor width to its right and the right cursor one width
                    // to its left.
                    int lineHeight = binding.cursorLeft.getHeight();
                    int cursorWidth = binding.cursorLeft.getWidth();
                    if (v.getId() == R.id.cursor_left) {
                        binding.pageView.setFirstSelectTxtChar(binding.pageView.getTxtCharAt(lastX + cursorWidth, lastY - lineHeight));
                    } else {
                        binding.pageView.setLastSelectTxtChar(binding.pageView.getTxtCharAt(lastX - cursorWidth, lastY - lineHeight));
                    }
                    binding.pageView.invalidate();
                    break;
            }
        }
        return true;
    }

    /**
     * Places the copy pop near the left cursor, keeping it on screen horizontally and above the
     * text line unless that would go past the top.
     */
    public void showAction(View view) {
        binding.readLongPressPop.setVisibility(View.VISIBLE);
        int[] screenSize = DimensionUtils.getScreenSize(this);
        // Example: screen width 1080, cursor x 950, 200 dp = 600 px gives 1550 > 1080, so the pop
        // is pinned at x 480; otherwise it sits 5 dp right of the cursor.
        if (binding.cursorLeft.getX() + DimensionUtils.dpToPx(200) > screenSize[0]) {
            binding.readLongPressPop.setX(screenSize[0] - DimensionUtils.dpToPx(200));
        } else {
            binding.readLongPressPop.setX(binding.cursorLeft.getX() + binding.cursorLeft.getWidth() + DimensionUtils.dpToPx(5));
        }
        // Normally the pop sits one text line plus 40 dp above the cursor; if one line plus 60 dp
        // would go above y 0, it sits only one line above.
        if (binding.cursorLeft.getY() - DimensionUtils.spToPx(readSettings.getTextSize()) - DimensionUtils.dpToPx(60) < 0.0F) {
            binding.readLongPressPop.setY(binding.cursorLeft.getY() - DimensionUtils.spToPx(readSettings.getTextSize()));
        } else {
            binding.readLongPressPop.setY(binding.cursorLeft.getY() - DimensionUtils.spToPx(readSettings.getTextSize()) - DimensionUtils.dpToPx(40));
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The system UI flags are rebuilt each time the window regains focus.
        if (hasFocus) {
            updateSystemUi();
        }
    }

    /**
     * Flips night theme, saves it under the nightTheme preference and in the shared settings, then
     * applies the matching local night mode.
     */
    protected void toggleNightTheme() {
        boolean nightTheme = !readSettings.isNightTheme();
        SharedPreferences.Editor editor = preferences.edit().putBoolean("nightTheme", nightTheme);
        editor.apply();
        readSettings.setNightTheme(nightTheme);
        applyNightMode(nightTheme);
    }

    /**
     * Maps the prev, play and next media buttons onto the read-aloud service by its last status;
     * any other component string does nothing in PLAY or PAUSE.
     */
    @Override
    public void onMediaButton(String component) {
        // If the service stopped without telling this activity, the stored status is reset to STOP
        // first, so the press is treated as a fresh start.
        if (!ReadAloudService.isRunning) {
            readAloudStatus = ReadAloudService.Status.STOP;
            RechargeErrorCallback.clearReadAloud(this);
        }
        switch (readAloudStatus) {
            case PLAY:
                switch (component) {
                    case "mediaBtnPrev":
                        // Previous while playing sends command 10 and restarts playback; while
                        // paused it sends 361 and starts in the paused state.
                        ReadAloudService.sendCommand(getContext(), 10);
                        ReadAloudService.startPlayback(this);
                        break;
                    case "mediaBtnPlay":
                        ReadAloudService.pause(this);
                        binding.readBottomMenu.setFabReadAloudText(getString(R.string.read_aloud_pause));
                        break;
                    case "mediaBtnNext":
                        if (pageState != null) {
                            pageState.playNextChapter();
                        }
                        break;
                }
                break;
            case PAUSE:
                switch (component) {
                    case "mediaBtnPrev":
                        ReadAloudService.sendCommand(getContext(), 361);
                        ReadAloudService.startPlaybackPaused(this);
                        break;
                    case "mediaBtnPlay":
                        ReadAloudService.resume(this);
                        binding.readBottomMenu.setFabReadAloudText(getString(R.string.read_aloud));
                        break;
                    // Next while paused resumes reading from the page state and resumes the
                    // service, switching the label back to read-aloud.
                    case "mediaBtnNext":
                        if (pageState != null) {
                            pageState.resumeReadAloud();
                        }
                        ReadAloudService.resume(this);
                        binding.readBottomMenu.setFabReadAloudText(getString(R.string.read_aloud));
                        break;
                }
                break;
            default:
                // From STOP any button closes the menu and resets reading state, but only play
                // starts reading aloud again.
                hideMenu();
                resetPlaybackState();
                // Play with read-aloud stopped starts it at the current page.
                if ("mediaBtnPlay".equals(component) && pageState != null) {
                    readAloudReady = true;
                    pageState.resumeReadAloud();
                }
                break;
        }
    }

    /**
     * Clears the ready flag and the page state's read-aloud state, so progress is ignored until a
     * chapter is ready again.
     */
    private void resetPlaybackState() {
        readAloudReady = false;
        pageState.resetReadState();
        presenter.getBookInfo().isAudio();
    }

    /**
     * Every status change turns off automatic page turning, which also shows its toast and closes
     * the menu, before the buttons are updated.
     */
    @Override
    public void onReadAloudStatusChanged(ReadAloudService.Status status) {
        readAloudStatus = status;
        disableAutoTurn();
        switch (status) {
            case PLAY:
                binding.readBottomMenu.setFabReadAloudImage(R.drawable.ic_pause_outline_24dp);
                binding.readBottomMenu.setReadAloudTimer(true);
                binding.readAloudMenu.setFabReadAloudImage(R.drawable.ic_pause_24dp);
                binding.readAloudMenu.setSeekBarEnable(true);
                break;
            case PAUSE:
                binding.readBottomMenu.setFabReadAloudImage(R.drawable.ic_play_outline_24dp);
                binding.readBottomMenu.setReadAloudTimer(true);
                binding.readAloudMenu.setFabReadAloudImage(R.drawable.ic_play_24dp);
                binding.readAloudMenu.setSeekBarEnable(false);
                break;
            // NEXT asks the page state to play the next chapter; with no page state, or when
            // playNextChapter returns false, the service is stopped.
            case NEXT:
                if (pageState == null) {
                    ReadAloudService.stop(this);
                } else if (!pageState.playNextChapter()) {
                    ReadAloudService.stop(this);
                }
                break;
            default:
                // Stopping restores the play icons and redraws the current page and the pages at
                // offsets -1 and 1.
                binding.readBottomMenu.setFabReadAloudImage(R.drawable.ic_read_aloud);
                binding.readBottomMenu.setReadAloudTimer(false);
                binding.readAloudMenu.setFabReadAloudImage(R.drawable.ic_play_24dp);
                binding.pageView.refreshPage(0, true);
                binding.pageView.invalidate();
                binding.pageView.refreshPage(-1, true);
                binding.pageView.refreshPage(1, true);
                binding.pageView.invalidate();
                break;
        }
    }

    @Override
    public void setReadAloudProgress(int readAloudProgress) {
        binding.readAloudMenu.setReadAloudProgress(readAloudProgress);
    }

    @Override
    public void onReadAloudTimerText(String timerText) {
        binding.readBottomMenu.setReadAloudTimer(timerText);
    }

    /**
     * Turning night on recreates the activity; turning it off redraws the background and page in
     * place.
     */
    @Override
    public void onNightModeChanged(boolean nightMode) {
        if (nightMode) {
            recreate();
        } else {
            binding.flContent.setBackground(readSettings.getBackgroundDrawable(this));
            if (pageState != null) {
                pageState.refreshPage();
            }
            updateSystemUi();
        }
    }

    @Override
    public String getNoteUrl() {
        return noteUrl;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful document-tree result with data is used; the system UI is rebuilt after
        // any result.
        if (requestCode == openDocumentRequestCode && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                // The read and write grant is made persistable so the chosen background location
                // stays usable after a restart.
                getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                binding.moreSettingPop.setBackgroundUri(uri);
            }
        }
        updateSystemUi();
    }

    /** Opens the reading settings screen; scene names where it was opened from. */
    public void openSettings(String scene) {
        hideMenu();
        startActivity(new Intent(this, ReadingSettingsActivity.class).putExtra("scene", scene));
    }

    /**
     * Starts the system document-tree picker; any failure, such as no app to handle it, is logged
     * and shown as a toast.
     */
    public void openDocumentTree() {
        try {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(intent, openDocumentRequestCode);
        } catch (Exception e) {
            e.printStackTrace();
            toast(e.getLocalizedMessage());
        }
    }

    /**
     * Starts the load timer first, restores the note id and shelf flag before super.onCreate so
     * the setup inside it can see them, then builds runnables, ad helpers and timers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ReaderLoadTimer.startLoad();
        if (savedInstanceState != null) {
            noteUrl = savedInstanceState.getString("noteUrl");
            isAdd = savedInstanceState.getBoolean("isAdd");
        }
        super.onCreate(savedInstanceState);
        // Theme and layout settings are applied after super.onCreate because both use the binding
        // it created.
        refreshTheme();
        applyLayoutSettings();
        screenTimeOut = readSettings.getKeepScreenMinutes();
        keepScreenRunnable = this::clearKeepScreenOn;
        // Each runnable is built once here, so removeCallbacks elsewhere can cancel the same
        // instances that were posted.
        autoPageRunnable = ReadBookActivity.this::postAdvancePage;
        autoPageProgressRunnable = this::tickAutoRead;

        readerAdHelper = new ReaderAdHelper(this);
        readerAdHelper.preload();

        // Hands the presenter's book to the ViewModel; viewModel was created in initLayout during
        // super.onCreate.
        viewModel.initBook(presenter.getBookInfo());

        setupKeyListener();

        readerEnterTimer = new ReaderEnterTimer(this, handler);
        readerEnterTimer.start();

        interstitialAdHelper = new ReaderInterstitialAdHelper(this, handler);

        // Opened by a media key with no reader open: read aloud once the page is laid out.
        if (getIntent().getBooleanExtra("readAloud", false)) {
            // Posted to the page view so play runs after the first layout, once the page state
            // exists.
            binding.pageView.post(() -> onMediaButton("mediaBtnPlay"));
        }
    }

    private void clearKeepScreenOn() {
        setKeepScreenOn(false);
    }

    /**
     * Home and recent-apps presses are handled the same way: time stats leave, position stats and
     * read counts are reported as a home exit.
     */
    private void setupKeyListener() {
        keyEventListener = new KeyEventListener(this);
        keyEventListener.setListener(new KeyEventListener.KeyListener() {
            @Override
            public void onHomePressed() {
                ReaderTimeStats.leaveOnHome();
                saveReadingPosition(presenter.getBookInfo(), false);
                ReaderReadCount.reportOnHome();
            }

            @Override
            public void onRecentAppsPressed() {
                ReaderTimeStats.leaveOnHome();
                saveReadingPosition(presenter.getBookInfo(), false);
                ReaderReadCount.reportOnHome();
            }
        });
        keyEventListener.registerReceiver();
    }

    /**
     * Turns the page on the UI thread; used by the auto-turn timer and the space key.
     */
    private void postAdvancePage() {
        runOnUiThread(ReadBookActivity.this::advancePage);
    }

    /**
     * Each automatic or space-key turn restarts the keep-screen timer, so the screen stays on
     * while auto reading.
     */
    private void advancePage() {
        updateKeepScreenOn();
        if (pageState != null) {
            pageState.nextPage();
        }
    }

    /**
     * Empties an ad view and removes it from layout once the ad's own close action runs.
     */
    private static void clearAdView(AdBaseView view) {
        view.removeAllViews();
        view.setVisibility(View.GONE);
    }

    /**
     * Supplies the page view with an in-chapter ad: null when none is ready, otherwise the
     * container holding only the newly polled ad.
     */
    private LinearLayout showChapterAd() {
        AdBaseView pollAd = readerAdHelper.pollAd();
        if (pollAd == null) return null;
        chapterAdContainer.clearAds();
        // The ad is detached from any previous parent before being added, since a view can have
        // only one parent.
        ListUtils.removeFromParent(pollAd);
        chapterAdContainer.addAdView(pollAd);
        pollAd.setVisibility(View.VISIBLE);
        pollAd.setFeedViewOperateListener(() -> clearAdView(pollAd));

        return chapterAdContainer;
    }

    /**
     * Pauses auto turning: the bar's progress is saved and both timers are stopped until
     * resumeAutoRead.
     */
    private void saveAutoReadProgress() {
        autoPageProgress = binding.autoPageProgressBar.getProgress();
        handler.removeCallbacks(autoPageProgressRunnable);
        handler.removeCallbacks(autoPageRunnable);
    }

    /**
     * Always returns true, so the menu key is consumed whether it opens or closes the menu.
     */
    private boolean toggleMenu() {
        if (binding.flMenu.getVisibility() == View.VISIBLE) {
            hideMenu();
        } else {
            showMenu();
        }
        return true;
    }

    /**
     * Starts the closing animation on each visible panel; the panels are actually hidden by the
     * animation end handlers.
     */
    public void hideMenu() {
        if (binding.flMenu.getVisibility() == View.VISIBLE) {
            if (binding.appBar.getVisibility() == View.VISIBLE) {
                binding.appBar.startAnimation(menuTopOut);
            }
            if (binding.readBottomMenu.getVisibility() == View.VISIBLE) {
                binding.readBottomMenu.startAnimation(menuBottomOut);
            }
            if (binding.moreSettingPop.getVisibility() == View.VISIBLE) {
                binding.moreSettingPop.startAnimation(menuBottomOut);
            }
            if (binding.autoTurnPagePop.getVisibility() == View.VISIBLE) {
                binding.autoTurnPagePop.startAnimation(menuBottomOut);
            }
            if (binding.readAdjustMarginPop.getVisibility() == View.VISIBLE) {
                binding.readAdjustMarginPop.startAnimation(menuBottomOut);
            }
        }

        // While auto turning, every hideMenu call resumes the countdown, even when no menu was
        // open.
        if (autoPage) {
            resumeAutoRead();
        }
    }

    /**
     * Opening the auto-turn panel pauses the countdown by saving progress and removing both
     * timers.
     */
    private void showAutoReadPanel() {
        binding.flMenu.setVisibility(View.VISIBLE);
        binding.autoTurnPagePop.setVisibility(View.VISIBLE);
        binding.autoTurnPagePop.startAnimation(menuBottomIn);
        saveAutoReadProgress();
    }

    private void showMenu() {
        binding.flMenu.setVisibility(View.VISIBLE);
        binding.appBar.setVisibility(View.VISIBLE);
        binding.readBottomMenu.setVisibility(View.VISIBLE);
        binding.appBar.startAnimation(menuTopIn);
        binding.readBottomMenu.startAnimation(menuBottomIn);
        onMenuShown();
    }

    @Override
    public void refreshMenu() {
    }

    /** The opened menu shows the shelf label, so it is brought up to the book's shelf state. */
    private void onMenuShown() {
        setInShelf(Boolean.TRUE.equals(viewModel.inShelfState().getValue()));
    }

    /**
     * Continues a paused countdown at the saved fraction of the bar. Example: 1 minute at speed 10
     * gives max 6000; saved 3000 of 6000 is 0.5, cast to 0 minutes, so the countdown becomes 0 and
     * then the 1000 ms floor.
     */
    private void resumeAutoRead() {
        int autoMinutes = pageState.getAutoReadMinutes();
        // The saved fraction uses the bar's max from before it is reset below, so the new max must
        // be set only after this line.
        int resumeMinutes = (int) (autoMinutes * (autoPageProgress * 1.0 / binding.autoPageProgressBar.getMax()));
        int speed = readSettings.getAutoTurnSpeed();
        // The speed setting divides the time, so it must not be zero.
        int max = autoMinutes * 60 * 1000 / speed;
        binding.autoPageProgressBar.setMax(max);
        autoPageCountdown = resumeMinutes * 60 * 1000 / speed;
        if (autoPageCountdown == 0) {
            autoPageCountdown = 1000;
        }
        binding.autoPageProgressBar.setProgress(autoPageCountdown);
        handler.postDelayed(autoPageProgressRunnable, 100L);
        handler.postDelayed(autoPageRunnable, autoPageCountdown);
    }

    /**
     * Starts a full countdown; pending timers are removed first so only one countdown runs.
     * Example: 1 minute at speed 20 gives 60000 / 20 = 3000 ms per page.
     */
    private void startAutoRead() {
        handler.removeCallbacks(autoPageProgressRunnable);
        handler.removeCallbacks(autoPageRunnable);
        int autoMinutes = pageState.getAutoReadMinutes();
        int speed = readSettings.getAutoTurnSpeed();
        autoPageCountdown = autoMinutes * 60 * 1000 / speed;
        // A zero result, for example 0 minutes, becomes 1000 ms so a page never turns with no
        // delay.
        if (autoPageCountdown == 0) {
            autoPageCountdown = 1000;
        }
        binding.autoPageProgressBar.setMax(autoPageCountdown);
        handler.postDelayed(autoPageProgressRunnable, 100L);
        handler.postDelayed(autoPageRunnable, autoPageCountdown);
    }

    /**
     * Takes 100 ms off the countdown per tick and reposts itself; it stops only when removed, so
     * the value can go below zero if the page turn is late.
     */
    private void tickAutoRead() {
        autoPageCountdown -= 100;
        binding.autoPageProgressBar.setProgress(autoPageCountdown);
        handler.postDelayed(autoPageProgressRunnable, 100L);
    }

    /**
     * Sends the enter-reader event with the entry point and the book's category data; an intent or
     * extras that are missing send nothing.
     */
    private void reportEnterReader() {
        Intent intent = getIntent();
        if (intent == null) return;
        Bundle extras = intent.getExtras();
        if (extras == null) return;

        String openFrom = extras.getString("openFrom");
        DataMap params = new DataMap();
        BookInfoBean bookInfo = presenter.getBookInfo();
        params.putString("position", openFrom)
                .putString("module", bookInfo.getPlateName())
                .putString("firstsort", SortUtils.getFirstSort(bookInfo))
                .putString("secondsort", SortUtils.getSecondSort(bookInfo))
                .putString("source", SortUtils.getSourceName(bookInfo.getSource()));
        Analytics.onEvent("enter_reader", params);
    }

    /**
     * Rearms each reading statistic only when it has already reported, so returning to the reader
     * starts a new measurement.
     */
    private void reportEnterReader2() {
        if (ReaderTimeStats.isReported()) {
            ReaderTimeStats.markEnter();
            ReaderTimeStats.arm();
        }
        if (ReaderPageStats.isReported()) {
            ReaderPageStats.arm();
        }
        if (ReaderReadCount.isReported()) {
            ReaderReadCount.arm();
        }
    }

    /**
     * Reports the current chapter, page and whether an ad page is showing to the page statistics
     * as a back exit or a home exit; nothing is written to the book here.
     */
    private void saveReadingPosition(BookInfoBean bookInfo, boolean onBack) {
        int chapterIndex = bookInfo.getCurChapterIndex();
        int chapterPage = bookInfo.getCurChapterPage();
        boolean adPage = binding.pageView.isAdPage();

        if (onBack) {
            ReaderPageStats.reportOnBack(chapterIndex, chapterPage, adPage);
        } else {
            ReaderPageStats.reportOnHome(chapterIndex, chapterPage, adPage);
        }
    }

    /**
     * Stops auto turning, hides its progress bar, removes both timers, shows a toast and closes
     * the menu; it runs on every read-aloud status change too.
     */
    private void disableAutoTurn() {
        autoPage = false;
        binding.autoPageProgressBar.setVisibility(View.INVISIBLE);
        handler.removeCallbacks(autoPageProgressRunnable);
        handler.removeCallbacks(autoPageRunnable);
        toast("已经关闭自动翻页");
        hideMenu();
    }

    private void applyNightMode(boolean nightMode) {
        int mode = nightMode ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
        getDelegate().setLocalNightMode(mode);
    }

    /**
     * The menu is closed before autoPage is set, so hideMenu does not resume an old countdown;
     * startAutoRead then starts a fresh one.
     */
    private void enableAutoTurn() {
        hideMenu();
        autoPage = true;
        binding.autoPageProgressBar.setVisibility(View.VISIBLE);
        startAutoRead();
        toast("已经开启自动翻页");
    }

    /**
     * Bookmark state drives the top-bar icon; shelf state goes through handleShelfResult.
     */
    private void observeLiveData() {
        viewModel.bookmarkState().observe(this, this::updateBookmarkIcon);
        viewModel.inShelfState().observe(this, this::handleShelfResult);
    }

    /**
     * At exit a book already in the shelf leaves at once; otherwise a dialog offers to add it, and
     * both choices record their pick and leave.
     */
    private void confirmAddToShelf(boolean inShelf) {
        if (inShelf) {
            markAddedToShelfOnce();
            exitAndSave();
        } else {
            hideMenu();
            new AddBookshelfDialog(this, new AddBookshelfDialog.ClickListener() {
                @Override
                public void onAddClick() {
                    Analytics.onEvent(MyApplication.getInstance(), "add_bookshelf_bulletbox",
                            new DataMap().putString("select", "add"));

                    addToShelf("reader_exit");
                    markAddedToShelfOnce();
                    exitAndSave();
                }

                @Override
                public void onNoClick() {
                    Analytics.onEvent(MyApplication.getInstance(), "add_bookshelf_bulletbox",
                            new DataMap().putString("select", "exit"));

                    exitAndSave();
                }
            }).show();

            Analytics.onEvent(MyApplication.getInstance(), "add_bookshelf_bulletbox_show");
        }
    }

    /**
     * The success or failure toast is shown once per add request, then cleared; exitFlow decides
     * whether the result continues the exit or only updates the label.
     */
    private void handleShelfResult(boolean inShelf) {
        if (viewModel.addNotified) {
            toast(inShelf ? "已将书籍加入到书架" : "加入书架失败");
            viewModel.addNotified = false;
        }

        if (viewModel.exitFlow) {
            confirmAddToShelf(inShelf);
        } else {
            setInShelf(inShelf);
        }
    }

    private void updateBookmarkIcon(boolean inShelf) {
        Drawable bookmarkIcon = ContextCompat.getDrawable(this, inShelf ? R.drawable.reader_bookmark_remove_top : R.drawable.reader_bookmark_add_top);
        binding.ivBookmark.setImageDrawable(bookmarkIcon);
    }

    /**
     * The page view always gets the state, but the label text is set only when the book is in the
     * shelf.
     */
    private void setInShelf(boolean inShelf) {
        binding.pageView.setBookIsInShelfOrNot(inShelf);
        if (inShelf) {
            binding.tvShelfState.setText("已在书架");
        }
    }

    private void enableHomeUp() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * A null bookmark means a new one built from the current book and position, and the dialog
     * opens in insert mode.
     */
    @Override
    public void showNoteDialog(Bookmark bookmark) {
        hideMenu();
        // The menu is closed even when there is no book and no dialog opens.
        if (presenter.getBookInfo() == null) {
            return;
        }
        boolean isInsert = bookmark == null;
        if (bookmark == null) {
            bookmark = new Bookmark();
            bookmark.setName(presenter.getBookInfo().getBookId());
            bookmark.setAuthor(presenter.getBookInfo().getName());
            bookmark.setChapterCount(presenter.getBookInfo().getCurChapterIndex());
            bookmark.setStatus(presenter.getBookInfo().getCurChapterPage());
            bookmark.setCoverUrl(presenter.getBookInfo().getCurChapterName());
        }
        BookmarkDialog.create(this, bookmark, isInsert)
                .setListener(new BookmarkDialog.BookmarkListener() {
                    @Override
                    public void onUpdate(Bookmark bookmark) {
                        presenter.saveBookmark(bookmark);
                    }

                    @Override
                    public void onAdd(Bookmark bookmark) {
                        presenter.removeBookmark(bookmark);
                    }

                    @Override
                    public void onDelete(int curChapterIndex, int curChapterPage) {
                        onChapterPageChanged(curChapterIndex, curChapterPage);
                    }
                }).show();
    }

    /**
     * Key order: a showing dialog HUD first, then back, then menu, then page-turn keys while the
     * menu is closed; with the menu open the default handling applies.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isConsumed = moDialogHUD.handleKey(keyCode, event);
        if (isConsumed) return true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return handleBackPress();
        }

        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return toggleMenu();
        }

        if (binding.flMenu.getVisibility() != View.VISIBLE) {
            return handleVolumeKey(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Back closes an open secondary panel first, then starts the exit path if the main menu shows,
     * then pauses playing read-aloud; otherwise it starts the exit path. Always returns true, so
     * the default back action never runs.
     */
    private boolean handleBackPress() {
        if (binding.autoTurnPagePop.getVisibility() == View.VISIBLE
                || binding.readAdjustMarginPop.getVisibility() == View.VISIBLE
                || binding.moreSettingPop.getVisibility() == View.VISIBLE) {
            hideMenu();
            return true;
        }
        if (binding.flMenu.getVisibility() == View.VISIBLE) {
            openBookmarkDialog();
            return true;
        }
        if (ReadAloudService.isRunning && readAloudStatus == ReadAloudService.Status.PLAY) {
            ReadAloudService.pause(this);
            // The pause toast is skipped for audio books.
            if (!presenter.getBookInfo().isAudio()) {
                toast(R.string.read_aloud_pause);
            }
            return true;
        }

        openBookmarkDialog();
        return true;
    }

    /**
     * Custom next and previous key codes come from preferences with a default of 0; a matching key
     * is consumed even when no page turns.
     */
    private boolean handleVolumeKey(int keyCode, KeyEvent event) {
        if (keyCode == preferences.getInt("nextKeyCode", 0)) {
            if (pageState != null && keyCode != 0) {
                pageState.nextPage();
            }
            return true;
        }
        if (keyCode == preferences.getInt("prevKeyCode", 0)) {
            if (pageState != null && keyCode != 0) {
                pageState.prevPage();
            }
            return true;
        }
        // Volume keys turn pages only when the setting allows it for the current playing state;
        // the same check in onKeyUp keeps up and down events consistent.
        if (readSettings.isVolumeKeyTurn(readAloudStatus == ReadAloudService.Status.PLAY) && keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (pageState != null) {
                pageState.nextPage();
            }
            return true;
        }
        if (readSettings.isVolumeKeyTurn(readAloudStatus == ReadAloudService.Status.PLAY) && keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (pageState != null) {
                pageState.prevPage();
            }
            return true;
        }
        // Space turns to the next page through the same path as the auto-turn timer.
        if (keyCode == KeyEvent.KEYCODE_SPACE) {
            postAdvancePage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Key-ups for the keys that turn pages while the menu is closed are consumed, so the default
     * handling does not act on them.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (binding.flMenu.getVisibility() != View.VISIBLE
                && readSettings.isVolumeKeyTurn(readAloudStatus == ReadAloudService.Status.PLAY)
                && keyCode != 0
                && (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == preferences.getInt("nextKeyCode", 0)
                || keyCode == preferences.getInt("prevKeyCode", 0))) {
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * Stops time and battery updates, pauses reading and saves the book so the position survives
     * leaving the screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (timeReceiver != null) timeReceiver.unregisterTimeReceiver();
        if (pageState != null) {
            pageState.pauseReading();
            viewModel.saveBook(presenter.getBookInfo());
        }
        readerEnterTimer.pause();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        refreshMenu();
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Example: screenTimeOut 300 and a system value of 60000 give 300000 - 60000 = 240000 ms kept
     * on before clearing; a result of zero or less clears the flag at once.
     */
    private void updateKeepScreenOn() {
        if (screenTimeOut < 0) {
            setKeepScreenOn(true);
        } else {
            int ms = screenTimeOut * 1000 - RechargeErrorCallback.getTimeoutMillis(this);
            if (ms > 0) {
                // The old keep-screen timer is removed before a new one is posted, so only the
                // latest timeout applies.
                handler.removeCallbacks(keepScreenRunnable);
                setKeepScreenOn(true);
                handler.postDelayed(keepScreenRunnable, ms);
            } else {
                setKeepScreenOn(false);
            }
        }
    }

    /**
     * Reapplies settings changed elsewhere, reloads shelf state and resumes reading and the entry
     * timer.
     */
    @SuppressLint("DefaultLocale")
    @Override
    protected void onResume() {
        super.onResume();
        RechargeSuccessCallback.hideKeyboard(getCurrentFocus());
        // A new receiver is created only when none is registered; onPause sets the field back to
        // null.
        if (timeReceiver == null) {
            timeReceiver = new ScreenTimeReceiver();
            timeReceiver.registerTimeReceiver();
        }

        applyReaderSettings();

        applyPageSettings();

        // exitFlow is cleared before the reload, so the shelf result only refreshes the label and
        // does not reopen the exit path.
        viewModel.exitFlow = false;
        viewModel.loadBook(presenter.getBookInfo().getBookId());

        reportEnterReader2();

        if (pageState != null) {
            pageState.resumeReading();
        }

        readerEnterTimer.resume();
    }

    /**
     * Applies a changed page-turn mode, refreshes battery or clock, and relays out pages when the
     * settings ask for it; does nothing before the page state exists.
     */
    private void applyPageSettings() {
        if (pageState == null) {
            return;
        }
        if (readSettings.isPageModeChanged()) {
            pageState.setPageMode(PageAnimation.Mode.getPageMode(readSettings.getPageModeValue()));
        }

        // When updateBattery returns false the clock is refreshed instead.
        if (!pageState.updateBattery(BatteryUtils.getBatteryLevel(this))) {
            pageState.updateTime();
        }

        if (readSettings.shouldRefreshPage()) {
            pageState.resetLayout();
        }
    }

    /**
     * Inner receiver that feeds clock ticks and battery level into the page state's status line;
     * it registers and unregisters itself through the outer timeReceiver field, so the field must
     * be set before registering.
     */
    class ScreenTimeReceiver extends BroadcastReceiver {
        public void registerTimeReceiver() {
            final IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_TIME_TICK);
            // Battery changes are sticky broadcasts, so registering also delivers the current
            // level at once.
            filter.addAction(Intent.ACTION_BATTERY_CHANGED);
            registerReceiver(timeReceiver, filter);
        }

        public void unregisterTimeReceiver() {
            unregisterReceiver(timeReceiver);
            timeReceiver = null;
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void onReceive(Context context, Intent intent) {
            // Updates are skipped while the status line is turned off in settings.
            if (!readSettings.isStatusInfoEnabled()) return;

            if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                if (pageState != null) {
                    pageState.updateTime();
                }
            } else if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                // A missing level extra is read as 0.
                int level = intent.getIntExtra("level", 0);
                if (pageState != null) {
                    pageState.updateBattery(level);
                }
            }
        }
    }

    /**
     * Reloads the theme from settings and repaints backgrounds, menus, the banner placeholder and
     * the system bars, then redraws the page if paging has begun.
     */
    private void refreshTheme() {
        readSettings.reloadTheme();
        Drawable drawable = readSettings.getBackgroundDrawable(this);
        binding.flContent.setBackground(drawable);
        binding.pageView.setBackground(drawable);
        binding.readBottomMenu.refreshColors();
        binding.moreSettingPop.applyTheme();
        applyBackgroundColor();
        binding.bannerContainer.setPlaceholderTextColor(readSettings.getPlaceholderColor());
        updateSystemUi();
        if (pageState != null) {
            pageState.refreshPage();
        }
    }

    private void onAdFreeClick(View v) {
        showAdFreeDialog("adfree");
        Analytics.onEvent("reader_menu_click", new DataMap().putString("scene", "adfree"));
    }

    /**
     * Adds the book to the shelf or reports that it is already there.
     */
    private void onAddShelfClick(View v) {
        addToShelfAction();
    }

    private void onBookIntroClick(View v) {
        BookDetailActivity.start(this, presenter.getBookInfo());
        hideMenu();
        Analytics.onEvent("reader_menu_click", new DataMap().putString("scene", "bookintroduce"));
    }

    private void onBookmarkClick(View v) {
        openBookmarkDialog();
    }

    /**
     * Starts the exit path: with exitFlow set, the shelf result from loadBook goes to
     * confirmAddToShelf.
     */
    private void openBookmarkDialog() {
        viewModel.exitFlow = true;
        viewModel.loadBook(presenter.getBookInfo().getBookId());
    }

    /**
     * Adds the book and reloads its shelf state with exitFlow cleared, so the result updates the
     * label rather than continuing an exit.
     */
    public void addToShelf(String scene) {
        BookInfoBean bookInfo = presenter.getBookInfo();
        viewModel.addBook(bookInfo);
        viewModel.exitFlow = false;
        viewModel.loadBook(bookInfo.getBookId());
        Analytics.onEvent(MyApplication.getInstance(), "add_bookshelf", new DataMap().putString("scene", scene));
    }

    private void addToShelfAction() {
        // A null LiveData value counts as not in the shelf, so the add is attempted.
        boolean inShelf = Boolean.TRUE.equals(viewModel.inShelfState().getValue());
        if (inShelf) {
            Toast.makeText(ReadBookActivity.this, "已在书架", Toast.LENGTH_SHORT).show();
        } else {
            addToShelf("reader");
        }
        Analytics.onEvent("reader_menu_click", new DataMap().putString("scene", "addbookshelf"));
    }

    private void onBookmarkAddClick(View v) {
        toast("添加书签");
    }

    /**
     * The exempt button inside the chapter ad container asks for the reward video directly, with
     * no dialog.
     */
    private void onExemptAdClick() {
        requestRewardAd("J955");
    }

    /**
     * Offers the ad-free video; the ad area is chosen by scene, with adfree taking one id and
     * every other scene the other.
     */
    public void showAdFreeDialog(String scene) {
        Analytics.onEvent("reader_adfree_bulletbox_show", new DataMap().putString("scene", scene));
        String adAreaId = "adfree".equals(scene) ? "J956" : "J957";
        String message = "观看一小段视频，免" + adTimingConfig.getFreeReadingMinutes() + "分钟阅读器广告。";
        new CommonDialog.Builder(this)
                .setTitle("看视频免广告")
                .setMessage(message)
                .setPositiveText("看视频")
                .setPositiveListener(() -> onWatchVideoClick(adAreaId, scene))
                .setNegativeListener(() -> onCancelVideoClick(scene))
                .build()
                .show();
    }

    private void onWatchVideoClick(String adAreaId, String scene) {
        requestRewardAd(adAreaId);
        reportBulletClick(scene, "video");
    }

    private void onCancelVideoClick(String scene) {
        reportBulletClick(scene, "cancel");
    }

    private void showRewardResultToast(boolean rewardSuccess) {
        toast(rewardSuccess ? "获得 " + adTimingConfig.getFreeReadingMinutes() + " 分钟阅读器免广告特权" : "看完视频才可获得奖励");
    }

    /**
     * An empty ad area id shows the no-video toast instead of requesting a reward ad.
     */
    private void requestRewardAd(String adAreaId) {
        DebugLogUtil.debugFormat(TAG, "要求开启免广告 rewardAdId[%s]", adAreaId);
        if (!TextUtils.isEmpty(adAreaId)) {
            RewardAdWrapper.show("", this, adAreaId, rewardCallback);
        } else {
            toast("没有合适的视频稍后再试");
        }
    }

    /**
     * Failed or closed banners try again after 60 seconds.
     */
    private void scheduleBannerRetry() {
        handler.postDelayed(bannerRunnable, 60 * 1000L);
    }

    private void scheduleBannerAd() {
        handler.postDelayed(bannerRunnable, adTimingConfig.getBottomAdUpdateInterval());
    }

    /**
     * Saves the book id and shelf flag, and copies the book and a copy of the chapter list into
     * the intent, so a recreated activity starts from the same data.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        if (presenter.getBookInfo() != null) {
            outState.putString("noteUrl", presenter.getBookInfo().getBookId());
            outState.putBoolean("isAdd", isAdd);
            Intent intent = getIntent();
            if (intent != null) {
                intent.putExtra("bookInfo", presenter.getBookInfo());
                intent.putParcelableArrayListExtra("chapterList", ListUtils.copyList(presenter.getChapters()));
            }
        }
    }

    /**
     * The banner loads each time the screen becomes visible, and the interstitial helper learns it
     * is in the foreground.
     */
    @Override
    protected void onStart() {
        super.onStart();
        loadBannerAd();
        interstitialAdHelper.onForeground();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A pending banner refresh or retry is cancelled while hidden; onStart loads a fresh one.
        handler.removeCallbacks(bannerRunnable);
        interstitialAdHelper.onBackground();
    }

    /**
     * Unregisters receivers, stops read-aloud, releases the page state and ads, and removes every
     * pending runnable so none runs after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timeReceiver != null) {
            timeReceiver.unregisterTimeReceiver();
        }
        ReadAloudService.stop(this);
        if (pageState != null) {
            pageState.release();
            pageState = null;
        }
        readerAdHelper.release();
        JJAdManager.getInstance().onDestroy(ListUtils.nonNullListOf(new String[]{"F936", "E935", "J956", "J957", "J955"}));
        handler.removeCallbacks(exemptTimeoutRunnable);
        handler.removeCallbacks(autoPageProgressRunnable);
        handler.removeCallbacks(autoPageRunnable);
        readerEnterTimer.cancel();
        interstitialAdHelper.onDestroy2();
        keyEventListener.unregisterReceiver();
    }

    /**
     * Any open menu panel forces style 0, which leaves the navigation bar as it is; styles 1, 2
     * and 3 set black, white or the custom colour, and other values act like 0.
     */
    private void applyNavigationBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().setNavigationBarDividerColor(Color.TRANSPARENT);
        }
        int style = readSettings.getNavBarStyle();
        if (binding.readBottomMenu.getVisibility() == View.VISIBLE
                || binding.autoTurnPagePop.getVisibility() == View.VISIBLE
                || binding.readAdjustMarginPop.getVisibility() == View.VISIBLE
                || binding.moreSettingPop.getVisibility() == View.VISIBLE) {

            style = 0;
        }
        switch (style) {
            default:
            case 0:
                break;
            case 1:
                StatusBarUtils.setNavigationBarColor(this, getResources().getColor(R.color.black));
                break;
            case 2:
                StatusBarUtils.setNavigationBarColor(this, getResources().getColor(R.color.white));
                break;
            case 3:
                StatusBarUtils.setNavigationBarColor(this, readSettings.getNavBarColor());
                break;
        }
    }

    private void reportBulletClick(String scene, String select) {
        Analytics.onEvent("reader_adfree_bulletbox_click", new DataMap().putString("scene", scene).putString("select", select));
    }

    /**
     * Applies orientation (1 is portrait, anything else landscape), refreshes the keep-screen
     * timeout and recreates the activity when settings require it.
     */
    private void applyReaderSettings() {
        setRequestedOrientation(readSettings.getScreenOrientation() == 1
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (readSettings.isKeepScreenTimed()) {
            screenTimeOut = readSettings.getKeepScreenMinutes();
        }

        updateKeepScreenOn();

        if (readSettings.isRecreateRequired()) {
            recreate();
        }
    }

    private void applyLayoutSettings() {
        boolean isNightTheme = readSettings.isNightTheme();
        // The top menu is padded by the status bar height so it stays clear of the status bar.
        binding.llMenuTop.setPadding(0, DimensionUtils.getStatusBarHeight(), 0, 0);
        binding.readBottomMenu.applyNightTheme(isNightTheme);
        binding.moreSettingPop.applyNightTheme(isNightTheme);

        applyBackgroundColor();
    }

    /**
     * 背景对应的颜色.
     */
    private void applyBackgroundColor() {
        int backgroundColor = ContextCompat.getColor(this, readSettings.getBackgroundColorRes());
        binding.llMenuTop.setBackgroundColor(backgroundColor);
        StatusBarUtils.setNavigationBarColor(this, backgroundColor);
    }

    /**
     * Returns true when finish may go on: the shelf question is answered, the book has no name, or
     * it has no chapters. Otherwise it shows the add-to-shelf popup and returns false.
     */
    public boolean shouldShowExitDialog() {
        if (isAdd || presenter.getBookInfo() == null ||
                TextUtils.isEmpty(presenter.getBookInfo().getName())) {
            return true;
        }

        if (presenter.getChapters().isEmpty()) {
            presenter.onExit();
            return true;
        }

        // The popup is built once and reused; it is shown only if it is not already showing.
        if (checkAddShelfPopup == null) {
            checkAddShelfPopup = new CheckAddShelfPopup(this, presenter.getBookInfo().getName(), new CheckAddShelfPopup.PopupActionListener() {
                @Override
                public void onExit() {
                    presenter.onExit();
                }

                @Override
                public void onAddToShelf() {
                    addToShelf("reader_exit");
                    markAddedToShelfOnce();
                    checkAddShelfPopup.dismiss();
                    exitAndSave();
                }
            });
        }
        if (!checkAddShelfPopup.isShowing()) {
            checkAddShelfPopup.showAtLocation(binding.flContent, Gravity.CENTER, 0, 0);
        }
        return false;
    }

    /**
     * Marks read-aloud ready and hands the loaded chapter to the page state.
     */
    @Override
    public void onChapterReady(int isPrevChapter) {
        readAloudReady = true;
        if (pageState != null) {
            pageState.onChapterLoaded(isPrevChapter);
        }
    }

    /**
     * A seek from the read-aloud menu moves its bar and stores the page in the book info.
     */
    @Override
    public void onSeekPage(int pageIndex) {
        binding.readAloudMenu.setProgress(pageIndex);
        presenter.getBookInfo().setCurChapterPage(pageIndex);
        presenter.refreshView();
    }

    /**
     * Every finish, including the one from exitAndSave, passes through the shelf check; a backup
     * is saved only when it lets the finish go on.
     */
    @Override
    public void finish() {
        if (!shouldShowExitDialog()) {
            return;
        }
        Backup.instance.save();
        super.finish();
    }

    /**
     * Saves progress when paging has begun, records exit statistics, and then finishes.
     */
    private void exitAndSave() {
        BookInfoBean book = presenter.getBookInfo();
        if (pageState != null) {
            int readProgress = pageState.getProgress();
            book.setProgress(readProgress);
            viewModel.saveBook(book);
        }

        Analytics.onEvent("exit_reader");

        ReaderTimeStats.leaveOnBack();

        saveReadingPosition(book, true);

        ReaderReadCount.reportOnBack();

        // The shelf question has been answered (added, declined or already in the shelf), so
        // finish does not ask it again with the check-add-shelf popup.
        isAdd = true;
        finish();
    }
}
