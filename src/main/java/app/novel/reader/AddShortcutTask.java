/*
 * Pins a desktop shortcut from a title, a bitmap icon and a launch intent; AdStats queues it on an
 * executor. On Android 8.0 and later it asks ShortcutManager for a pin request. On older versions
 * it sends the launcher's install-shortcut broadcast.
 */
package app.novel.reader;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;

import app.novel.tasks.Logger;

public final class AddShortcutTask implements Runnable {
    public final Context context;
    public final String title;
    public final Bitmap icon;
    public final Intent shortcutIntent;

    @Override
    public void run() {
        Context context = this.context;
        String title = this.title;
        Bitmap icon = this.icon;
        Intent shortcutIntent = this.shortcutIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Android 8.0以上
            ShortcutManager mShortcutManager = (ShortcutManager) context.getSystemService(ShortcutManager.class);
            // When the launcher cannot pin shortcuts nothing happens, and no broadcast is sent as
            // a fallback.
            if (mShortcutManager.isRequestPinShortcutSupported()) {
                // The title doubles as the shortcut id, so requests with the same title name the
                // same shortcut.
                ShortcutInfo shortcutInfo = new ShortcutInfo.Builder(context, title)
                        .setShortLabel(title)
                        .setLongLabel(title)
                        .setIcon(Icon.createWithBitmap(icon))
                        .setIntent(shortcutIntent)
                        .build();

                try {
                    // A null callback means the app is not told whether the user accepted. An
                    // IllegalStateException is logged and swallowed.
                    mShortcutManager.requestPinShortcut(shortcutInfo, null);
                } catch (IllegalStateException e) {
                    Logger.logError(e.toString());

                }
            }
        } else {
            Intent addShortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon);
            // A false "duplicate" extra asks the launcher not to add a second icon for the same
            // name and intent.
            addShortcutIntent.putExtra("duplicate", false);

            context.sendBroadcast(addShortcutIntent);
        }
    }

    public AddShortcutTask(Context context, String title, Bitmap icon, Intent shortcutIntent) {
        this.context = context;
        this.title = title;
        this.icon = icon;
        this.shortcutIntent = shortcutIntent;
    }
}
