/*
 * Handles child row clicks and long-clicks; only clicks also receive the expandable-list position.
 */
package ui.listener;

import android.view.View;

public interface OnChildActionListener {
    void onChildClick(int groupIndex, int childIndex, int expandableListPosition, View itemView);

    void onChildLongClick(int groupIndex, int childIndex, View itemView);
}
