package defaults;

/**
 * The play settings a video ad's mask layer was bound with.
 */
public class PlayConfig {
}
