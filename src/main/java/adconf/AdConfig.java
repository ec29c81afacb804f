package adconf;

/**
 * The display settings of a video ad.
 */
public class AdConfig {
    /** Whether a tap on the playing video opens the ad's pages. */
    public boolean clickable;
}
