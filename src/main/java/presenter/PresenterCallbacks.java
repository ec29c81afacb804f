package presenter;

import android.view.View;

import java.util.HashMap;
import java.util.List;

import novel.widget.ToolItem;

/**
 * The host's page controller behind a web container's toolbar and menu (the clientDelegate that
 * NovelContainerPresenter forwards to first; NovelContainerPresenter is one too): the same jobs
 * as container.PageState without the title bar's ready call, plus the menu's closing.
 */
public interface PresenterCallbacks {
    /** The toolbar's items, or null for the default ones. */
    List<ToolItem> getItems();

    /** Extra stat params of an item, or null. */
    HashMap<String, String> getItemParams(ToolItem item);

    /** Handles a tap on an item; true skips the default handling. */
    boolean onItemHandled(View view, ToolItem item);

    /** The "from" of the toolbar's click stats, or empty. */
    String getStatKey();

    /** The title bar's right menu was tapped. */
    void onMenuClick();

    /** Whether a tap on the toolbar's background leaves the page open (true: handled). */
    boolean isKeepOpen();

    /** Whether the back item leaves the page open (true: handled). */
    boolean isSticky();

    /** The title bar's menu was closed. */
    boolean onMenuClosed();
}
