package com.evbeto.appupgrade.impl;

import android.content.Context;

/**
 * Installs a package without the installer screen. That needs the system's install permission,
 * which this app does not hold, so the install fails at once (returnCode -1) and the caller falls
 * back to the installer screen.
 */
public final class SilentInstaller {
    /** returnCode of a successful install, as the package manager reports it. */
    public static final int INSTALL_SUCCEEDED = 1;
    public static final int INSTALL_FAILED_NO_PERMISSION = -1;

    public interface InstallObserver {
        void onPackageInstalled(String basePackageName, int returnCode);
    }

    private SilentInstaller() {
    }

    public static void install(Context context, String apkPath, InstallObserver observer) {
        // The observer hears the failure at once, on the caller's thread, before install returns.
        // apkPath is not read, and a null observer throws.
        observer.onPackageInstalled(context.getPackageName(), INSTALL_FAILED_NO_PERMISSION);
    }
}
