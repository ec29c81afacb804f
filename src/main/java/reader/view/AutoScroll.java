/*
 * Runs the auto-scroll reading mode. start() reads the screen size and saved speed, sets running,
 * and either shows the shift-page auto-read view or hands off to the widget's own auto-read. In
 * the shift-page path, drawFrame is called each frame: it advances scrollOffset by
 * computeScrollStep and draws the old page above that split line and the new page below it. Once
 * the split reaches viewHeight, it posts a page turn and starts again from 0. updateDragDelta and
 * handleTap change scrollDelta or toggle the menu while running, and stop() and finish() clear the
 * shared static state through resetState.
 */
package reader.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.reader.misc.ReaderLog;
import android.util.DisplayMetrics;
import android.view.View;

import com.example.novelaarmerge.R;

import ad.chaptertail.BraveLia;
import ad.chaptertail.ReaderAdManager;


import app.reader.menu.MenuViewController;
import app.reader.menu.ReaderUtility;

import app.reader.controller.ReaderApp;
import reader.text.view.PageItem;
import reader.text.view.ReaderTextPageView;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.log.LogLevel;

public class AutoScroll
{
    /**
     * Screen height in pixels, set by start() from the display metrics. Split lines are clamped to
     * it, and reaching it triggers the page turn in drawFrame.
     */
    public static int viewHeight;
    /**
     * Current split line in pixels from the top. drawFrame advances it, and it is set back to 0
     * after each page turn and by resetState.
     */
    public static int scrollOffset;
    public static int viewWidth;
    /**
     * Set by start() and cleared by resetState. While false, drawFrame draws a static frame and
     * the touch handlers return false.
     */
    public static boolean running = false;
    public static boolean menuMode = false;
    /**
     * While true, the timed step is 0 so the split holds still, but a nonzero scrollDelta still
     * moves it.
     */
    public static boolean frozen = false;
    /**
     * Captured on entering menu mode from whichever offset the active rendering path uses.
     */
    public static int savedOffset = 0;
    public static AutoScroll instance;
    public Rect oldSrcRect = new Rect();//上一页屏幕内容区域坐标
    public Rect oldDstRect = new Rect();
    public Rect newSrcRect = new Rect();//下一页屏幕内容区域坐标
    public Rect newDstRect = new Rect();
    public Rect fillRect = new Rect();//底部填充区域坐标
    public final Paint paint = new Paint();
    public static int backgroundColor;

    public static void setMenuMode(boolean flag)
    {
        menuMode = flag;
        // Leaving menu mode only clears the flag and keeps the last saved offset.
        if (!menuMode)
        {
            return;
        }
        // The shift-page path keeps its offset in this class, while the other path keeps it in
        // PageRenderer.
        if(ShiftPageViewController.isEnabled()){
            savedOffset = scrollOffset;
        }
        else {
            savedOffset = PageRenderer.scrollOffset;
        }
    }

    public static void resetState()
    {
        frozen = false;
        running = false;
        scrollOffset = 0;
    }

    //滑动屏幕时方向和速度的更新
    public static boolean updateDragDelta(int x, int y)
    {
        // When not running, scrollDelta is left unchanged and false is returned. Otherwise the
        // drag is applied and true is returned.
        if (!running)
        {
            return false;
        }
        // x and y are compared as two positions on one axis. For example, x=300 and y=250 give
        // distance 50 toward smaller values, so scrollDelta becomes -50. Differences under 20 px
        // count as no drag and clear scrollDelta.
        int distance = Math.abs(y - x);
        boolean isDirectionForward = y < x;
        if (distance < 20)
        {
            scrollDelta = 0;
        }
        else if (isDirectionForward)
        {
            scrollDelta = -distance;
        }
        else
        {
            scrollDelta = distance;
        }
        return true;
    }

    /**
     * Starts at -1 so the first call always passes the 30 ms check.
     */
    public static long lastTickTime = -1;//用于控制滚动频率
    /**
     * A nonzero scrollDelta takes priority. It is used as is when currentOffset plus scrollDelta
     * stays within 0..viewHeight; otherwise the step is clipped to land exactly on 0 or viewHeight
     * (offset 1900, delta 300, viewHeight 2000 gives 100). Without a drag, a step of speed+1 is
     * returned at most once per 30 ms unless frozen, and every other call returns 0, so speed
     * depends on this tick and not on the frame rate.
     */
    public static int computeScrollStep(int currentOffset) {

        int step;

        // 策略1：基于滑动距离的步长
        if (scrollDelta != 0) {
            int targetOffset = currentOffset + scrollDelta;
            if (targetOffset >= 0 && targetOffset <= viewHeight) {
                step = scrollDelta;
                return step;
            }

            // 如果超出屏幕边界，调整步长防止越界
            if (currentOffset + scrollDelta > viewHeight) {
                step = viewHeight - currentOffset; // 直接滚动到底部
                return step;
            } else if (currentOffset + scrollDelta < 0) {
                step = -currentOffset; // 直接滚动到顶部
                return step;
            }

            // 根据滑动力度缩放步长
            step = scrollDelta / 5;

            return step;
        }
        //用系统时间控制滚动频率
        if (System.currentTimeMillis() - lastTickTime >= 30)
        {
            // The tick time only moves when a step is granted, so frames inside the 30 ms window
            // return 0.
            lastTickTime = System.currentTimeMillis();
            if (!frozen)
            {
                // 策略2：根据速度等级线性调整步长
                if (speed > 9 || speed < 0)
                {
                    // An out-of-range level falls back to 4, which keeps the step between 1 (speed
                    // 0) and 10 (speed 9).
                    speed = 4; // 确保速度等级合法
                }

                return speed+1; // 速度越大步长越大
            }
        }

        // 策略3：默认不滚动
        return 0;
    }

    /**
     * Set by updateDragDelta and cleared by handleTap. Nothing here decays it, so a nonzero value
     * moves the split on every frame until it is cleared.
     */
    public static int scrollDelta = 0;//滑动距离，正负表示方向

    /**
     * Called once per frame with the two page bitmaps. When not running, it draws the split at
     * viewHeight, so the old page fills the screen. When running, it advances scrollOffset, draws
     * the split plus a shadow line, and turns the page at the bottom.
     */
    public  void drawFrame(final Bitmap newPage, final Bitmap oldPage, final Canvas canvas) {

        {
            if (canvas == null || newSrcRect == null || newDstRect == null
                    || oldSrcRect == null || oldDstRect == null) return;

            // Consumed on the first frame after start() set it in shift-page mode, so the start
            // hint shows once per start.
            if (AutoScroll.startPending)
            {
                AutoScroll.startPending = false;
                showStartHint();
            }

            if (!AutoScroll.running)
            {
                drawSplit(newPage, oldPage, canvas, viewHeight);
                return;
            }


            int currentOffset = AutoScroll.scrollOffset;
            int step = computeScrollStep(currentOffset); // 动态获取步长
            // The timed step is not clipped, so the offset can pass the bottom: 1995 plus 10 gives
            // 2005 on a 2000 px screen. drawSplit clamps that overshoot, drawFooterShadow skips
            // it, and the check below still turns the page.
            scrollOffset = currentOffset + step;   // 整数累加
            drawSplit(newPage, oldPage, canvas, scrollOffset);
            drawFooterShadow(canvas, scrollOffset);

            // 滚到底部后翻页并重置偏移
            if (scrollOffset >= viewHeight) {
                FBReader reader = ReaderUtility.getFBReader();
                if (reader != null) {
                    reader.runOnUiThread(new ReaderRunnable(reader));
                }
                scrollOffset = 0;
            }
        }
    }
    /**
     * Copies the old page into rows 0..split and the new page into rows split..its height, both at
     * unchanged coordinates, so the new page is uncovered in place as the line moves down. Gaps
     * where a bitmap is shorter than the screen are filled with backgroundColor. For example, with
     * a 2000 px screen, an 1800 px old page and split 1900, rows 1800..1900 and everything below
     * the new page are filled.
     */
    public final void drawSplit(Bitmap newPage, Bitmap oldPage, Canvas canvas,
                           int splitHeight) {

        if (newPage == null || oldPage == null || canvas == null
                || newSrcRect == null || newDstRect == null
                || oldSrcRect == null || oldDstRect == null) {
            return;
        }

        // Clamping keeps an overshooting offset from reaching past the screen.
        splitHeight = (splitHeight > viewHeight) ? viewHeight : splitHeight;

        int pageBottom = splitHeight;

        paint.setColor(backgroundColor);

        //＃竖向旧页区域
        if (splitHeight > oldPage.getHeight()) {
            pageBottom = oldPage.getHeight();
        }
        oldSrcRect.set(0, 0, viewWidth, pageBottom);
        oldDstRect.set(0, 0, viewWidth, pageBottom);
        canvas.drawBitmap(oldPage, oldSrcRect, oldDstRect, paint);

        // 填充竖向旧页剩下的空白区域
        if (splitHeight > oldPage.getHeight()) {
            fillRect.set(0, oldPage.getHeight(), viewWidth, splitHeight);
            canvas.drawRect(fillRect, paint);
        }

        // ＃竖向新页区域
        if (splitHeight < newPage.getHeight()) {
            newSrcRect.set(0, splitHeight, viewWidth, newPage.getHeight());

            //新页由上往下显示的区域
            newDstRect.set(0, splitHeight, viewWidth, newPage.getHeight());
            canvas.drawBitmap(newPage, newSrcRect, newDstRect, paint);
        }

        // 填充新页剩下的空白区域
        pageBottom = splitHeight < newPage.getHeight() ? newPage.getHeight() : splitHeight;
        fillRect.set(0, pageBottom, viewWidth, viewHeight);
        canvas.drawRect(fillRect, paint);
    }

    // 在滚动分割线处绘制阴影
    public static void drawFooterShadow(Canvas canvas,int scrollingOffset){
        // Offset 0 has no split to mark, and offsets past viewHeight are off screen. The drawable
        // is a 5 px band just below the split line, fetched through ReaderApp on each call.
        if(canvas==null||scrollingOffset>viewHeight||scrollingOffset<=0) return;
        final ZLibrary instance = ZLibrary.Instance();
        if (null == instance) {
            return;
        }
        final ReaderApp readerApp = (ReaderApp) instance;
        Drawable mFooterShadow = readerApp
                .getResourceDrawable(R.drawable.bdreader_menu_footer_shadow);
        if(mFooterShadow!=null){
            mFooterShadow.setBounds(0, scrollingOffset, AutoScroll.viewWidth, scrollingOffset + 5);
            mFooterShadow.draw(canvas);
        }
    }

    //显示开始自动滚动提示
    public static void showStartHint()
    {
        Context con = ReaderUtility.getReaderContext();
        if (con == null) return;

        // The flag defaults to true and is written false on every call, so only the first start
        // ever shows the first-time string.
        boolean isFirstShow = false;
        Context context = ReaderUtility.getReaderContext();
        if (context != null)
        {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            isFirstShow = sp.getBoolean("key_auto_scroll_menu_edu", true);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("key_auto_scroll_menu_edu", false);
            editor.apply();
        }

        int resStringId = isFirstShow ? R.string.bdreader_auto_scroll_start_first : R.string.bdreader_auto_scroll_start;
        String str = con.getResources().getString(resStringId);
        ReaderUtility.showToast(str);
    }

    public static int speed;//滚动速度

    /**
     * The value is stored as a string, so the int default is converted first. Without a context
     * the value stays null and parsing fails, and a parse failure also returns 4 rather than def.
     */
    public static int readIntPref(String key, int def)
    {
        String value = null;
        Context context = ReaderUtility.getReaderContext();
        if (context != null)
        {
            SharedPreferences mPrefer = context.getSharedPreferences("auto_scroll_menu_config", Context.MODE_PRIVATE);
            value = mPrefer.getString(key, String.valueOf(def));
        }
        try
        {
            return Integer.parseInt(value);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return 4;
    }

    public static String readStringPref(String key, String def){
        Context context = ReaderUtility.getReaderContext();
        if (context != null)
        {
            SharedPreferences mPrefer = context.getSharedPreferences("auto_scroll_menu_config", Context.MODE_PRIVATE);

            return mPrefer.getString(key, def);
        }
        // With no context this returns null, not def.
        return null;
    }

    //设置并保存滚动速度
    public static void setSpeed(int level)
    {
        // Only levels 0..9 are accepted, and anything else leaves speed unchanged. The preference
        // write is skipped when the stored string already matches, but the in-memory speed is set
        // even without a context.
        if (level >= 0 && level <= 9)
        {
            String value = String.valueOf(level);
            if (ReaderUtility.getReaderContext() != null && !TextUtils.equals(value, readStringPref("auto_scroll_speed", "")))
            {
                Context context = ReaderUtility.getReaderContext();
                if (context != null)
                {
                    SharedPreferences mPrefer = context.getSharedPreferences("auto_scroll_menu_config", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = mPrefer.edit();
                    editor.putString("auto_scroll_speed", value);
                    editor.apply();
                }
            }
            speed = level;
        }
    }

    //显示退出自动滚动提示
    public static void showExitHint()
    {
        Context context = ReaderUtility.getReaderContext();
        if (context == null)
        {
            return;
        }
        String str = context.getResources().getString(R.string.bdreader_auto_scroll_exit);
        ReaderUtility.showToast(str);
    }

    //手势点击配置
    public static boolean handleTap(int startPos, int endPos, int x, int y) {
        // scrollDelta is cleared before the running check, so a drag delta ends on any tap,
        // whether or not scrolling is running.
        scrollDelta = 0;
        if (!running) return false;

        scrollDelta = 0;
        int offsetX = Math.abs(x - startPos);
        int offsetY = Math.abs(y - endPos);
        // Movement under 20 px on both axes counts as a tap and toggles the menu. Any touch while
        // running is reported as handled.
        if (offsetX < 20 && offsetY < 20)
        {
            MenuViewController menuController = ReaderUtility.getMenuController();
            FBReader fbReader = ReaderUtility.getFBReader();
            if (menuController != null && fbReader != null)
            {
                if (menuController.isMenuShowing())
                {
                    fbReader.hideMenu();
                }
                else
                {
                    fbReader.showMenu();
                }
            }
        }
        return true;
    }

    public static PageRenderer pageState;
    /**
     * Set by start() in shift-page mode and consumed by drawFrame.
     */
    public static boolean startPending;


    //退出滚动阅读配置
    public static void finish()
    {
        // Static state is reset even when the widget or reader is missing and the rest is skipped.
        resetState();
        ZLAndroidWidget widget = ReaderUtility.getQuabeVel();
        FBReader reader = ReaderUtility.getFBReader();
        if (widget != null && reader != null)
        {
            widget.setAutoReadViewVisible(View.GONE);
            reader.releaseScreenOn();
            reader.showStatusBar();
            reader.hideMenu();
            // The shift-page path refreshes its list, while the other path asks the widget to
            // repaint.
            if(ShiftPageViewController.isEnabled()){
                ShiftPageViewController controller = ReaderUtility.getShiftViewController();
                if(controller==null)return;
                controller.refreshList();
            }
            else {
                widget.postRepaint();
            }
        }
    }

    //停止滚动阅读配置
    public static void stop()
    {
        FBReader fbReader = ReaderUtility.getFBReader();
        Context context = ReaderUtility.getReaderContext();
        if (context == null || fbReader == null)
        {
            return;
        }
        String str = context.getResources().getString(R.string.bdreader_auto_scroll_stop);
        ReaderUtility.showToast(str);
        // finish() hides the menu, so showing it again is posted to the UI thread afterward,
        // reopening the menu after auto-scroll ends.
        fbReader.hideMenu();
        finish();

        MenuViewController menu_tmp = ReaderUtility.getMenuController();
        fbReader.runOnUiThread(new ShowMenuRunnable(menu_tmp));
    }

    public static void start(final boolean showHint)
    {
        // Auto-scroll is refused on the final page of the last catalog chapter, and the stop
        // message is shown instead.
        boolean isBookEnd = false;
        ReaderTextPageView book_tmp = ReaderUtility.getBookController();
        if (book_tmp != null)
        {
            PageItem pageItem = book_tmp.getCurrentPage();
            if (pageItem != null && pageItem.isChapterEnd())
            {
                int index = pageItem.cursor.getIndex();
                isBookEnd = index == (ReaderUtility.getCatalogList().chapters.size() - 1);
            }
        }

        if (isBookEnd)
        {
            Context context = ReaderUtility.getReaderContext();
            if (context == null) return;
            String str = context.getResources().getString(R.string.bdreader_auto_scroll_stop);
            ReaderUtility.showToast(str);
            return;
        }

        Context context_tmp = ReaderUtility.getReaderContext();
        if (context_tmp != null)
        {
            DisplayMetrics dm = context_tmp.getResources().getDisplayMetrics();
            // Full display height and width are used, not the view's own size.
            viewHeight = dm.heightPixels;
            viewWidth = dm.widthPixels;
        }

        speed = readIntPref("auto_scroll_speed", 4);
        final ZLAndroidWidget widget = ReaderUtility.getQuabeVel();
        final FBReader reader = ReaderUtility.getFBReader();
        // Returning here leaves running false, so nothing has been switched on yet.
        if (widget == null || reader == null)
        {
            return;
        }
        ReaderAdManager.getInstance().dispatchState(3);
        BraveLia.getInstance().dispatchState(3);
        reader.keepScreenOn();
        AutoScroll.running = true;
        // The shift-page path relies on drawFrame and this class's offset, and shows its hint on
        // the first frame. The other path starts the widget's auto-read, and with a hint its
        // offset begins at the footer height.
        if (ShiftPageViewController.isEnabled())
        {
            AutoScroll.startPending = showHint;
            backgroundColor = ReaderUtility.getReaderController().getBackgroundColor();
            widget.setAutoReadViewVisible(View.VISIBLE);
        }
        else
        {
            widget.startAutoRead(showHint);
            if (showHint)
            {
                PageRenderer.scrollOffset = AutoScroll.getFooterHeight();
            }
        }
        ReaderUtility.reportTurnPageBack();
    }

    /**
     * Returns the 28dp dimension in pixels, or 0 without a context.
     */
    public static int getFooterHeight()
    {
        Context context = ReaderUtility.getReaderContext();
        if (context == null)
        {
            return 0;
        }
        return context.getResources().getDimensionPixelSize(R.dimen.dimen_28dp);
    }

    //首次提示音量键调节
    public static void showVolumeHint()
    {
        Context context = ReaderUtility.getReaderContext();
        if (context == null)
        {
            return;
        }
        boolean isFirstShow = false;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Shown only while the flag is still at its default of true, and the flag is set false on
        // every call.
        isFirstShow = sp.getBoolean("key_auto_scroll_volume_edu", true);
        if (isFirstShow)
        {
            String str = context.getString(R.string.bdreader_auto_scroll_volume);
            ReaderUtility.showToast(str);
        }

        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("key_auto_scroll_volume_edu", false);
        editor.apply();
    }

    /** Writes the parts, joined by spaces, to the reader's log under the AutoScroll tag. */
    public static void log(LogLevel level,String... contents)
    {
        ReaderLog.log(level, "AutoScroll", TextUtils.join(" ", contents), null);
    }
}
