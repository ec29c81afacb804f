package util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.DecimalFormat;

import app.book.ChapterInfo;
import app.book.BookCatalog;
import app.novel.browser2.NovelAppHelper;
import app.reader.ReaderManager;
import app.reader.menu.ReaderUtility;
import book.BookModel;
import bridge.AdBridge;

/**
 * Small helpers of the reader: chapter ids, text width, network state, toasts and threads.
 */
public final class CidUtils {
    private CidUtils() {
    }

    /**
     * The id of the chapter at chapterIndex in the open book's directory, or "" when there is no
     * directory or no such chapter.
     */
    public static String toCid(int chapterIndex) {
        BookModel model = ReaderUtility.getCatalogData();
        BookCatalog directory = model == null ? null : model.bookDirectory;
        if (directory == null || chapterIndex < 0 || chapterIndex >= directory.chapters.size()) {
            return "";
        }
        ChapterInfo info = directory.getChapter(chapterIndex);
        return info == null || info.chapterId == null ? "" : info.chapterId;
    }

    public static float sqrt(float value) {
        return (float) Math.sqrt(value);
    }

    /**
     * The page's colour as the curl animation paints the back of a turned page with it: the
     * average of the pixels at the four corners and the centre of the bitmap. A missing or
     * recycled bitmap gives opaque white.
     */
    public static v4.ColorValue sampleColor(android.graphics.Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return new v4.ColorValue(255, 255, 255, 255);
        }
        int right = bitmap.getWidth() - 1;
        int bottom = bitmap.getHeight() - 1;
        int[][] points = {{0, 0}, {right, 0}, {0, bottom}, {right, bottom}, {right / 2, bottom / 2}};
        int a = 0, r = 0, g = 0, b = 0;
        for (int[] point : points) {
            int pixel = bitmap.getPixel(point[0], point[1]);
            a += android.graphics.Color.alpha(pixel);
            r += android.graphics.Color.red(pixel);
            g += android.graphics.Color.green(pixel);
            b += android.graphics.Color.blue(pixel);
        }
        int n = points.length;
        return new v4.ColorValue(r / n, g / n, b / n, a / n);
    }

    /**
     * Text wider than maxUnits (a CJK character counts 2, any other 1) keeps its first keepChars
     * characters and gets "..." after them; shorter text comes back unchanged.
     */
    public static String truncate(String text, int keepChars, int maxUnits) {
        if (text == null) {
            return null;
        }
        int units = 0;
        for (int i = 0; i < text.length(); i++) {
            units += text.charAt(i) > 0x7f ? 2 : 1;
        }
        if (units <= maxUnits || text.length() <= keepChars) {
            return text;
        }
        return text.substring(0, keepChars) + "...";
    }

    /**
     * 0 without a connection, 1 on Wi-Fi, 2 on any other connection.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    /**
     * A context is ready unless it is an activity that is finishing or gone.
     */
    public static boolean isContextReady(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    /**
     * Shows text as the host's toast of that type ("normal", "highlight", "bottom_normal").
     */
    public static void showTypedToast(Context context, String type, String text) {
        if (context == null) {
            return;
        }
        AdBridge bridge = ReaderManager.getInstance(context).launcher;
        if (bridge != null) {
            bridge.showToastByType(type, text);
        }
    }

    public static Thread newThread(Runnable runnable, String name) {
        return new Thread(runnable, name);
    }

    /**
     * The progress text kept with a read position: the book progress fraction as a percentage with
     * at most one decimal place, e.g. 0.4567 gives "45.7%" (the form the reader shows). The
     * chapter index is the one the progress was read at; the text needs only the progress.
     */
    public static String formatProgress(float progress, int chapterIndex) {
        return new DecimalFormat("#.#").format(progress * 100.0) + "%";
    }

    /**
     * Whether the screen-protect time setting applies when the buy page opens; no option of the
     * app turns it off.
     */
    public static boolean isSettingEnabled() {
        return true;
    }

    /** The app's string resource of that name, or "" when there is none. */
    public static String getString(String name) {
        Context context = NovelAppHelper.getContext();
        if (context == null || name == null) {
            return "";
        }
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }

    /** The text shown for an error key: the string resource of that name. */
    public static String getErrorText(String key) {
        return getString(key);
    }

    /** Shows the error text of the key (getErrorText) as the host's normal toast. */
    public static void showError(Context context, String key) {
        showTypedToast(context, "normal", getErrorText(key));
    }

    /** Whether the reader screen is open, so the voice can follow the text in its page. */
    public static boolean isReady() {
        return ReaderUtility.getFBReader() != null;
    }

    /** Whether a text hit test against the reader's page can be made (the reader screen is open). */
    public static boolean isSupported() {
        return isReady();
    }
}
