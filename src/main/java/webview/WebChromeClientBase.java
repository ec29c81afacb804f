/*
 * Abstract WebChromeClient subclass that adds nothing, so subclasses keep every default
 * WebChromeClient behaviour.
 */
package webview;

import android.webkit.WebChromeClient;

public abstract class WebChromeClientBase extends WebChromeClient {

}
