package adrequest;

/**
 * The switches that come with an ad answer (its "ad_abtest" object): whether the configured
 * timeout applies, how long a shown ad's buttons stay before they hide, and the small/bitmap
 * layouts of the reader's video ads.
 */
public class AdConfig {
    /** When false, the default timeout (3000 ms) applies instead of timeout. */
    public boolean enabled;
    /**
     * In milliseconds, like its 3000 ms default.
     */
    public int timeout;
    /** When false, the default hide delay (3000 ms) applies instead of hideDelayMillis. */
    public boolean hideDelayEnabled;
    public int hideDelayMillis;
    /**
     * These switch the small and bitmap layouts on.
     */
    public boolean smallMode;
    public boolean bitmapMode;
}
