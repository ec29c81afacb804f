package app.novel.ad.banner.view;

import app.novel.reader.EmptyHolder;
import app.runtime.NightModeUtils;
import handler.TypedJob;

/**
 * On the reader's theme change event, the banner takes the current night mode and redraws its
 * colors.
 */
public class BannerThemeJob implements TypedJob<EmptyHolder> {
    public final BannerAdView view;

    public BannerThemeJob(BannerAdView view) {
        this.view = view;
    }

    @Override
    public void onEvent(EmptyHolder event) {
        // Read when the event arrives, not at construction, so the banner follows every later mode
        // switch.
        view.nightTheme = NightModeUtils.isActive();
        view.applyTheme();
    }
}
