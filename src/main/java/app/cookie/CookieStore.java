/*
 * Wraps the platform WebView CookieManager as one shared cookie store. setCookies writes each
 * cookie string under a URL key and then syncs, and getCookie2 reads back the cookie header for a
 * URL. Exceptions from these platform calls are caught, so a failed read yields null.
 */
package app.cookie;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.util.List;

public final class CookieStore {

    /**
     * Shared instance; the class keeps no state, since all cookies live in CookieManager.
     */
    public static final CookieStore INSTANCE = new CookieStore();

    public boolean allowSaveCookie(String urlStr, String cookieStr) {
        return true;
    }

    public boolean allowLoadCookie(String urlStr, String cookieStr) {
        return true;
    }

    public void setCookies(String key, List<String> cookies) {
        // A null or empty list returns at once without touching CookieManager or syncing.
        if (cookies != null && cookies.size() > 0) {
            try {
                CookieManager manager = CookieManager.getInstance();
                for (String s : cookies) {
                    manager.setCookie(key, s);
                }
                CookieSyncManager.getInstance().sync();
            } catch (Exception e) {
            }
        }
    }

    public String getCookie2(String url) {
        String cookie = null;
        try {
            cookie = CookieManager.getInstance().getCookie(url);

        } catch (Exception e) {
        }
        return cookie;
    }
}
