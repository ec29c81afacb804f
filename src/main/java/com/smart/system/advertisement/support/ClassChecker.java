/*
 * Two small helpers: one asks the class loader whether a class exists, and one closes a resource
 * while ignoring any failure.
 */
package com.smart.system.advertisement.support;

import java.io.Closeable;

/**
 * Checks for optional classes, and closes resources quietly.
 */
public final class ClassChecker {
    private ClassChecker() {}

    public static boolean isClassPresent(String className) {
        try {
            // Class.forName also initializes the class. Catching Throwable makes a failing static
            // initializer or a linkage error count as absent too.
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static void closeResponse(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
