/*
 * Helpers for WebView setup: replacing scrollbar thumb drawables by reflecting into View
 * internals, unwrapping a MutableContextWrapper, and switching third-party cookies on or off.
 * applyScrollbarStyle feeds the common scrollbar drawables into setScrollbarThumbs, and only at
 * API level O or lower. Reflection failures are caught, and their stack traces are printed only
 * when DEBUG is set.
 */
package webview2;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.baidu.browser.sailor.BdSailorWebView;
import com.example.novelaarmerge.R;

import app.config.DebugConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 一个跟webview有关的工具类
 */
public abstract class WebViewUtils {
    /**
     * Copied from DebugConfig at class load, and used only to decide whether stack traces are
     * printed.
     */
    public static final boolean DEBUG = DebugConfig.DEBUG;

    public static void setScrollbarThumbs(View childView, int verticalId, int horizontalId) {
        /*
         *   - View
         *     - mScrollCache
         *       - scrollBar
         *         - setVerticalThumbDrawable(Drawable)
         *         - setHorizontalThumbDrawable(Drawable)
         */
        if (childView == null) {
            return;
        }
        Class<?> clazz;
        Method method;
        try {
            // mScrollCache is a private field of View; if it holds null, the getClass call on the
            // next lines throws NullPointerException, which the catch below absorbs.
            Field field = View.class.getDeclaredField("mScrollCache");
            field.setAccessible(true);

            Object cacheObj = field.get(childView);
            // scrollBar is looked up on the runtime class of the cache object, not on a fixed
            // type.
            field = cacheObj.getClass().getDeclaredField("scrollBar");
            field.setAccessible(true);
            Object scrollBarObj = field.get(cacheObj);

            clazz = scrollBarObj.getClass();
            Class<?> signature = Drawable.class;
            method = clazz.getDeclaredMethod("setVerticalThumbDrawable", signature);
            method.setAccessible(true);
            Drawable drawable;
            // Context.getDrawable exists from API 21, so older levels go through
            // Resources.getDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawable = childView.getContext().getDrawable(verticalId);
            } else {
                drawable = childView.getContext().getResources().getDrawable(verticalId);
            }
            Object[] argsObj = new Object[]{drawable};
            // The vertical thumb is applied before the horizontal lookup, so a failure in the
            // second half leaves the vertical change in place.
            method.invoke(scrollBarObj, argsObj);

            method = clazz.getDeclaredMethod("setHorizontalThumbDrawable", signature);
            method.setAccessible(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawable = childView.getContext().getDrawable(horizontalId);
            } else {
                drawable = childView.getContext().getResources().getDrawable(horizontalId);
            }
            argsObj = new Object[]{drawable};
            method.invoke(scrollBarObj, argsObj);
        } catch (Throwable e) {
            if (WebViewUtils.DEBUG) {
                e.printStackTrace();
            }
        }
    }

    // No-op.
    public static void reset() {
    }

    public static boolean isFeatureDisabled() {
        return false;
    }

    public static Context unwrapContext(BdSailorWebView v) {
        // Unwraps one level only: if the view's context is a MutableContextWrapper its base
        // context is returned, and otherwise the view's own context.
        return v.getContext() instanceof MutableContextWrapper ?
                ((MutableContextWrapper) v.getContext()).getBaseContext() : v.getContext();
    }


    /**
     * If set to true, the WebView accepts third-party cookies.
     */
    public static void setAcceptThirdPartyCookies2(WebView view, boolean accept) {
        if (view == null) {
            return;
        }

        // The per-WebView setting exists from API 21; below that level nothing is done.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(view, accept);
        }
    }

    public static void applyScrollbarStyle(BdSailorWebView webView) {
        // Levels above O return at once, and O and lower get the reflective thumbs.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            return;
        }
        int scrollbarThumbVerticalId = R.drawable.common_scrollbar_vertical;
        int scrollbarThumbHorizontalId = R.drawable.common_scrollbar_horizontal;
        setScrollbarThumbs(webView, scrollbarThumbVerticalId, scrollbarThumbHorizontalId);
    }

}
