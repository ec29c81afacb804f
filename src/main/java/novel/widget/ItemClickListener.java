package novel.widget;

import android.view.View;

/**
 * Told when a toolbar item is clicked; returns true when it handled the click.
 */
public interface ItemClickListener {
    /**
     * The data is the clicked item; its type tells which one, 1 being back.
     */
    boolean onItemClick(View v, ToolItem data);
}
