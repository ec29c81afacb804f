package canvasad;

/**
 * What happened to the full-page (canvas) ad of the current reader session; all flags are
 * cleared when the session ends.
 */
public final class CanvasAdFlags {
    /**
     * These are static and shared by every reader in the process. Only clearAll resets them
     * together.
     */
    public static boolean adShown;
    public static boolean adClicked;
    public static boolean adClosed;
    public static boolean adLoaded;
    public static boolean adRequested;
    public static boolean adFailed;
    public static boolean adExposed;
    public static boolean adRewarded;
    public static boolean adSkipped;
    public static boolean adExpired;

    /**
     * Holds no instances; only the static flags are used.
     */
    private CanvasAdFlags() {
    }
}
