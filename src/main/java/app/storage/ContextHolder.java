/*
 * Holds a process-wide Context in a public static field, which is null until assigned.
 */
package app.storage;

import android.content.Context;

import java.io.Closeable;

public abstract class ContextHolder implements Closeable {
    public static Context context = null;
}
