package container;

import android.view.View;

import java.util.HashMap;
import java.util.List;

import novel.widget.ToolItem;

/**
 * The page behind a web container's title bar and toolbar (ToolBarPresenter.controller): its tool
 * items, how a tap on them is handled and reported, and whether the page stays open.
 */
public interface PageState {
    /** The title bar is set up. */
    void onActionBarReady();

    /** The title bar's right menu was tapped. */
    void onMenuClick();

    /** The toolbar's items, or null for the default (a back item). */
    List<ToolItem> getItems();

    /** Whether a tap on the toolbar's background leaves the page open. */
    boolean isKeepOpen();

    /** The "from" of the toolbar's click stats, or null. */
    String getStatKey();

    /** Extra stat params of an item, or null. */
    HashMap<String, String> getItemParams(ToolItem item);

    /** Handles a tap on an item; true skips the default handling. */
    boolean onItemHandled(View view, ToolItem item);

    /** Whether the back item leaves the page open. */
    boolean isSticky();
}
