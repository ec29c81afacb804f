package com.evbeto.appupgrade.sdk.strategy.install;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.evbeto.appupgrade.sdk.logic.InstallManager;

import java.io.File;

/**
 * Installs a downloaded package: normally through the system installer screen; a silent install
 * needs system rights that this app does not have, so it reports an error.
 */
public class InstallStrategy {
    /** Suffix of the package's FileProvider authority (the manifest's AppUpgradeFileProvider). */
    private static final String AUTHORITY_SUFFIX = ".com.myappupgrade.sdk.provider";
    /** Error reason of a silent install without system rights. */
    public static final int ERROR_NO_SILENT_INSTALL = 107;

    /**
     * With an activity in the request, the installer's result returns to it under the request's
     * code. Without one, the installer starts in a new task and no result comes back.
     */
    public void install(Context context, String path, InstallManager.Request request) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + AUTHORITY_SUFFIX, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        Activity activity = request == null ? null : request.getActivity();
        if (activity != null) {
            activity.startActivityForResult(intent, request.getRequestCode());
        } else {
            // Starting an activity from a context that is not an activity needs NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Always reports the error at once, on the caller's thread, and tries no install. callback
     * must not be null.
     */
    public void installSilently(Context context, String path, String appKey, IInstallStrategyCb callback) {
        callback.onError(ERROR_NO_SILENT_INSTALL);
    }
}
