package filter;

import app.novel.NovelAdData;

/**
 * Decides which converted ad responses may be stacked for the reader.
 */
public final class AdFilter {
    private AdFilter() {
    }

    /** A response is kept when it was filled in and holds tags or a playable first ad. */
    public static boolean isValid(NovelAdData response) {
        return response != null && response.isLoaded() && response.hasContent();
    }
}
