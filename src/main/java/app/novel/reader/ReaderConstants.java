/*
 * Shared reader values: the device's scaled touch slop, read once at class load from the app
 * context (which must be ready by then), and a fixed 55 millisecond delay.
 */
package app.novel.reader;

import android.view.ViewConfiguration;

import app.novel.browser2.NovelAppHelper;

public abstract class ReaderConstants {
    public static int touchSlop = ViewConfiguration.get(NovelAppHelper.getContext()).getScaledTouchSlop();
    public static long delayMillis = 55;
}
