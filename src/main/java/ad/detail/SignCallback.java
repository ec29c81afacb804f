package ad.detail;

/**
 * The callback that the ad views hand to the ad video player with a play request; its
 * implementations define no behaviour of their own.
 */
public interface SignCallback {
}
