/*
 * Feeds an ExpandableListView whose groups are the chapter lists of the current book's catalog,
 * taken from the reader repository, with each group's chapters as children. Selection lives in
 * shared fields, a chapter name plus group and child indices, which selectChapter, the tap
 * handlers and getChildView all read and write. getChildView even adopts a row as selected when
 * its title equals the name. Expanding a group collapses the others, and an empty group shows one
 * loading placeholder row.
 */
package app.reader.chapterlist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.reader.litereader.view.litemenu.HeaderFixedExpandableListView;
import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;
import com.example.novelaarmerge.R;

import java.util.List;

import app.book.ChapterInfo;
import app.book.ChapterList;
import app.book.BookCatalog;
import novel.ui.NovelUtils;
import app.reader.ReaderManager;
import app.reader.data.AdDelegateHolder;
import app.reader.menu.ReaderUtility;
import app.reader.repository.ReaderBookRepository;
import reader.util.ThreadUtils;
import reader.repository.BookStatusFetcher;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpandableChapterListAdapter extends BaseExpandableListAdapter
        implements HeaderFixedExpandableListView.HeaderAdapter {
    /**
     * Written by computeChildType and read by the group tap handler to shift the group it scrolls
     * to; 0 means no shift.
     */
    public int offset;
    public HeaderFixedExpandableListView listView;
    /**
     * -1 in this field and in selectedChild means no row is selected; getChildView paints the row
     * at this pair in the selected color.
     */
    public int selectedGroup = -1;
    public int selectedChild = -1;
    /**
     * Group position to the indicator icon last bound for it; each getGroupView call replaces the
     * entry.
     */
    public SparseArray<ImageView> indicators;
    /**
     * Taken by reference from the catalog in loadGroups; getGroupCount and countChildren treat
     * null as no groups.
     */
    public List<ChapterList> groups;
    /**
     * Compared by getChildView with each title after the unavailable marker is removed.
     */
    public String selectedName;
    public MenuItemOwner listener;
    /**
     * Top visible group as last recorded by computeChildType, scrolled back to by the group tap
     * handler.
     */
    public int visibleGroup = 0;
    /**
     * Set by the group tap handler when the tap collapsed some other group.
     */
    public boolean groupChanged = false;
    public Context context;
    public int normalColor;
    public Drawable expandIcon;
    public Drawable collapseIcon;
    public int unavailableColor;
    public int selectedColor;

    /**
     * Returns 0, 1 or 2 for group dataType at a child offset, and records the top visible group on
     * the way. With 10 chapters: offset 9 returns 2 and resets this.offset to 0; offset -1 on a
     * collapsed group returns 0; offset 3 returns 1 and stores 10 - 3 = 7. An empty group counts
     * as one child, so offset 0 there returns 2.
     */
    public int computeChildType(int dataType, int offset) {
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        long position = listView.getExpandableListPosition(firstVisiblePosition);
        visibleGroup = ExpandableListView.getPackedPositionGroup(position);

        int childCount = countChildren(dataType);
        if (childCount <= 0) {
            childCount = 1;
        }
        if (offset == childCount - 1) {
            this.offset = 0;
            return 2;
        }
        if (offset == -1 && !listView.isGroupExpanded(dataType)) {
            this.offset = 0;
            return 0;
        }
        this.offset = childCount - offset;
        return 1;
    }

    /**
     * Counts only real chapters, giving 0 when the groups or the group's chapter list are null;
     * getChildrenCount raises 0 to 1 for the placeholder row.
     */
    public final int countChildren(int groupPosition) {
        List<ChapterList> list = this.groups;
        if (list != null) {
            List<ChapterInfo> chapters = list.get(groupPosition).chapters;
            if (chapters != null) {
                return chapters.size();
            }
        }
        return 0;
    }

    // Position of the chapter in the book's full chapter list, or 0 if it is not found
    public final int indexOfChild(ChapterInfo chapter) {
        // Matches on chapterId, so the first entry with that id wins; a null chapter or catalog
        // also gives 0.
        BookCatalog catalog = ReaderBookRepository.getInstance().modelList.bookDirectory;
        if (catalog != null) {
            List chapters = catalog.chapters;
            if (chapters != null && chapter != null) {
                int size = chapters.size();
                for (int i = 0; i < size; i++) {
                    ChapterInfo item = (ChapterInfo) chapters.get(i);
                    if (chapter.chapterId.equals(item.chapterId)) {
                        return i;
                    }
                }
            }
        }
        return 0;
    }

    /** Selects the group at the given index with no chapter in it; -1 clears the selection. */
    public void setCatalogSelection(int group) {
        selectedGroup = group;
        selectedChild = -1;
        // selectedName is kept, so getChildView may still adopt a row whose title equals it.
        notifyDataSetChanged();
    }

    /**
     * Records the group and child of the first chapter whose name equals chapterName exactly; an
     * empty name returns before any state changes. When nothing matches and chapterPurl is set,
     * the URL goes to the reader's tracker as a JSON message.
     */
    public void selectChapter(String chapterName, String chapterPurl) {
        if (TextUtils.isEmpty(chapterName)) {
            return;
        }
        int i;
        // Indices are cleared first so a failed search leaves no stale highlight, while the name
        // stays for getChildView to match later.
        selectedName = chapterName;
        selectedGroup = -1;
        selectedChild = -1;
        int count = 0;
        if (groups != null) {
            count = groups.size();
        }
        if (listener != null) {
            listener.onScrolled(count);
        }
        // The labeled break stops at the first match, so with duplicate names the earliest group,
        // then the earliest child, wins.
        outer:
        for (i = 0; i < count; i++) {
            List<ChapterInfo> list = getGroup(i).chapters;
            if (list != null && list.size() > 0) {
                int childCount = list.size();
                for (int j = 0; j < childCount; j++) {
                    ChapterInfo child = list.get(j);
                    if (child != null && chapterName.equals(child.chapterName)) {
                        selectedGroup = i;
                        selectedChild = j;
                        break outer;
                    }
                }
            }
        }
        if (selectedGroup == -1 || selectedChild == -1) {
            ThreadUtils.runOnUiThread(new DataSetNotifierTask());
            try {
                if (!TextUtils.isEmpty(chapterPurl)) {
                    // Holds a type string and a data object with the URL; the AdapterReloader path
                    // passes a null URL, so it never sends one.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("type", "pirated_reader_map_url_to_menu");
                    JSONObject dataJsonObject = new JSONObject();
                    dataJsonObject.put("url", chapterPurl);
                    jsonObject.put("data", dataJsonObject);
                    // The tracker comes from ReaderManager with a null Context; when it is null
                    // the message is dropped.
                    BookStatusFetcher tracker = ReaderManager.getInstance((Context) null).tracker;
                    if (tracker != null) {
                        tracker.handlePiratedMessage(jsonObject.toString());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            int childCount = countChildren(selectedGroup);
            if (listView != null && childCount > 0) {
                final int finalGroup = selectedGroup;
                final int finalChild = selectedChild;
                ThreadUtils.postDelayedOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // expandGroup makes the list call onGroupExpanded, which collapses every
                        // other group before the child is selected.
                        listView.expandGroup(finalGroup);
                        listView.setSelectedChild(finalGroup, finalChild, true);
                    }
                }, 200L);
            }
            ThreadUtils.runOnUiThread(new DataSetNotifier());
        }
    }

    public final void loadGroups() {
        // With no catalog yet, the previous groups are kept rather than cleared.
        BookCatalog chapterList2 = ReaderBookRepository.getInstance().modelList.bookDirectory;
        if (chapterList2 != null) {
            groups = chapterList2.chapterList;
        }
    }

    public void refresh() {
        // Read before reloading: true only when no indices are set, e.g. after a failed search or
        // setCatalogSelection(-1).
        boolean isNotReload = selectedGroup == -1 && selectedChild == -1;
        loadGroups();
        notifyDataSetChanged();
        if (isNotReload && !TextUtils.isEmpty(selectedName)) {
            // Searches the reloaded groups again for the remembered name; the null URL means no
            // tracker message.
            ThreadUtils.postDelayedElastic(new AdapterReloader(), 0L);
        }
    }

    /**
     * Attaches tap listeners built around this adapter and inflates the group-title layout as the
     * pinned header.
     */
    public final void initListView() {
        if (listView == null) {
            return;
        }
        listView.setOnGroupClickListener(new app.reader.chapterlist.ExpandableGroupClickListener(this));
        listView.setOnChildClickListener(new app.reader.chapterlist.ExpandableChildClickListener(this));
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        listView.setHeaderView(layoutInflater.inflate(R.layout.na_novel_chapter_list_item_title, listView, false));
    }

    public final void loadStyles() {
        // Cached in fields; rows show new values only after loadStyles runs again and the list
        // redraws.
        normalColor = ReaderUtility.getResColor("NC3");
        unavailableColor = NovelUtils.getResourceColor(R.color.GC5);
        selectedColor = NovelUtils.getResourceColor(R.color.GC7);
        expandIcon = ReaderUtility.getResDrawable("bdreader_chapter_list_group_item_indicator_expand");
        collapseIcon = ReaderUtility.getResDrawable("bdreader_chapter_list_group_item_indicator_normal");
    }

    public ExpandableChapterListAdapter(Context context, HeaderFixedExpandableListView mainListView) {
        this.context = context;
        this.listView = mainListView;
        initListView();
        indicators = new SparseArray<>();
        loadGroups();
        loadStyles();
    }

    @Override
    public ChapterInfo getChild(int groupPosition, int childPosition) {
        List<ChapterList> list = this.groups;
        if (list != null) {
            List<ChapterInfo> chapters = list.get(groupPosition).chapters;
            if (chapters != null && chapters.size() > 0) {
                return chapters.get(childPosition);
            }
        }
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return (long) childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        ItemViewHolder itemViewHolder;
        LayoutInflater inflater = LayoutInflater.from(context);
        boolean empty = true;
        if (countChildren(groupPosition) > 0) {
            empty = false;
        }
        // The placeholder is inflated anew each time, with its message blanked and its width set
        // to 60 dp.
        if (empty) {
            view = inflater.inflate(R.layout.bdreader_listview_loading_footer, viewGroup, false);
            ((TextView) view.findViewById(R.id.footer_message)).setText("");
            view.getLayoutParams().width = AdDelegateHolder.dpToPx(context, 60.0f);
            return view;
        }
        // A recycled placeholder has no ItemViewHolder tag, so it is dropped and a chapter row is
        // inflated instead.
        if (view != null && view.findViewById(R.id.footer_loading_progress) != null) {
            view = null;
        }
        if (view == null) {
            view = inflater.inflate(R.layout.na_novel_chapter_list_item, viewGroup, false);
            itemViewHolder = new ItemViewHolder();
            itemViewHolder.icon = (ImageView) view.findViewById(
                    R.id.iv_na_novel_chapter_list_item_indicator);
            itemViewHolder.titleView = (TextView) view
                    .findViewById(R.id.na_novel_chapter_list_item_text);
            itemViewHolder.subtitleView = (TextView) view
                    .findViewById(R.id.na_novel_chapter_list_item_text_postfix);
            // Child rows hide the indicator but keep its space, since INVISIBLE views still take
            // part in layout.
            itemViewHolder.icon.setVisibility(View.INVISIBLE);
            view.setTag(itemViewHolder);
        } else {
            itemViewHolder = (ItemViewHolder) view.getTag();
        }
        itemViewHolder.titleView.setTextColor(normalColor);
        itemViewHolder.subtitleView.setTextColor(unavailableColor);
        ChapterInfo child = getChild(groupPosition, childPosition);
        if (child != null) {
            String str = "";
            boolean unavailable = false;
            String title = child.chapterName;
            if (!TextUtils.isEmpty(title)) {
                // A name containing the marker is unavailable: the marker is cut from the shown
                // title, the title is dimmed and the subtitle shows the text between the hash
                // signs.
                if (title.contains("##已下架##")) {
                    title = title.replace("##已下架##", str);
                    unavailable = true;
                    itemViewHolder.titleView.setTextColor(unavailableColor);
                }
            } else {
                itemViewHolder.titleView.setTextColor(normalColor);
            }
            // Selection wins over the dimmed color of an unavailable chapter.
            if (selectedGroup == groupPosition && selectedChild == childPosition) {
                itemViewHolder.titleView.setTextColor(selectedColor);
            } else {
                // Adopts this row as the selection while drawing, so a name set without indices is
                // still highlighted; the comparison uses the title with the marker removed.
                if (selectedName != null && selectedName.equals(title)) {
                    selectedGroup = groupPosition;
                    selectedChild = childPosition;
                    itemViewHolder.titleView.setTextColor(selectedColor);
                }
            }
            if (unavailable) {
                str = "已下架";
            }
            itemViewHolder.subtitleView.setText(str);
            itemViewHolder.titleView.setText(title);
        }
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Never less than 1: an empty or unloaded group still expands to one placeholder row.
        int countChildren = countChildren(groupPosition);
        if (countChildren <= 0) {
            return 1;
        }
        return countChildren;
    }

    @Override
    public ChapterList getGroup(int i) {
        List<ChapterList> list = this.groups;
        if (list != null && i >= 0 && i < list.size()) {
            return this.groups.get(i);
        }
        return null;
    }

    @Override
    public int getGroupCount() {
        List<ChapterList> list = this.groups;
        int size = list != null ? list.size() : 0;
        // Runs on every count query, not only when the data changes.
        if (listener != null) {
            listener.onScrolled(size);
        }
        return size;
    }

    @Override
    public long getGroupId(int i) {
        return (long) i;
    }

    @Override
    public View getGroupView(int i, boolean isExpanded, View convertView, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.na_novel_chapter_list_item, viewGroup, false);
            ItemViewHolder itemViewHolder = new ItemViewHolder();
            itemViewHolder.icon = (ImageView) convertView.findViewById(
                    R.id.iv_na_novel_chapter_list_item_indicator);
            itemViewHolder.titleView = (TextView) convertView
                    .findViewById(R.id.na_novel_chapter_list_item_text);
            itemViewHolder.subtitleView = (TextView) convertView
                    .findViewById(R.id.na_novel_chapter_list_item_text_postfix);
            itemViewHolder.icon.setVisibility(View.VISIBLE);
            convertView.setTag(itemViewHolder);
        }
        ItemViewHolder holder = (ItemViewHolder) convertView.getTag();
        holder.titleView.setTextColor(normalColor);
        holder.subtitleView.setTextColor(unavailableColor);
        indicators.put(i, holder.icon);
        Drawable iconDrawable = isExpanded ? expandIcon : collapseIcon;
        // A null drawable leaves whatever image the recycled icon already had.
        if (iconDrawable != null) {
            indicators.get(i).setImageDrawable(iconDrawable);
        }
        ChapterList group = getGroup(i);
        if (group != null) {
            String bookPath = group.bookPath;
            holder.subtitleView.setText("");
            holder.titleView.setText(bookPath);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Fills the pinned header with the group's bookPath, the normal color, the expanded icon and
     * the NC81 background, whatever the group's state; the holder is built once and reused through
     * the tag.
     */
    public void bindTitleView(View view, int groupPosition, int childPosition, int alpha) {
        ItemViewHolder itemViewHolder;
        Object tag = view.getTag();
        if (tag == null) {
            itemViewHolder = new ItemViewHolder();
            itemViewHolder.icon = (ImageView) view.findViewById(
                    R.id.iv_na_novel_chapter_list_item_indicator);
            itemViewHolder.titleView = (TextView) view.findViewById(
                    R.id.na_novel_chapter_list_item_text);
            itemViewHolder.container = view.findViewById(R.id.ll_na_novel_chapter_list_item_bg);
            view.setTag(itemViewHolder);
        } else {
            itemViewHolder = (ItemViewHolder) tag;
        }
        itemViewHolder.titleView.setText(getGroup(groupPosition).bookPath);
        itemViewHolder.titleView.setTextColor(normalColor);
        itemViewHolder.icon.setImageDrawable(expandIcon);
        itemViewHolder.container.setBackgroundColor(
                ReaderUtility.getResColor("NC81"));
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // An exception from getChild, or a null child such as the placeholder row, leaves the row
        // selectable; only names containing the unavailable marker disable the row.
        ChapterInfo child;
        String chapterName;
        try {
            child = getChild(groupPosition, childPosition);
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        if (child != null) {
            chapterName = child.chapterName;
        } else {
            return true;
        }
        if (!TextUtils.isEmpty(chapterName) && chapterName.contains("##已下架##")) {
            return false;
        }
        return true;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        int groups = listView.getExpandableListAdapter().getGroupCount();
        for (int i = 0; i < groups; i++) {
            if (i != groupPosition && listView.isGroupExpanded(i)) {
                listView.collapseGroup(i);
            }
        }
    }

    /**
     * Handles a group tap itself and returns true, so the list's own expand and collapse never
     * also run.
     */
    private class ExpandableGroupClickListener implements ExpandableListView.OnGroupClickListener {
        @Override
        public boolean onGroupClick(final ExpandableListView parent, View view, int groupPosition, long id) {
            // Example: tapping group 5 with offset 7 gives nextGroup -2, so after expanding the
            // list scrolls to group 0; with offset 2 it scrolls to group 3.
            int oldOffset = offset;
            int nextGroup = groupPosition - oldOffset;
            groupChanged = false;
            HeaderFixedExpandableListView header = listView;
            int groupCount = header.getExpandableListAdapter().getGroupCount();
            // groupChanged records whether any other group was collapsed, which decides the scroll
            // when offset is 0.
            for (int i = 0; i < groupCount; i++) {
                if (i != groupPosition && header.isGroupExpanded(i)) {
                    header.collapseGroup(i);
                    groupChanged = true;
                }
            }
            if (header.isGroupExpanded(groupPosition)) {
                parent.collapseGroup(groupPosition);
            } else {
                parent.expandGroup(groupPosition, false);
                if (oldOffset != 0) {
                    if (nextGroup > 0) {
                        header.setSelectedGroup(nextGroup);
                    } else {
                        header.setSelectedGroup(0);
                    }
                } else if (groupChanged) {
                    header.setSelectedGroup(visibleGroup);
                }
            }
            return true;
        }
    }

    private class ExpandableChildClickListener implements ExpandableListView.OnChildClickListener {
        @Override
        public boolean onChildClick(ExpandableListView parent, View view, int groupPosition,
                                    int childPosition, long id) {
            // The placeholder row has no chapter, so a tap on it changes nothing; the click is
            // consumed either way.
            ChapterInfo child = getChild(groupPosition, childPosition);
            if (child != null) {
                selectedName = child.chapterName;
                selectedGroup = groupPosition;
                selectedChild = childPosition;
                notifyDataSetChanged();
            }
            return true;
        }
    }

    /**
     * Redraw tasks posted to the UI thread by selectChapter; this class and the next do the same
     * thing.
     */
    private class DataSetNotifier implements Runnable {
        @Override
        public void run() {
            ExpandableChapterListAdapter.this.notifyDataSetChanged();
        }
    }

    private class DataSetNotifierTask implements Runnable {
        @Override
        public void run() {
            ExpandableChapterListAdapter.this.notifyDataSetChanged();
        }
    }

    /**
     * Reads selectedName when it runs, not when posted, so a name changed in between is the one
     * searched.
     */
    private class AdapterReloader implements Runnable {
        @Override
        public void run() {
            ExpandableChapterListAdapter.this.selectChapter(selectedName, null);
        }
    }

    /**
     * Shared by group rows, chapter rows and the pinned header through each view's tag; container
     * is set only by bindTitleView.
     */
    private class ItemViewHolder {
        public ImageView icon;
        public TextView subtitleView;
        public TextView titleView;
        public View container;
    }

    /** The list's own expand/collapse of a tapped group; app.reader.chapterlist.ExpandableGroupClickListener ends with it. */
    public static boolean handleGroupClick(ExpandableChapterListAdapter adapter, ExpandableListView parent, View v, int groupPosition, long id) {
        return adapter.new ExpandableGroupClickListener().onGroupClick(parent, v, groupPosition, id);
    }

    public static int childCount(ExpandableChapterListAdapter adapter, int groupPosition) {
        return adapter.countChildren(groupPosition);
    }

    public static int childIndex(ExpandableChapterListAdapter adapter, ChapterInfo chapter) {
        return adapter.indexOfChild(chapter);
    }

    /**
     * These setters assign fields without notifyDataSetChanged, so rows keep their old colors
     * until something redraws; each returns the assigned value.
     */
    public static String setSelectedName(ExpandableChapterListAdapter adapter, String name) {
        return adapter.selectedName = name;
    }

    public static MenuItemOwner getListener(ExpandableChapterListAdapter adapter) {
        return adapter.listener;
    }

    public static int setSelectedGroup(ExpandableChapterListAdapter adapter, int group) {
        return adapter.selectedGroup = group;
    }

    public static String getSelectedName(ExpandableChapterListAdapter adapter) {
        return adapter.selectedName;
    }

    public static int setSelectedChild(ExpandableChapterListAdapter adapter, int child) {
        return adapter.selectedChild = child;
    }

    public static HeaderFixedExpandableListView getListView(ExpandableChapterListAdapter adapter) {
        return adapter.listView;
    }
}
