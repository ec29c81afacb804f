package video;

/**
 * Listener that a video player is handed through setPlayerListener (see advideo.AdVideoCallback).
 */
public interface VideoCallback {
}
