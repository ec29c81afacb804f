package translucent;

/**
 * Told whether an activity's conversion to or from translucency succeeded.
 */
public interface TranslucentCallback {
    /**
     * success is false whenever the system passed no boolean result.
     */
    void onResult(boolean success);
}
