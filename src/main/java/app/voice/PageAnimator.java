/*
 * Draws the header band of a reader page. paintAll first fills the page with the host's wallpaper,
 * or with its background color when no wallpaper file is set, and then draws the page-info text at
 * the left and the read-position text at the right. The pixel sizes read in the constructor and
 * the height from getHeaderHeight set where each baseline sits. Both painters return early when
 * the host has no reader controller, and each one draws only while its own tapState switch is on.
 */
package app.voice;

import android.content.res.Resources;
import android.text.TextUtils;

import com.example.novelaarmerge.R;

import app.book.ChapterEntry;
import app.reader.controller.ReaderApp;
import app.reader.controller.ReaderController;
import app.reader.data.AdDelegateHolder;
import app.reader.menu.ReaderUtility;
import v4.ColorValue;
import util.CidUtils;
import layout.PageLayoutResult;

import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.core.library.ZLibrary;

public class PageAnimator
{
    /**
     * Half of this padding is subtracted from the header height for both text baselines; like the
     * other sizes, it stays 0 when no ZLibrary instance exists at construction.
     */
    public int headerPadding;
    public int progressOffset;
    public int footerOffset;
    public final ReaderTouchHandler host;

    public PageAnimator(ReaderTouchHandler h) {
        host = h;
        ReaderApp inst = (ReaderApp)ZLibrary.Instance();
        if (inst != null)
        {
            headerPadding = inst.getDimensionPixelSize(R.dimen.dimen_12dp);
            footerOffset = inst.getDimensionPixelSize(R.dimen.dimen_10dp);
            progressOffset = inst.getDimensionPixelSize(R.dimen.dimen_11_3dp);
        }
    }

    public final void paintFooterText(PageLayoutResult page) {
        ReaderController engine = ReaderTouchHandler.getReaderContext(host);
        if (engine == null) {
            return;
        }
        // The right-hand text uses the header-info style and the progressOffset font size, while
        // paintProgress uses footerOffset and the header-text style.
        if (engine.tapState.showExtraInfo.getValue())
        {
            int cy = progressOffset;
        	page.setFont(engine.pageTurnState.fontFamily.getValue(), cy, false, false, false, false);

        	ColorValue cachedSettings = engine.getThemeConfig().headerInfoStyle.getValue();
        	page.setTextColor(cachedSettings, cachedSettings);

        	ColorValue star2 = engine.getThemeConfig().headerInfoStyle.getValue();
        	page.setLineColor(star2, star2);

            String time = ReaderUtility.getLastReadPosition();
        	if (!TextUtils.isEmpty(time))
        	{
        		Resources res = engine.appContext.getResources();

                // The text is right-aligned so that it ends at the page width minus the host's
                // right margin.
                int right = page.getWidth() - host.getRightMargin();
                int padding = res.getDimensionPixelOffset(R.dimen.dimen_10dp);
                int padding2 = res.getDimensionPixelOffset(R.dimen.dimen_20dp);
                int textw = page.getStringWidth(time);

                // getDimensionPixelOffset truncates, so at one pixel per dp with a header height
                // of 100 and headerPadding 12 this is 100 - 6 - 8 - 12 + 14 = 88.
                int y = getHeaderHeight() - (headerPadding / 2) - res.getDimensionPixelOffset(R.dimen.dimen_8dp) - res.getDimensionPixelOffset(R.dimen.dimen_12dp) + res.getDimensionPixelOffset(R.dimen.dimen_14_5dp);
        		page.drawString(right - textw, y, time);
        	}
        }
    }

    /**
     * Starts from the header height option and, in portrait with comments enabled, adds the status
     * bar height so the header text clears the bar.
     */
    public int getHeaderHeight() {
        int height = ReaderTouchHandler.getReaderContext(host).headerHeightOption.getValue();
    	
    	if((ReaderTouchHandler.getReaderContext(host).appContext == null) || (ReaderTouchHandler.getReaderContext(host).appContext.getResources() == null)) {
    		height = ReaderTouchHandler.getReaderContext(host).headerHeightOption.getValue();
    	}
    	
    	Resources resource = ReaderTouchHandler.getReaderContext(host).appContext.getResources();
        if (!ReaderUtility.isLandscape() && ReaderTouchHandler.getReaderContext(host).commentEnabled)
    	{
            height = height + AdDelegateHolder.getStatusBarHeightRes(resource);
    	}
        
        return height;
    }

    public final void paintProgress(PageLayoutResult page, ChapterEntry info) {
        ReaderController engine = ReaderTouchHandler.getReaderContext(host);
        if (engine == null) {
            return;
        }

        Resources res = engine.appContext.getResources();

        // Page info starts 1dp to the right of the host's left margin.
        int dx = host.getLeftMargin();
        int ax = res.getDimensionPixelOffset(R.dimen.dimen_1dp);
        int tx = dx + ax;
        
        // With a header height of 100, headerPadding 12 and one pixel per dp, the baseline is 100
        // - 6 - 7 = 87.
        int ty = getHeaderHeight()
        		- (headerPadding / 2)
        		- res.getDimensionPixelOffset(R.dimen.dimen_7dp);

        page.setFont(engine.pageTurnState.fontFamily.getValue(), footerOffset, false, false, false, false);

        ColorValue settings = engine.getThemeConfig().headerTextStyle.getValue();
        page.setTextColor(settings, settings);
        ColorValue settings2 = engine.getThemeConfig().headerTextStyle.getValue();
        page.setLineColor(settings2, settings2);

        String timeStr = ReaderUtility.getLastReadPosition();
        if (engine.tapState.showPageInfo.getValue()) {
            // The limit handed to truncate is 14 when there is no read-position text on the right,
            // and 10 when there is.
            int ps = TextUtils.isEmpty(timeStr) ? 14 : 10;

            String progressText = CidUtils.truncate(ReaderTouchHandler.getPageInfo(host, info), ps, 32);
            page.drawString(tx, ty, progressText);
        }
    }

    /**
     * The background must be drawn before the text, because it would otherwise cover the text; the
     * method is synchronized so that two paints of the same animator do not interleave.
     */
    public synchronized void paintAll(PageLayoutResult page, ChapterEntry info) {
        ZLFile bg = host.getWallpaperFile();
        if (bg != null) {
            page.drawWallpaper(bg, host.getScrollType());
        }
        else {
            page.clear(host.getBackgroundColor());
        }
        
        paintProgress(page, info);
        paintFooterText(page);
    }
}
