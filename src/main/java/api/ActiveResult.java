package api;

/**
 * The outcome of one activation report: success, the server's code, and errorCode -1 when the
 * request itself failed.
 */
public class ActiveResult {
    public boolean success;
    public int retCode;
    /**
     * 0 unless the request failed, then -1.
     */
    public int errorCode;
}
