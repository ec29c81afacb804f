package app.ads.wrapper;

public class TimeUtil {
    /**
     * Never set to true here, so isCooldownElapsed returns false until something sets it.
     */
    private static boolean hasRewarded = false;
    private static long rewardTime = 0;

    /**
     * 是否过了冷却时间
     * @param threshold 过了多久时间，单位毫秒
     * @return true 过了冷却期
     *         false 冷却期内
     */
    public static boolean isCooldownElapsed(long threshold) {
        // Example: rewardTime 1000, now 61000, threshold 60000 gives true; at exactly the
        // threshold it also counts as elapsed.
        return hasRewarded
                && (System.currentTimeMillis() - rewardTime) >= threshold;
    }
}
