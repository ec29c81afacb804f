/*
 * Single-method callback that CallbackAdapter forwards dispatch events to.
 */
package app.jsbridge;

public interface Callback {
    void dispatch();
}
