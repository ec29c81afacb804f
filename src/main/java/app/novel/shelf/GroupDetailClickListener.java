/*
 * On a click, calls recommendSelected on the group activity. It then logs an event with the
 * strings "novel", "click", "group_detail" and "group_recommend", passing null for the three
 * remaining arguments.
 */
package app.novel.shelf;

import android.view.View;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupActivity;
import novel.stats.NovelUtils;

public class GroupDetailClickListener implements View.OnClickListener {

    public final NovelShelfGroupActivity activity;

    public GroupDetailClickListener(NovelShelfGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.recommendSelected();
        NovelUtils.logEventWithComefrom("novel",
                "click", "group_detail", "group_recommend", null, null, null);
    }

}
