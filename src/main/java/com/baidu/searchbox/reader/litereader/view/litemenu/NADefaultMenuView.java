/*
 * Builds and runs the reader's bottom menu. The menu has a main bar with back, catalog, settings,
 * day/night and source buttons plus a chapter seek bar, and two panels that are swapped into the
 * same container: the chapter catalog and the more-settings sheet. getFooterView inflates every
 * view and registers this object as the click and seek-bar listener, so it has to run before any
 * theme, show or click method touches those views. Clicks and drags become numeric action codes
 * for the host's MenuActionHandler. Chapter names, the current chapter and the catalog come from
 * the listener interfaces and ReaderUtility, while shared fields such as currentChapterIndex,
 * chapterCount, sortAscending and dayNightMode keep the seek bar, page buttons, bubble and lists
 * in step.
 */
package com.baidu.searchbox.reader.litereader.view.litemenu;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity.BottomBarHandler;
import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity.MenuActionHandler;
import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.BackgroundItemMenuView;
import com.baidu.searchbox.reader.view.BrightMenuView;
import com.baidu.searchbox.reader.view.RotateProgressBar;
import com.baidu.searchbox.reader.view.SmoothProgressBar;
import com.baidu.searchbox.reader.view.TextSizeMenuView;
import com.example.novelaarmerge.R;

import bridge.AdBridge;
import app.book.ChapterInfo;
import app.book.ChapterList;
import app.book.BookCatalog;
import app.reader.chapterlist.ExpandableChapterListAdapter;
import app.reader.chapterlist.ChapterScrollListener;
import app.reader.chapterlist.MenuButtonResizer;
import app.reader.chapterlist.MenuHideAnimListener;
import app.reader.chapterlist.MenuItemOwner;
import app.reader.chapterlist.MenuProgressRunnable;
import app.reader.chapterlist.MenuRemoveClickListener;
import app.reader.chapterlist.MenuScrollRunnable;
import app.reader.chapterlist.MenuShowAnimListener;
import app.reader.chapterlist.ScrollListenerRegistry;
import app.reader.chapterlist.SeekBarTouchGuard;
import app.reader.chapterlist.SlideInAnimationListener;
import app.reader.chapterlist.StringListAdapter;
import app.reader.chapterlist.ToggleSwitchClickListener;
import app.reader.ReadProgress;
import app.reader.ReaderManager;
import reader2.ReaderHost;
import app.reader.misc.ReaderLog;
import util.CidUtils;
import novel.ui.NovelUtils;
import app.novel.pirated.PiratedWebBridge;
import app.reader.controller.ReaderApp;
import app.reader.controller.ReaderController;
import app.reader.repository.ReaderBookRepository;
import reader.repository.BookStatusFetcher;
import app.reader.data.AdDelegateHolder;
import app.reader.menu.ReaderUtility;

import java.util.ArrayList;
import java.util.List;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.json.JSONException;
import org.json.JSONObject;

public final class NADefaultMenuView extends NABaseMenuView implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Ordinal of MenuMode.DayMode. dayNightMode is compared against this and nightMode as plain
     * ints, so every mode check in the class is an integer comparison rather than an enum
     * comparison.
     */
    public static final int dayMode = MenuMode.DayMode.ordinal();

    public static final int nightMode = MenuMode.NightMode.ordinal();

    public SeekbarBubbleView bubbleView; //显示当前选中的章节

    /**
     * Fills the list passed to obtainChapters. The menu always passes its own chapterNames and
     * then reads that same list back, so results only arrive when the callee adds to the list in
     * place.
     */
    public OnChapterObtainListener chapterObtainListener;

    /**
     * Only used in onProgressChanged, where it is cast to LiteReaderActivity.BottomBarHandler, so
     * the object set here has to implement that type.
     */
    public OnGetBottomBarListener bottomBarListener;

    /**
     * Receives the chapter index picked when a seek-bar drag ends, after it has been clamped to
     * the last chapter.
     */
    public OnSeekbarChangeChapterListener seekbarChangeListener;

    public OnJumpToChapterListener jumpListener;

    /**
     * Supplies the LiteReaderActivity whose current chapter index and name the menu reads. Several
     * click and drag paths call it without a null check, so it needs to be set before the catalog
     * or the page buttons are used.
     */
    public OnGetChapterChangeListener chapterChangeListener;

    /**
     * Consulted by showInContainer so the reader's shelf view is hidden whenever a panel opens.
     */
    public OnHideGoToShelfListener goToShelfListener;

    /**
     * Replaced by a new FrameLayout on every showInContainer call and given a click listener that
     * closes the menu. The catalog close icon removes it from bottomMenuContainer.
     */
    public FrameLayout maskLayout;

    /**
     * Taken from the ReaderApp singleton in getFooterView just before initMoreSettings hands it to
     * the brightness view.
     */
    public FBReader fbReader;

    /**
     * View returned by getFooterView. Its content is swapped with removeAllViews followed by a
     * single addView of the main bar, the catalog panel or the settings panel.
     */
    public ViewGroup bottomMenuContainer;

    public ViewGroup bottomMenuView;

    public ViewGroup moreSettingsView;

    public ViewGroup chapterMenuView;

    public BrightMenuView brightMenuView;

    public TextSizeMenuView textSizeMenuView;

    //textSize ui control
    public View decreaseTextSizeButton;

    public View increaseTextSizeButton;

    //colorItem
    public BackgroundItemMenuView defaultColorItem;

    public BackgroundItemMenuView pinkColorItem;

    public BackgroundItemMenuView greenColorItem;

    public BackgroundItemMenuView yellowColorItem;

    public BackgroundItemMenuView grayColorItem;

    public BackgroundItemMenuView brownColorItem;

    /**
     * Swatch currently drawn as selected. setSelectedColor clears the previous one before marking
     * the new one, so at most one swatch is selected through that path.
     */
    public BackgroundItemMenuView selectedColorItem;

    //Chapter list ui control
    public HeaderFixedExpandableListView chapterGroupListView;

    /**
     * Custom scroller that replaces both lists' own scroll bars. It is re-pointed with
     * resetListView at whichever list is showing.
     */
    public NovelListFastSrollBar fastScrollBar;

    /**
     * Adapter for the grouped catalog. It is created lazily by createCatalogAdapter the first time
     * that catalog is opened or showChapterList runs.
     */
    public ExpandableChapterListAdapter catalogAdapter;

    public ListView chapterListView;

    /**
     * Loading footer added to the flat list while more catalog pages arrive. addChapters creates
     * it once, and refreshChapterCount detaches it from the list.
     */
    public View footerView;

    public TextView totalSumText;

    public TextView sortText;

    public ImageView sortImage;

    public RelativeLayout titleHeader;

    //turn page
    public TextView turnPageText;

    public ImageView turnPageIcon;

    // bottom menu buttons
    public TextView goBackButton;

    public TextView directoryButton;

    public TextView moreSettingsButton;

    public TextView sourceWebsiteButton;

    public TextView dayNightChangeButton;

    public TextView prevChapButton;

    public TextView nextChapButton;

    public SeekBar chapterSeekBar;

    public TextView chapterNameText;

    public TextView chapterMenuDirectory;

    public ImageView chapterMenuCloseIcon;

    /**
     * Adapter over chapterNames for the flat list. It is created the first time the flat catalog
     * opens and reversed in place when the sort order flips.
     */
    public StringListAdapter chapterAdapter;

    /**
     * Chapter titles indexed by chapter number. They are filled through chapterObtainListener or
     * appended by addChapters, and chapterCount is resynced from its size in several paths.
     */
    public List<String> chapterNames;

    /**
     * Context passed to the constructor. It is used for preferences, network checks, the mask
     * layout and resource lookups in onProgressChanged.
     */
    public Context context;

    public RelativeLayout closeFrame;

    public View chapterDirectoryBottom;

    public View chapterDirectoryBottomDivider;

    public RelativeLayout menuLoadingView;
    // icon drawables
    public Drawable directoryIcon;

    public Drawable directoryIconNight;

    public Drawable sunModeIcon;

    /**
     * Label for the day/night button while in day mode; sunModeLabel replaces it in night mode.
     */
    public String moonModeLabel;

    public String sunModeLabel;

    public Drawable changeFontIcon;

    public Drawable changeFontIconNight;

    public Drawable nightModeIcon;

    public Drawable backIcon;

    public Drawable backNightIcon;

    /**
     * Icons for the source button when the book is in the pirated-website read experience, where
     * that button closes that mode instead of opening the source.
     */
    public Drawable piratedCloseDayIcon;

    public Drawable piratedCloseNightIcon;

    public Drawable sourceWebsiteIcon;

    /**
     * Sort-order icons for the catalog header, one per order and mode. updateSortIcon picks one of
     * the four.
     */
    public Drawable ascDayDrawable;

    public Drawable descDayDrawable;

    public Drawable ascNightDrawable;

    public Drawable descNightDrawable;

    public Drawable closeIcon;
    // text color
    public int dayTextColor;

    /**
     * Day colours for enabled and disabled prev/next buttons, shared by updatePageButtons and
     * updateChapterButtons; the night pair follows.
     */
    public int dayEnabledTextColor;

    public int dayDisabledTextColor;

    public int nightEnabledTextColor;

    public int nightDisabledTextColor;

    public int nightTextColor;
    public int dayBackgroundColor;

    public int nightBackgroundColor;

    public Drawable dayMenuBackground;

    public Drawable nightMenuBackground;

    public Drawable seekbarProgressDrawable;

    public Drawable seekbarProgressNightDrawable;

    public int dayTotalSumColor;

    public Drawable dayDirectoryBottomBg;

    public int nightTotalSumColor;

    public Drawable nightDirectoryBottomBg;

    public int nightDividerColor;
    public int dayDividerColor;
    /**
     * Flag set by addChapters and the static setters and read back through isLoadingMoreCatalog.
     * Nothing in this class branches on it.
     */
    public boolean loadingMoreCatalog;

    /**
     * Text size step. The decrease and increase handlers keep it within 0 to 9, and it starts at
     * 2.
     */
    public int textSizeLevel = 2;

    /**
     * Theme id last stored by applyTheme. Following the swatch handlers: 21 default, 22 green, 23
     * yellow, 24 pink, 25 night with no swatch selected, 26 gray, 27 brown.
     */
    public int currentThemeIndex = 21;
    // running mode
    public int dayNightMode = MenuMode.DayMode.ordinal();

    /**
     * Chapter index saved when a seek-bar drag starts, so onError(1) can put the bar, the bubble
     * and currentChapterIndex back.
     */
    public int previousChapterIndex = 1;

    /**
     * Zero-based chapter the menu points at. It is re-read from the reader activity on show, on
     * page-button taps and on drag start, and updatePageButtons clamps it into 0 to chapterCount -
     * 1.
     */
    public int currentChapterIndex = 1;

    /**
     * Divisor for every conversion between chapter index and seek progress. updateSeekbarProgress
     * raises it to at least 1, and other callers check it is above zero before dividing.
     */
    public int chapterCount = 1;

    /**
     * Lets the settings button open the sheet only once until hideMenu or resetMoreSettings clears
     * the flag.
     */
    public boolean moreSettingsShown = false;

    /**
     * Makes the catalog button toggle: a tap opens the catalog when false and returns to the main
     * bar when true.
     */
    public boolean catalogShown = false;

    /**
     * Catalog order. Flipping it reverses the flat adapter, and descending positions are computed
     * as chapterCount - currentChapterIndex.
     */
    public boolean sortAscending = true;

    public boolean menuShowing = false;

    /**
     * Seek progress saved at drag start; onError(1) restores the bar and bubble to it.
     */
    public int previousProgress = 0;

    /**
     * Progress last seen in onProgressChanged while chapter names were loaded. onStopTrackingTouch
     * converts it back into a chapter.
     */
    public int lastProgress = 0;

    /**
     * Time of the previous prev/next tap. A tap less than 300 ms after it is ignored. The field is
     * updated after both ignored and handled taps, but not when the handler returns early on a
     * network error.
     */
    public long lastClickTime = 0L;

    public long currentClickTime = 0L;
    /**
     * Written and read only through the static setAbTime and getAbTime.
     */
    public long abTime = 0L;

    /**
     * Slide-in animation built in getFooterView and replayed by showInContainer whenever a panel
     * is added.
     */
    public Animation slideInAnimation;

    /**
     * 0.4 alpha filter that applyNightTheme puts on the day icons and on the catalog close icon;
     * applyDayTheme clears it from the bar icons.
     */
    public ColorFilter grayColorFilter;

    /**
     * Forwards the visible list's scroll events to registered listeners. scrollToChapter adds its
     * listener under slot 1, and both catalog switches remove that slot.
     */
    public ScrollListenerRegistry scrollListenerHelper;

    /**
     * Host handler. Every use casts it to MenuActionHandler, so the object passed to
     * setMenuItemClickListener has to implement that type.
     */
    public NABaseMenuView.MenuItemClickListener menuItemClickListener;

    /**
     * Runs three steps in order: initContent loads the day and night drawables and colours,
     * initData prepares the chapter name list, and initTheme maps the controller's colour profile
     * to a theme id and applies it. The other two constructors repeat the same sequence.
     */
    public NADefaultMenuView(Context context) {
        super(context);
        this.context = context;
        initContent();
        initData();
        initTheme();
    }

    /**
     * Same three-step setup as the single-argument constructor, for inflation from XML.
     */
    public NADefaultMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initContent();
        initData();
        initTheme();
    }

    /**
     * Same three-step setup, with a default style attribute.
     */
    public NADefaultMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initContent();
        initData();
        initTheme();
    }

    @Override
    public final void initData() {
        // When both an obtain listener and a list exist, the listener refills the existing list
        // and the list object is kept. Otherwise chapterNames is replaced by a new empty list.
        if (chapterObtainListener != null && chapterNames != null) {
            chapterObtainListener.obtainChapters(chapterNames);
            return;
        }
        chapterNames = new ArrayList<>();
    }

    /**
     * load day theme resources
     */
    public final void loadDayResources() {
        // Reloads every day drawable and colour. applyDayTheme calls it on each switch, so filters
        // that the night theme set on the previous instances do not carry over.
        Resources resources = getResources();
        directoryIcon = resources.getDrawable(R.drawable.bdreader_menu_directory_icon);
        changeFontIcon = resources.getDrawable(R.drawable.bdreader_menu_change_font_icon);
        nightModeIcon = resources.getDrawable(R.drawable.bdreader_menu_night_model_icon);
        backIcon = resources.getDrawable(R.drawable.bdreader_menu_back_icon);
        sourceWebsiteIcon = resources.getDrawable(R.drawable.na_novel_menu_source);
        moonModeLabel = resources.getString(R.string.novel_native_moon_mode);
        resources.getDrawable(R.drawable.bdreader_menu_font_size_increase);
        resources.getDrawable(R.drawable.bdreader_menu_font_size_increase_night);
        resources.getDrawable(R.drawable.bdreader_menu_font_size_decrease);
        resources.getDrawable(R.drawable.bdreader_menu_font_size_decrease_night);
        resources.getDrawable(R.drawable.na_novel_text_size_frame);
        resources.getDrawable(R.drawable.na_novel_text_size_frame_unable);
        piratedCloseDayIcon = resources.getDrawable(R.drawable.bdreader_menu_pirated_close_light);

        // Enabled and disabled colours for the prev/next buttons in day mode, read by
        // updatePageButtons and updateChapterButtons.
        dayEnabledTextColor = resources.getColor(R.color.ff000000);
        dayDisabledTextColor = resources.getColor(R.color.ff999999);
        loadColors();
        dayTextColor = resources.getColor(R.color.ff000000);
        dayBackgroundColor = resources.getColor(R.color.ffffff);
        dayMenuBackground = resources.getDrawable(R.drawable.bdreader_menu_background);
        seekbarProgressDrawable = resources.getDrawable(R.drawable.bdreader_seekbar_progress_selector);
        dayTotalSumColor = resources.getColor(R.color.ff999999);
        dayDirectoryBottomBg = resources.getDrawable(R.drawable.na_chapter_directory_bottom_bg);
        // The sort icons are loaded here as well, so the first updateSortIcon call finds them set.
        loadSortIcons();
        dayDividerColor = resources.getColor(R.color.FFECECEC);
    }

    /**
     * load sort icons
     */
    public final void loadSortIcons() {
        // updateSortIcon calls this before every icon update, so the four sort drawables and the
        // close icon are fetched anew each time.
        ascDayDrawable = getResources().getDrawable(R.drawable.na_novel_menu_list_sort_asce);
        descDayDrawable = getResources().getDrawable(R.drawable.na_novel_menu_list_sort_desc);
        ascNightDrawable = getResources().getDrawable(R.drawable.na_novel_menu_list_sort_asce_night);
        descNightDrawable = getResources().getDrawable(R.drawable.na_novel_menu_list_sort_desc_night);
        closeIcon = getResources().getDrawable(R.drawable.na_novel_close_menu_list);
    }

    public final void loadColors() {
        Resources resources = getResources();
        resources.getColor(R.color.ff333333);
        resources.getColor(R.color.ff4c6048);
        resources.getColor(R.color.ff6a602f);
        resources.getColor(R.color.ffa03b5d);
        resources.getDrawable(R.drawable.na_novel_default_drawable);
        resources.getDrawable(R.drawable.na_novel_green_drawable);
        resources.getDrawable(R.drawable.na_novel_yellow_drawable);
        resources.getDrawable(R.drawable.na_novel_pink_drawable);
        loadDrawables(resources);
    }

    public final void loadDrawables(Resources resources) {
        resources.getDrawable(R.drawable.na_novel_default_drawable);
        resources.getDrawable(R.drawable.na_novel_green_drawable);
        resources.getDrawable(R.drawable.na_novel_yellow_drawable);
        resources.getDrawable(R.drawable.na_novel_pink_drawable);
    }

    /**
     * load night theme resources
     */
    public final void loadNightResources() {
        // Night counterpart of loadDayResources. It runs only from initContent; applyNightTheme
        // reuses what was loaded then.
        Resources resources = getResources();
        directoryIconNight = resources.getDrawable(R.drawable.bdreader_menu_directory_icon_night);
        changeFontIconNight = resources.getDrawable(R.drawable.bdreader_menu_change_font_icon_night);
        backNightIcon = resources.getDrawable(R.drawable.bdreader_menu_back_icon_night);
        sunModeIcon = resources.getDrawable(R.drawable.bdreader_menu_night_model_icon_night);
        sunModeLabel = resources.getString(R.string.novel_native_sun_mode);
        resources.getDrawable(R.drawable.bdreader_menu_font_size_increase_night);
        resources.getDrawable(R.drawable.na_novel_increase_textsize_night_unable);
        resources.getDrawable(R.drawable.bdreader_menu_font_size_decrease_night);
        resources.getDrawable(R.drawable.na_novel_decrease_textsize_night_unable);
        resources.getDrawable(R.drawable.na_novel_text_size_frame_night);
        resources.getDrawable(R.drawable.na_novel_text_size_frame_unable_night);
        piratedCloseNightIcon = resources.getDrawable(R.drawable.bdreader_menu_pirated_close_night);

        // Night colours for enabled and disabled prev/next buttons; the disabled colour is darker
        // than the enabled one.
        nightEnabledTextColor = resources.getColor(R.color.ff666666);
        nightDisabledTextColor = resources.getColor(R.color.ff333333);
        nightTextColor = resources.getColor(R.color.ff666666);
        nightBackgroundColor = resources.getColor(R.color.ff191919);
        nightMenuBackground = resources.getDrawable(R.drawable.bdreader_menu_background_night);
        seekbarProgressNightDrawable = resources.getDrawable(R.drawable.bdreader_seekbar_progress_selector_night);
        nightTotalSumColor = resources.getColor(R.color.ff333333);
        nightDirectoryBottomBg = resources.getDrawable(R.drawable.na_chapter_directory_bottom_bg_night);
        nightDividerColor = resources.getColor(R.color.ff303030);
        loadColors();
    }

    @Override
    public final void initContent() {
        // The gray filter is created before the resources because applyNightTheme and showMenu
        // apply it to drawables loaded here.
        grayColorFilter = AdDelegateHolder.createAlphaColorFilter(0.4f);
        loadDayResources();
        loadNightResources();
        loadColors();
    }

    @Override
    public View getFooterView() {
        // If no ReaderApp instance exists, fbReader keeps its previous value and the brightness
        // view receives that value.
        ReaderApp app = (ReaderApp) ZLibrary.Instance();
        if (app != null) {
            fbReader = app.getFBReader();
        }

        // init menu view
        Context context = getContext();
        // The container is inflated against the root view so its layout params are generated,
        // without attaching it. The three panels are inflated detached and attached later with
        // addView or showInContainer.
        bottomMenuContainer = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.na_bottom_menu_container, (ViewGroup) getRootView(), false);
        bottomMenuView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.na_bottom_menu_view, null, false);
        moreSettingsView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.na_more_settings_layout, null, false);
        // Making the settings sheet clickable lets it consume taps on its empty areas instead of
        // passing them to the views behind it.
        moreSettingsView.setClickable(true);
        chapterMenuView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.na_novel_chapter_menu_list, null, false);
        ViewGroup basicButtonView = (ViewGroup)bottomMenuView.findViewById(R.id.na_novel_basic_button);
        directoryButton = (TextView) bottomMenuView.findViewById(R.id.na_novel_directory);
        moreSettingsButton = (TextView) bottomMenuView.findViewById(R.id.na_more_settings_button);
        goBackButton = (TextView) basicButtonView.findViewById(R.id.na_novel_goback);
        dayNightChangeButton = (TextView) bottomMenuView.findViewById(R.id.na_day_night_change_button);
        sourceWebsiteButton = (TextView) bottomMenuView.findViewById(R.id.na_source_website_button);
        prevChapButton = (TextView) bottomMenuView.findViewById(R.id.na_prev_chap_button);
        nextChapButton = (TextView) bottomMenuView.findViewById(R.id.na_next_chap_button);
        chapterSeekBar = (SeekBar) bottomMenuView.findViewById(R.id.na_chapter_change_seekbar);
        chapterNameText =(TextView) bottomMenuView.findViewById(R.id.na_chapter_name);

        // initMoreSettings has to run here, before the listener block below, because it looks up
        // the six colour swatches that are wired there. fbReader was fetched above for the
        // brightness view it configures.
        initMoreSettings();
        chapterMenuDirectory = (TextView) chapterMenuView.findViewById(R.id.na_chapter_menu_directory);
        chapterMenuCloseIcon = (ImageView) chapterMenuView.findViewById(R.id.na_chapter_menu_close);
        closeFrame = (RelativeLayout) chapterMenuView.findViewById(R.id.close_frame);
        chapterDirectoryBottom = chapterMenuView.findViewById(R.id.na_chapter_directory_bottom);
        chapterDirectoryBottomDivider = chapterMenuView.findViewById(R.id.na_chapter_directory_bottom_divider);
        totalSumText = (TextView) chapterMenuView.findViewById(R.id.na_chapter_total_sum);
        sortText = (TextView) chapterMenuView.findViewById(R.id.na_chapter_menu_list_sort_text);
        sortImage = (ImageView) chapterMenuView.findViewById(R.id.na_chapter_menu_sort_image);
        chapterListView = (ListView) chapterMenuView.findViewById(R.id.na_chapter_list_view);
        chapterGroupListView = (HeaderFixedExpandableListView) chapterMenuView.findViewById(R.id.na_chapter_group_list_view);
        titleHeader = (RelativeLayout) chapterMenuView.findViewById(R.id.title_header);
        menuLoadingView = (RelativeLayout) chapterMenuView.findViewById(R.id.menu_loading_view);
        fastScrollBar = (NovelListFastSrollBar) chapterMenuView.findViewById(R.id.na_fast_scroller_bar);
        // The registry wraps the flat list first, and initFastScroller on the next line passes it
        // to the scroll bar, so this order is required.
        this.scrollListenerHelper = new ScrollListenerRegistry(chapterListView);
        initFastScroller();

        // init listeners
        chapterMenuView.setOnClickListener(this);
        bottomMenuContainer.setOnClickListener(this);
        directoryButton.setOnClickListener(this);
        moreSettingsButton.setOnClickListener(this);
        goBackButton.setOnClickListener(this);
        dayNightChangeButton.setOnClickListener(this);
        sourceWebsiteButton.setOnClickListener(this);
        prevChapButton.setOnClickListener(this);
        nextChapButton.setOnClickListener(this);
        defaultColorItem.setOnClickListener(this);
        grayColorItem.setOnClickListener(this);
        yellowColorItem.setOnClickListener(this);
        brownColorItem.setOnClickListener(this);
        greenColorItem.setOnClickListener(this);
        pinkColorItem.setOnClickListener(this);
        chapterSeekBar.setOnSeekBarChangeListener(this);
        sortImage.setOnClickListener(this);
        sortText.setOnClickListener(this);
        chapterMenuCloseIcon.setOnClickListener(this);
        closeFrame.setOnClickListener(this);
        // SeekBarTouchGuard handles raw touches on the seek bar alongside the change listener
        // registered above.
        chapterSeekBar.setOnTouchListener(new SeekBarTouchGuard(this));

        // updateChapterName chooses between the seek bar and the plain chapter title, and the
        // container is then reset so the main bar is its only child.
        this.updateChapterName();
        bottomMenuContainer.removeAllViews();
        bottomMenuContainer.addView(bottomMenuView);
        // Slides the container up from one full own height below its place to its resting position
        // over 200 ms, after a 200 ms delay.
        slideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.0f);
        slideInAnimation.setDuration(200);
        slideInAnimation.setStartOffset(200);
        slideInAnimation.setAnimationListener(new SlideInAnimationListener(this));
        return bottomMenuContainer;
    }

    public final void initFastScroller() {
        // Without the custom scroller nothing is changed, so the lists keep their native scroll
        // bars.
        if (fastScrollBar == null) {
            return;
        }
        if (chapterListView != null) {
            chapterListView.setVerticalScrollBarEnabled(false);

        }
        if (chapterGroupListView != null) {
            chapterGroupListView.setVerticalScrollBarEnabled(false);
        }
        // The thumb follows the mode current at setup; updateSliderDrawable swaps it on later
        // theme changes. The track is transparent, and the two sizes are 14 dp and 38 dp converted
        // through dpToPx.
        int resid = dayNightMode == dayMode ? R.drawable.novel_slider_light : R.drawable.novel_slider_night;
        Drawable verticalThumb = getResources().getDrawable(resid);
        Drawable verticalTrack = new ColorDrawable(Color.TRANSPARENT);
        fastScrollBar.setOnScrollListenerHelper(scrollListenerHelper);
        fastScrollBar.attach(chapterListView, verticalThumb, verticalTrack,
                (int) dpToPx(14), (int) dpToPx(38));

    }

    public final float dpToPx(float dp) {
        // Multiplies by display density and adds 0.5 so an int cast rounds to the nearest pixel:
        // at density 2.75, 14 dp gives 38.5 + 0.5 = 39.0, cast to 39. Callers that keep the float,
        // such as onProgressChanged, carry the extra half pixel.
        return getContext().getResources().getDisplayMetrics().density * dp + 0.5f;
    }

    /**
     * init more setting view
     */
    public final void initMoreSettings() {
        // The brightness view is marked as the lite reader and given fbReader before initView
        // runs, so initView sees both.
        brightMenuView = (BrightMenuView) moreSettingsView.findViewById(R.id.na_more_settings_brightness);
        brightMenuView.setLiteReader(true);
        brightMenuView.setFBReader(fbReader);
        brightMenuView.initView();
        brightMenuView.setMenuSeekBarChangeListener(new BMenuView.SeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ReaderApp app = (ReaderApp) ZLibrary.Instance();
                if (app != null && fromUser) {
                    // Progress is treated as a percentage of maxBrightness: progress 50 with a
                    // maximum of 255 gives 0.5 × 255 = 127.5, truncated to 127. Only changes with
                    // fromUser set touch brightness, so programmatic setProgress calls do not.
                    app.setBrightness((int) ((float) progress / 100 * app.brightnessSettings.maxBrightness));
                    NABaseMenuView.MenuItemClickListener listener = NADefaultMenuView.this.menuItemClickListener;
                    if (listener != null) {
                        ((MenuActionHandler) listener).handleMenuAction(65536);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                ReaderApp app = (ReaderApp) ZLibrary.Instance();
                if (app != null) {
                    // At the start of a drag, a stored brightness of 0 is applied again and the
                    // same action code as a drag is sent. Any other value waits for
                    // onProgressChanged.
                    int brightness = app.brightnessSettings.getBrightness();
                    if (brightness == 0) {
                        app.setBrightness(brightness);
                        NABaseMenuView.MenuItemClickListener listener = NADefaultMenuView.this.menuItemClickListener;
                        if (listener != null) {
                            ((MenuActionHandler) listener).handleMenuAction(65536);
                        }
                    }
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        brightMenuView.setOnBrightnessChangeListener(new BrightMenuView.OnBrightnessChangeListener() {
            public void onBrightnessChanged(int brightness, boolean isSystem) {
                // Choosing system brightness only notifies the handler with 131072. A manual value
                // is scaled as a percentage of maxBrightness like the seek bar, then 65536 is
                // sent.
                if (isSystem) {
                    NABaseMenuView.MenuItemClickListener listener = NADefaultMenuView.this.menuItemClickListener;
                    if (listener != null) {
                        ((MenuActionHandler) listener).handleMenuAction(131072);
                    }
                } else {
                    ReaderApp app = (ReaderApp) ZLibrary.Instance();
                    if (app == null) {
                        return;
                    }
                    app.setBrightness((int) ((float) brightness / 100 * app.brightnessSettings.maxBrightness));
                    NABaseMenuView.MenuItemClickListener listener = NADefaultMenuView.this.menuItemClickListener;
                    if (listener != null) {
                        ((MenuActionHandler) listener).handleMenuAction(65536);
                    }
                }
            }
        });

        textSizeMenuView = (TextSizeMenuView) moreSettingsView.findViewById(R.id.na_more_settings_text_size);
        // Text-size changes made in the settings sheet are forwarded as code 2048, the same code
        // the decrease button sends from onClick.
        textSizeMenuView.setFontSizeChangedListener(new BMenuView.MenuClickListener() {
            @Override
            public void onExitClick(int actionId) {
                NABaseMenuView.MenuItemClickListener listener = NADefaultMenuView.this.menuItemClickListener;
                if (listener != null) {
                    ((MenuActionHandler) listener).handleMenuAction(2048);
                }
            }
        });
        //start initialize background color view
        defaultColorItem = (BackgroundItemMenuView) moreSettingsView.findViewById(R.id.bg_item_color_default);
        grayColorItem = (BackgroundItemMenuView) moreSettingsView.findViewById(R.id.bg_item_color_gray);
        yellowColorItem = (BackgroundItemMenuView) moreSettingsView.findViewById(R.id.bg_item_color_yellow);
        brownColorItem = (BackgroundItemMenuView) moreSettingsView.findViewById(R.id.bg_item_color_brown);
        greenColorItem = (BackgroundItemMenuView) moreSettingsView.findViewById(R.id.bg_item_color_green);
        pinkColorItem = (BackgroundItemMenuView) moreSettingsView.findViewById(R.id.bg_item_color_pink);

        // turn page switch
        turnPageText = (TextView) moreSettingsView.findViewById(R.id.na_more_settings_tv_turn_page);
        turnPageText.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
        turnPageIcon = (ImageView) moreSettingsView.findViewById(R.id.na_more_settings_iv_turn_page);
        // The turn-page icon shows the activity's current setting and falls back to the off image
        // when no activity exists. ToggleSwitchClickListener receives the same activity reference,
        // which can be null.
        LiteReaderActivity activity = ReaderUtility.getLiteReaderActivity();
        String resId = "bdreader_switch_button_turn_off";
        if (activity != null) {
            resId = activity.isTurnPageEnabled() ? "bdreader_switch_button_turn_on" : "bdreader_switch_button_turn_off";
        }
        Drawable drawable = ReaderUtility.getResDrawable(resId);
        turnPageIcon.setImageDrawable(drawable);
        /**
         * 点击切换翻页设置的开和关
         */
        turnPageIcon.setOnClickListener(new ToggleSwitchClickListener(this, activity));
    }

    public final void updateItemStyles(AbsListView view, int firstVisible,
            int visibleCount, int selectIndex, int dayNightMode) {
        // Child i of the list sits at adapter position firstVisible + i. The row equal to
        // mapIndex(selectIndex) gets the highlight colours from styleTextItem and the others get
        // styleChapterItem: with firstVisible 30 and selectIndex 32, the third child is
        // highlighted.
        for (int i = 0; i < visibleCount; ++i) {
            View chapterItemView = view.getChildAt(i);
            if (chapterItemView != null) {
                selectIndex = mapIndex(selectIndex);
                if (firstVisible + i != selectIndex) {
                    styleChapterItem(chapterItemView, dayNightMode);
                } else {
                    styleTextItem(chapterItemView, dayNightMode);
                }
            }
        }
    }

    public int mapIndex(int index) {
        // Identity mapping from chapter index to list position, applied before setSelection and
        // the highlight comparison. It is not final, so a subclass may override it.
        return index;
    }

    public final void showInContainer(View containerView) {
        // The mask is sized to the root view's measured width and height, so it gets zero sizes if
        // this runs before the root has been measured.
        maskLayout = new FrameLayout(context);
        int width = getRootView().getMeasuredWidth();
        int height = getRootView().getMeasuredHeight();
        FrameLayout.LayoutParams params4Mask = new FrameLayout.LayoutParams(width, height);
        maskLayout.setLayoutParams(params4Mask);
        // Only the catalog panel gets the dimming mask colour; any other panel gets colour 0,
        // which is fully transparent.
        int maskBgColor = chapterMenuView == containerView ? getResources().getColor(R.color.c_59000000) : 0;
        maskLayout.setBackgroundColor(maskBgColor);
        maskLayout.setClickable(true);
        maskLayout.setOnClickListener(new MenuRemoveClickListener(this));
        FrameLayout.LayoutParams params4Container = new FrameLayout.LayoutParams(
                       ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The catalog panel keeps a 61 dp top margin so it stops short of the top edge. Every
        // panel is full width, wraps its height and sits at the bottom.
        if (chapterMenuView == containerView) {
            params4Container.topMargin =
                    AdDelegateHolder.dpToPx(context, 61.0f);
        }
        params4Container.gravity = Gravity.BOTTOM;
        containerView.setLayoutParams(params4Container);
        // Callers clear the container before calling, so the new panel becomes its only child.
        this.bottomMenuContainer.addView(containerView);
        if (goToShelfListener != null) {
            OnHideGoToShelfListener handler = goToShelfListener;
            // Hides the reader's shelf view, when it exists, while a panel is open.
            if(LiteReaderActivity.getShelfView(handler.getReaderActivity()) != null){
                LiteReaderActivity.getShelfView(handler.getReaderActivity()).setVisibility(GONE);
            }
        }
        // clearAnimation stops any slide still running so the slide-in restarts from its
        // beginning.
        this.bottomMenuContainer.clearAnimation();
        this.bottomMenuContainer.startAnimation(slideInAnimation);
    }

    public void showChapterList() {
        // Switches to the grouped catalog. The grouped list is shown, the fast scroller and the
        // scroll forwarder are moved onto it, slot 1 is dropped, and the flat list is hidden
        // further down.
        if (this.chapterGroupListView != null) {
            this.chapterGroupListView.setVisibility(View.VISIBLE);
            if (this.fastScrollBar != null) {
                this.fastScrollBar.resetListView(this.chapterGroupListView);
            }

            if (this.scrollListenerHelper != null) {
                ListView newListView = this.chapterGroupListView;
                if (this.scrollListenerHelper.listView != null) {
                    // Detaching the forwarder from the previous list first stops it from receiving
                    // that list's scroll events.
                    this.scrollListenerHelper.listView.setOnScrollListener(null);
                }
                if (newListView != null) {
                    newListView.setOnScrollListener(this.scrollListenerHelper.forwarder);
                }
                if (this.scrollListenerHelper.listeners != null) {
                    this.scrollListenerHelper.listeners.remove(1);
                }
            }
        }
        if (this.chapterListView != null) {
            this.chapterListView.setVisibility(View.GONE);
        }
        // chapterChangeListener must be set
        // before this runs.
        if (this.catalogAdapter != null) {
            LiteReaderActivity.getChapterName(chapterChangeListener.getReaderActivity());
            // An existing grouped adapter is only refreshed. A new adapter also selects the
            // reader's current chapter by name and id.
            this.catalogAdapter.refresh();
        } else {
            createCatalogAdapter();
            if (catalogAdapter != null) {
                String chapterId = LiteReaderActivity.getChapterId(
                        chapterChangeListener.getReaderActivity());
                String currentChapterName =
                        LiteReaderActivity.getChapterName(chapterChangeListener.getReaderActivity());
                // Selection is skipped when the reader reports no current chapter name.
                if (!TextUtils.isEmpty(currentChapterName)) {
                    catalogAdapter.selectChapter(currentChapterName, chapterId);
                }
            }
        }
    }

    public void updateChapterName() {
        // Nothing changes unless both the name view and the chapter listener exist. When they do,
        // the page buttons are refreshed after the seek-bar/title choice even if no read progress
        // is available.
        if (chapterNameText != null && chapterChangeListener != null) {
            LiteReaderActivity reader = ReaderUtility.getLiteReaderActivity();
            if(reader != null) {
                ReadProgress progress = reader.getReadProgress();
                if (progress != null) {
                    // In the pirated read experience the seek bar is replaced by the current
                    // chapter title in the GC4 colour; otherwise the seek bar shows and the title
                    // hides.
                    if(progress.pirateReadExp) {
                        chapterSeekBar.setVisibility(GONE);
                        chapterNameText.setVisibility(View.VISIBLE);
                        chapterNameText.setTextColor(NovelUtils.getResourceColor(R.color.GC4));
                        chapterNameText.setText(
                                LiteReaderActivity.getChapterName(
                                        chapterChangeListener.getReaderActivity()));
                    }else {
                        chapterSeekBar.setVisibility(View.VISIBLE);
                        chapterNameText.setVisibility(GONE);
                    }
                }
            }
            updateChapterButtons();
        }
    }

    public final void updateChapterButtons() {
        // Acts only in the pirated read experience with a catalog and a reader view. It then
        // overrides the prev/next state that updatePageButtons set, using the current text page's
        // chapter entry: alias decides prev and altName decides next.
        LiteReaderActivity reader = ReaderUtility.getLiteReaderActivity();
        if(reader != null) {
            ReadProgress progress = reader.getReadProgress();
            if (progress != null && progress.pirateReadExp) {
                BookCatalog chapterList = ReaderUtility.getCatalogList();
                if (reader.getReaderView() != null && chapterList != null) {
                    int textEnable, textDisable;
                    int currentReadIndex = reader.getReaderView().getCurrentTextPageChapterIndex();
                    ChapterInfo chapterInfo = chapterList.getChapter(currentReadIndex);
                    String prevChapterName = null;
                    String nextChapterName = null;
                    if (chapterInfo != null) {
                        prevChapterName = chapterInfo.alias;
                        nextChapterName = chapterInfo.altName;
                    }
                    // The colour pair follows the stored mode, so this has to run after
                    // dayNightMode is set during a theme switch.
                    if (dayNightMode == nightMode) {
                        textEnable = nightEnabledTextColor;
                        textDisable = nightDisabledTextColor;
                    } else {
                        textEnable = dayEnabledTextColor;
                        textDisable = dayDisabledTextColor;
                    }
                    // Prev also needs the reader's chapter index to be non-zero, so the first
                    // chapter keeps prev disabled even when alias is set.
                    boolean enable = (!TextUtils.isEmpty(prevChapterName)
                            && chapterChangeListener.getReaderActivity().getCurrentChapterIndex() != 0);
                    if (enable) {
                        prevChapButton.setTextColor(textEnable);
                        prevChapButton.setEnabled(true);
                        prevChapButton.setClickable(true);
                    } else {
                        prevChapButton.setTextColor(textDisable);
                        prevChapButton.setEnabled(false);
                        prevChapButton.setClickable(false);
                    }
                    if (TextUtils.isEmpty(nextChapterName)) {
                        nextChapButton.setTextColor(textDisable);
                        nextChapButton.setEnabled(false);
                        nextChapButton.setClickable(false);
                    } else {
                        nextChapButton.setTextColor(textEnable);
                        nextChapButton.setEnabled(true);
                        nextChapButton.setClickable(true);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View clickedView) {
        // A null view is logged and ignored. Otherwise views are matched one after another by
        // equals, and the first match wins.
        if(clickedView == null){
            ReaderLog.logErrorWithTag("NADefaultMenuView", "click view is null!!!!!!!");
            return;
        }
        // Every click except one on the seek bar hides the bubble before any button logic runs.
        if (!clickedView.equals(chapterSeekBar)) {
            hideBubble();
        }
        if (clickedView.equals(this.goBackButton)) {
            if (menuItemClickListener != null) {
                ((MenuActionHandler) menuItemClickListener).handleMenuAction(32768);
            }
        } else if (clickedView.equals(directoryButton)) {
            try {
                // Before the catalog opens, a JSON message with type "pirated_just_request" goes
                // to the tracker when one exists. A serialisation failure is only printed, and the
                // catalog still opens.
                JSONObject object = new JSONObject();
                object.put("type", "pirated_just_request");

                BookStatusFetcher statusFetcher = ReaderManager.getInstance(null).tracker;
                if (statusFetcher != null) {
                    statusFetcher.handlePiratedMessage(object.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            BookCatalog list2 = ReaderUtility.getCatalogInfo();
            // State 2 (a grouped catalog) uses the grouped catalog adapter. Other sources use the flat string
            // list.
            if (list2 != null && list2.state == 2) {
                if (menuItemClickListener != null) {
                    ((MenuActionHandler) menuItemClickListener).handleMenuAction(1);
                }
                // Toggle on catalogShown: the first tap opens the grouped catalog and the next tap
                // returns to the main bar.
                if (!catalogShown) {
                    // An empty grouped catalog shows the error toast and leaves the panel closed,
                    // with catalogShown still false.
                    if (chapterGroupListView != null && list2.chapters.size() > 0) {
                        if (catalogAdapter == null) {
                            createCatalogAdapter();
                        }

                        if(catalogAdapter != null) {
                            String chapteId = LiteReaderActivity.getChapterId(chapterChangeListener.getReaderActivity());
                            String chapterName = LiteReaderActivity.getChapterName(chapterChangeListener.getReaderActivity());

                            if (!TextUtils.isEmpty(chapterName)) {
                                OnGetChapterChangeListener handler = this.chapterChangeListener;
                                // The catalog controller's selection is reset to -1 before the
                                // adapter selects the current chapter by name and id.
                                if(LiteReaderActivity.getCatalogController(handler.getReaderActivity()) != null){
                                    LiteReaderActivity.getCatalogController(handler.getReaderActivity()).setCatalogSelection(-1);
                                }
                                catalogAdapter.selectChapter(chapterName, chapteId);
                            }
                        }

                        // The container is cleared so showInContainer adds the catalog as its only
                        // child. setFocusable is applied to the container after it has been
                        // populated.
                        bottomMenuContainer.removeAllViews();
                        showInContainer(chapterMenuView);
                        bottomMenuContainer.setFocusable(true);
                        catalogShown = true;
                    } else {
                        ReaderUtility.showToast("\u76ee\u5f55\u6570\u636e\u83b7\u53d6\u9519\u8bef\uff0c\u8bf7\u7a0d\u5019\u91cd\u8bd5");
                    }
                } else {
                    // The close path refreshes the chapter name and buttons before putting the
                    // main bar back.
                    bottomMenuContainer.removeAllViews();
                    updateChapterName();
                    bottomMenuContainer.addView(bottomMenuView);
                    catalogShown = false;
                }
                // The flat list is hidden on every grouped-path tap, whether it opens or closes
                // the catalog.
                if (this.chapterListView != null) {
                    this.chapterListView.setVisibility(View.GONE);
                }
            } else {
                // Flat path: the reverse of showChapterList. The grouped list is hidden, and the
                // fast scroller and forwarder move to the flat list with slot 1 dropped.
                if (chapterGroupListView != null) {
                    chapterGroupListView.setVisibility(View.GONE);

                    if (this.fastScrollBar != null) {
                        this.fastScrollBar.resetListView(this.chapterListView);
                    }

                    if (this.scrollListenerHelper != null) {
                        ListView newListView = this.chapterListView;
                        if (this.scrollListenerHelper.listView != null) {
                            this.scrollListenerHelper.listView.setOnScrollListener(null);
                        }
                        if (newListView != null) {
                            newListView.setOnScrollListener(this.scrollListenerHelper.forwarder);
                        }
                        if (this.scrollListenerHelper.listeners != null) {
                            this.scrollListenerHelper.listeners.remove(1);
                        }
                    }
                }
                if (menuItemClickListener != null) {
                    ((MenuActionHandler) menuItemClickListener).handleMenuAction(1);
                }
                if (chapterObtainListener != null) {
                    // Opening asks the listener to fill chapterNames first. It then needs the name
                    // list, the chapter listener and the list view; otherwise the error toast is
                    // shown.
                    if (!catalogShown) {
                        chapterObtainListener.obtainChapters(chapterNames);
                        if (chapterNames != null && chapterChangeListener != null
                                && chapterListView != null) {
                            // Records whether this tap builds the adapter, so a descending order
                            // is applied to the fresh adapter exactly once. An existing adapter
                            // was already reversed when the order was toggled.
                            boolean adapterCreated = chapterAdapter == null;
                            if (chapterAdapter  == null ) {
                                LiteReaderActivity reader = ReaderUtility.getLiteReaderActivity();
                                if (reader != null) {
                                    ReadProgress progress = reader.getReadProgress();
                                    // In the pirated read experience a list with at most one name
                                    // is emptied, so the loading view shows instead of a single
                                    // entry.
                                    if (progress != null && progress.pirateReadExp && chapterNames.size() <= 1) {
                                            chapterNames.clear();
                                    }
                                }
                                chapterAdapter = new StringListAdapter(getContext(), chapterNames);
                                // The loading view stays up while the list is empty; addChapters
                                // and the first scroll of the grouped list hide it.
                                if (chapterNames.size() <= 0) {
                                    menuLoadingView.setVisibility(VISIBLE);
                                } else {
                                    menuLoadingView.setVisibility(GONE);
                                }
                              chapterListView.setAdapter(chapterAdapter);
                            }
                            // The reader's current chapter is re-read on every opening, so the
                            // list reflects pages turned since the last one.
                            this.currentChapterIndex = chapterChangeListener.getReaderActivity().getCurrentChapterIndex();
                            chapterListView.setOnItemClickListener(new app.reader.chapterlist.MenuItemClickListener(this));
                            if (sortText != null) {
                                // MenuButtonResizer is posted to sortText's queue, so it runs
                                // after this click handler returns and the panel has been added.
                                sortText.post(new MenuButtonResizer(this));
                            }
                            bottomMenuContainer.removeAllViews();
                            showInContainer(chapterMenuView);
                            bottomMenuContainer.setFocusable(true);

                            // In descending order the selection target is chapterCount -
                            // currentChapterIndex: with 40 chapters and chapter 3 that gives 37.
                            // In ascending order it is the index itself.
                            int listIndex =
                                    sortAscending ? currentChapterIndex : chapterCount - currentChapterIndex;
                            if (!sortAscending && adapterCreated) {
                                chapterAdapter.reverse();
                            }
                            setListViewSelection(listIndex);
                            // scrollToChapter registers a scroll listener for the target chapter.
                            // MenuScrollRunnable is posted only for a non-negative index.
                            scrollToChapter(chapterListView, currentChapterIndex, dayNightMode, sortAscending);
                            if (chapterListView != null && currentChapterIndex >= 0) {
                                chapterListView.post(new MenuScrollRunnable(this));
                            }
                            chapterAdapter.notifyDataSetChanged();
                            BookCatalog chapterFullList = ReaderUtility.getCatalogInfo();
                            // The title header hides while a pirated-website catalog is still
                            // loading. Otherwise it shows with the refreshed chapter count and
                            // sort controls.
                            if (ReaderBookRepository.getInstance().book.getPiratedWebsiteReadExp()
                                    && chapterFullList != null && !chapterFullList.isFinished) {
                                titleHeader.setVisibility(View.GONE);
                            } else {
                                titleHeader.setVisibility(View.VISIBLE);
                                refreshChapterCount();
                            }
                            catalogShown = true;
                        } else {
                            ReaderUtility.showToast("\u76ee\u5f55\u6570\u636e\u83b7\u53d6\u9519\u8bef\uff0c\u8bf7\u7a0d\u5019\u91cd\u8bd5");
                        }
                    } else {
                        bottomMenuContainer.removeAllViews();
                        updateChapterName();
                        bottomMenuContainer.addView(bottomMenuView);
                        catalogShown = false;
                    }
                }
                ReaderLog.logDebugWithTag("NADefaultMenuView", "default menu directory click");
            }
        } else if (clickedView.equals(moreSettingsButton)) {
            showMoreSettings();
        } else if (clickedView.equals(dayNightChangeButton)) {
            // The colour report runs before the mode switch, so the -1 path through getSource
            // reads the profile of the mode being left.
            reportBackgroundColor(-1);
            if (menuItemClickListener != null) {
                ((MenuActionHandler) menuItemClickListener).handleMenuAction(4);

                // Branches on the mode this view holds. The handler receives code 4 first, and
                // nothing happens at all when no handler is set.
                if (dayNightMode == dayMode) { //switch to night
                    // Night: the night styling is applied, then theme id 25, which stores the id
                    // without selecting a swatch.
                    applyNightTheme();
                    applyTheme(25);
                } else { //switch to day
                    applyDayTheme();
                    // Day: the swatch comes from the preference "key_sp_theme_profile", default
                    // "simple". "lite_green" gives 22, "lite_pick" 24 and "lite_yellow" 23, and
                    // every other value keeps 21.
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
                    int currentIndex = 21;
                    if (sp != null) {
                        String colorProfile = sp.getString("key_sp_theme_profile", "simple");
                        if (colorProfile.equals("simple")) {
                            currentIndex = 21;
                        } else if (colorProfile.equals("lite_green")) {
                            currentIndex = 22;
                        } else if (colorProfile.equals("lite_pick")) {
                            currentIndex = 24;
                        } else if (colorProfile.equals("lite_yellow")) {
                            currentIndex = 23;
                        }
                    }
                    applyTheme(currentIndex);
                }
                // The menu is hidden before the activity refreshes its theme and its page, each
                // step only when an activity exists.
                hideMenu();
                LiteReaderActivity activity = ReaderUtility.getLiteReaderActivity();
                if (activity != null) {
                    activity.refreshTheme();
                }
                if (activity != null) {
                    activity.refreshPage();
                }
            }
        } else if (clickedView.equals(this.sourceWebsiteButton)) {
            // In the pirated-website experience the button closes that mode: the menu is hidden
            // first and then 8192 is sent. Otherwise 16 is sent and the menu stays open.
            boolean isPiratedWebsite = ReaderBookRepository.getInstance().book.getPiratedWebsiteReadExp();
            if (isPiratedWebsite) {
                if (menuItemClickListener != null) {
                    hideMenu();
                    ((MenuActionHandler) menuItemClickListener).handleMenuAction(8192);
                }
            } else {
                if (menuItemClickListener != null) {
                    ((MenuActionHandler) menuItemClickListener).handleMenuAction(16);
                }
                ReaderLog.logDebugWithTag("NADefaultMenuView", "default menu view source website button click");
            }
        } else if (clickedView.equals(this.prevChapButton)) {
            this.currentChapterIndex = chapterChangeListener.getReaderActivity().getCurrentChapterIndex();
            // Taps closer than 300 ms are ignored. With taps at 0, 200 and 400 ms, the second is
            // ignored (200 < 300), lastClickTime becomes 200, and the third is ignored too (400 −
            // 200 = 200).
            this.currentClickTime = System.currentTimeMillis();
            boolean isExpired = currentClickTime - lastClickTime < 300;
            if (!isExpired) {
                // Offline, a toast is shown and the method returns before lastClickTime is
                // updated, so the next tap is not measured against this one.
                if (!novel.stats.NovelUtils.isNetworkConnected(context)) {
                    ReaderUtility.showWifiErrorToast(context);
                    return;
                }
                // The local index moves so the button state can follow. Code 32 is sent only while
                // prev is still clickable, that is, while updatePageButtons or
                // updateChapterButtons left it enabled.
                --currentChapterIndex;
                if (chapterNames != null) {
                    chapterCount = chapterNames.size();
                }
                if (menuItemClickListener != null) {
                    if (prevChapButton.isClickable()) {
                        ((MenuActionHandler) menuItemClickListener).handleMenuAction(32);
                    }
                }
            }
            // updatePageButtons clamps the moved index, for example -1 back to 0, and disables
            // prev there. It runs for ignored taps too.
            updatePageButtons();
            lastClickTime = currentClickTime;
            AdBridge bridge = ReaderUtility.getNovelBridge();
            if(bridge == null){
                return;
            }
            // Every tap that gets past the network check ends by sending
            // "NOTIFY_ILLEGAL_STOP_VIDEO_AD" through the bridge, when a bridge exists.
            bridge.notifyReader("NOTIFY_ILLEGAL_STOP_VIDEO_AD", null);
        } else if (clickedView.equals(this.nextChapButton)) {
            // Same flow as prev, with code 64 and an increment. When chapterCount is above 1,
            // updatePageButtons clamps the index at chapterCount - 1 and disables next there.
            this.currentChapterIndex = chapterChangeListener.getReaderActivity().getCurrentChapterIndex();
            this.currentClickTime = System.currentTimeMillis();
            boolean isExpired = currentClickTime - lastClickTime < 300;
            if (!isExpired) {
                if (!novel.stats.NovelUtils.isNetworkConnected(context)) {
                    ReaderUtility.showWifiErrorToast(context);
                    return;
                }
                ++currentChapterIndex;
                if (chapterNames != null) {
                    chapterCount = chapterNames.size();
                }
                if (menuItemClickListener != null) {
                    if (nextChapButton.isClickable()) {
                        ((MenuActionHandler) menuItemClickListener).handleMenuAction(64);
                    }
                }
            }
            updatePageButtons();
            lastClickTime = currentClickTime;
            AdBridge bridge = ReaderUtility.getNovelBridge();
            if(bridge == null){
                return;
            }
            bridge.notifyReader("NOTIFY_ILLEGAL_STOP_VIDEO_AD", null);
        } else if (clickedView.equals(decreaseTextSizeButton)) {
            // The handler is notified before the local level moves, and is notified even at the
            // limits. The level then stays within 0 to 9.
            if (menuItemClickListener != null) {
                ((MenuActionHandler) menuItemClickListener).handleMenuAction(2048);
            }
            --textSizeLevel;
            if (textSizeLevel <= 0) {
                textSizeLevel = 0;
            }
        } else if (clickedView.equals(increaseTextSizeButton)) {
            if (menuItemClickListener != null) {
                ((MenuActionHandler) menuItemClickListener).handleMenuAction(4096);
            }
            ++textSizeLevel;
            if (textSizeLevel >= 9) {
                textSizeLevel = 9;
            }
        } else if (clickedView.equals(defaultColorItem)) {
            // Each swatch sends its action code, reports the same code for stats and applies its
            // theme id: default 128→21, gray 262144→26, yellow 512→23, brown 524288→27, green
            // 256→22, pink 1024→24.
            if (menuItemClickListener != null) {
                ((MenuActionHandler) menuItemClickListener).handleMenuAction(128);
            }
            reportBackgroundColor(128);
            applyTheme(21);
        } else if (clickedView.equals(grayColorItem)) {
            if (menuItemClickListener != null) {
                ((MenuActionHandler) menuItemClickListener).handleMenuAction(262144);
            }
            reportBackgroundColor(262144);
            applyTheme(26);
        } else if (clickedView.equals(yellowColorItem)) {
            if (menuItemClickListener != null) {
                ((MenuActionHandler) menuItemClickListener).handleMenuAction(512);
            }
            reportBackgroundColor(512);
            applyTheme(23);
        } else if (clickedView.equals(brownColorItem)) {
            if (menuItemClickListener != null) {
                ((MenuActionHandler) menuItemClickListener).handleMenuAction(524288);
            }
            reportBackgroundColor(524288);
            applyTheme(27);
        } else if (clickedView.equals(greenColorItem)) {
            if (menuItemClickListener != null) {
                ((MenuActionHandler) menuItemClickListener).handleMenuAction(256);
            }
            reportBackgroundColor(256);
            applyTheme(22);
        } else if (clickedView.equals(pinkColorItem)) {
            if (menuItemClickListener != null) {
                ((MenuActionHandler) menuItemClickListener).handleMenuAction(1024);
            }
            reportBackgroundColor(1024);
            applyTheme(24);
        } else if (clickedView.equals(chapterMenuCloseIcon)) {
            // The close icon also removes the mask from the container, while a tap on closeFrame
            // only hides the menu.
            catalogShown = false;
            if (this.bottomMenuContainer != null && this.maskLayout != null) {
                this.bottomMenuContainer.removeView(this.maskLayout);
            }
            hideMenu();
        } else if (clickedView.equals(closeFrame)) {
            catalogShown = false;
            hideMenu();
        } else if (clickedView.equals(sortImage) || clickedView.equals(sortText)) {
            // Flipping the order reports a stat, reverses the flat adapter if one exists, and
            // registers a new scroll listener. It uses the stored currentChapterIndex without
            // re-reading it from the reader.
            AdDelegateHolder.reportStat("1053", "click", "catalog_bookmark", "reverse_order", "", "", null);
            if (sortAscending) {
                sortAscending = false;
            } else {
                sortAscending = true;
            }
            // chapterAdapter is created only by the flat catalog path, so it may still be null
            // when the grouped catalog is shown.
            if (chapterAdapter != null) {
                chapterAdapter.reverse();
            }
            scrollToChapter(chapterListView, this.currentChapterIndex, dayNightMode, sortAscending);
            if (chapterListView != null && currentChapterIndex >= 0) {
                chapterListView.post(new MenuScrollRunnable(this));
            }
            BookCatalog chapterFullList = ReaderUtility.getCatalogInfo();
            // Same header rule as on opening: hidden while a pirated-website catalog is
            // unfinished; otherwise the sort text and icon are refreshed without recounting
            // chapters.
            if (ReaderBookRepository.getInstance().book.getPiratedWebsiteReadExp()
                    && chapterFullList != null && !chapterFullList.isFinished) {
                titleHeader.setVisibility(View.GONE);
            } else {
                titleHeader.setVisibility(View.VISIBLE);
                updateSortText();
                updateSortIcon();
            }
        }
    }

    private void setListViewSelection(int index) {
        // Does nothing unless the activity, its read progress and the flat list all exist;
        // otherwise it selects row mapIndex(index).
        LiteReaderActivity activity = ReaderUtility.getLiteReaderActivity();
        if(activity == null){
            return;
        }
        ReadProgress progress = activity.getReadProgress();
        if (progress == null) {
            return;
        }
        if (chapterListView == null) {
            return;
        }
        chapterListView.setSelection(mapIndex(index));
    }

    public final void scrollToChapter(ListView listView, int targetChapter, int dayNightMode,
            boolean sortAscending) {
        // Rejects a missing list and any mode value other than the two ordinals.
        // scrollListenerHelper has to exist, which getFooterView guarantees.
        if (listView == null || (dayNightMode != dayMode && dayNightMode != nightMode)) {
            return;
        }
        AdDelegateHolder.reportStat("1053", "show", "catalog_bookmark", "", "", "", null);
        // Each call reports a "show" stat and puts a ChapterScrollListener, carrying the target
        // chapter, order and mode, into slot 1.
        this.scrollListenerHelper.addListener(1, new ChapterScrollListener(this, targetChapter, sortAscending, dayNightMode));
    }

    public final void createCatalogAdapter() {
        // Needs chapterGroupListView to be set, since the adapter is bound to it right away.
        catalogAdapter = new ExpandableChapterListAdapter(context,
                chapterGroupListView);
        chapterGroupListView.setAdapter(catalogAdapter);

        catalogAdapter.listener = new MenuItemOwner() {
            @Override
            public void onChapterSelected(ChapterList chapterList) {
                // Choosing an entry schedules a "getMenu" request for that chapter list's book id,
                // but only when the tracker exists and the id is non-empty.
                BookStatusFetcher statusFetcher = ReaderManager.getInstance(null).tracker;
                if (statusFetcher == null) {
                    return;
                }
                String reqId = chapterList.bookId;
                if (!TextUtils.isEmpty(reqId)) {
                    PiratedWebBridge.getInstance().scheduleRequest("getMenu", reqId, null);
                }
            }

            @Override
            public void onScrolled(int scrollState) {
                // The first scroll with a state above zero hides the loading view if it is still
                // visible.
                if (scrollState > 0 && NADefaultMenuView.this.menuLoadingView.getVisibility() == VISIBLE) {
                    NADefaultMenuView.this.menuLoadingView.setVisibility(GONE);
                }
            }
        };
    }

    @Override
    public void setMenuItemClickListener(NABaseMenuView.MenuItemClickListener clickListener) {
        // Until this is set, every button that notifies the host silently skips the notification.
        menuItemClickListener = clickListener;
    }

    public void setOnGetBottomBarListener(OnGetBottomBarListener listener) {
        bottomBarListener = listener;
    }

    public void setOnSeekbarChangeChapterListener(OnSeekbarChangeChapterListener listener) {
        seekbarChangeListener = listener;
    }

    public void setOnJumpToChapterListener(OnJumpToChapterListener listener) {
        jumpListener = listener;
    }

    public void setOnChapterObtainListener(OnChapterObtainListener listener) {
        chapterObtainListener = listener;
    }

    public void setOnGetChapterChangeListener(OnGetChapterChangeListener listener) {
        chapterChangeListener = listener;
    }

    public void setOnHideGoToShelfListener(OnHideGoToShelfListener listener) {
        goToShelfListener = listener;
    }

    public void setBubbleView(SeekbarBubbleView bubble) {
        bubbleView = bubble;
    }

    public void applyDayTheme() {
        // newMode keeps the day value for updateSliderDrawable. Resources are reloaded first so
        // the drawables used below are fresh instances.
        int newMode = dayNightMode = dayMode;
        loadDayResources();
        bottomMenuView.setBackgroundResource(R.drawable.bdreader_menu_background);
        directoryButton.setTextColor(dayTextColor);
        directoryIcon.setColorFilter(null);
        directoryButton.setCompoundDrawablesWithIntrinsicBounds(null, directoryIcon, null, null);
        moreSettingsButton.setTextColor(dayTextColor);
        changeFontIcon.setColorFilter(null);
        moreSettingsButton.setCompoundDrawablesWithIntrinsicBounds(null, changeFontIcon, null, null);
        dayNightChangeButton.setText(moonModeLabel);
        dayNightChangeButton.setTextColor(dayTextColor);
        dayNightChangeButton.setCompoundDrawablesWithIntrinsicBounds(null, nightModeIcon, null, null);

        // The source button's label and icon depend on the pirated-website experience, which is
        // read again on every theme switch.
        if (ReaderBookRepository.getInstance().book
                .getPiratedWebsiteReadExp()) {
            sourceWebsiteButton.setText(getResources().getString(R.string.novel_close_pirated_btn));
            sourceWebsiteButton.setTextColor(dayTextColor);
            sourceWebsiteIcon.setColorFilter(null);
            sourceWebsiteButton.setCompoundDrawablesWithIntrinsicBounds(null, piratedCloseDayIcon, null, null);
        } else {
            sourceWebsiteButton.setText(getResources().getString(R.string.novel_native_source_website_button));
            sourceWebsiteButton.setTextColor(dayTextColor);
            sourceWebsiteIcon.setColorFilter(null);
            sourceWebsiteButton.setCompoundDrawablesWithIntrinsicBounds(null, sourceWebsiteIcon, null, null);
        }
        // Clearing the filters undoes the gray tint that applyNightTheme put on the shared icon
        // drawables.
        backIcon.setColorFilter(null);
        goBackButton.setTextColor(dayTextColor);
        goBackButton.setCompoundDrawablesWithIntrinsicBounds(null, backIcon, null, null);
        prevChapButton.setBackgroundColor(dayBackgroundColor);
        prevChapButton.setTextColor(dayTextColor);
        nextChapButton.setBackgroundColor(dayBackgroundColor);
        nextChapButton.setTextColor(dayTextColor);
        Drawable seekbarThumb = ReaderUtility.getResDrawable("bdreader_seekbar_thumb");
        chapterSeekBar.setThumb(seekbarThumb);
        // The current progress drawable's bounds are copied onto the replacement so the bar keeps
        // its drawn size.
        Rect bounds = chapterSeekBar.getProgressDrawable().getBounds();
        chapterSeekBar.setProgressDrawable(seekbarProgressDrawable);
        chapterSeekBar.getProgressDrawable().setBounds(bounds);
        chapterDirectoryBottom.setBackground(dayDirectoryBottomBg);
        chapterDirectoryBottomDivider.setBackgroundColor(dayDividerColor);
        totalSumText.setTextColor(dayTotalSumColor);
        moreSettingsView.setBackgroundResource(R.drawable.bdreader_menu_background);
        brightMenuView.setDayMode(true);
        textSizeMenuView.setDayMode(true);
        // Reapplies whatever theme id is stored. The day/night click then applies the id read from
        // preferences right after.
        applyTheme(currentThemeIndex);

        if(bubbleView != null){
            bubbleView.applyDayTheme();
        }
        // The chapter panel, the page buttons, the slider thumb and the turn-page icon follow, all
        // of them reading the mode that was just set.
        updateDayChapterPanel();
        updateChapterButtons();
        updateSliderDrawable(newMode);
        turnPageText.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
        LiteReaderActivity activity = ReaderUtility.getLiteReaderActivity();
        String resId = "bdreader_switch_button_turn_off";
        if (activity != null) {
            resId = activity.isTurnPageEnabled() ? "bdreader_switch_button_turn_on" : "bdreader_switch_button_turn_off";
        }
        Drawable drawable = ReaderUtility.getResDrawable(resId);
        turnPageIcon.setImageDrawable(drawable);
    }

    public final void updateSliderDrawable(int skinMode) {
        // Swaps only the scroller thumb. The track stays the transparent drawable set in
        // initFastScroller.
        int resID = skinMode == dayMode ? (R.drawable.novel_slider_light) : (R.drawable.novel_slider_night);
        Drawable scrollerDrawable = getResources().getDrawable(resID);
        if (fastScrollBar != null) {
           fastScrollBar.setmVerticalThumbDrawable(scrollerDrawable);
        }
    }

    public final void updateDayChapterPanel() {
        // Day colours for the catalog panel, its heading and the chapter total, followed by the
        // seek-bar position.
        if (chapterMenuView != null) {
            chapterMenuView.setBackground(dayMenuBackground);
        }
        if (chapterMenuDirectory != null) {
            chapterMenuDirectory.setTextColor(getResources().getColor(R.color.ff333333));
        }
        if (totalSumText != null) {
            totalSumText.setTextColor(getResources().getColor(R.color.ff999999));
        }
        BookCatalog catalog = ReaderUtility.getCatalogInfo();
        Drawable thumb = ReaderUtility.getResDrawable("bdreader_seekbar_thumb");
        boolean pirated = ReaderBookRepository.getInstance().book.getPiratedWebsiteReadExp();
        // A pirated-website catalog that is still loading hides the title header and resets the
        // bar to 0.
        if (pirated && (catalog != null && !catalog.isFinished)) {
            titleHeader.setVisibility(View.GONE);
            chapterSeekBar.setProgress(0);
            chapterSeekBar.setThumb(thumb);
        } else {
            titleHeader.setVisibility(View.VISIBLE);
            chapterSeekBar.setThumb(thumb);
            LiteReaderActivity activity = ReaderUtility.getLiteReaderActivity();
            int value = 0;
            if (activity != null) {
                ReadProgress readProgress = activity.getReadProgress();
                if(readProgress != null) {
                    if(readProgress.pirateReadExp){
                        if(chapterCount > 0) {
                            // The bar runs on a 10000 scale: chapter 3 of 40 gives 3 × 10000 / 40
                            // = 750. The pirated read experience uses currentChapterIndex, and
                            // every other case uses the bubble's previous chapter.
                            value = (currentChapterIndex * 10000) / chapterCount;
                        }
                    } else {
                        if (chapterCount > 0) {
                            value = (bubbleView.getPrevChapter() * 10000) / chapterCount;
                        }
                    }
                } else {
                    if (chapterCount > 0) {
                        value = (bubbleView.getPrevChapter() * 10000) / chapterCount;
                    }
                }
            } else {
                if (chapterCount > 0) {
                    value = (bubbleView.getPrevChapter() * 10000) / chapterCount;
                }
            }
            chapterSeekBar.setProgress(value);
            updateSortIcon();
            updateSortText();
        }
    }

    public final void updateNightChapterPanel() {
        // Night counterpart of updateDayChapterPanel, with the same header and progress rules but
        // night colours.
        if (chapterMenuView != null) {
            chapterMenuView.setBackground(nightMenuBackground);
        }
        if (chapterMenuDirectory != null) {
            chapterMenuDirectory.setTextColor(getResources().getColor(R.color.ff999999));
        }
        if (totalSumText != null) {
            totalSumText.setTextColor(getResources().getColor(R.color.ff333333));
        }
        BookCatalog catalog = ReaderUtility.getCatalogInfo();
        Drawable thumb = ReaderUtility.getResDrawable("bdreader_seekbar_thumb");
        if (ReaderBookRepository.getInstance().book.getPiratedWebsiteReadExp()
                && (catalog != null && !catalog.isFinished)) {
            titleHeader.setVisibility(View.GONE);
            chapterSeekBar.setProgress(0);
            chapterSeekBar.setThumb(thumb);
        } else {
            titleHeader.setVisibility(View.VISIBLE);
            chapterSeekBar.setThumb(thumb);
            // Starts from the bubble's previous chapter and switches to currentChapterIndex in the
            // pirated read experience, then scales by 10000 / chapterCount.
            int progress = bubbleView.getPrevChapter();
            LiteReaderActivity activity = ReaderUtility.getLiteReaderActivity();
            if (activity != null) {
                ReadProgress readProgress = activity.getReadProgress();
                if (readProgress != null && readProgress.pirateReadExp) {
                    progress = currentChapterIndex;
                }
            }
            if (chapterCount > 0) {
                chapterSeekBar.setProgress((progress * 10000) / chapterCount);
            }
            updateSortIcon();
            updateSortText();
        }
    }

    public void applyNightTheme() {
        // Unlike applyDayTheme, resources are not reloaded. The gray filter is put on the day
        // drawables, so the source button, which has no separate night icon, is drawn dimmed.
        int newMode = dayNightMode = nightMode;
        bottomMenuView.setBackgroundResource(R.drawable.bdreader_menu_background_night);
        directoryButton.setTextColor(nightTextColor);
        directoryIcon.setColorFilter(grayColorFilter);
        changeFontIcon.setColorFilter(grayColorFilter);
        backIcon.setColorFilter(grayColorFilter);
        sourceWebsiteIcon.setColorFilter(grayColorFilter);
        directoryButton.setCompoundDrawablesWithIntrinsicBounds(null, directoryIconNight, null, null);
        moreSettingsButton.setTextColor(nightTextColor);
        moreSettingsButton.setCompoundDrawablesWithIntrinsicBounds(null, changeFontIconNight, null, null);
        dayNightChangeButton.setText(sunModeLabel);
        dayNightChangeButton.setTextColor(nightTextColor);
        dayNightChangeButton.setCompoundDrawablesWithIntrinsicBounds(null, sunModeIcon, null, null);

        if (ReaderBookRepository.getInstance().book
                .getPiratedWebsiteReadExp()) {
            sourceWebsiteButton.setTextColor(nightTextColor);
            sourceWebsiteButton.setText(getResources().getString(R.string.novel_close_pirated_btn));
            sourceWebsiteButton.setCompoundDrawablesWithIntrinsicBounds(
                    null, piratedCloseNightIcon, null, null);
        } else {
            sourceWebsiteButton.setText(getResources().getString(R.string.novel_native_source_website_button));
            sourceWebsiteButton.setTextColor(nightTextColor);
            sourceWebsiteButton.setCompoundDrawablesWithIntrinsicBounds(
                    null, sourceWebsiteIcon, null, null);
        }
        goBackButton.setTextColor(nightTextColor);
        goBackButton.setCompoundDrawablesWithIntrinsicBounds(null, backNightIcon, null, null);
        prevChapButton.setBackgroundColor(nightBackgroundColor);
        prevChapButton.setTextColor(nightTextColor);
        nextChapButton.setBackgroundColor(nightBackgroundColor);
        nextChapButton.setTextColor(nightTextColor);
        Drawable seekbarThumb = ReaderUtility.getResDrawable("bdreader_seekbar_thumb");
        chapterSeekBar.setThumb(seekbarThumb);
        // Same bounds carry-over as in the day theme, so the night progress drawable keeps the
        // bar's drawn size.
        Rect seekbarBound = chapterSeekBar.getProgressDrawable().getBounds();
        chapterSeekBar.setProgressDrawable(
                seekbarProgressNightDrawable);
        chapterSeekBar.getProgressDrawable().setBounds(seekbarBound);
        chapterDirectoryBottom.setBackground(nightDirectoryBottomBg);
        chapterDirectoryBottomDivider.setBackgroundColor(nightDividerColor);
        totalSumText.setTextColor(nightTotalSumColor);
        moreSettingsView.setBackgroundResource(R.drawable.bdreader_menu_background_night);
        brightMenuView.setDayMode(false);
        textSizeMenuView.setDayMode(false);

        // Night mode stores the current id through applyTheme, which first deselects the
        // highlighted swatch because the mode is now night.
        applyTheme(currentThemeIndex);

        if(bubbleView != null){
            bubbleView.applyNightTheme();
        }
        updateNightChapterPanel();
        updateChapterButtons();
        updateSliderDrawable(newMode);
        turnPageText.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
        LiteReaderActivity activity = ReaderUtility.getLiteReaderActivity();
        String resId = "bdreader_switch_button_turn_off";
        if (activity != null) {
            resId = activity.isTurnPageEnabled() ? "bdreader_switch_button_turn_on" : "bdreader_switch_button_turn_off";
        }
        Drawable drawable = ReaderUtility.getResDrawable(resId);
        turnPageIcon.setImageDrawable(drawable);
    }

    public final void updatePageButtons() {
        // Clamps the index: below 0 becomes 0, and with 40 chapters an index of 41 becomes 39. No
        // upper clamp is applied when chapterCount is 1 or less.
        if (this.currentChapterIndex <= 0) {
            this.currentChapterIndex = 0;
        } else if (this.currentChapterIndex >= this.chapterCount - 1 && this.chapterCount > 1) {
            this.currentChapterIndex = this.chapterCount - 1;
        }
        if (this.dayNightMode == nightMode) {
            // At index 0 prev is disabled and next enabled. At the last index prev is enabled and
            // next disabled, and the method returns early. Otherwise both are enabled.
            if (this.currentChapterIndex == 0) {
                prevChapButton.setTextColor(nightDisabledTextColor);
                prevChapButton.setEnabled(false);
                prevChapButton.setClickable(false);
            } else if (this.currentChapterIndex == this.chapterCount - 1) {
                prevChapButton.setTextColor(nightEnabledTextColor);
                prevChapButton.setEnabled(true);
                prevChapButton.setClickable(true);
                nextChapButton.setTextColor(nightDisabledTextColor);
                nextChapButton.setEnabled(false);
                nextChapButton.setClickable(false);
                // Both branches end with updateChapterButtons, which can override the result in
                // the pirated read experience, and then postInvalidate so the container redraws.
                updateChapterButtons();
                bottomMenuContainer.postInvalidate();
                return;
            } else {
                prevChapButton.setTextColor(nightEnabledTextColor);
                prevChapButton.setEnabled(true);
                prevChapButton.setClickable(true);
            }
            nextChapButton.setTextColor(nightEnabledTextColor);
            nextChapButton.setEnabled(true);
            nextChapButton.setClickable(true);

        } else {

            if (this.currentChapterIndex == 0) {
                prevChapButton.setTextColor(dayDisabledTextColor);
                prevChapButton.setEnabled(false);
                prevChapButton.setClickable(false);
            } else if (this.currentChapterIndex == this.chapterCount - 1) {
                prevChapButton.setTextColor(dayEnabledTextColor);
                prevChapButton.setEnabled(true);
                prevChapButton.setClickable(true);
                nextChapButton.setTextColor(dayDisabledTextColor);
                nextChapButton.setEnabled(false);
                nextChapButton.setClickable(false);
                updateChapterButtons();
                bottomMenuContainer.postInvalidate();
                return;
            } else {
                prevChapButton.setTextColor(dayEnabledTextColor);
                prevChapButton.setEnabled(true);
                prevChapButton.setClickable(true);
            }
            nextChapButton.setTextColor(dayEnabledTextColor);
            nextChapButton.setEnabled(true);
            nextChapButton.setClickable(true);
        }
        updateChapterButtons();
        bottomMenuContainer.postInvalidate();
    }

    public void setDayNightMode(int value) {
        // Only stores the value. Nothing is restyled until showMenu or one of the apply methods
        // runs.
        this.dayNightMode = value;
    }

    /**
     * show more setting view
     */
    public void showMoreSettings() {
        // The handler receives code 2 on every tap. The sheet is added only when it is not already
        // open, and unlike the catalog it does not toggle back to the main bar.
        if (menuItemClickListener != null) {
            ((MenuActionHandler) menuItemClickListener).handleMenuAction(2);
        }
        if (!moreSettingsShown) {
            if (bottomMenuContainer != null && moreSettingsView != null) {
                bottomMenuContainer.removeAllViews();
                showInContainer(moreSettingsView);
                AdDelegateHolder.reportStat("1053", "show", "more_setting", "", "", "", null);
            }
            moreSettingsShown = true;
        }
        ReaderLog.logDebugWithTag("NADefaultMenuView", "default menu setting click");
    }

    /** A tap on the mask around an open panel closes the panel and the menu, as its close icon. */
    public void onGuideDismissed() {
        catalogShown = false;
        hideMenu();
    }

    public void hideMenu() {
        // Animates only when the footer view and hideAnimation exist and the state is OnShow. The
        // state becomes OnAnimation, and MenuHideAnimListener is attached to the running
        // animation.
        boolean shouldHide = this.footerView != null
                && state == VisibilityState.OnShow;
        if (shouldHide && this.footerView != null && hideAnimation != null) {
            footerView.clearAnimation();
            state = VisibilityState.OnAnimation;
            footerView.startAnimation(hideAnimation);
            hideAnimation.setAnimationListener(new MenuHideAnimListener(this));
        }
        // The panel and visibility flags are cleared whether or not an animation ran.
        catalogShown = false;
        moreSettingsShown = false;
        menuShowing = false;
        ReaderLog.logDebugWithTag("NADefaultMenuView", "default menu view called hide");
        Book book = ReaderBookRepository.getInstance().book;
        if (book == null){
            return;
        }
        boolean piratedWebsiteReadExp = book.getPiratedWebsiteReadExp();
        // In the pirated-website experience the bridge is told "pirated_menu_closed"; without a
        // book the method returns before that check.
        if (piratedWebsiteReadExp) {
            ReaderUtility.callBridge("pirated_menu_closed", null);
        }
    }

    public void showMenu() {
        // Restyles the whole menu for the stored mode on every show, so changes made while hidden
        // appear.
        if (dayNightMode == dayMode) {
            applyDayTheme();
        } else {
            applyNightTheme();
        }
        if (chapterMenuCloseIcon != null) {
            if (dayNightMode == dayMode) {
                chapterMenuCloseIcon.setImageDrawable(closeIcon);
            } else {
                // In night mode the gray filter is put on the shared close icon drawable before it
                // is set.
                closeIcon.setColorFilter(grayColorFilter);
                chapterMenuCloseIcon.setImageDrawable(closeIcon);
            }
        }
        if (catalogAdapter != null) {
            catalogAdapter.loadStyles();
        }
        // begin animation
        if (this.footerView == null || state == VisibilityState.OnHide) {
            // null pointer check
            if (this.footerView != null && showAnimation != null) {
                // The show animation runs only when the footer view exists, its state is OnHide
                // and showAnimation is set. MenuShowAnimListener is attached to it, and the view
                // is made visible first.
                footerView.clearAnimation();
                state = VisibilityState.OnAnimation;
                footerView.setVisibility(View.VISIBLE);
                footerView.startAnimation(showAnimation);
                showAnimation.setAnimationListener(new MenuShowAnimListener(this));
            }
        }

        // The seek position and page buttons are brought up to date, then a show stat is reported
        // and menuShowing is set.
        updateSeekbarProgress();
        updatePageButtons();

        AdDelegateHolder.reportStat("1053", "show", "reader_setting", "", "", "", null);
        menuShowing = true;
        ReaderLog.logDebugWithTag("NADefaultMenuView", "default menu view called show");
    }

    public void updateSeekbarProgress() {
        if (chapterChangeListener != null) {
            // Re-reads the reader's chapter, then asks for names when the list is missing, empty
            // or in the pirated read experience.
            this.currentChapterIndex = chapterChangeListener.getReaderActivity().getCurrentChapterIndex();
        }
        LiteReaderActivity reader = ReaderUtility.getLiteReaderActivity();
        boolean isPirate = false;
        if(reader != null) {
            ReadProgress progress = reader.getReadProgress();
            if (progress != null) {
                isPirate = progress.pirateReadExp;
            }
        }
        if (this.chapterNames == null || isPirate || this.chapterNames.size() < 1) {
            if(this.chapterObtainListener != null) {
                chapterObtainListener.obtainChapters(chapterNames);
            }
        }
        // chapterCount follows the name list when it has entries, and is forced to at least 1 so
        // the division below cannot be by zero.
        if(this.chapterNames != null && this.chapterNames.size()>=1)
        {
            this.chapterCount = this.chapterNames.size();
        }
        if (chapterCount <= 0 ){
            chapterCount = 1;
        }
        int currentIndex = 0;
        LiteReaderActivity activity = ReaderUtility.getLiteReaderActivity();
        ReadProgress readProgress;
        // The position stays at 0 in the pirated read experience while the catalog is unfinished;
        // in every other case it is the current chapter.
        if (activity == null || (readProgress = activity.getReadProgress()) == null || !readProgress.pirateReadExp
                || ReaderUtility.getCatalogInfo() == null || ReaderUtility.getCatalogInfo().isFinished) {
            currentIndex = this.currentChapterIndex;
        }
        if (chapterCount > 0) {
            // Chapter 12 of 48 gives 12 × 10000 / 48 = 2500. The value is posted through
            // MenuProgressRunnable so the bar is updated from the view's queue.
            int seekProgress = (currentIndex * 10000) / this.chapterCount;
            if (this.chapterSeekBar != null) {
                chapterSeekBar.post(new MenuProgressRunnable(this, seekProgress));
            }
        }
        updatePageButtons();
    }

    public void onError(int errorType) {
        switch (errorType) {
            case 1: {
                // Case 1 restores the state recorded at drag start: bar and bubble progress,
                // chapter index and lastProgress. The bubble text changes only when the saved
                // index lies within the name list.
                if (chapterSeekBar != null && bubbleView != null) {
                    ReaderLog.logError("onError: prev " + previousProgress);
                    chapterSeekBar.setProgress(previousProgress);
                    bubbleView.setProgress(previousProgress);
                    if (chapterNames != null && previousChapterIndex >= 0
                            && previousChapterIndex < chapterNames.size()) {
                        bubbleView.setText(chapterNames.get(previousChapterIndex));
                    }
                    updatePageButtons();
                    currentChapterIndex = previousChapterIndex;
                    lastProgress = previousProgress;
                }
                break;

            }
            case 2: {
                if (bubbleView != null) {
                    // Case 2 takes the chapter shown by the bubble and moves the bar to it on the
                    // 10000 scale when chapterCount is positive. Case 3 only logs.
                    currentChapterIndex = bubbleView.getCurrentChapter();
                }
                if (chapterSeekBar != null) {
                    if (chapterCount > 0) {
                        chapterSeekBar.setProgress((currentChapterIndex * 10000) / chapterCount);
                    }
                }
                ReaderLog.logErrorWithTag("NADefaultMenuView", "onError: bubble");
                break;
            }
            case 3: {
                ReaderLog.logErrorWithTag("NADefaultMenuView", "onError: jump");
                break;
            }
        }
    }

    @Override
    public void refreshMenu() {
        // Returns to the main bar with the bubble hidden and the name refreshed, and requests
        // names only when the list is missing or empty.
        hideBubble();
        updateChapterName();
        bottomMenuContainer.removeAllViews();
        bottomMenuContainer.addView(bottomMenuView);
        if (this.chapterObtainListener != null) {
            if (this.chapterNames == null || this.chapterNames.size() < 1) {
                chapterObtainListener.obtainChapters(chapterNames);
            }
        }
    }

    public void resetMoreSettings() {
        moreSettingsShown = false;
    }

    public void hideBubble() {
        if (bubbleView != null) {
            bubbleView.setViewVisibility(View.GONE);
        }
    }

    public void applyTheme(int themeID) {
        // All six swatch backgrounds are reset first. In night mode the current selection is
        // cleared before the switch picks a new one.
        loadDrawables(getResources());
        defaultColorItem.setBackground(ReaderUtility.getResDrawable("bdreader_menu_item_bgcolor_default"));
        greenColorItem.setBackground(ReaderUtility.getResDrawable("bdreader_menu_item_bgcolor_green"));
        yellowColorItem.setBackground(ReaderUtility.getResDrawable("bdreader_menu_item_bgcolor_yellow"));
        pinkColorItem.setBackground(ReaderUtility.getResDrawable("bdreader_menu_item_bgcolor_pink"));
        grayColorItem.setBackground(ReaderUtility.getResDrawable("bdreader_menu_item_bgcolor_gray"));
        brownColorItem.setBackground(ReaderUtility.getResDrawable("bdreader_menu_item_bgcolor_brown"));
        if (dayNightMode == nightMode) {
            selectedColorItem.setSelected(false);
        }
        // Ids 22 to 27 select their swatch, except 25, which selects none. Any unknown id selects
        // the default swatch and is stored as 21.
        switch (themeID) {
            case 22:
                setSelectedColor(greenColorItem);
                themeID = 22;
                break;
            case 23:
                setSelectedColor(yellowColorItem);
                themeID = 23;
                break;
            case 24:
                setSelectedColor(pinkColorItem);
                themeID = 24;
                break;
            case 25:
                themeID = 25;
                break;
            case 26:
                setSelectedColor(grayColorItem);
                themeID = 26;
                break;
            case 27:
                setSelectedColor(brownColorItem);
                themeID = 27;
                break;
            default: {
                setSelectedColor(defaultColorItem);
                themeID = 21;
            }
        }
        currentThemeIndex = themeID;
    }

    private void setSelectedColor(BackgroundItemMenuView view) {
        // The new swatch gets the GC7 selection colour, the previous one is deselected, and the
        // field then points at the new one.
        view.setSelectedColor(NovelUtils.getResourceColor(R.color.GC7));
        if (selectedColorItem != null) {
            selectedColorItem.setSelected(false);
        }
        selectedColorItem = view;
        view.setSelected(true);
    }

    public int getDayNightMode() {
        return this.dayNightMode;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        SeekbarBubbleView bubble = bubbleView;
        // The bubble is centred over the thumb: step = (width − 2 × margin) / max. With width
        // 1000, density 2 (margin 40.5) and max 10000, progress 5000 gives 0.0919 × 5000 = 459.5
        // before the left edge and margin are added and half the bubble width is subtracted.
        int seekbarLeft = chapterSeekBar.getLeft();
        float density = getContext().getResources().getDisplayMetrics().density;
        float bubbleWidth = bubble.getIndicator().getWidth();
        int seekbarMax = chapterSeekBar.getMax();
        float margin = dpToPx(20);
        float step = (chapterSeekBar.getWidth() - margin * 2) / seekbarMax;
        float progressValue = progress;
        bubble.setIndicatorX(step * progressValue + (seekbarLeft + margin - bubbleWidth / 2));
        // update tip
        if (fromUser) {
            bubbleView.setViewVisibility(View.VISIBLE);
        }
        bubbleView.setProgress(progressValue);
        float bubbleHeight = bubbleView.getMeasuredHeight();
        float bottomHeight = bottomMenuView.getMeasuredHeight();
        float rootViewHeight = getRootView().getMeasuredHeight();
        float marginPixel = dpToPx(1); // 1dp
        Resources resources = context.getResources();
        // Status and navigation bar heights come from the platform dimension resources. The
        // navigation bar counts only when its background view exists and is visible.
        int statusId = resources.getIdentifier("status_bar_height", "dimen", "android");
        //status bar
        int statusBarHeight = 0;
        if (statusId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(statusId);
        }

        //navigation bar
        Activity activity = ReaderUtility.getLiteReaderActivity();
        int naviHeight = 0;
        if(activity != null) {
            View navi = activity.findViewById(android.R.id.navigationBarBackground);
            boolean hasNavigationBar = navi != null && navi.getVisibility() != View.GONE && navi.getVisibility() !=View.INVISIBLE;
            if(hasNavigationBar){
                Resources activityResources = activity.getResources();
                int naviId = activityResources.getIdentifier("navigation_bar_height", "dimen", "android");
                if (naviId > 0) {
                    naviHeight = activityResources.getDimensionPixelSize(naviId);
                }
            }
        }
        ((BottomBarHandler) bottomBarListener).prepareBottomBar();
        // The bubble sits just above the bar: root 2000 − bubble 100 − bar 300 − status 50 −
        // navigation 100 − 2.5 (1 dp at density 2) = 1447.5.
        float bubbleOffsetY = rootViewHeight - bubbleHeight - bottomHeight - statusBarHeight - naviHeight - marginPixel;
        bubbleView.setY(bubbleOffsetY);
        bubbleView.invalidate();
        if (chapterNames != null && chapterNames.size() >= 1) {
            if (chapterCount <= 1) {
                this.chapterCount = chapterNames.size();
            }
            this.chapterCount = chapterNames.size();
            // progress 750 with 40 chapters rounds to chapter 3. Progress 10000 gives 40, equal to
            // chapterCount, which the next step lowers to 39.
            this.currentChapterIndex = Math.round(progressValue * this.chapterCount / 10000.0f);
            this.lastProgress = progress;
            if (currentChapterIndex == chapterCount) { //last chapter
                currentChapterIndex--;
            }
            // In descending order the bubble shows the name at chapterCount − index − 1, capped at
            // the last name, while currentChapterIndex keeps the ascending index.
            if (!sortAscending) {
                int bubbleindex = (chapterCount - currentChapterIndex - 1);
                if(bubbleindex >= chapterNames.size()){
                    bubbleindex = chapterNames.size() - 1;
                }

                bubbleView.setText(chapterNames.get(bubbleindex));
            } else {
                bubbleView.setText(chapterNames.get(currentChapterIndex));
            }

            bubbleView.setCurrentChapter(currentChapterIndex);
            updatePageButtons();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // With no chapter names the drag start records nothing. Otherwise the bubble is shown, and
        // the reader's chapter and the bar's progress are saved for onError(1).
        if (chapterNames != null && chapterNames.size() > 0) {
            if (bubbleView.getVisibility() != View.VISIBLE) {
                bubbleView.setVisibility(View.VISIBLE);
            }
            if (chapterChangeListener != null) {
                currentChapterIndex = chapterChangeListener.getReaderActivity().getCurrentChapterIndex();
                this.previousChapterIndex = this.currentChapterIndex;
            }
            this.previousProgress = seekBar.getProgress();
            bubbleView.setPrevChapter(this.previousChapterIndex);
            updatePageButtons();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (chapterNames != null && chapterNames.size() > 0) {
            ReaderLog.logDebugWithTag("NADefaultMenuView",
                    "onStopTrackingTouch: " + seekBar.getProgress());

            // Converts lastProgress from the latest onProgressChanged rather than the bar's value,
            // which is only logged. Progress 5000 with 40 chapters gives 20, and indexes past the
            // end are capped at size − 1.
            this.currentChapterIndex = Math.round((float) this.lastProgress * this.chapterCount / 10000.0f);
            if (currentChapterIndex >= chapterNames.size() - 1) {
                currentChapterIndex = chapterNames.size() -1;
            }

            // The chosen chapter goes to the seek listener, the buttons are refreshed, and the
            // bridge gets the same stop-video notice as the page buttons.
            if (seekbarChangeListener != null) {
                seekbarChangeListener.seekToChapter(currentChapterIndex);
            }
            updatePageButtons();
            AdBridge bridge = ReaderUtility.getNovelBridge();
            if(bridge == null){
                return;
            }
            bridge.notifyReader("NOTIFY_ILLEGAL_STOP_VIDEO_AD", null);
        }
    }

    public final void updateSortIcon() {
        if (sortImage == null) {
            return;
        }
        // Icons are reloaded before choosing one of the four by order and mode. The close icon is
        // also reset here and tinted gray in night mode.
        loadSortIcons();
        if (sortAscending) {
            if (dayNightMode == dayMode) {
                sortImage.setImageDrawable(ascDayDrawable);
            } else {
                sortImage.setImageDrawable(ascNightDrawable);
            }
        } else {
            if (dayNightMode == dayMode) {
                sortImage.setImageDrawable(descDayDrawable);
            } else {
                sortImage.setImageDrawable(descNightDrawable);
            }
        }
        if (this.chapterMenuCloseIcon != null) {
            if (dayNightMode == dayMode) {
                this.chapterMenuCloseIcon.setImageDrawable(closeIcon);
            } else {
                closeIcon.setColorFilter(grayColorFilter);
                this.chapterMenuCloseIcon.setImageDrawable(closeIcon);
            }
        }
    }

    public final void updateSortText() {
        if (sortText != null) {
            // Ascending shows the order_tip string and descending the order string, coloured by
            // the stored mode.
            String des = sortAscending ? getResources().getString(R.string.bdreader_pager_tab_order_tip)
                    : getResources().getString(R.string.bdreader_pager_tab_order);
            sortText.setText(des);
            if (dayNightMode == dayMode) {
                sortText.setTextColor(getResources().getColor(R.color.ff333333));
            } else {
                sortText.setTextColor(getResources().getColor(R.color.ff666666));
            }
        }
    }

    public final void refreshChapterCount() {
        // Builds the total label around the current name count and reveals the sort controls.
        // chapterNames, totalSumText, sortImage and titleHeader are used without null checks.
        int count = chapterNames.size();
        totalSumText.setText("\u5171" + count + "\u7ae0");
        updateSortText();
        sortImage.setVisibility(VISIBLE);
        updateSortIcon();
        // The loading footer is detached from the list, but the field keeps its reference, so
        // addChapters does not attach a new one.
        if (footerView != null) {
            chapterListView.removeFooterView(footerView);
        }
        titleHeader.setVisibility(View.VISIBLE);
    }

    public final View createLoadingFooter() {
        // Inflated detached each time, with the message colour and spinner drawable chosen by the
        // stored mode.
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.bdreader_listview_loading_footer, null, false);
        TextView footerMessage = (TextView) footerView.findViewById(R.id.footer_message);
        if (footerMessage != null) {
            if (dayNightMode == dayMode) {
                footerMessage.setTextColor(getResources().getColor(R.color.ff333333));
            } else {
                footerMessage.setTextColor(getResources().getColor(R.color.ff666666));
            }
        }
        RotateProgressBar footerLoadingProgress = (SmoothProgressBar) footerView
                .findViewById(R.id.footer_loading_progress);
        if (footerLoadingProgress != null) {
            Drawable indeterminateDrawable = null;
            if (dayNightMode == dayMode) {
                indeterminateDrawable = getResources().getDrawable(
                        R.drawable.bdreader_footer_loading_progress_light);

            } else {
                indeterminateDrawable = getResources().getDrawable(
                        R.drawable.bdreader_footer_loading_progress_night);
            }
            footerLoadingProgress.setIndeterminateDrawable(indeterminateDrawable);
        }

        return footerView;
    }

    public void addChapters(List<String> chapters, boolean forceRefresh) {
        // Clears the loading flag first. With forceRefresh the count is redrawn and the current
        // chapter is located again by chapterId, so an index that moved keeps pointing at the same
        // chapter.
        loadingMoreCatalog = false;
        if (forceRefresh) {
            refreshChapterCount();
            ChapterInfo current =
                    ReaderUtility.getCatalogInfo().getChapter(currentChapterIndex);
            if (current != null) {
                List<ChapterInfo> infos = ReaderUtility.getCatalogInfo().chapters;
                if (infos != null) {
                    for (int i = 0; i < infos.size(); i++) {
                        // Chapter at old index 5 with id X found at position 7 in the catalog
                        // makes currentChapterIndex 7. With no match the index stays unchanged.
                        if (infos.get(i).chapterId.equals(current.chapterId)) {
                            currentChapterIndex = i;
                            return;
                        }
                    }
                }
            }
            return;
        } else {
            // Without forceRefresh the loading footer is attached once, the loading view is
            // hidden, and the method returns early for a null batch.
            if (footerView == null) {
                footerView = createLoadingFooter();
                chapterListView.addFooterView(footerView);
            }
            menuLoadingView.setVisibility(GONE);
            if (chapters == null) {
                return;
            }
            // Empty names are skipped, then chapterCount is synced and the flat adapter redraws
            // when one exists.
            for (String chapter : chapters) {
                if (!TextUtils.isEmpty(chapter)) {
                    chapterNames.add(chapter);
                }
            }
            chapterCount = chapterNames.size();
            BaseAdapter adapter = chapterAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public final void styleTextItem(View chapterItemView, int dayNightModel) {
        if (chapterItemView == null) {
            return;
        }
        // Highlights the current chapter row: GC7 for the title and GC5 for the postfix. Rows
        // missing either text view are left as they are.
        TextView chapterText = (TextView)chapterItemView.findViewById(R.id.na_novel_chapter_list_item_text);
        TextView chapterPostfixText = (TextView) chapterItemView
                .findViewById(R.id.na_novel_chapter_list_item_text_postfix);
        if (chapterText != null && chapterPostfixText != null) {
            try {
                int currentChapterColor = NovelUtils.getResourceColor(R.color.GC7);
                int chapterListNumberColor = NovelUtils.getResourceColor(R.color.GC5);
                chapterText.setTextColor(currentChapterColor);
                chapterPostfixText.setTextColor(chapterListNumberColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void styleChapterItem(View view, int dayNightMode) {
        if (view == null) {
            return;
        }
        // Plain row styling: a row with postfix text draws its title in the GC5 number colour, and
        // one without uses NC3.
        TextView chapterText = (TextView) view.findViewById(R.id.na_novel_chapter_list_item_text);
        TextView chapterPostfixText = (TextView)view
                .findViewById(R.id.na_novel_chapter_list_item_text_postfix);
        if (chapterText != null && chapterPostfixText != null) {
            try {
                int chapterListTextColor = ReaderUtility.getResColor("NC3");
                int chapterListNumberColor = NovelUtils.getResourceColor(R.color.GC5);
                if(!TextUtils.isEmpty(chapterPostfixText.getText())) {
                chapterText.setTextColor(chapterListNumberColor);
                }else {
                    chapterText.setTextColor(chapterListTextColor);
                }
                chapterPostfixText.setTextColor(chapterListNumberColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setLoadingMoreCatalogLock(boolean loadingMore) {
        this.loadingMoreCatalog = loadingMore;
    }

    public void toggleMenu() {
        // bringToFront puts the menu above its siblings before it is shown or hidden, and the
        // toggle follows menuShowing.
        bringToFront();
        if (menuShowing) {
            hideMenu();
            menuShowing = false;
        } else {
            showMenu();
            menuShowing = true;
        }
    }

    public boolean getShowState() {
        return menuShowing;
    }

    public final void initTheme() {
        // Also sets the seek-bar thumb. The profile maps to 22, 24, 23, 27 or 26, and any other
        // profile keeps the current id, 21 by default.
        Drawable thumb = ReaderUtility.getResDrawable("bdreader_seekbar_thumb");
        chapterSeekBar.setThumb(thumb);
        ReaderController reader = ReaderUtility.getReaderController();
        if(reader != null) {
            String profile = reader.getColorProfile();
            if (profile.equals("lite_green")) {
                currentThemeIndex = 22;
            } else if (profile.equals("lite_pick")) {
                currentThemeIndex = 24;
            } else if (profile.equals("lite_yellow")) {
                currentThemeIndex = 23;
            } else if (profile.equals("lite_brown")) {
                currentThemeIndex = 27;
            } else if (profile.equals("lite_gray")) {
                currentThemeIndex = 26;
            }
        }
        applyTheme(currentThemeIndex);
    }

    /** Gives the menu the reader whose shelf entry it hides when a panel opens. */
    public interface OnHideGoToShelfListener {
        LiteReaderActivity getReaderActivity();
    }

    /** Gives the menu the reader whose current chapter it shows and follows. */
    public interface OnGetChapterChangeListener {
        LiteReaderActivity getReaderActivity();
    }

    /**
     * Marker with no methods. The object is cast to BottomBarHandler where it is used.
     */
    public interface OnGetBottomBarListener {}

    /**
     * Implementations add chapter titles to the list they are given; the menu keeps using that
     * same list afterwards.
     */
    public interface OnChapterObtainListener {
        void obtainChapters(List<String> chapters);
    }

    public interface OnJumpToChapterListener {
        void jumpToChapter(int chapterIndex);
    }

    /** Moves the reader to the chapter picked on the menu's seek bar. */
    public interface OnSeekbarChangeChapterListener {
        void seekToChapter(int chapterIndex);
    }

    public void onMenuAction(int actionType){
        // Action 2 moves the bar back to the bubble's previous chapter on the 10000 scale and
        // refreshes the buttons. Action 3 reports a catalog-item stat, and other values are
        // ignored.
        switch (actionType) {
            case 2:
                if (chapterSeekBar != null && bubbleView != null && chapterCount > 0) {
                    int progress = bubbleView.getPrevChapter() * 10000 / chapterCount;
                    chapterSeekBar.setProgress(progress);
                }
                updatePageButtons();
                break;
            case 3:
                AdDelegateHolder.reportStat("1053", "click", "catalog_bookmark", "catalog_item", "", "", null);
                break;
        }
    }

    // 获取阅读器后台色打点
    public final void reportBackgroundColor(int actionId) {
        String source;
        // Swatch codes map to fixed stat names. Any other code, such as the -1 from the day/night
        // button, takes its name from the current profile through getSource.
        if (actionId == 128) {
            source = "default";
        } else if (actionId == 262144) {
            source = "grey";
        } else if (actionId == 256) {
            source = "green";
        } else if (actionId == 512) {
            source = "orange";
        } else if (actionId == 1024) {
            source = "pink";
        } else if (actionId == 524288) {
            source = "brown";
        } else {
            source = getSource();
        }
        String page;
        // The page name depends on the pirated-website experience, read from the repository's book
        // each time.
        if (ReaderBookRepository.getInstance().book.getPiratedWebsiteReadExp()) {
            page = "novel_hijack";
        } else {
            page = "novel_encode";
        }
        AdDelegateHolder.reportStat(page,
                "click", "reader_setting_backgroundcolor", source, "");
    }

    private String getSource() {
        String color = "default";
        String mode;
        String profile;
        // Profile and mode are both read from getColorProfile. "defaultDark" reports night, and a
        // missing controller or "simple" reports default.
        ReaderController reader = ((ReaderController)ReaderHost.instance);
        if(reader != null) {
            profile = reader.getColorProfile();
            mode = reader.getColorProfile();
        } else {
            mode = "simple";
            profile = "simple";
        }
        if ("defaultDark".equals(mode)) {
            return "night";
        }
        if (!"simple".equals(profile)) {
            if ("lite_gray".equals(profile)) {
                color = "grey";
            } else if ("lite_green".equals(profile)) {
                color = "green";
            } else if ("lite_yellow".equals(profile)) {
                color = "orange";
            } else if ("lite_pick".equals(profile)) {
                color = "pink";
            } else if ("lite_brown".equals(profile)) {
                color = "brown";
            }
        }
        return color;
    }

    /**
     * Static accessors below read or write the view's fields for code holding a reference to it.
     * The setters that return their argument can be used inside expressions.
     */
    public static void setCatalogLoadingLock(NADefaultMenuView view, boolean loading) {
        view.loadingMoreCatalog = loading;
    }

    public static long setAbTime(NADefaultMenuView view, long time) {
        view.abTime = time;
        return time;
    }

    public static View setFooterView(NADefaultMenuView view, View footer) {
        view.footerView = footer;
        return footer;
    }

    public static FrameLayout getMaskLayout(NADefaultMenuView view) {
        return view.maskLayout;
    }

    /**
     * Static entry point to the private setListViewSelection, so code outside the class can
     * trigger the same guarded selection.
     */
    public static void setListViewSelection(NADefaultMenuView view, int index) {
        view.setListViewSelection(index);
    }

    /**
     * Forwards to the instance method, so callers get the same mapIndex-based highlight of the
     * visible rows.
     */
    public static void updateItemStyles(NADefaultMenuView view, AbsListView listView, int firstVisible,
            int visibleCount, int selectIndex, int dayNightMode) {
        view.updateItemStyles(listView, firstVisible, visibleCount, selectIndex, dayNightMode);
    }

    public static boolean setLoadingMoreCatalog(NADefaultMenuView view, boolean loading) {
        view.loadingMoreCatalog = loading;
        return loading;
    }

    public static ViewGroup getBottomMenuContainer(NADefaultMenuView view) {
        return view.bottomMenuContainer;
    }

    public static ListView getChapterListView(NADefaultMenuView view) {
        return view.chapterListView;
    }

    public static int getCurrentChapter(NADefaultMenuView view) {
        return view.currentChapterIndex;
    }

    /**
     * Returns the live list rather than a copy, so changes made through it show up in the menu and
     * its adapter.
     */
    public static List getChapterNames(NADefaultMenuView view) {
        return view.chapterNames;
    }

    public static SeekBar getSeekBar(NADefaultMenuView view) {
        return view.chapterSeekBar;
    }

    public static boolean isLoadingMoreCatalog(NADefaultMenuView view) {
        return view.loadingMoreCatalog;
    }

    public static View getCachedFooter(NADefaultMenuView view) {
        return view.footerView;
    }

    public static View createLoadingFooter(NADefaultMenuView view) {
        return view.createLoadingFooter();
    }

    public static StringListAdapter getChapterAdapter(NADefaultMenuView view) {
        return view.chapterAdapter;
    }

    public static ImageView getTurnPageIcon(NADefaultMenuView view) {
        return view.turnPageIcon;
    }

    public static long getAbTime(NADefaultMenuView view) {
        return view.abTime;
    }

    public static Context getActivityContext(NADefaultMenuView view) {
        return view.context;
    }

    public static boolean isSortAscending(NADefaultMenuView view) {
        return view.sortAscending;
    }

    public static int getChapterCount(NADefaultMenuView view) {
        return view.chapterCount;
    }

    public static TextView getSortText(NADefaultMenuView view) {
        return view.sortText;
    }

    public static ImageView getSortImage(NADefaultMenuView view) {
        return view.sortImage;
    }

    public static RelativeLayout getMenuLoadingView(NADefaultMenuView view) {
        return view.menuLoadingView;
    }

}
