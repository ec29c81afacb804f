/*
 * Builds the reader's settings menu footer: background colour swatches, brightness and text size
 * controls, and auto-paging and more-settings buttons. It keeps their selection and colours in
 * step with the reader's colour profile and the day/night alpha mode. getFooterContentView
 * inflates the layout and assigns the child view fields, so the methods that touch those fields
 * need it to have run first. Clicks become numeric codes passed to the MenuClickListener's
 * onExitClick. As the pay preview controller's ReadMenuListener, onShown marks the menu visible
 * and reads the orientation into a static field, and onLayoutChanged uses it to post a delayed
 * portrait or landscape layout pass.
 */
package reader.settings.menu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.BackgroundItemMenuView;
import com.baidu.searchbox.reader.view.BrightMenuView;
import com.baidu.searchbox.reader.view.TextSizeMenuView;
import com.example.novelaarmerge.R;

import app.reader.misc.ReaderLog;
import readerui.LandscapeLayoutRunnable;
import app.reader.menu.MenuViewController;
import readerui.PortraitLayoutRunnable;
import app.reader.menu.ReaderUtility;
import app.reader.menu.RefreshRunnable;
import novel.ui.NovelUtils;
import app.tts.control.ReaderActions;
import app.reader.data.AdDelegateHolder;
import app.reader.controller.ReaderController;
import reader.text.model.BookIdentity;
import app.reader.controller.ReaderApp;
import reader.view.ShiftPageViewController;
import reader2.ReaderHost;
import textstyle.TextStyleCollection;

import java.util.ArrayList;
import java.util.List;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

@SuppressLint({"ViewConstructor"})
public class ReadSettingsMenuView extends BMenuView implements View.OnClickListener, ReadMenuListener {
    // Receives every click code from onClick, and a null value makes onClick ignore all clicks;
    // setMenuClickListener also hands it to the text size view.
    public BMenuView.MenuClickListener menuClickListener = null;

    public BackgroundItemMenuView defaultItem, greenItem, yellowItem, pinkItem, brownItem, grayItem;
    public TextView autoScrollText, moreSettingText;
    public BrightMenuView brightMenuView;
    // Pairs each swatch with the code it reports: 3 default, 4 green, 5 yellow, 6 pink, 7 brown, 8
    // gray; rebuilt by bindColorItems.
    public List<BgColorEntry> colorItems;
    public MenuViewController menuViewController;
    public LinearLayout contentLayout;
    public LinearLayout rowSpacingSmall, rowSpacingMedium, rowSpacingLarge;
    public ImageView rowSpacingSmallIcon, rowSpacingMediumIcon, rowSpacingLargeIcon;
    public View settingMenuLayout, autoScrollButton, exitTopLine;
    public FBReader fbReader;
    // Static, so shared by every instance; loadOrientation refreshes it only when a menu goes from
    // hidden to shown, and onLayoutChanged reads it.
    public static String orientation = "portrait";
    // Set only by show and hide; onLayoutChanged does nothing while it is false.
    public boolean visible = false;
    public TextSizeMenuView textSizeMenuView;

    // Links one swatch view to the numeric code onClick sends for it.
    private static class BgColorEntry {
        public int colorIndex;
        public View itemView;

        public BgColorEntry(int colorIndex, View itemView) {
            this.colorIndex = colorIndex;
            this.itemView = itemView;
        }
    }

    // Maps swatch codes 3 to 8 to stat names, with code 5, the yellow swatch, reported as
    // "orange"; any other code falls back to getSource.
    public static void trackBackgroundColor(int colorIndex) {
        String color;
        if (colorIndex == 3) {
            color = "default";
        } else if (colorIndex == 8) {
            color = "grey";
        } else if (colorIndex == 4) {
            color = "green";
        } else if (colorIndex == 5) {
            color = "orange";
        } else if (colorIndex == 6) {
            color = "pink";
        } else if (colorIndex == 7) {
            color = "brown";
        } else {
            color = getSource();
        }
        boolean bookLocalTxt = false;
        ReaderController readerController = (ReaderController) ReaderHost.instance;
        // Only a controller whose book has read type LOCAL_TXT switches the event tag to
        // "novel_native"; with no controller or book it stays "novel".
        if (readerController != null && readerController.book != null && readerController.book.getReadType() == BookIdentity.LOCAL_TXT) {
            bookLocalTxt = true;
        }
        AdDelegateHolder.reportStat(bookLocalTxt ? "novel_native" : "novel", "click", "reader_setting_backgroundcolor", color, "");
    }


    // Returns "night" whenever the colour profile is not "defaultDark". With no controller the
    // profile is taken as "simple", so the result is "night". For "defaultDark", colorIndex starts
    // as "default" and changes only if one of the id comparisons below matches.
    public static String getSource() {
        String colorProfileId;
        String colorProfileName;
        String colorIndex = "default";
        ReaderController readerController = (ReaderController) ReaderHost.instance;
        if (readerController != null) {
            colorProfileId = readerController.getColorProfile();
            colorProfileName = readerController.getColorProfile();
        } else {
            colorProfileName = "simple";
            colorProfileId = "simple";
        }
        if ("defaultDark".equals(colorProfileName)) {
            if ("simple".equals(colorProfileId)) {
                colorIndex = "default";
            } else if ("gray".equals(colorProfileId)) {
                colorIndex = "grey";
            } else if ("eye_friendly".equals(colorProfileId)) {
                colorIndex = "green";
            } else if ("parchment".equals(colorProfileId)) {
                colorIndex = "orange";
            } else if ("memory".equals(colorProfileId)) {
                colorIndex = "pink";
            } else if ("darkyellow".equals(colorProfileId)) {
                colorIndex = "brown";
            }
        } else {
            return "night";
        }
        return colorIndex;

    }

    // Registers with the pay preview controller as soon as the base view is built.
    public ReadSettingsMenuView(Context context, FBReader fbReader) {
        super(context);
        this.fbReader = fbReader;
        initPayPreview();
    }

    public static BMenuView.MenuClickListener menuClickListenerOf(ReadSettingsMenuView view) {
        return view.menuClickListener;
    }

    // Calls applyTheme, which needs the footer views to be bound first.
    public static void applyThemeOf(ReadSettingsMenuView view, boolean changed) {
        view.applyTheme(changed);
    }

    // In day mode only the swatch matching the current profile is highlighted and selected; with
    // no controller the profile counts as "simple", which selects the default swatch. Day mode
    // does not deselect the other swatches. Night mode deselects all six.
    private void setBgColorItemStatus(boolean isDayMode) {
        if (isDayMode) {
            String colorProfileName;
            ReaderController controller = (ReaderController) ReaderHost.instance;
            if (controller != null) {
                colorProfileName = controller.getColorProfile();
            } else {
                colorProfileName = "simple";
            }
            int highPrimaryColor = getResources().getColor(R.color.FFFF824A);
            View selectView;
            if ("simple".equals(colorProfileName)) {
                defaultItem.setSelectedColor(highPrimaryColor);
                selectView = defaultItem;
            } else if ("gray".equals(colorProfileName)) {
                grayItem.setSelectedColor(highPrimaryColor);
                selectView = grayItem;
            } else if ("eye_friendly".equals(colorProfileName)) {
                greenItem.setSelectedColor(highPrimaryColor);
                selectView = greenItem;
            } else if ("parchment".equals(colorProfileName)) {
                yellowItem.setSelectedColor(highPrimaryColor);
                selectView = yellowItem;
            } else if ("memory".equals(colorProfileName)) {
                pinkItem.setSelectedColor(highPrimaryColor);
                selectView = pinkItem;
            } else {
                // "darkyellow" maps to the brown swatch; any other unmatched profile returns
                // without selecting anything.
                if (!"darkyellow".equals(colorProfileName)) {
                    return;
                }
                brownItem.setSelectedColor(highPrimaryColor);
                selectView = brownItem;
            }
            selectView.setSelected(true);
        } else {
            defaultItem.setSelected(false);
            greenItem.setSelected(false);
            yellowItem.setSelected(false);
            pinkItem.setSelected(false);
            brownItem.setSelected(false);
            grayItem.setSelected(false);
        }
    }

    // Registers only when ZLibrary.Instance() is non-null and has an activity, and its widget has
    // a pay controller; otherwise nothing happens. If the pay view is shown the visible flag is
    // left alone, otherwise the menu is marked hidden.
    public final void initPayPreview() {
        getResources().getColor(R.color.ff333333);
        getResources().getColor(R.color.ff666666);
        getResources().getColor(R.color.ffffff);
        getResources().getColor(R.color.ff666666);
        ReaderApp reader = (ReaderApp) ZLibrary.Instance();
        if (reader != null && reader.getActivity() != null) {
            ZLAndroidWidget widget = reader.getWidget();
            if (widget instanceof ZLAndroidWidget) {
                PayPreviewController payController = widget.getPayPreviewController();
                if (payController != null) {
                    // Registered before the shown check, so later onShown and layout callbacks
                    // reach this view in both branches.
                    payController.menuListener = this;
                    if (payController.isShown()) {
                        ReaderLog.logDebugWithTag("ReadSettingsMenuView", "initRadioGroup: disable RadioGroup!");
                        return;
                    } else {
                        ReaderLog.logDebugWithTag("ReadSettingsMenuView", "initRadioGroup: enable RadioGroup!");
                        // hide only clears the visible flag.
                        hide();
                        return;
                    }
                }
            }
        }
    }


    // Uses autoScrollButton and autoScrollText unchecked, so getFooterContentView must have run.
    // While ReaderActions reports running, the button is disabled and shows the disabled drawable
    // with GC5 text. Otherwise it is enabled with GC1 text and the normal drawable, which gets the
    // boost colour filter outside day mode.
    public final void updateAutoPagingButton() {
        Drawable drawableLeft;
        if (ReaderActions.getInstance().isRunning()) {
            autoScrollButton.setClickable(false);
            autoScrollButton.setEnabled(false);
            drawableLeft = ReaderUtility.getResDrawable("bdreader_menu_auto_paging_disable");
            this.autoScrollText.setTextColor(NovelUtils.getResourceColor(R.color.GC5));
            autoScrollText.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
        } else {
            autoScrollButton.setClickable(true);
            autoScrollButton.setEnabled(true);
            drawableLeft = getResources().getDrawable(R.drawable.bdreader_menu_auto_paging);
            this.autoScrollText.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
            if (AlphaMode.Day == getAlphaMode()) {
                drawableLeft.clearColorFilter();
            } else {
                drawableLeft.setColorFilter(AdDelegateHolder.createBoostColorFilter());
            }
            autoScrollText.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
        }
    }

    // The layout runnable is posted to the main looper with a 50 ms delay. The landscape layout is
    // used only when orientation is "landscape" and shift-page mode is off, so shift-page mode
    // always gets the portrait layout.
    @Override
    public void onLayoutChanged() {
        if (visible) {
            Handler handler = new Handler(Looper.getMainLooper());
            if ("landscape".equals(orientation) && !ShiftPageViewController.isEnabled()) {
                handler.postDelayed(new LandscapeLayoutRunnable(this), 50);
            } else {
                handler.postDelayed(new PortraitLayoutRunnable(this), 50);
            }
        }
    }


    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        // Read once into a local; a null listener ends handling before any code is sent or any
        // swatch is reselected.
        MenuClickListener outClickListener = this.menuClickListener;
        if (outClickListener == null) {
            return;
        }
        // Codes: more settings sends 12 and auto scroll sends 14. These are independent ifs, and
        // the swatch search below still runs for these views but finds no entry.
        if (view.getId() == R.id.more_setting_btn_bg) {
            outClickListener.onExitClick(12);
        }
        if (view.getId() == R.id.auto_scroll_btn_bg) {
            outClickListener.onExitClick(14);
        }
        BgColorEntry targetItem = null;
        // Matching uses equals against the stored swatch views and stops at the first match.
        for (BgColorEntry item : colorItems) {
            if (view.equals(item.itemView)) {
                targetItem = item;
                break;
            }
        }
        if (targetItem != null) {
            int colorIndex = targetItem.colorIndex;
            if (outClickListener != null) {
                outClickListener.onExitClick(colorIndex);
            }
            // Picking a swatch in night mode switches the alpha mode, posts a refresh of this view
            // and, if a menu controller is set, resyncs brightness.
            if (getAlphaMode() == AlphaMode.Night) {
                toggleAlphaMode();
                post(new RefreshRunnable(this));
                if (menuViewController != null) {
                    menuViewController.syncBrightness();
                }
            }
            // Gives all six swatches the highlight colour and selects only the one whose id
            // matches the clicked view; for example, clicking the gray swatch leaves only grayItem
            // selected.
            int id = view.getId();
            int selectColor = getResources().getColor(R.color.FFFF824A);
            defaultItem.setSelectedColor(selectColor);
            defaultItem.setSelected(id == R.id.bg_item_color_default);
            grayItem.setSelectedColor(selectColor);
            grayItem.setSelected(id == R.id.bg_item_color_gray);
            greenItem.setSelectedColor(selectColor);
            greenItem.setSelected(id == R.id.bg_item_color_green);
            yellowItem.setSelectedColor(selectColor);
            yellowItem.setSelected(id == R.id.bg_item_color_yellow);
            pinkItem.setSelectedColor(selectColor);
            pinkItem.setSelected(id == R.id.bg_item_color_pink);
            brownItem.setSelectedColor(selectColor);
            brownItem.setSelected(id == R.id.bg_item_color_brown);
        }
    }

    // The flag is set when the profile is "defaultDark" with Day alpha mode, or any other profile
    // with Night mode. In that case the alpha mode is toggled and applyTheme(true) repaints the
    // menu. With no controller or a null profile nothing toggles. The brightness refresh and
    // auto-paging update run on every call.
    @Override
    public void resetReadingState() {
        super.resetReadingState();
        boolean isDayMode = false;
        ReaderController readerController = (ReaderController) ReaderHost.instance;
        if (readerController != null && readerController.getColorProfile() != null) {
            if (readerController.getColorProfile().equals("defaultDark") && getAlphaMode() == AlphaMode.Day) {
                isDayMode = true;
            } else if (!readerController.getColorProfile().equals("defaultDark") && getAlphaMode() == AlphaMode.Night) {
                isDayMode = true;
            }
            if (isDayMode) {
                toggleAlphaMode();
            }
        }
        if (isDayMode) {
            applyTheme(isDayMode);
        }
        if (brightMenuView != null) {
            brightMenuView.refresh();
        }
        updateAutoPagingButton();
    }

    // Uses textSizeMenuView, brightMenuView and the swatches without null checks, so the footer
    // must already be inflated; changed is passed on to both child views unchanged.
    public final void applyTheme(boolean changed) {
        boolean dayMode = getAlphaMode() == AlphaMode.Day;
        setColorTheme(dayMode);
        setBgColorItemStatus(dayMode);
        textSizeMenuView.onThemeChanged(this, changed);
        brightMenuView.onThemeChanged(this, changed);
        Drawable autoPagingDrawable = getResources().getDrawable(R.drawable.bdreader_menu_auto_paging);
        Drawable moreSettingsDrawable = getResources().getDrawable(R.drawable.bdreader_menu_more_settings);
        settingMenuLayout.setBackground(ReaderUtility.getResDrawable("bdreader_menu_background"));
        autoScrollText.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
        moreSettingText.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
        exitTopLine.setBackgroundColor(NovelUtils.getResourceColor(R.color.GC34));
        // Day mode clears the icon filters; otherwise both icons get the boost colour filter. The
        // auto-paging icon set here is always the enabled drawable, until updateAutoPagingButton
        // runs again.
        if (AlphaMode.Day == getAlphaMode()) {
            autoPagingDrawable.clearColorFilter();
            moreSettingsDrawable.clearColorFilter();
            autoScrollText.setCompoundDrawablesWithIntrinsicBounds(autoPagingDrawable, null, null, null);
        } else {
            autoPagingDrawable.setColorFilter(AdDelegateHolder.createBoostColorFilter());
            autoScrollText.setCompoundDrawablesWithIntrinsicBounds(autoPagingDrawable, null, null, null);
            moreSettingsDrawable.setColorFilter(AdDelegateHolder.createBoostColorFilter());
        }
        moreSettingText.setCompoundDrawablesWithIntrinsicBounds(moreSettingsDrawable, null, null, null);
    }

    public final boolean isDayMode() {
        return getAlphaMode() == AlphaMode.Day;
    }

    // Reloads the six swatch backgrounds by resource name through ReaderUtility; runs whenever
    // swatches are bound or the theme is applied.
    private void setColorTheme(boolean isDayMode) {
        defaultItem.setBackground(ReaderUtility.getResDrawable("bdreader_menu_item_bgcolor_default"));
        grayItem.setBackground(ReaderUtility.getResDrawable("bdreader_menu_item_bgcolor_gray"));
        greenItem.setBackground(ReaderUtility.getResDrawable("bdreader_menu_item_bgcolor_green"));
        yellowItem.setBackground(ReaderUtility.getResDrawable("bdreader_menu_item_bgcolor_yellow"));
        pinkItem.setBackground(ReaderUtility.getResDrawable("bdreader_menu_item_bgcolor_pink"));
        brownItem.setBackground(ReaderUtility.getResDrawable("bdreader_menu_item_bgcolor_brown"));
    }

    // Codes 20, 21 and 22 select small, medium and large spacing, and any other code changes
    // nothing. Day mode uses the plain checked and default drawables, night mode the _night ones.
    // The chosen button's tag becomes "checked" and the others null.
    private void setRowSpacingBtnStatus(int spacingStatus) {
        if (spacingStatus == 20) {
            if (isDayMode()) {
                rowSpacingSmall.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked));
                rowSpacingMedium.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default));
                rowSpacingLarge.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default));
            } else {
                rowSpacingSmall.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked_night));
                rowSpacingMedium.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default_night));
                rowSpacingLarge.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default_night));
            }

            rowSpacingSmall.setTag("checked");
            rowSpacingMedium.setTag(null);
        } else if (spacingStatus == 21) {
            if (isDayMode()) {
                rowSpacingSmall.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default));
                rowSpacingMedium.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked));
                rowSpacingLarge.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default));
            } else {
                rowSpacingSmall.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default_night));
                rowSpacingMedium.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked_night));
                rowSpacingLarge.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default_night));
            }
            rowSpacingSmall.setTag(null);
            rowSpacingMedium.setTag("checked");
        } else if (spacingStatus == 22) {
            if (isDayMode()) {
                rowSpacingSmall.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default));
                rowSpacingMedium.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default));
                rowSpacingLarge.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked));
            } else {
                rowSpacingSmall.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default_night));
                rowSpacingMedium.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default_night));
                rowSpacingLarge.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked_night));
            }
            rowSpacingSmall.setTag(null);
            rowSpacingMedium.setTag(null);
            rowSpacingLarge.setTag("checked");
            return;
        } else {
            return;
        }
        // Reached only for 20 and 21, which clear the large button's tag here; 22 has already set
        // all three tags and returned.
        rowSpacingLarge.setTag(null);

    }

    // Maps the base style's line-space value to a spacing code: 8 or 161 give 20, 15 or 180 give
    // 22, and any other value gives 21. For example 161 gives 20, which setRowSpacingBtnStatus
    // shows as small.
    private int getCurrentRowSpacing() {
        int lineSpacingPercent = TextStyleCollection.getInstance().getBaseStyle().lineSpaceOption.getValue();

        if (lineSpacingPercent == 8 || lineSpacingPercent == 161) {
            return 20;
        } else if (lineSpacingPercent == 15 || lineSpacingPercent == 180) {
            return 22;
        }
        return 21;

    }

    // Disabled buttons keep their icons at 20% opacity; enabling restores full opacity.
    private void setRowSpacingEnable(boolean enable) {
        if (enable) {
            rowSpacingSmall.setEnabled(true);
            rowSpacingSmallIcon.setAlpha(1.0f);
            rowSpacingMedium.setEnabled(true);
            rowSpacingMediumIcon.setAlpha(1.0f);
            rowSpacingLarge.setEnabled(true);
            rowSpacingLargeIcon.setAlpha(1.0f);
        } else {
            rowSpacingSmall.setEnabled(false);
            rowSpacingSmallIcon.setAlpha(0.2f);
            rowSpacingMedium.setEnabled(false);
            rowSpacingMediumIcon.setAlpha(0.2f);
            rowSpacingLarge.setEnabled(false);
            rowSpacingLargeIcon.setAlpha(0.2f);
        }
    }

    // Only clears the flag; no view visibility changes here.
    public void hide() {
        if (visible) {
            visible = false;
        }
    }

    // Orientation is re-read only on a hidden-to-visible transition, so repeated calls while
    // visible keep the earlier reading.
    public void show() {
        if (!visible) {
            visible = true;
            loadOrientation();
        }
    }

    // With no ZLibrary instance the previous static value is kept.
    public void loadOrientation() {
        ZLibrary lib = ZLibrary.Instance();
        if (lib != null) {
            orientation = lib.getOrientationOption().getValue();
        }
    }

    // The brightness view is told after the base class has hidden the menu.
    @Override
    public void hideMenu() {
        super.hideMenu();

        if (brightMenuView != null) {
            brightMenuView.onMenuHidden();
        }
    }

    // brightMenuView is used unchecked here, so the footer must already be inflated.
    public void setBrightSeekBarListener(SeekBarChangeListener listener) {
        brightMenuView.setMenuSeekBarChangeListener(listener);
    }

    public void setFontSizeChangedListener(MenuClickListener listener) {
        textSizeMenuView.setFontSizeChangedListener(listener);
    }

    // The same listener is shared with the text size view so font size changes reach the same
    // callback; textSizeMenuView must already exist.
    @Override
    public void setMenuClickListener(MenuClickListener listener) {
        this.menuClickListener = listener;
        setFontSizeChangedListener(listener);
    }

    /**
     * Lays the menu out for the screen's orientation: landscape turns it horizontal, portrait
     * vertical, then the menu is measured again.
     */
    public void layoutForOrientation(boolean landscape) {
        // The mode is toggled only when it differs from the wanted one, because
        // toggleDirectionMode is the only way to change it here.
        DirectionMode wanted = landscape ? DirectionMode.Horizontal : DirectionMode.Vertical;
        if (getDirectionMode() != wanted) {
            toggleDirectionMode();
        }
        requestLayout();
    }

    /** Shows the font size level (one-based) on the text size buttons. */
    public void setFontLevel(int level) {
        if (textSizeMenuView != null) {
            textSizeMenuView.setFontSizeButtonStatus(level);
        }
    }

    public void setMenuViewController(MenuViewController menuViewController) {
        this.menuViewController = menuViewController;
    }

    // Null-checked, unlike setBrightSeekBarListener, so it can run before the footer is inflated.
    public void pauseBrightness() {
        if (brightMenuView != null) {
            brightMenuView.pause();
        }
    }


    // v must contain all six swatch ids, because the found views are used without null checks.
    // Every swatch sends its clicks to onClick, which looks up the code in colorItems. The list is
    // recreated on each call, so a second bind replaces the old entries instead of duplicating
    // them.
    public final void bindColorItems(View v) {
        this.colorItems = new ArrayList<>();
        this.defaultItem = (BackgroundItemMenuView) v.findViewById(R.id.bg_item_color_default);
        this.grayItem = (BackgroundItemMenuView) v.findViewById(R.id.bg_item_color_gray);
        this.greenItem = (BackgroundItemMenuView) v.findViewById(R.id.bg_item_color_green);
        this.yellowItem = (BackgroundItemMenuView) v.findViewById(R.id.bg_item_color_yellow);
        this.pinkItem = (BackgroundItemMenuView) v.findViewById(R.id.bg_item_color_pink);
        this.brownItem = (BackgroundItemMenuView) v.findViewById(R.id.bg_item_color_brown);

        this.defaultItem.setOnClickListener(this);
        this.grayItem.setOnClickListener(this);
        this.greenItem.setOnClickListener(this);
        this.yellowItem.setOnClickListener(this);
        this.pinkItem.setOnClickListener(this);
        this.brownItem.setOnClickListener(this);

        this.colorItems.add(new BgColorEntry(3, defaultItem));
        this.colorItems.add(new BgColorEntry(4, greenItem));
        this.colorItems.add(new BgColorEntry(5, yellowItem));
        this.colorItems.add(new BgColorEntry(6, pinkItem));
        this.colorItems.add(new BgColorEntry(7, brownItem));
        this.colorItems.add(new BgColorEntry(8, grayItem));


        setColorTheme(this.isDayMode());
        setBgColorItemStatus(this.isDayMode());
    }

    // Reached through the pay preview controller's applyOrientation.
    @Override
    public void onShown() {
        show();
    }

    public void onProgress(int i) {
    }

    @Override
    public int getRightViewVisibility() {
        return View.VISIBLE;
    }

    @Override
    public View getHeaderContentView() {
        return null;
    }

    // fbReader is refreshed from the running ReaderApp before the brightness view receives it;
    // with no instance the constructor value stays.
    @Override
    public View getFooterContentView() {
        ReaderApp reader = (ReaderApp) ZLibrary.Instance();
        if (reader != null) {
            fbReader = reader.getFBReader();
        }

        contentLayout = (LinearLayout) LayoutInflater.from(this.getContext()).inflate(R.layout.bdreader_choice_menu_layout, null, false);
        settingMenuLayout = contentLayout.findViewById(R.id.setting_menu_layout);
        // Swatches are bound first. applyTheme, updateAutoPagingButton and the setters depend on
        // the fields assigned in the rest of this method.
        bindColorItems(contentLayout);

        brightMenuView = (BrightMenuView) contentLayout.findViewById(R.id.bright_menu_view);
        brightMenuView.setFBReader(this.fbReader);

        textSizeMenuView = (TextSizeMenuView) contentLayout.findViewById(R.id.text_size_menu_view);
        textSizeMenuView.onThemeChanged(this, true);

        // The stored font size option is zero-based while the buttons take a one-based level; for
        // example option 2 shows level 3.
        int fontSize = TextStyleCollection.getInstance().fontSizeOption.getValue() + 1;
        textSizeMenuView.setFontSizeButtonStatus(fontSize);
        brightMenuView.init();
        brightMenuView.onThemeChanged(this, true);

        exitTopLine = contentLayout.findViewById(R.id.exit_btn_top_line);

        moreSettingText = (TextView) contentLayout.findViewById(R.id.more_setting_btn);
        // Both button backgrounds send their clicks to onClick, which turns them into codes 12 and
        // 14.
        View moreSettingButton = contentLayout.findViewById(R.id.more_setting_btn_bg);
        moreSettingButton.setOnClickListener(this);
        autoScrollText = (TextView) contentLayout.findViewById(R.id.auto_scroll_btn);
        autoScrollButton = contentLayout.findViewById(R.id.auto_scroll_btn_bg);
        autoScrollButton.setOnClickListener(this);
        return contentLayout;
    }

}
