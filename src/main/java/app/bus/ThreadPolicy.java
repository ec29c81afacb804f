/*
 * Checks that the event bus is used from an allowed thread. NO_OP accepts any thread, while
 * MAIN_THREAD_CHECK throws IllegalStateException unless the caller's looper is the main looper.
 */
package app.bus;

import android.os.Looper;

import eventbus.EventBus;

/** 事件总线运行的线程策略*/
public interface ThreadPolicy {
    ThreadPolicy NO_OP = new ThreadPolicy() {
        @Override
        public void onEvent(EventBus event) {
        }
    };
    ThreadPolicy MAIN_THREAD_CHECK = new ThreadPolicy() {
        @Override
        public void onEvent(EventBus event) {
            // On a thread with no looper, myLooper() returns null, which also fails this
            // comparison.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException(new StringBuilder()
                        .append("Event bus ")
                        .append(event)
                        .append(" accessed from non-main thread ")
                        .append(Looper.myLooper()).toString());
            }
        }
    };

    /**
     * 保证在合理的线程上发送及处理事件，否则可能抛出异常。
     */
    void onEvent(EventBus event);
}
