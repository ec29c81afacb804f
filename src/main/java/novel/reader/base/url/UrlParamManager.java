package novel.reader.base.url;

import app.reader.data.AdDelegateHolder;

/** Adds the SDK's common params to the urls of its web pages. */
public final class UrlParamManager {
    private static final UrlParamManager INSTANCE = new UrlParamManager();

    private UrlParamManager() {
    }

    public static UrlParamManager getInstance() {
        return INSTANCE;
    }

    /** The url with the common params (AdDelegateHolder.addCommonParams) added. */
    public String addParams(String url) {
        // Adds nothing of its own; the result is addCommonParams's.
        return AdDelegateHolder.addCommonParams(url);
    }
}
