package bridge.reader;

/**
 * The page side of a JavaScript bridge call: handed to the novel bridge's handlers with each
 * call, and answered through its implementation's callback (see PageUrlBridge).
 */
public interface JsCallback {
}
