/*
 * Notified with the index of a group that has been expanded.
 */
package ui.listener;

public interface OnGroupExpandListener {
    void onGroupExpanded(int index);
}
