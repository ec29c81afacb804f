package appcontext;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The hooks that may take over the creation of an SDK screen: SlidingActivity.onCreate asks them
 * once the SDK is ready, and a screen taken over skips the rest of its own start.
 */
public final class AppContext {
    public interface CreateInterceptor {
        boolean interceptCreate(Activity activity);
    }

    /**
     * Copy-on-write lets hooks be added or removed while a check is iterating.
     */
    public static final List<CreateInterceptor> interceptors = new CopyOnWriteArrayList<>();

    private AppContext() {
    }

    /** True when one of the registered hooks took the screen's creation over. */
    public static boolean interceptCreate(Activity activity) {
        for (CreateInterceptor interceptor : interceptors) {
            // The first hook that takes over ends the check, so registration order decides and
            // later hooks are not asked.
            if (interceptor.interceptCreate(activity)) {
                return true;
            }
        }
        return false;
    }
}
