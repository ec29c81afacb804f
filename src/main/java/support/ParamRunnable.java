package support;

import androidx.annotation.Nullable;

/**
 * A callback that takes one argument; withArgument binds the argument so the call can be posted
 * as a plain Runnable.
 */
public abstract class ParamRunnable<T> {

    public abstract void call(@Nullable T arg);

    /** Calls callback with arg; a null callback is skipped. */
    public static <T> void dispatch(@Nullable ParamRunnable<T> callback, @Nullable T arg) {
        // A null callback is skipped, so callers need not check it first.
        if (callback != null) {
            callback.call(arg);
        }
    }

    /**
     * arg is fixed when withArgument is called; every run passes that same value.
     */
    public Runnable withArgument(@Nullable final T arg) {
        return new Runnable() {
            @Override
            public void run() {
                call(arg);
            }
        };
    }
}
