package readerhelper;

/**
 * Holds the current member (VIP) state.
 */
public final class VipStateHolder {
    /**
     * Starts as an empty state, so isVip is false until member info is set.
     */
    public static VipState state = new VipState();

    private VipStateHolder() {
    }
}
