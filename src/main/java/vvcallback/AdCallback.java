package vvcallback;

/**
 * What a video ad's end-frame layer reports its taps to.
 */
public interface AdCallback {
}
