/*
 * Contract for an item whose check box selection can be read and set.
 */
package ui.checkable;

public interface CheckableItem {
    boolean isCheckBoxSelected();

    void setCheckBoxSelected(boolean v);
}
