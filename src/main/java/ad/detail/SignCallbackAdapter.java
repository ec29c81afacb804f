/*
 * Empty SignCallback passed to the player in AdViewManager.startVideo. It keeps no reference to
 * the manager.
 */
package ad.detail;

public class SignCallbackAdapter implements SignCallback {

    public SignCallbackAdapter(AdViewManager manager) {
    }

}
