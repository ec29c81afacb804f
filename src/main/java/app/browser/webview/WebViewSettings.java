/*
 * Static shortcuts to the WebViewConfig instance for a context: one forwards reset to it and the
 * other reads its enabled flag.
 */
package app.browser.webview;

import android.content.Context;

import novel.common.reader.web.kernel.config.WebViewConfig;

public abstract class WebViewSettings {

    public static void reset(Context ctx) {
        WebViewConfig.getInstance(ctx).reset();
    }

    public static boolean isEnabled(Context context) {
        return WebViewConfig.getInstance(context).enabled;
    }
}
