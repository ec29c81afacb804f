package common;

import bridge.BridgeFactory;

/** Shared slots of the novel pages; the page bridge's factory is set when NovelJavaScriptInterface loads. */
public final class Utils {
    /**
     * volatile, so a factory set on one thread is seen on others; null until set.
     */
    public static volatile BridgeFactory bridgeFactory;

    private Utils() {
    }
}
