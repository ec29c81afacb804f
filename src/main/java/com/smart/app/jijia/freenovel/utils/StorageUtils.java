/*
 * Gives the absolute path of the app's private files directory. It uses the application context,
 * so callers need no context of their own.
 */
package com.smart.app.jijia.freenovel.utils;

import com.smart.app.jijia.freenovel.MyApplication;

/**
 * The app's default download directory.
 */
public final class StorageUtils {

    private StorageUtils() {
    }

    public static String getFilesDirPath() {
        return MyApplication.getAppContext().getFilesDir().getAbsolutePath();
    }
}
