package app.novel;

/**
 * The status of an offline-download size answer (its status_code, such as 100, 101 or 200), as a
 * Session holds it.
 */
public class RechargeSuccessCallback {
    /**
     * Set once, at construction.
     */
    public final int code;

    public RechargeSuccessCallback(int code) {
        this.code = code;
    }
}
