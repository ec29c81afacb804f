/*
 * Owns the reader's bottom menus: it creates each menu view on first use, adds it to the shared
 * container at full size and tracks which one is current. showMenu and hideMenu act on that
 * current menu, and selectCurrentMenu chooses between the speech, auto-scroll and main menus based
 * on voice playback and auto-scroll state. showMenuByType records a follow-up menu in visibleMenu
 * and hides the current one, with the animation listeners handling the transition. The remaining
 * methods run named actions from the reader's action map (font, orientation, brightness), reload
 * chapter source lists on a background thread, refresh chapter-tail ads and forward events to the
 * statistics logger.
 */
package app.reader.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.searchbox.reader.view.AutoScrollMenuView;
import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.ChangeChapterMenuView;
import com.baidu.searchbox.reader.view.ChangeSrcAdapter;
import com.baidu.searchbox.reader.view.ChangeSrcMenuView;
import com.baidu.searchbox.reader.view.MainMenuView;
import com.baidu.searchbox.reader.view.ReaderMarkMoreView;
import com.baidu.searchbox.reader.view.SpeechControlMenuView;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.json.JSONObject;

import ad.chaptertail.BraveLia;
import ad.chaptertail.ReaderAdManager;
import app.reader.ReaderManager;
import reader.settings.menu.PayPreviewController;
import reader.settings.menu.ReadSettingsMenuView;
import app.reader.api.ReaderEvents;
import novel.novel.sdk.reader.common.StatisticManager;
import app.reader.data.AdDelegateHolder;
import bridge.AdBridge;
import actions.MenuHelper;
import catalog.ResourceItem;
import textstyle.TextStyleCollection;
import app.reader.misc.DanmuGuide;
import reader2.ReaderHost;
import app.inject.Logger;
import book.BookModel;
import app.book.ChapterInfo;
import app.book.BookCatalog;
import app.reader.controller.ReaderController;
import app.reader.controller.ReaderApp;
import reader.text.model.BookIdentity;
import reader.text.view.ReaderTextPageView;
import reader.view.AutoScroll;
import reader.view.ShiftPageAdapter;
import reader.view.ShiftPageViewController;
import app.voice.AppSettings;
import app.voice.ActionBase;
import app.voice.VoiceSupport;
import app.reader.task2.ChapterLoadThread;
import app.reader.task2.ReadTaskManager;
import text.StringUtils;
import reader.util.ThreadUtils;

public class MenuViewController {

    /**
     * Holds the application context (see the constructor), not the activity, and is used for
     * resources and the reader manager.
     */
    public Context context;
    public ViewGroup container;
    public ReaderController reader;
    public FBReader fbReader;

    /**
     * The menu that showMenu and hideMenu act on. It is null until selectCurrentMenu picks one,
     * and showMenu clears it when it no longer matches the voice playback state.
     */
    public BMenuView currentMenu;
    /**
     * Set by showMenuByType from the type code; unknown codes set it to null.
     */
    public BMenuView visibleMenu;
    /**
     * Created once by selectCurrentMenu and then reused. It is declared as BMenuView but is cast
     * to MainMenuView wherever items are enabled, disabled or wired to this controller.
     */
    public BMenuView mainMenu;

    public ChangeSrcMenuView sourceMenu;
    public ChangeChapterMenuView chapterMenu;
    public SpeechControlMenuView speechMenu;
    public AutoScrollMenuView autoScrollMenu;
    /**
     * Always holds a ReadSettingsMenuView, built for type code 2; changeFontSize casts it to
     * update the font level.
     */
    public BMenuView brightnessMenu;
    public RelativeLayout menuLayout;

    public ReaderMarkMoreView markMoreView;

    /**
     * Attached to the current menu before each show and hide so that the menu's animation
     * callbacks reach it.
     */
    public BMenuView.MenuAnimationListener menuAnimationListener;
    /**
     * Created in the constructor with a reference back to this controller; showMenuByType attaches
     * it only when the current menu is hidden to make way for another.
     */
    public BMenuView.MenuInternalAnimationListener internalAnimationListener;
    /**
     * Obtained from the widget on demand by initShiftViewController and stays null until a widget
     * with an activity exists.
     */
    public ShiftPageViewController shiftViewController;
    /**
     * loadSourceList compares this with ChapterInfo.chapterId and overwrites it from that field,
     * so it holds a chapter id rather than a display name.
     */
    public String chapterTitle;
    public long lastActionTime = 0L;
    /** Set once the book's pages are attached; menus show only after that. */
    public boolean speechModeEnabled = false;

    public Logger logger;
    public static int DEFAULT_DELAY_MS = 500;
    /**
     * When true, the next hideMenu call returns without hiding and resets the flag, so one set
     * flag swallows exactly one hide.
     */
    public boolean skipNextHide;
    public boolean dirty = false;

    /**
     * Read once from ReaderHost.current when the object is built. Later changes to
     * ReaderHost.current are not seen here, whereas several methods below re-read it on each call.
     */
    public final ReaderController readerHolder = (ReaderController) ReaderHost.current;
    public MenuHelper helper;
    /**
     * Cached source list; loadSourceList takes its shortcut only when this list is non-empty and
     * the stored chapter id still matches.
     */
    public List<ResourceItem> chapters;

    /**
     * Views are built with fbReader.getActivity() rather than the stored context, because that
     * context is the application context. The logger comes from the statistics singleton and may
     * be null; reportEvent tolerates that.
     */
    public MenuViewController(Context context, ViewGroup container,
            ReaderController reader, FBReader fbReader) {
        this.context = context.getApplicationContext();
        this.container = container;
        this.reader = reader;
        this.fbReader = fbReader;
        internalAnimationListener = new InternalMenuListener(this);
        logger = StatisticManager.sInstance.statisticListener;
    }

    /**
     * Selects the menu for the given type code and hides the current one.
     */
    public void showMenuByType(final int type) {
        // With no current menu the call does nothing at all, neither selecting a target nor
        // hiding, so a menu must have been chosen first.
        if (currentMenu == null) {
            return;
        }
        switch (type) {
            case 8:
                createAutoScrollMenu();
                visibleMenu = autoScrollMenu;
                break;
            case 5:
                // Built once with its click and reload listeners and added at full size; later
                // calls reuse the same view.
                if (chapterMenu == null) {
                    chapterMenu = new ChangeChapterMenuView(fbReader.getActivity());
                    chapterMenu.setMenuClickListener(new BannerAdController(this));
                    chapterMenu.setReloadListener(new FreeInfoListener(this));
                    container.addView(chapterMenu, new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                visibleMenu = chapterMenu;
                break;
            case 1:
                // showChangeSourceMenu may itself make the source menu current and show it. When
                // the book cannot change source it returns without creating the menu, so
                // sourceMenu can still be null here.
                showChangeSourceMenu();
                visibleMenu = sourceMenu;
                break;
            case 2:
                // Built once: the settings view gets this controller, a click listener and a
                // brightness seek-bar listener before it is added to the container.
                if (brightnessMenu == null) {
                    brightnessMenu = new ReadSettingsMenuView(fbReader.getActivity(), fbReader);
                    ((ReadSettingsMenuView) brightnessMenu).setMenuViewController(this);
                    brightnessMenu.setMenuClickListener(new ReaderMenuClickListener(this));
                    ((ReadSettingsMenuView) brightnessMenu).setBrightSeekBarListener(new BrightnessSeekListener(this));
                    container.addView(brightnessMenu, new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                visibleMenu = brightnessMenu;
                break;
            case 7:
                createSpeechMenu();
                visibleMenu = speechMenu;
                break;
            // The mark-more view is not a BMenuView. It is anchored to the container, its icons,
            // bookmark button and menu are refreshed each time, and this branch returns before the
            // current menu is hidden.
            case 9:
                if (markMoreView == null) {
                    markMoreView = new ReaderMarkMoreView(fbReader.getActivity());
                    if (mainMenu instanceof MainMenuView) {
                        markMoreView.setMainMenu((MainMenuView) mainMenu);
                    }
                    markMoreView.setAnchorView(container);
                }
                // The view reads the open book itself (ReaderMarkMoreView.getBookInfo).
                markMoreView.updateButtonIcons();
                markMoreView.updateBookmarkButton();
                markMoreView.bindMoreMenu();
                DanmuGuide.getInstance().dismissGuides();
                return;
            default:
                // Unknown codes clear visibleMenu, but the current menu is still hidden below.
                visibleMenu = null;
        }
        // Both listeners are set right before hideMenu so that the hide animation's callbacks go
        // through this controller's listeners.
        if (currentMenu != null) {
            currentMenu.setMenuAnimationListener(menuAnimationListener);
            currentMenu.setMenuInternalAnimationListener(internalAnimationListener);
            currentMenu.hideMenu();
        }
    }

    /**
     * Decides whether the source list must be reloaded. If a non-empty list exists and the stored
     * chapter id still equals the id of the chapter at the current page's index, it only posts
     * ReaderRefreshTask to the UI thread. Otherwise it starts a ChapterLoadThread for that
     * chapter. It posts ReaderUpdateTask when there is no task manager, and ReaderSyncTask when
     * there is no page view or book model.
     */
    public final void loadSourceList() {
        if (readerHolder != null && readerHolder.getCurrentModel() != null) {
            ReaderTextPageView pageView = readerHolder.getCurrentModel();
            if (pageView != null) {
                BookModel bookModel = pageView.textModel;
                if (bookModel != null) {
                    int position = pageView.currentPage.chapterIndex;
                    // The shortcut needs both a stored chapter id and a non-empty cached list; if
                    // either is missing, execution falls through to a fresh load.
                    if (!TextUtils.isEmpty(this.chapterTitle)) {
                        if (this.chapters != null && this.chapters.size() > 0) {

                            BookCatalog chapters = bookModel.bookDirectory;
                            // An index outside the catalog also skips the shortcut; for example,
                            // index 5 with 5 chapters fails the bound check and reloads.
                            if (chapters != null && position >= 0 && position < chapters.chapters.size()) {
                                boolean currentChapterChanged = false;
                                ChapterInfo chapterInfo = chapters.getChapter(position);
                                // Matching ids leave the chapter unchanged, so only a refresh is
                                // posted. On a mismatch the new id is stored before loading, so
                                // the next call with the same chapter can take the shortcut.
                                if (chapterInfo != null && chapterTitle.equals(chapterInfo.chapterId)) {
                                    currentChapterChanged = false;
                                } else {
                                    currentChapterChanged = true;
                                    // A null chapter counts as changed but leaves chapterTitle as
                                    // it was.
                                    if (chapterInfo != null) {
                                        chapterTitle = chapterInfo.chapterId;
                                    }
                                }
                                if (!currentChapterChanged) {
                                    // no need to sync from bookmodel;
                                    if (fbReader != null) {
                                        fbReader.getActivity().runOnUiThread(new ReaderRefreshTask(this));
                                    }
                                    return;
                                }
                            }
                        }
                    }

                    // Without a task manager no load can run, so the UI update task is posted in
                    // its place.
                    ReadTaskManager readTaskManager = AdDelegateHolder.getAudioHelper(fbReader.getActivity());
                    if (readTaskManager == null) {
                        if (fbReader != null) {
                            fbReader.getActivity().runOnUiThread(new ReaderUpdateTask(this));
                        }
                        return;
                    }

                    Book book = readerHolder.book;
                    // The load's results come back through DeferredUiUpdater, which holds a
                    // reference to this controller.
                    DeferredUiUpdater config = new DeferredUiUpdater(MenuViewController.this);
                    // The previous load thread is cancelled before a new one replaces it, so the
                    // manager keeps a single current thread.
                    if (readTaskManager.thread != null) {
                        readTaskManager.thread.cancel();
                    }
                    readTaskManager.thread = new ChapterLoadThread(book, bookModel, position, config);
                    readTaskManager.thread.start();
                    return;
                }
            }
        }
        // Reached only when there is no reader holder, no current page view or no book model.
        if (fbReader != null) {
            fbReader.getActivity().runOnUiThread(new ReaderSyncTask(this));
        }
    }

    /**
     * Runs a named action from the reader's action map with no arguments; an unknown name or a
     * null reader is ignored.
     */
    public static void invokeAction(MenuViewController menuViewController, String action) {
        ReaderController reader = menuViewController.reader;
        if (reader != null) {
            Object[] params = new Object[0];
            ActionBase readerAction = reader.actionMap.get(action);
            if (readerAction != null) {
                readerAction.run(params);
            }
        }
    }

    /**
     * Passes the event and its parameters to the statistics logger, or drops them silently when no
     * logger is set.
     */
    public static void reportEvent(MenuViewController menuViewController, String event, String[] paramList) {
        Logger logger = menuViewController.logger;
        if (logger != null) {
            logger.inject(event, paramList);
        }
    }

    /**
     * Runs the increase or decrease font action; in shift-page mode it then resets the shift view
     * controller's jump state, and finally pushes the new size to the settings menu.
     */
    public static void changeFontSize(MenuViewController menuViewController, boolean isIncrease) {
        if (isIncrease) {
            Object[] params = new Object[0];
            ActionBase action = menuViewController.reader.actionMap.get("increaseFont");
            if (action != null) {
                action.run(params);
            }
        } else {
            Object[] params = new Object[0];
            ActionBase action = menuViewController.reader.actionMap.get("decreaseFont");
            if (action != null) {
                action.run(params);
            }
        }

        // This runs only in shift-page mode, and the controller fetched on demand may still be
        // null, hence the null check.
        if (ShiftPageViewController.isEnabled()) {
            menuViewController.initShiftViewController();
            if (null != menuViewController.shiftViewController) {
                menuViewController.shiftViewController.resetJump();
            }
        }
        // The level shown is the stored option value plus one; for example, a value of 3 is passed
        // as level 4.
        int fontIndex = TextStyleCollection.getInstance().fontSizeOption.getValue();
        ((ReadSettingsMenuView) menuViewController.brightnessMenu).setFontLevel(fontIndex + 1);
    }

    /**
     * Accepts "landscape" or "portrait". Any other string skips both branches but still hides the
     * menu and drops the speech menu.
     */
    public void setScreenOrientation(String orientation) {
        if (reader == null || context == null) {
            return;
        }

        ReaderManager manager = ReaderManager.getInstance(context);

        ZLibrary library = ZLibrary.Instance();
        if (library == null) {
            return;
        }

        // Returns early when the stored orientation option already equals the requested string, so
        // a repeated request does nothing, not even hiding the menu.
        if (library.getOrientationOption().getValue().equals(orientation)) {
            return;
        }

        if ("landscape".equals(orientation)) {
            Object[] params = new Object[0];
            ActionBase action = reader.actionMap.get("screenOrientationLandscape");
            // checkAndRun is called only when the action exists and reports itself enabled.
            if (action != null && action.isEnabled()) {
                action.checkAndRun(params);
            }
            // The manager's orientation and the ads are updated only when screenMode is non-zero;
            // landscape passes 1 here and portrait passes 2.
            if (manager.screenMode != 0) {
                manager.setScreenOrientation(1);
                ReaderAdManager adManager = ReaderAdManager.getInstance();
                if (adManager != null) {
                    adManager.hideLayout();
                }
                // The ad layout is hidden first, then a refresh is posted with argument 0.
                BraveLia.getInstance().postRefresh(0);
            }
        } else if ("portrait".equals(orientation)) {
            Object[] params = new Object[0];
            ActionBase action = reader.actionMap.get("screenOrientationPortrait");
            if (action != null && action.isEnabled()) {
                action.checkAndRun(params);
            }
            if (manager.screenMode != 0) {
                // Same sequence as the landscape branch, with portrait's code 2.
                manager.setScreenOrientation(2);
                ReaderAdManager adManager = ReaderAdManager.getInstance();
                if (adManager != null) {
                    adManager.hideLayout();
                }
                BraveLia.getInstance().postRefresh(0);
            }

        }
        // After an orientation request the current menu is hidden and the speech menu is detached
        // and discarded, so createSpeechMenu builds a new one next time. currentMenu is cleared if
        // it pointed at the speech menu, so a detached view never stays current.
        hideMenu();
        if (speechMenu != null && speechMenu.getParent() instanceof ViewGroup) {
            ((ViewGroup) speechMenu.getParent()).removeView(speechMenu);
            if (currentMenu == speechMenu) {
                currentMenu = null;
            }
            speechMenu = null;
        }
    }

    /**
     * Maps the current book's read type to a string code: plain offline gives "0", organized
     * offline "2", organized mixture "3", organized online "4" and anything else "1". It returns
     * null when there is no reader controller; with a controller but no book, the online check
     * chooses between "4" and "1".
     */
    public final String getReadTypeCode() {
        ReaderController readerController = (ReaderController) ReaderHost.current;
        String readType = null;
        if (readerController != null) {
            if (readerController.book != null && readerController.book.getReadType() == BookIdentity.PLAIN_OFFLINE) {
                readType = String.valueOf(0);
            } else if (readerController.book != null
                    && readerController.book.getReadType() == BookIdentity.ORGANIZED_OFFLINE) {
                readType = String.valueOf(2);
            } else if (readerController.book != null
                    && readerController.book.getReadType() == BookIdentity.ORGANIZED_MIXTURE) {
                readType = String.valueOf(3);
            } else if (readerController.isOrganizedOnline()) {
                readType = String.valueOf(4);
            } else {
                readType = String.valueOf(1);
            }
        }
        return readType;
    }

    /**
     * Returns an empty string rather than null when no reader or book is present.
     */
    public String getBookTitle() {
        if (reader == null || reader.book == null) {
            return "";
        }
        return reader.book.getDisplayName();
    }

    /**
     * Uses the same empty-string fallback as getBookTitle.
     */
    public String getBookAuthor() {
        if (reader == null || reader.book == null) {
            return "";
        }
        // As in the stat reports: a pirated-site book names its site author, any other book the
        // "author" of its aux info.
        if (reader.book.getPiratedWebsiteReadExp()) {
            return reader.book.getPiratedWebsiteAuthor();
        }
        return ReaderUtility.getJsonString(reader.book.getAuxInfo(), "author");
    }

    /**
     * Outside shift-page mode it always pushes the ad manager to state 3, hides its layout, sets
     * state 3 on the chapter-tail component and posts a refresh.
     */
    public void resetAds() {
        if (!ShiftPageViewController.isEnabled()) {
            ReaderAdManager adManager = ReaderAdManager.getInstance();
            adManager.dispatchState(3);
            adManager.hideLayout();
            BraveLia braveLia = BraveLia.getInstance();
            braveLia.setState(3);
            braveLia.postRefresh(0);
        }
    }

    /**
     * Unlike resetAds, this dispatches state 3 and hides the layout only when the ad manager
     * reports a shown state, though the refresh is always posted outside shift-page mode.
     */
    public void refreshAds() {
        if (!ShiftPageViewController.isEnabled()) {
            ReaderAdManager adManager = ReaderAdManager.getInstance();
            if (adManager.isShownState()) {
                adManager.dispatchState(3);
                adManager.hideLayout();
            }
            BraveLia.getInstance().postRefresh(0);
        }
    }

    /**
     * The flag is cleared before unregistering, so a second call does nothing; without a stored
     * context the method returns at once.
     */
    public void unregisterSettingsReceiver() {
        AppSettings settings = AppSettings.getInstance();
        if (settings.context == null) {
            return;
        }
        if (settings.receiverRegistered) {
            settings.receiverRegistered = false;
            settings.context.unregisterReceiver(settings.receiver);
        }
    }

    /**
     * Picks the current menu in priority order: the speech menu while voice is playing, the
     * auto-scroll menu while auto-scroll is running or frozen, and the main menu otherwise. Each
     * menu is created on first use.
     */
    public void selectCurrentMenu() {
        if (reader.isVoicePlaying()) {
            createSpeechMenu();

            currentMenu = speechMenu;
        } else if (AutoScroll.running || AutoScroll.frozen) {
            createAutoScrollMenu();
            currentMenu = autoScrollMenu;
            // When auto-scroll takes over, the main menu is hidden so it does not stay on screen
            // beside the auto-scroll menu.
            if (mainMenu != null) {
                mainMenu.hideMenu();
            }
        } else {
            if (mainMenu == null) {
                // Built once with this controller and its items initialised, then added to the
                // container at full size.
                mainMenu = new MainMenuView(fbReader.getActivity());
                ((MainMenuView) mainMenu).setMenuViewController(this);
                ((MainMenuView) mainMenu).initMenu();
                mainMenu.setMenuClickListener(new MenuItemClickListener(this));
                container.addView(mainMenu, new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            currentMenu = mainMenu;
        }
    }

    /**
     * Decides whether main menu items may be used. In shift-page mode, payPreview is set when the
     * current chapter has a model cache entry. Otherwise the widget's pay-preview controller
     * supplies both the showing state and the widget's lock state.
     */
    public void updateMainMenuState() {
        boolean widgetLocked = false;
        boolean payPreview = false;
        if (ShiftPageViewController.isEnabled()) {
            ShiftPageViewController viewController = ReaderUtility.getShiftViewController();
            if (viewController != null) {
                int chapterIndex = viewController.getCurrentChapterIndex();
                BookModel textModel = ShiftPageAdapter.getBookModel();
                // In this mode widgetLocked stays false, so only payPreview and voice state can
                // disable items.
                if (textModel != null && textModel.getModelCache(chapterIndex) != null) {
                    payPreview = true;
                }
            }
        } else {
            ReaderApp library = (ReaderApp) ZLibrary.Instance();
            if (library != null && library.getActivity() != null) {
                ZLAndroidWidget widget = library.getWidget();
                if (widget != null) {
                    PayPreviewController controller = widget.getPayPreviewController();
                    if (controller != null) {
                        payPreview = controller.isShowing();
                        widgetLocked = widget.isLocked();
                    }
                }
            }
        }

        // Menu items start enabled-equivalent (true) when there is no book info. Items are
        // enabled only when voice reading is not active, the widget is not locked, and no pay
        // preview is showing.
        boolean isPirated = true;
        if (readerHolder != null && readerHolder.getBookInfo() != null) {
            isPirated = !VoiceSupport.INSTANCE.active;
        }
        // Neither enableItems nor disableItems runs before the main menu exists.
        if (isPirated && !widgetLocked && !payPreview) {
            if (mainMenu != null) {
                ((MainMenuView) mainMenu).enableItems();
            }
        } else if (mainMenu != null) {
            ((MainMenuView) mainMenu).disableItems();
        }
    }

    /**
     * Does nothing when there is no controller or the book cannot change source. Otherwise it
     * makes the source menu current and shows it with a loading view, sets its title from the
     * current chapter's name and starts loadSourceList.
     */
    public void showChangeSourceMenu() {
        ReaderController controller = (ReaderController) ReaderHost.current;
        if (controller != null && controller.canChangeSource()) {
            if (sourceMenu == null) {
                sourceMenu = new ChangeSrcMenuView(fbReader.getActivity());
                sourceMenu.setMenuClickListener(new FetchTask(this));
                sourceMenu.setMenuStateChangeListener(new PrefetchCallback(this));
                sourceMenu.setReloadListener(new ReaderClickListener(this));
                container.addView(sourceMenu, new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            // hide other menu first
            hideMenu();

            // hideMenu ends by calling selectCurrentMenu, which may have replaced currentMenu;
            // this assignment overrides that choice.
            currentMenu = sourceMenu;
            // showMenu may replace currentMenu right away: while voice is playing, the source menu
            // is not a speech menu, so the speech menu is selected and shown instead.
            showMenu();

            sourceMenu.showLoadingView();
            ReaderTextPageView pageView = controller.getCurrentModel();
            if (pageView != null) {
                int position = pageView.currentPage.chapterIndex;

                BookModel bookModel = pageView.textModel;
                if (bookModel != null) {
                    BookCatalog chapters = bookModel.bookDirectory;
                    if (chapters != null && position >= 0 && position < chapters.chapters.size()) {
                        ChapterInfo chapterInfo = chapters.getChapter(position);
                        if (chapterInfo != null) {
                            String text = chapterInfo.chapterName;
                            // A null or empty name becomes "" before trimming, so trim is never
                            // called on null.
                            text = TextUtils.isEmpty(text) ? "" : text;
                            text = text.trim();
                            sourceMenu.setChapterTitle(text);
                        }
                    }
                }
            }
            // Runs even if the title could not be set, for example when the page view is null.
            loadSourceList();
        }
    }

    /**
     * Shows the current menu, choosing one first if none is set or if the set one disagrees with
     * voice playback. A speech menu while voice is idle, or a non-speech menu while voice is
     * playing, is discarded and re-selected.
     */
    public void showMenu() {
        // No menu is shown before the book's pages are attached (speechModeEnabled).
        if (!speechModeEnabled) {
            return;
        }
        if ((!reader.isVoicePlaying() && currentMenu instanceof SpeechControlMenuView) ||
                (reader.isVoicePlaying() && !(currentMenu instanceof SpeechControlMenuView))) {
            currentMenu = null;
        }
        if (currentMenu == null) {
            selectCurrentMenu();
        }
        // A menu that is not hidden is left as it is, so repeated calls do not restart its show.
        if (!currentMenu.isHidden()) {
            return;
        }

        if (currentMenu != null) {
            currentMenu.setMenuAnimationListener(menuAnimationListener);
            // Any running animation is stopped before the show starts.
            currentMenu.stopAnimation();
            currentMenu.showMenu();

            //当底部toolbar展示的时候，同时下发statKey
            BMenuView toolbarMode = currentMenu;
            // The stat notifications go out only when the bridge is present; a missing bridge also
            // suppresses the settings-panel report further down.
            AdBridge adBridge = ReaderUtility.getNovelBridge();
            if (adBridge != null) {
                JSONObject ext = new JSONObject();
                try {
                    ext.put("isLegal", true);
                } catch (Exception e){
                    e.printStackTrace();
                }

                // The stat sent depends on the menu's type, and other menu types send nothing.
                if (toolbarMode instanceof MainMenuView) {
                    adBridge.notifyReader("NOTIFY_STAT_TTS_BTN_SHOW", ext);
                } else if (toolbarMode instanceof SpeechControlMenuView) {
                    adBridge.notifyReader("NOTIFY_STAT_TTS_PANEL_SHOW", ext);
                } else if (toolbarMode instanceof ReadSettingsMenuView) {
                    AdDelegateHolder.reportUbc(ReaderEvents.UBC_EVENT_TOOLBAR_SHOW, "reader_setting", "setting_panel");
                }
            }

        }
    }

    /**
     * Switches the theme based on the controller's current night mode. It then re-applies the
     * stored brightness, tells the bridge whether night mode is now on and records the first use
     * in the "sp_novel" preferences.
     */
    public final void toggleDayNight() {
        ReaderController controller = (ReaderController) ReaderHost.current;
        if (controller != null) {
            boolean isDayMode = false;
            if (!controller.isNightMode()) {
                controller.applyNightTheme();
            } else {
                controller.applyDayTheme();
                isDayMode = true;
            }
            syncBrightness();
            AdBridge bridge = ReaderUtility.getNovelBridge();
            if (bridge != null) {
                // isDayMode is true only after switching to day, so the bridge receives true
                // exactly when night mode was just applied.
                bridge.setReaderNightMode(!isDayMode);
            }
            boolean isFirstClick = ReaderUtility.isLegalDayNightClicked();
            // The flag is written only while isLegalDayNightClicked reports false, so later
            // toggles skip the preference write.
            if (!isFirstClick) {
                SharedPreferences sp = ReaderUtility.getReaderController().appContext.getSharedPreferences(
                        "sp_novel", 0);
                if (sp != null) {
                    SharedPreferences.Editor editor = sp.edit();
                    if (editor != null) {
                        editor.putBoolean("KEY_NOVEL_LEGAL_DAYNIGHT_ISCLICKF", true);
                        editor.apply();//采用异步保存
                    }
                }
            }
        }
    }

    /**
     * Re-applies the app's stored brightness level by running the increaseBrightness action with
     * that level as its only argument. It is skipped when the reader follows the system
     * brightness.
     */
    public void syncBrightness() {
        if (reader != null && reader.isSystemBrightness()) {
            return;
        }
        ReaderApp library = (ReaderApp) ZLibrary.Instance();
        if (library != null) {
            int brightnessLevel = library.getBrightnessLevel();
            if (reader != null) {
                Object[] params = {brightnessLevel};
                ActionBase action = reader.actionMap.get("increaseBrightness");
                if (action != null) {
                    action.run(params);
                }
            }
        }
    }

    public void scheduleSettingEnable() {
        // Posts ReaderSettingEnableTask to the UI thread after a 200 ms delay.
        ThreadUtils.postDelayedOnUiThread(new ReaderSettingEnableTask(MenuViewController.this), 200L);
    }

    /**
     * Reads the stored speed level (default 4) and computes the next lower level, with a floor of
     * 0. The toast shows the target plus one: a stored 4 gives target 3 and the toast shows "4",
     * while a stored 1 or 0 gives target 0.
     */
    public void decreaseAutoScrollSpeed() {
        int mCurSpeedLevel = AutoScroll.readIntPref("auto_scroll_speed", 4);
        int mTargetLevel;
        if (mCurSpeedLevel > 1) {
            // 减档
            mTargetLevel = mCurSpeedLevel - 1;
        } else {
            mTargetLevel = 0;
        }
        if (context != null) {
            ReaderUtility.showToast(context.getResources().getString(R.string.bdreader_speed_tip, (String.valueOf(mTargetLevel + 1))));
        }
        // When the auto-scroll menu exists, its speedDown changes the speed and the computed
        // target serves only for the toast; otherwise the target is set directly.
        if (autoScrollMenu != null) {
            autoScrollMenu.speedDown();
            return;
        }
        AutoScroll.setSpeed(mTargetLevel);
    }

    /**
     * Hides the current menu unless it is not shown, a one-shot skip is pending, or the main menu
     * has a panel open. After hiding, selectCurrentMenu picks again so the next showMenu matches
     * the playback and auto-scroll state.
     */
    public void hideMenu() {
        if (currentMenu == null) {
            return;
        }
        // skip only once
        if (!currentMenu.isMenuShown() || skipNextHide) {
            skipNextHide = false;
            return;
        }

        // An open panel in the main menu keeps it on screen, and this return leaves skipNextHide
        // unchanged.
        if (currentMenu instanceof MainMenuView
                && ((MainMenuView) currentMenu).isPanelOpen()) {
            return;
        }

        if (currentMenu != null) {
            currentMenu.setMenuAnimationListener(menuAnimationListener);
            currentMenu.stopAnimation();
            currentMenu.hideMenu();
            selectCurrentMenu();

        }
    }

    /**
     * Mirrors decreaseAutoScrollSpeed with a ceiling of 9: a stored 4 gives target 5 and the toast
     * shows "6", while a stored 9 stays at 9 and the toast shows "10".
     */
    public void increaseAutoScrollSpeed() {
        int mCurSpeedLevel = AutoScroll.readIntPref("auto_scroll_speed", 4);
        int mTargetLevel;
        if (mCurSpeedLevel < 9) {
            // 加档
            mTargetLevel = mCurSpeedLevel + 1;
        } else {
            mTargetLevel = 9;
        }
        if (context != null) {
            ReaderUtility.showToast(context.getResources().getString(R.string.bdreader_speed_tip, (String.valueOf(mTargetLevel + 1))));
        }
        // As with slowing down, an existing auto-scroll menu changes the speed itself and the
        // target is used only for the toast.
        if (autoScrollMenu != null) {
            autoScrollMenu.speedUp();
            return;
        }
        AutoScroll.setSpeed(mTargetLevel);
    }

    /**
     * Builds the auto-scroll menu once and wires its buttons. Ids 3 and 2 step the speed down or
     * up, and id 1 stops auto-scroll, resets its state, hides the menu and dismisses guides. Each
     * handled click reports a menu-item event and a toolbar click; other ids do nothing.
     */
    public final void createAutoScrollMenu() {
        if (autoScrollMenu == null) {
            autoScrollMenu = new AutoScrollMenuView(fbReader.getActivity());
            autoScrollMenu.setMenuClickListener(new BMenuView.MenuClickListener() {
                @Override
                public void onExitClick(int menuId) {
                    switch (menuId) {
                        case 3:
                            autoScrollMenu.speedDown();
                            reportEvent(MenuViewController.this, ReaderEvents.EVENT_CLICK_MENU_ITEM,
                                    new String[]{ "11", null });

                            AdDelegateHolder.reportUbc(ReaderEvents.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader",
                                    "autospeed");
                            break;
                        case 1:
                            AutoScroll.stop();
                            AutoScroll.resetState();
                            hideMenu();
                            DanmuGuide.getInstance().dismissGuides();
                            reportEvent(MenuViewController.this, ReaderEvents.EVENT_CLICK_MENU_ITEM,
                                    new String[]{ "10", null });

                            // The reported label appends the stored speed plus one, so a stored 4
                            // gives "autostart_5"; the value is read after auto-scroll has been
                            // stopped and reset.
                            AdDelegateHolder.reportUbc(ReaderEvents.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting",
                                    StringUtils.newBuilder("autostart_")
                                            .append(AutoScroll.readIntPref("auto_scroll_speed", 4) + 1).toString());
                            break;
                        case 2:
                            autoScrollMenu.speedUp();
                            reportEvent(MenuViewController.this, ReaderEvents.EVENT_CLICK_MENU_ITEM,
                                    new String[]{ "11", null });

                            AdDelegateHolder.reportUbc(ReaderEvents.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader",
                                    "autospeed");
                            break;
                    }
                }
            });

            container.addView(autoScrollMenu, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Builds the speech control menu once. Button id 1 hides the menu, unregisters the settings
     * receiver and marks voice support inactive, and every click refreshes the reader. The timer
     * listener performs the same hide, refresh and deactivation only when called with timeEnd
     * false.
     */
    public final void createSpeechMenu() {
        if (speechMenu == null) {
            speechMenu = new SpeechControlMenuView(fbReader.getActivity());
            BMenuView.MenuClickListener menu = new BMenuView.MenuClickListener() {
                @Override
                public void onExitClick(int menuId) {
                    if (menuId == 1) {
                        hideMenu();
                        unregisterSettingsReceiver();

                        // Clearing this flag lets updateMainMenuState enable the main menu items
                        // again.
                        VoiceSupport.INSTANCE.active = false;
                    }
                    reader.refresh();
                }
            };
            speechMenu.setMenuClickListener(menu);

            speechMenu.setSpeechTimerListener(new BMenuView.SpeechTimerListener() {
                @Override
                public void onSpeechTimerToggle(boolean timeEnd) {
                    if (!timeEnd) {
                        hideMenu();
                        reader.refresh();
                        VoiceSupport.INSTANCE.active = false;
                    }
                }
            });
            container.addView(speechMenu, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Stores the widget's shift view controller on the first successful lookup; until an activity
     * and widget exist it stays null and the lookup is retried on the next call.
     */
    public final void initShiftViewController() {
        if (shiftViewController == null) {
            ReaderApp library = (ReaderApp) ZLibrary.Instance();
            if (library != null && library.getActivity() != null) {
                ZLAndroidWidget widget = library.getWidget();
                if (widget != null) {
                    shiftViewController = widget.getShiftViewController();
                }
            }
        }
    }

    /**
     * With no current menu this reports hidden (true), while isMenuShowing reports false.
     */
    public boolean isMenuHidden() {
        if (currentMenu != null) {
            return currentMenu.isHidden();
        }
        return true;
    }

    public boolean isMenuShowing() {
        if (currentMenu != null) {
            return currentMenu.isMenuShown();
        }
        return false;
    }

    /**
     * Refreshes the shift page list once the controller can be obtained; otherwise it does
     * nothing.
     */
    public void refreshShiftPages() {
        initShiftViewController();
        if (shiftViewController != null) {
            shiftViewController.refreshList();
        }
    }

    /**
     * Converts resource items into adapter rows, using trimmedId as the source name and
     * trimmedName as the chapter name. It returns a new list on every call and never returns null.
     */
    public static ArrayList<ChangeSrcAdapter.ChapterSrcItem> toAdapterItems(
            MenuViewController menuViewController, List<ResourceItem> data) {
        ReadTaskManager readTaskManager = AdDelegateHolder.getAudioHelper(menuViewController.fbReader.getActivity());

        ArrayList<ChangeSrcAdapter.ChapterSrcItem> items = new ArrayList<>();

        // Without the data service gate an empty list is returned, even if data is present. Null
        // entries are skipped.
        if (data != null && readTaskManager != null && readTaskManager.host != null) {
            for (ResourceItem info : data) {
                if (info != null) {
                    ChangeSrcAdapter.ChapterSrcItem chapterSrcItem = new ChangeSrcAdapter.ChapterSrcItem();
                    chapterSrcItem.srcName = info.trimmedId;
                    chapterSrcItem.chapterName = info.trimmedName;
                    items.add(chapterSrcItem);
                }
            }
        }
        return items;
    }
}
