/*
 * Shows text as a short toast, built with the application context rather than the context passed
 * in.
 */
package com.smart.system.advertisement.support;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtil {
    private ToastUtil() {}

    public static void showToast(Context context, String text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
