package pattern;

import java.util.regex.Pattern;

/** Url patterns of the web container. */
public final class UrlPatterns {
    /**
     * A light app's page url without its query: the light app prefix that
     * url.lightapp.LightAppUrlParser reads, followed by the app's numeric id (case-insensitive, as
     * the parser lowercases the url).
     */
    public static final Pattern LIGHT_APP_PATTERN =
            Pattern.compile("https?://m\\.baidu\\.com/lightapp/\\d+(/.*)?", Pattern.CASE_INSENSITIVE);

    /**
     * Holds constants only. A compiled Pattern can be shared across threads, so one instance
     * serves every caller.
     */
    private UrlPatterns() {
    }
}
