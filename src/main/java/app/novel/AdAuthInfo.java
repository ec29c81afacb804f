package app.novel;

/**
 * How the free-ad purchase is authorised: with authType 1 the reward dialog shows the purchase
 * rule text (or the rule guide when there is no reward text).
 */
public class AdAuthInfo {
    /**
     * Starts at 0 until set.
     */
    public int authType;
}
