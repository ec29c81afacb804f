package providerimpl;

import provider.DownloadProvider;

/**
 * The app's DownloadProvider, created on first use by novel.ui.NovelUtils.getDownloadProvider().
 */
public class DownloadProviderImpl implements DownloadProvider {
}
