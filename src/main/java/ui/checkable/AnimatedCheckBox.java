/*
 * Adds progress setting, an animating query and cancel to a checkable item.
 */
package ui.checkable;

public interface AnimatedCheckBox extends CheckableItem {
    void setProgress2(float progress);

    boolean isAnimating();

    void cancel();
}
