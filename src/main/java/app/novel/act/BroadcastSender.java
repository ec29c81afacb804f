package app.novel.act;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.baidu.browser.sailor.BdSailorWebView;

import org.geometerplus.fbreader.Paths;

import java.io.File;
import java.nio.charset.StandardCharsets;

import app.novel.browser2.NovelAppHelper;
import app.novel.ui.SoftInputUtils;
import browser.sailor.WebViewHolder;

/**
 * Small view, keyboard, web view and path helpers shared by the pay panel, the web tabs and the
 * book folders. NovelEnv creates one to hand to ExternalPathProvider.
 */
public class BroadcastSender {
    /**
     * Shared by every caller of isFastClick, so a click anywhere counts against later checks
     * everywhere.
     */
    private static long lastClickTime;

    /** Hides the soft keyboard of the view's window, as a pay panel closes. */
    public static void onDismiss(View view) {
        SoftInputUtils.hideSoftInput(view);
    }

    public static void notifyDismiss(View view) {
        // Same as onDismiss.
        onDismiss(view);
    }

    /** Hides the soft keyboard of the activity's focused view. */
    public static void send(Context context) {
        // Other contexts have no focused view, so nothing happens.
        if (context instanceof Activity) {
            SoftInputUtils.hideSoftInput(((Activity) context).getCurrentFocus());
        }
    }

    public static void showSoftInput(Context context, View view) {
        SoftInputUtils.showSoftInput(context, view);
    }

    /** Takes the view out of its parent so nothing holds it any more. */
    public static void release(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        // Only a ViewGroup parent can remove the view; under any other parent it stays attached.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void pause(WebViewHolder holder) {
        if (holder != null && holder.webView != null) {
            holder.webView.onPause();
        }
    }

    /** Stops the web view's loading and takes it out of its parent before it is destroyed. */
    public static void releaseWebView(WebViewHolder holder) {
        if (holder == null || holder.webView == null) {
            return;
        }
        BdSailorWebView webView = holder.webView;
        webView.stopLoading();
        release(webView);
    }

    /** True when the last counted click was less than interval ms ago; fast clicks are not counted. */
    public static boolean isFastClick(long interval) {
        long now = System.currentTimeMillis();
        long elapsed = now - lastClickTime;
        // With interval 500, clicks at 1000 and 1300 make the second fast (300 < 500), and the
        // mark stays at 1000. A third click at 1600 is 600 later, so it counts. A clock set back
        // gives a negative gap, which counts and resets the mark.
        if (0L < elapsed && elapsed < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** The books folder; each book's files go in a folder named by its gid below it. */
    public static String getRootDir() {
        return Paths.BooksDirectoryOption().getValue();
    }

    /** The app's download folder, or its files folder when no external storage is there. */
    public static String getDownloadPath() {
        Context context = NovelAppHelper.getContext();
        // Null when external storage is unavailable. The fallback folder is not created here.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        return dir.getPath();
    }

    public static String bytesToString(byte[] bytes) {
        // Always decoded as UTF-8; a null array throws.
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
