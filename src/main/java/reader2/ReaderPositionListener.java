/*
 * Callback reporting a position change as two integers.
 */
package reader2;

public interface ReaderPositionListener {
    void onPositionChanged(int first, int second);
}
