/*
 * Notified with the index of a group that has collapsed.
 */
package ui.listener;

public interface OnGroupCollapseListener {
    void onGroupCollapse(int index);
}
