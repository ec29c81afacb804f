package novel.ad.video;

/**
 * The third listener that the manager hands to the ad video player along with the state and action
 * listeners; its implementations hold no state.
 */
public interface PathUtils {
}
