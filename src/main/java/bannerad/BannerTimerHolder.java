package bannerad;

import android.os.CountDownTimer;

/**
 * The timer that refreshes the reader's bottom banner, whether it is allowed to run, and whether
 * (and for whom) it was started.
 */
public class BannerTimerHolder {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a
     * half-built holder.
     */
    private static volatile BannerTimerHolder instance;

    public static boolean started;
    public static Object listener;

    public CountDownTimer timer;
    public boolean enabled = true;

    public static BannerTimerHolder getInstance() {
        if (instance == null) {
            synchronized (BannerTimerHolder.class) {
                if (instance == null) {
                    instance = new BannerTimerHolder();
                }
            }
        }
        return instance;
    }

    /** A disabled holder stops its running timer. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Turning enabled back on does not restart anything; the cancelled timer simply stays in
        // the field.
        if (!enabled && timer != null) {
            timer.cancel();
        }
    }
}
