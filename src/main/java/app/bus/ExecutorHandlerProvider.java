/*
 * Supplies the event bus with an Executor for posting events and a Handler for delivering them.
 * DEFAULT builds each one on its first getter call and returns that same instance on every later
 * call.
 */
package app.bus;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Event bus的Executor和Handler配置。*/
public interface ExecutorHandlerProvider {
    ExecutorHandlerProvider DEFAULT = new ExecutorHandlerProvider() {
        private Executor executor;
        private Handler handler;

        @Override
        public Executor getExecutor() {
            if (executor == null) {
                executor = Executors.newCachedThreadPool();
            }
            return executor;
        }

        @Override
        public Handler getHandler() {
            if (handler == null) {
                // Bound to the main looper, so runnables posted through it run on the UI thread.
                handler = new Handler(Looper.getMainLooper());
            }
            return handler;
        }
    };

    /** @return EventBus 发布事件所使用的 Executor */
    Executor getExecutor();

    /** @return EventBus 发送事件所使用的 Handler */
    Handler getHandler();
}
