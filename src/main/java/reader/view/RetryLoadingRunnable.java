/*
 * Runnable that asks the adapter owning the given retry listener to refresh its UI;
 * LoadingRetryClickListener posts it with a 5000 ms delay.
 */
package reader.view;

public class RetryLoadingRunnable implements Runnable {

    public final LoadingRetryClickListener owner;

    public RetryLoadingRunnable(LoadingRetryClickListener l){
        this.owner = l;
    }

    @Override
    public void run() {
        owner.owner.notifyUiRefresh();
    }
}
