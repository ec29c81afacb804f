/*
 * Callback told when scrolling starts and stops, each time with a position.
 */
package reader2;

public interface ReaderScrollListener {
    void onScrollStarted(int position);

    void onScrollStopped(int position);
}
