package jsinterface;

/**
 * Posted to the web view: calls the page's callback function with the JSON text as its argument.
 */
public class ScriptRunnable implements Runnable {
    public final JsInterfaceBase owner;
    public final String callbackName;
    public final String json;

    public ScriptRunnable(JsInterfaceBase owner, String callbackName, String json) {
        this.owner = owner;
        this.callbackName = callbackName;
        this.json = json;
    }

    @Override
    public void run() {
        owner.loadScript(callbackName + "(" + json + ");");
    }
}
