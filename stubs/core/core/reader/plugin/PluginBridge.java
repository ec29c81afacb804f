package core.core.reader.plugin;

/**
 * Stand-in for the host's plug-in bridge, under which the reading SDK runs as a plug-in and which no
 * registry serves: with no plug-in host here, a url or path needs no conversion and the host
 * reports no plug-in version.
 */
public final class PluginBridge {

    private static final PluginBridge INSTANCE = new PluginBridge();

    /** The plug-in's version as the host reports it; null without a host. */
    public final String version = null;

    private PluginBridge() {
    }

    public static PluginBridge getInstance() {
        return INSTANCE;
    }

    public String convert(String path) {
        return path;
    }
}
