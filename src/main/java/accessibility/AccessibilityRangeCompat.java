/*
 * Stores an opaque range information object given at construction, with no behavior.
 */
package accessibility;

public class AccessibilityRangeCompat {
    public final Object info;

    public AccessibilityRangeCompat(Object info) {
        this.info = info;
    }
}
