/*
 * Receives TickTimer events with its tag: seconds left on each tick, then the finish.
 */
package app.reader.misc;

public interface TimerCallback {

    void onTick2(int timerId, int noSec);

    void onFinish2(int timerId);
}
