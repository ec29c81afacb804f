/*
 * Stores an opaque accessibility node object given at construction, with no behavior.
 */
package accessibility;

public class AccessibilityNodeCompat {
    public final Object info;

    public AccessibilityNodeCompat(Object info) {
        this.info = info;
    }
}
