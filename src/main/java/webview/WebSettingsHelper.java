/*
 * Wraps a WebSettings object and forwards render priority, file access and JavaScript changes to
 * it.
 */
package webview;

import android.webkit.WebSettings;

public class WebSettingsHelper {

    public WebSettings settings;

    public WebSettingsHelper(WebSettings settings) {
        this.settings = settings;
    }

    public synchronized void setRenderPriority(WebSettings.RenderPriority priority) {
        settings.setRenderPriority(priority);
    }

    public void setFileAccessAllowed(boolean allowed) {
        settings.setAllowFileAccess(allowed);
    }

    public synchronized void setJavaScriptEnabled(boolean enabled) {
        // Reads the field once into a local so the null check and the call use the same object; a
        // null settings object makes the call do nothing.
        WebSettings settings = this.settings;
        if (settings != null) {
            settings.setJavaScriptEnabled(enabled);
        }
    }
}
