/*
 * Draws the footer status bar of a reader page. paintStatusBar paints the background, then a
 * battery indicator, a clock, the reading percentage and a read-time tip, each drawn only when its
 * pageTurnState switch is on. It also drives the barrage guide when ads are allowed. The y
 * positions start from getFooterHeight and use the pixel sizes read in the constructor. They shift
 * when ShiftPageViewController is enabled, and they move up by getExtraPadding whenever hidden is
 * false.
 */
package app.voice;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.example.novelaarmerge.R;

import ad.chaptertail.BraveLia;
import app.book.ChapterEntry;
import app.reader.controller.ReaderApp;
import app.reader.controller.ReaderController;
import app.reader.data.AdDelegateHolder;
import app.reader.menu.BottomBarHolder;
import app.reader.menu.ErrorReporter;
import app.reader.menu.ReaderUtility;
import app.reader.misc.DanmuGuide;
import reader.util.ThreadUtils;
import reader.view.ShiftPageViewController;
import reader.view.StatusPageView;
import v4.ColorValue;
import layout.PageLayoutResult;
import widget.PageOverlay;

import com.smart.app.jijia.freenovel.utils.BatteryUtils;
import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.core.library.ZLibrary;

public class ScrollAnimator implements PageOverlay
{
    public int iconGap;
    public int bottomMargin;
    /**
     * Holds a RepaintWidgetTask bound to this animator.
     */
    public Runnable repaintTask;
    public int smallPadding;
    public int lineWidth;
    /**
     * While false, every footer item is raised by getExtraPadding.
     */
    public boolean hidden;
    public int hairline;
    public int tinyGap;
    public int stroke;
    public int lineGap;
    public int textOffset;
    public int leftMargin;
    public int rightMargin;
    public final ReaderTouchHandler host;

    /**
     * Returns twice the hairline plus the line gap, so 1 + (3 + 1) = 5 at one pixel per dp.
     */
    public final int getExtraPadding() {
        int total = lineGap + hairline;
        return hairline + total;
    }
    
    public ScrollAnimator(ReaderTouchHandler h) {
        host = h;
        hidden = false;
        repaintTask = new RepaintWidgetTask(this);

        // Without a ZLibrary instance every size stays 0.
        ReaderApp inst = (ReaderApp) ZLibrary.Instance();
        if (inst != null)
        {
            smallPadding = inst.getDimensionPixelSize(R.dimen.dimen_8dp);
            textOffset = inst.getDimensionPixelSize(R.dimen.dimen_17dp);
            stroke = inst.getDimensionPixelSize(R.dimen.dimen_0_5_8dp);
            lineWidth = inst.getDimensionPixelSize(R.dimen.dimen_0_6dp);
            bottomMargin = inst.getDimensionPixelSize(R.dimen.dimen_12dp);
            leftMargin = inst.getDimensionPixelSize(R.dimen.dimen_10dp);
            rightMargin = inst.getDimensionPixelSize(R.dimen.dimen_10dp);
            iconGap = inst.getDimensionPixelSize(R.dimen.dimen_5dp);
            hairline = inst.getDimensionPixelSize(R.dimen.dimen_1dp);
            tinyGap = inst.getDimensionPixelSize(R.dimen.dimen_2dp);
            lineGap = inst.getDimensionPixelSize(R.dimen.dimen_3dp);
        }
    }

    public void setHidden(boolean hide) {
    	// The footer counts as hidden only when hiding is requested and a legal banner ad may be
    	// shown.
    	hidden = hide && ReaderUtility.canShowLegalBannerAd();
	}

    @SuppressLint("DefaultLocale")
    public synchronized void paintStatusBar(PageLayoutResult page, ChapterEntry info, boolean showAmount) {
        ZLFile wallpaper = host.getWallpaperFile();
        if (wallpaper != null) {
            page.drawWallpaper(wallpaper, host.getScrollType());
        }
        else {
            page.clear(host.getBackgroundColor());
        }

        // The background is painted before this check, so a page with no controller still gets
        // cleared.
        ReaderController engine = ReaderTouchHandler.getReaderContext(host);
        if (engine == null) {
            return;
        }
        boolean txtBook = engine.isLocalTxt();
        boolean previewMode = ReaderUtility.isReaderInPreview();


        // width is the left x of the battery indicator, and leftOffset is the right edge used to
        // right-align the percentage.
        int width = host.getLeftMargin() + tinyGap;
        int leftOffset = page.getWidth() - host.getRightMargin();
        int baselineY = getFooterHeight();

        page.setFont(engine.pageTurnState.fontFamily.getValue(), leftMargin, false, false, false, false);

        ColorValue star = engine.getThemeConfig().batteryStyle.getValue();
        page.setTextColor(star, star);
        ColorValue star2 = engine.getThemeConfig().batteryStyle.getValue();
        page.setLineColor(star2, star2);

        boolean drawSwitches = engine.pageTurnState.showBattery.getValue();

        if(drawSwitches)
        {
            int dy;
            if(ShiftPageViewController.isEnabled()){
                // At one pixel per dp without the shift controller, dy is 12 + 5 - 11 = 6, and it
                // becomes 1 when the extra padding applies; with the shift controller the line gap
                // is also taken off.
                dy = bottomMargin + iconGap - lineGap - 11;
                if(!hidden) {
                    dy -= getExtraPadding();
                }
            } else {
                dy = bottomMargin + iconGap - 11;
                if(!hidden) {
                    dy -= getExtraPadding();
                }
            }

            // The battery and the clock are skipped in preview mode, unless the book is a local
            // txt file.
            if (txtBook || !previewMode) {
                int offset = dy + hairline;
                int rightPadding = lineGap;
                int padding = 0;
                // Without a context to read the battery from, the level shown is 0.
                if(engine.appContext != null) {
                    padding = BatteryUtils.getBatteryLevel(engine.appContext);
                }
                // The indicator is drawn only on a StatusPageView, and any exception from it is
                // printed and swallowed so the rest of the footer still draws.
                try {
                    if(page instanceof StatusPageView) {
                        ((StatusPageView) page).drawIndicator(width, offset,
                                textOffset,smallPadding,stroke,lineWidth,hairline,rightPadding, padding);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (ReaderUtility.isAdAllowed()) {
            host.getLeftMargin();
            if (ShiftPageViewController.isEnabled()) {
                if (!hidden) {
                    getExtraPadding();
                }
            } else {
                if (!hidden) {
                    getExtraPadding();
                }
            }
            // The open guide is asked for when the reading progress is non-negative, and the close
            // guide when an activity page is coming.
            DanmuGuide.getInstance().scheduleOpenGuide(ReaderTouchHandler.getCharWidth(host, info) >= 0F);
            boolean isActPageComing = BraveLia.getInstance().isActPageComing()
                    || ShiftPageViewController.isEnabled() && ReaderUtility.canShowLegalBannerAd() && BraveLia.getInstance().isFbActPageComing();
            DanmuGuide.getInstance().scheduleCloseGuide(isActPageComing);
            // The show event is logged only while the host's pending flag is clear, and the flag
            // is set first so later paints skip the log.
            if(!ReaderTouchHandler.isPending(host)){
                ReaderTouchHandler.setPending(host,true);
                novel.stats.NovelUtils.logReadingEvent("novel", "show", "readpage", "barrage", "fsbarrage");
            }
        }

        ColorValue star3 = engine.getThemeConfig().footerTextStyle.getValue();
        page.setTextColor(star3, star3);
        ColorValue star4 = engine.getThemeConfig().footerTextStyle.getValue();
        page.setLineColor(star4, star4);

        int footerY = baselineY;

        if (engine.pageTurnState.showClock.getValue()) {
            ZLibrary lib = ZLibrary.Instance();
            if (lib != null) {
                int y = footerY;
                if (ShiftPageViewController.isEnabled()) {
                    y -= 12;
                    if (!hidden) {
                        y -= getExtraPadding();
                    }
                }
                else {
                    // Without the shift controller the clock sits lineGap lower: with a footer
                    // height of 40, 40 - 12 + 3 = 31, then 26 after the extra padding.
                    y = (footerY - 12 + lineGap);
                    if (!hidden) {
                        y -= getExtraPadding();
                    }
                }

                if (txtBook || !previewMode) {
                    // The clock starts to the right of the battery indicator, at its left x plus
                    // textOffset and rightMargin.
                    page.drawString(width + textOffset + rightMargin, y, lib.getCurrentTimeString());
                }
            }
        }

        if (engine.pageTurnState.showProgress.getValue()) {
            String progress;
            if (info != null) {
                // With no chapter info the text is empty, and when showAmount is false it is fixed
                // at 100.0%. Otherwise a fraction of 0.4567 is formatted as 45.7% in the default
                // locale, which may use a comma as the separator.
                if (!showAmount) {
                    progress = "100.0%";
                } else {
                    float percent = ReaderTouchHandler.getCharWidth(host, info);
                    progress = String.format("%.1f", percent * 100f) + "%";
                }
            } else {
                progress = "";
            }

            int width1 = page.getStringWidth(progress);
            float percent = ReaderTouchHandler.getCharWidth(host, info);
            // A negative progress value means no percentage is drawn, and the bottom bar is then
            // told not to render.
            if (percent >= 0F) {
            	int y1 = footerY - 12;
                if(!ShiftPageViewController.isEnabled()){
                    y1 = y1 + lineGap;
                }
                if (!hidden) {
                    y1 -= getExtraPadding();
                }
                page.drawString(leftOffset - width1, y1, progress);
            }

            FBReader fbReader = ReaderUtility.getFBReader();
            BottomBarHolder bottomBarHolder = null;
            if(fbReader != null) {
                bottomBarHolder = fbReader.getBottomBar();
            }
            if(bottomBarHolder != null) {
                boolean render = false;
                if(ReaderTouchHandler.getCharWidth(host, info) >= 0F) {
                    render = true;
                }
                // ErrorReporter is posted to the UI thread 100 ms later, rather than run inside
                // this paint.
                ThreadUtils.postDelayedOnUiThread(new ErrorReporter(bottomBarHolder, render), 100L);

                String tip = bottomBarHolder.updateReadTimeText();
                if(!TextUtils.isEmpty(tip)) {
                    int y2 = (ShiftPageViewController.isEnabled() ? (footerY - 12) : (footerY + lineGap - 12));
                    if (!hidden) {
                        y2 -= getExtraPadding();
                    }

                    // The tip is centred between the indicator's x and the right edge, so with 12
                    // and 348 and a tip 100 wide it starts at (360 - 100) / 2 = 130.
                    page.drawString(((width + leftOffset) - page.getStringWidth(tip)) / 2, y2, tip);
                }
            }
        }
    }

    /**
     * This returns the footer height option as it is, with no status bar adjustment.
     */
    public int getFooterHeight() {
        ReaderController controller = ReaderTouchHandler.getReaderContext(host);
        int calculatedHeight = controller.footerHeightOption.getValue();

        return calculatedHeight;
    }
}
