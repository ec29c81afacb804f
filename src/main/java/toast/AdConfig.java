package toast;

/**
 * What the toasts' ad side keeps about taps on a toast: when the last one was and how many there
 * were since the process started.
 */
public final class AdConfig {
    public static long lastClickTime;
    public static int clickCount;

    private AdConfig() {
    }

    /** Records one tap on a toast's action. */
    public static void onToastClick() {
        // Neither value is stored, so both start from zero in each process.
        lastClickTime = System.currentTimeMillis();
        clickCount++;
    }
}
