/*
 * Lists the shelf groups so that the books currently selected on the shelf can be moved into one
 * of them. loadGroups copies the groups from ShelfGroupManager and puts a placeholder entry named
 * after the shelf at index 0. The adapter both draws each row as a plain TextView and handles
 * clicks, moving the selected book ids to the tapped group and then closing the screen. onResume
 * reloads the list on every resume after the first.
 */
package com.baidu.searchbox.discovery.novel.shelfgroup;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

import novel.sdk.common.ui.shelf.activity.NovelMenuActivity;
import app.novel.home.BookShelfManager;
import app.novel.shelf.ShelfGroupManager;
import app.novel.shelf.ShelfGroupRecord;
import novel.stats.NovelUtils;

/**
 * 书架分组选择界面
 */
public class NovelShelfGroupSelectActivity extends NovelMenuActivity {

    public ListView mListView;

    public GroupAdapter mAdapter;

    /**
     * List backing the adapter; index 0 is always the shelf placeholder once loadGroups has run.
     */
    public List<ShelfGroupRecord> mGroups;

    /**
     * False until the first onResume, which lets onResume skip a reload right after onCreate has
     * already loaded the list.
     */
    public boolean mResumed;

    class GroupAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
        @Override
        public int getCount() {
            // Returns 0 after onDestroy has cleared the list.
            return mGroups == null ? 0 : mGroups.size();
        }

        @Override
        public Object getItem(int position) {
            return mGroups.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row only when it is already a TextView.
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            view.setText(mGroups.get(position).groupName);
            return view;
        }

        /** Moves the books selected on the shelf into the picked group; the first row (no id) is the shelf itself. */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Selected shelf ids arrive as Long values and are passed on as strings.
            List<String> gids = new ArrayList<String>();
            for (Long gid : BookShelfManager.getSelectedBookIds()) {
                gids.add(String.valueOf(gid));
            }
            ShelfGroupManager.getInstance().moveGidsToGroups(mGroups.get(position).groupId, gids);
            finish();
        }
    }

    @Override
    public int getMenuStyle() {
        return 3;
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish is reached only when the base activity is not ready.
        if (isReady()) {
            mListView = new ListView(this);
            loadGroups();
            mAdapter = new GroupAdapter();
            mListView.setAdapter(mAdapter);
            mListView.setOnItemClickListener(mAdapter);
            setContentView(mListView);
            return;
        }
        finish();
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        super.onNightModeChanged(isNightMode);
        Resources res = getResources();
        if (null != mListView) {
            mListView.postInvalidate();
            mListView.setSelector(res.getDrawable(R.color.color_pure_white));
            mListView.setBackgroundColor(res.getColor(R.color.color_pure_white));
        }
    }

    /**
     * The list is cleared and refilled, so calling this repeatedly never duplicates entries; a
     * null result from the manager leaves only the placeholder.
     */
    public final void loadGroups() {
        if (null == mGroups) {
            mGroups = new ArrayList<ShelfGroupRecord>();
        }
        mGroups.clear();
        List<ShelfGroupRecord> groupList =
                ShelfGroupManager.getInstance().getAllGroups();
        if (null != groupList) {
            mGroups.addAll(groupList);
        }

        // 在首位添加一条假的组（书架）
        ShelfGroupRecord fakeGroup = new ShelfGroupRecord();
        fakeGroup.groupName = getResources().getString(R.string.novel_shelf_list);
        // Inserting at 0 shifts every real group down by one, so position 1 is the manager's first
        // group.
        mGroups.add(0, fakeGroup);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mAdapter = null;
        mListView = null;
        mGroups = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes reload the groups and refresh the list, picking up any groups changed
        // while the screen was hidden.
        if (mResumed) {
            loadGroups();
            mAdapter.notifyDataSetChanged();
        }
        if (!mResumed) {
            mResumed = true;
        }
        NovelUtils.logEventWithComefrom("novel", "show", "group_list", "group_list_page", null, null, null);
    }
}
