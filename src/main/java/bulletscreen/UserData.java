package bulletscreen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import commentmodel.PageInfo;

/** Readers' bullets, kept per page under the page key the server answers with. */
public class UserData {
    /**
     * Final, so pages are added to it but the map itself is never replaced.
     */
    public final Map<String, List<BulletItem>> itemsByPage = new HashMap<>();

    /** Adds the bullet to its page's list, at the front when atFront is set. */
    public void addItem(PageInfo page, BulletItem item, boolean atFront) {
        // A null page or item is dropped without effect.
        if (page == null || item == null) {
            return;
        }
        List<BulletItem> items = itemsByPage.get(page.getPageKey());
        if (items == null) {
            items = new ArrayList<>();
            itemsByPage.put(page.getPageKey(), items);
        }
        // With atFront, the newest bullet leads; otherwise the list keeps arrival order.
        if (atFront) {
            items.add(0, item);
        } else {
            items.add(item);
        }
    }
}
