/*
 * Callback with one success and one failure notification, used by the page draw tasks to report
 * how a draw ended.
 */
package reader.view;

public interface LoadCallback {
    public void onSuccess();
    public void onFailure();
}
