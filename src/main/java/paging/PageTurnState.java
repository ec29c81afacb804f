package paging;

/** When the reader's menu last turned to the next or last paragraph (ms since the epoch). */
public final class PageTurnState {

    /**
     * A plain static with no synchronisation; it stays 0 until something sets it.
     */
    public static long lastTurnTime;

    private PageTurnState() {
    }
}
