/*
 * Holds the settings helper that WebViewHolder takes from its web view.
 */
package browser.sailor;

import webview.WebSettingsHelper;

public class SettingsHolder {
    public WebSettingsHelper settings;

    public SettingsHolder(WebSettingsHelper settings) {
        this.settings = settings;
    }
}
