/*
 * Keeps the app context and storage path provider in one lazily built instance; both fields stay
 * null until init runs.
 */
package app.env;

import android.app.Application;
import android.content.Context;

import sdk.device.StoragePathProvider;

public class AppEnvironment {

    public Context appContext;
    public StoragePathProvider config;

    public static volatile AppEnvironment instance;

    public static AppEnvironment getInstance() {
        if (instance == null) {
            synchronized (AppEnvironment.class) {
                if (instance == null) {
                    instance = new AppEnvironment();
                }
            }
        }
        return instance;
    }

    public void init(Application application, StoragePathProvider config) {
        // A null application keeps the earlier context, while config is overwritten even with
        // null.
        if (application != null) {
            this.appContext = application.getApplicationContext();
        }
        this.config = config;
    }
}
