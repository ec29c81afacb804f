package notify;

import app.novel.ads.NovelAdRepository;

/**
 * Drops the ads cached for the reader session.
 */
public final class AdCacheCleaner {
    private AdCacheCleaner() {
    }

    public static void clear() {
        // Acts on the one shared repository instance.
        NovelAdRepository.INSTANCE.clear();
    }
}
