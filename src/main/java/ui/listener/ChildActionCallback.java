/*
 * Receives click and long-click events on a child row, identified by group and child index.
 */
package ui.listener;

import android.view.View;

public interface ChildActionCallback {
    void onChildClick(int groupIndex, int childIndex, int expandableListPosition, View itemView);

    void onChildLongClick(int groupIndex, int childIndex, View itemView);
}
