package ad;

/**
 * Handed to a download button to hear its state changes.
 */
public interface ViewStateChangeCallBack {
}
