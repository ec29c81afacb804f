package util;

/**
 * Loads a reward video ad, and shows the one that came back.
 */
public interface VideoAdLoader<T> {
    /**
     * show takes the ad a finished load produced; T is the ad type.
     */
    void load();

    void show(T ad);
}
