package providerimpl;

import provider.NetworkProvider;

/**
 * The app's NetworkProvider, created on first use by novel.ui.NovelUtils.getNetworkProvider().
 */
public class NetworkProviderImpl implements NetworkProvider {
}
