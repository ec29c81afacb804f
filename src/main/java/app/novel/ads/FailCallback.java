/*
 * Single-method callback for a failed load; it carries no error detail, only the fact of the
 * failure.
 */
package app.novel.ads;

public interface FailCallback {
    void onFailure();
}
