/*
 * On a click, deletes the group whose id the activity holds in groupId. That id is read at click
 * time, not when the listener is built.
 */
package app.novel.shelf;

import android.view.View;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupActivity;

public class GroupActionClickListener implements View.OnClickListener {

    public final NovelShelfGroupActivity activity;

    public GroupActionClickListener(NovelShelfGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteGroup(activity.groupId);
    }

}
