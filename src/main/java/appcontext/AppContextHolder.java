package appcontext;

import android.content.Context;

import app.context.AppContext;

/**
 * Hands out the application context that app.context.AppContext holds.
 */
public final class AppContextHolder {
    private AppContextHolder() {
    }

    public static Context getInstance() {
        // Read anew on each call; nothing is cached here.
        return AppContext.getContext();
    }
}
