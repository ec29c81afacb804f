package vendor.vendor.sdk.purchase.model;

/**
 * The reward-video offer of a pay dialog: how many more times a failed video load is retried
 * (remainingCount), and the number it starts from again once they are used up (totalCount).
 */
public class AdSettings {
    /**
     * Counts down per retry; refilled from totalCount once used up.
     */
    public int remainingCount;
    public int totalCount;
}
