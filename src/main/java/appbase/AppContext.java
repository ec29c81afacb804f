package appbase;

import android.app.Application;

import host.AppHost;

/**
 * The application that the SDK runs in, as its start sets it on the host.
 */
public final class AppContext {
    private AppContext() {
    }

    public static Application getApplication() {
        // Read from the host on every call, so it reflects whatever was set last.
        return AppHost.application;
    }
}
