/*
 * Connects OkHttp's cookie handling to the WebView cookie store held in store, so HTTP calls and
 * web pages see the same cookies. Cookies from a response are turned into strings and written
 * under the full URL. Before a request, the URL's cookie header is parsed back into name/value
 * pairs, and each pair is rebuilt as a cookie scoped to the request host. With a null store
 * nothing is saved and no cookies are sent.
 */
package app.cookie;

import android.text.TextUtils;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.internal.Util;

import java.util.ArrayList;
import java.util.List;

public class WebCookieJar implements CookieJar {
    public CookieStore store;

    public WebCookieJar(CookieStore store) {
        this.store = store;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        if (this.store == null) {
            return;
        }

        List<String> cookieStrs = new ArrayList<>();

        String urlStr = url.toString();
        for (Cookie cookie:cookies) {
            String cookieStr = cookie.toString();
            // Empty strings are skipped, so only non-empty cookie text reaches setCookies.
            if (!TextUtils.isEmpty(cookieStr)) {
                store.allowSaveCookie(urlStr, cookieStr);
                cookieStrs.add(cookieStr);
            }
        }
        store.setCookies(url.toString(), cookieStrs);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();

        if (this.store == null) {
            return cookies;
        }

        String cookieStr = store.getCookie2(url.toString());
        if (TextUtils.isEmpty(cookieStr)) {
            return cookies;
        }

        List<Cookie> cookieList = new ArrayList<>();

        // Splits the header on ';' and then '='. For example, a=1; b="x"; c yields a=1, then b=x
        // with the quotes stripped, then c with an empty value because it has no '='.
        int pos = 0;
        int limit = cookieStr.length();
        while (pos < limit) {
            // delimiterOffset returns limit when no ';' remains, so the last pair runs to the end
            // of the string.
            int nextSemicolon = Util.delimiterOffset(cookieStr, pos, limit, ';');
            // When the pair has no '=', equalsSign equals nextSemicolon and the value becomes "".
            int equalsSign = Util.delimiterOffset(cookieStr, pos, nextSemicolon, '=');
            String name = Util.trimSubstring(cookieStr, pos, equalsSign);
            String value = equalsSign < nextSemicolon
                    ? Util.trimSubstring(cookieStr, equalsSign + 1, nextSemicolon) : "";
            if (value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }

            name = escapeNonAscii(name);
            value = escapeNonAscii(value);

            // Pieces with a blank name are dropped, such as the empty piece after a trailing ';'.
            if (!TextUtils.isEmpty(name)) {
                store.allowLoadCookie(url.toString(), name);
                // The domain is url.host(), so each cookie is host-only; path, expiry and flags
                // are not in the header and take the builder's defaults.
                Cookie builder = new Cookie.Builder().name(name).value(value).domain(url.host()).build();
                cookieList.add(builder);
            }

            // When nextSemicolon equals limit, pos passes limit and the loop ends.
            pos = nextSemicolon + 1;
        }

        cookies.addAll(cookieList);
        return cookies;
    }

    public final String escapeNonAscii(String utf8) {

        if (utf8 == null) {
            return "";
        }

        StringBuilder escaped = new StringBuilder();
        for (int i = 0, length = utf8.length(); i < length; i++) {
            char c = utf8.charAt(i);
            if (c <= 0x1f || c >= 0x7f) {
                escaped.append(String.format("\\u%04x", (int) c));
            } else {
                escaped.append(c);
            }
        }
        return escaped.toString();
    }
}
