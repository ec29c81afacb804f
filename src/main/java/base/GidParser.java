package base;

import popup.PopupActions;

/**
 * Holds the voice player's pay pop-up once it was built (qe.TtsMenuMessageHandler), so that the
 * pay flow reaches the same pop-up: the purchase result closes it, the pay preview leaves the pay
 * callback to it while it is showing.
 */
public final class GidParser {
    /**
     * Null until the voice player builds its pop-up, and null again after onNoActivity.
     */
    public static PopupActions payPopup;

    private GidParser() {
    }

    /** The pop-up's page is gone (no page controller to show it on): the held pop-up is dropped. */
    public static void onNoActivity() {
        payPopup = null;
    }
}
