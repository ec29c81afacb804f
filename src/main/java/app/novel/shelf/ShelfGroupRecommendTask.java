/*
 * Runnable that removes the given gids from whichever groups hold them. It passes a null target,
 * so moveGidsToGroups adds them nowhere.
 */
package app.novel.shelf;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupEditActivity;

import java.util.List;

public class ShelfGroupRecommendTask implements Runnable {

    public final List selectedGids;

    public ShelfGroupRecommendTask(NovelShelfGroupEditActivity novelShelfGroupEditActivity, List list) {
        selectedGids = list;
    }

    @Override
    public void run() {
        ShelfGroupManager.getInstance().moveGidsToGroups(null, selectedGids);
    }
}
