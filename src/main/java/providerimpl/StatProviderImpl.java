package providerimpl;

import provider.StatProvider;

/**
 * The app's StatProvider, created on first use by novel.ui.NovelUtils.getStatProvider().
 */
public class StatProviderImpl implements StatProvider {
}
