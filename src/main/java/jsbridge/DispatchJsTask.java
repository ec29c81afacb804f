/*
 * Runnable that runs a bridge's scheme dispatch later, passing the bridge's jsBridge text as
 * referrer; withJsBridge must have been called first.
 */
package jsbridge;

public class DispatchJsTask implements Runnable {
    public final SearchBoxJsBridge bridge;
    public final String scheme;

    public DispatchJsTask(SearchBoxJsBridge bridge, String scheme) {
        this.bridge = bridge;
        this.scheme = scheme;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.bridge.doSchemeDispatch(this.bridge.jsBridge.getText(), this.scheme);
    }
}
