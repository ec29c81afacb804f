package app.context;

import android.content.Context;

import com.smart.app.jijia.freenovel.MyApplication;

/**
 * The application context of the running program, as the Application class holds it.
 */
public final class AppContext {
    public static Context context;

    private AppContext() {
    }

    /**
     * Takes the context from the Application; later calls keep the first one found.
     */
    public static void init() {
        // If the Application has no context yet, this stays null and the next call tries again.
        if (context == null) {
            context = MyApplication.getContext();
        }
    }

    public static Context getAppContext() {
        init();
        return context;
    }

    public static Context getContext() {
        return getAppContext();
    }

    /** Takes the context from the Application again. */
    public static void refresh() {
        // The kept context is replaced even when the Application returns null.
        context = MyApplication.getContext();
    }
}
