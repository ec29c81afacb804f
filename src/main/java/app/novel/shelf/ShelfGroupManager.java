/*
 * Manages the current cuid's bookshelf groups through NovelShelfGroupControl and keeps each
 * group's books as one semicolon-joined bookIds string. Create, rename and delete use the store's
 * async calls and return before the write lands. Adding and removing books instead rewrite bookIds
 * and call the synchronous updateGroup. moveGidsToGroups combines these: it strips each book from
 * its current group, then appends it to the target.
 */
package app.novel.shelf;

import android.content.Context;
import android.text.TextUtils;

import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.novel.BaseModel;
import app.novel.OnlineBookInfo;
import app.novel.browser2.NovelAppHelper;
import app.novel.home.BookShelfManager;
import app.novel.reader.NovelPrefs;
import account.NovelUtils;
import app.novel.store.BookDataStore;
import app.novel.store.NovelShelfGroupControl;
import app.novel.tasks.NovelBookShelfItemInfo;

public class ShelfGroupManager {

    /**
     * Volatile, so the double-checked locking in getInstance never publishes a partly built
     * manager.
     */
    public static volatile ShelfGroupManager instance;
    public Comparator<ShelfGroupRecord> comparator = new GroupRecencyComparator(this);
    public Context context = NovelAppHelper.getContext();

    /**
     * A null list from the store counts as 0 groups.
     */
    public static int countGroups() {
        List<ShelfGroupRecord> groups = null;
        String uid = NovelUtils.getCuid();
        groups = NovelShelfGroupControl.getInstance().getGroupsByUid(uid);
        if (groups == null) {
            return 0;
        }
        return groups.size();
    }

    /**
     * Creates the recommended group, named and described from string resources, only when this
     * cuid has no group with that name yet.
     */
    public void ensureRecommendGroup() {
        Context context = NovelAppHelper.getContext();
        String recommendGroupName = context.getResources().getString(R.string.novel_shelf_group_recom_name);
        String recommendGroupDesc = context.getResources().getString(R.string.novel_shelf_group_recom_desc);
        String uid = NovelUtils.getCuid();
        ShelfGroupRecord recordByName = NovelShelfGroupControl.getInstance().getGroupByUidAndName(uid, recommendGroupName);
        if (recordByName == null) {
            createGroup(recommendGroupName, recommendGroupDesc);
        }
    }

    /**
     * Queues an async delete of the group whose id arrives as uid, under the current cuid. The
     * callback gets the store's result.
     */
    public void saveGroupRecord(String uid, GroupRemoveCallback callback) {
        String cuid;
        cuid = NovelUtils.getCuid();
        NovelShelfGroupControl.getInstance().asyncDeleteGroup(cuid, uid, callback);
    }

    /**
     * Does nothing when the recommended group does not exist yet or gids is null or empty. Note
     * that addGidsToGroup may remove ids from the given list.
     */
    public void addToRecommendGroup(List<String> gids) {
        Context context = NovelAppHelper.getContext();
        String recommendGroupName = context.getResources().getString(R.string.novel_shelf_group_recom_name);
        String uid = NovelUtils.getCuid();
        ShelfGroupRecord recordByName = NovelShelfGroupControl.getInstance().getGroupByUidAndName(uid, recommendGroupName);
        if (recordByName == null || gids == null || gids.size() <= 0) {
            return;
        }
        addGidsToGroup(recordByName.groupId, gids);
    }

    /**
     * Returns false for an empty name or a name this cuid already uses. Otherwise it builds a
     * record with a fresh id and equal create and modify times, queues an async add, and returns
     * true before the write completes.
     */
    public synchronized boolean createGroup(String groupName, String groupDesc) {
        boolean isExists = false;
        ShelfGroupRecord recordByName;
        String uid = NovelUtils.getCuid();
        recordByName = NovelShelfGroupControl.getInstance().getGroupByUidAndName(uid, groupName);
        if (recordByName != null) {
            isExists = true;
        }
        if (isExists
                || TextUtils.isEmpty(groupName)) {
            return false;
        }
        ShelfGroupRecord record = new ShelfGroupRecord();
        record.groupId = generateGroupId(NovelUtils.getCuid());
        record.ownerId = NovelUtils.getCuid();
        record.groupName = groupName;
        record.groupDesc = groupDesc;
        record.createTime = System.currentTimeMillis();
        record.modifyTime = record.createTime;
        NovelShelfGroupControl.getInstance().asyncAddGroup(record, null);
        return true;
    }

    /**
     * Proceeds when no group of this cuid has the new name, or when the group holding it is this
     * one, so changing only the description works. Returns false on a name clash or an unknown id.
     * Otherwise it queues an async update that also stamps the current cuid and a new modify time.
     */
    public boolean renameGroup(String groupId, String newGroupName, String groupDesc) {
        String uid = NovelUtils.getCuid();
        ShelfGroupRecord recordByName = NovelShelfGroupControl.getInstance().getGroupByUidAndName(uid, newGroupName);
        if (recordByName == null || TextUtils.equals(groupId, recordByName.groupId)) {
            ShelfGroupRecord sgr = NovelShelfGroupControl.getInstance().getGroupById(groupId);
            if (sgr == null) {
                return false;
            }
            sgr.ownerId = uid;
            sgr.groupName = newGroupName;
            sgr.groupDesc = groupDesc;
            sgr.modifyTime = System.currentTimeMillis();
            NovelShelfGroupControl.getInstance().asyncUpdateGroup(sgr, null);
            return true;
        }
        return false;
    }

    /**
     * Same checks and fields as createGroup, but bookIds is seeded from gids. A null list leaves
     * bookIds unset.
     */
    public synchronized boolean createGroupWithGids(String groupName, String groupDesc, List<String> gids) {
        boolean isExists = false;
        ShelfGroupRecord sgr;
        String uid = NovelUtils.getCuid();
        sgr = NovelShelfGroupControl.getInstance().getGroupByUidAndName(uid, groupName);
        if (sgr != null) {
            isExists = true;
        }
        if (isExists
                || TextUtils.isEmpty(groupName)) {
            return false;
        }
        ShelfGroupRecord record = new ShelfGroupRecord();
        record.groupId = generateGroupId(NovelUtils.getCuid());
        record.ownerId = NovelUtils.getCuid();
        record.groupName = groupName;
        record.groupDesc = groupDesc;
        record.modifyTime = System.currentTimeMillis();
        record.createTime = record.modifyTime;
        if (gids != null) {
            StringBuilder sb = new StringBuilder();
            // A separator is added only when something is already written and the current id is
            // non-empty, so empty ids vanish. For example, ["a", "", "b"] joins to "a;b".
            for (int index = 0; index < gids.size(); index++) {
                if (sb.length() != 0 && !TextUtils.isEmpty(gids.get(index))) {
                    sb.append(";");
                }
                sb.append(gids.get(index));
            }
            record.bookIds = sb.toString();
        }
        NovelShelfGroupControl.getInstance().asyncAddGroup(record, null);
        return true;
    }

    /*
     * Add gids to database
     */
    public synchronized boolean addGidsToGroup(String groupId, List<String> gids) {
        // Returns false for an empty groupId, a null or empty list, or an unknown group. It
        // returns true once the group is found, even if nothing new was added.
        if (TextUtils.isEmpty(groupId)
                || gids == null
                || gids.size() == 0) {
            return false;
        }

        // A missing group makes sgr null, and nothing is added.
        ShelfGroupRecord sgr = NovelShelfGroupControl.getInstance().getGroupById(groupId);
        if (sgr == null) {
            return false;
        }
        String bookIds = sgr.bookIds;
        if (bookIds != null) {
            Set<String> stored = novel.ui.NovelUtils.toStringSet(bookIds.split(";"));
            Iterator<String> iterator = gids.iterator();
            while (iterator.hasNext()) {
                // Ids already in the group are dropped (whole ids: "12" is not in "123"). This
                // removes from the caller's list.
                if (stored.contains(iterator.next())) {
                    iterator.remove();
                }
            }
        }

        String uid = NovelUtils.getCuid();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < gids.size(); i++) {
            if (sb.length() != 0 && !TextUtils.isEmpty(gids.get(i))) {
                sb.append(";");
            }
            sb.append(gids.get(i));
        }

        try {
            // Appends to the stored string, so "a;b" plus ["c"] gives "a;b;c". If every id was
            // already present, sb is empty and the result ends in ";", which split(";") drops when
            // the string is read back.
            boolean isEmpty = TextUtils.isEmpty(bookIds);
            sgr.bookIds = isEmpty
                    ? sb.toString()
                    : bookIds + ";" + sb.toString();
            sgr.ownerId = uid;
            // Any exception from the synchronous update is printed, and the method still returns
            // true.
            NovelShelfGroupControl.getInstance().updateGroup(sgr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Resolves a group's ids into shelf items. An id found among online books, parsed as a long,
     * becomes an online item. Otherwise, an id found among downloaded books by text id becomes a
     * download item. An id in neither is skipped.
     */
    public List<NovelBookShelfItemInfo> getGroupBooks(String groupId) {
        ShelfGroupRecord sgr = NovelShelfGroupControl.getInstance().getGroupById(groupId);
        if (sgr == null) {
            return null;
        }

        List<NovelBookShelfItemInfo> books = new ArrayList<NovelBookShelfItemInfo>();
        String bookIdList = sgr.bookIds;
        // A missing group and an empty bookIds both return null rather than an empty list.
        if (TextUtils.isEmpty(bookIdList)) {
            return null;
        }

        Map<String, String> map = NovelPrefs.getMap("novel_book_type_map");
        Set<String> bookIdsSet = novel.ui.NovelUtils.toStringSet(bookIdList.split(";"));
        Map<String, BaseModel> booksMap = BookDataStore.getInstance().getBooksByTxtId();
        Map<Long, OnlineBookInfo> syncInfoMap = BookDataStore.getInstance().getAllBooks();
        for (String gid : bookIdsSet) {
            if (TextUtils.isEmpty(gid)) {
                continue;
            }

            NovelBookShelfItemInfo item;
            OnlineBookInfo syncInfo = syncInfoMap.get(NovelUtils.parseLongOrDefault(gid));
            if (syncInfo != null) {
                item = BookShelfManager.getInstance().buildOnlineItem(syncInfo, map);
            } else {
                BaseModel bi = booksMap.get(gid);
                if (bi == null) {
                    continue;
                }
                item = BookShelfManager.getInstance().buildDownloadItem(bi);
            }
            books.add(item);
        }

        // The set's order is discarded, and items are returned in BookShelfManager's
        // recommendComparator order.
        Collections.sort(books, BookShelfManager.getInstance().recommendComparator);
        return books;
    }

    /*
     * Remove gids from database
     */
    public synchronized boolean removeGidsFromGroup(String groupId, List<String> gids) {
        // Rebuilds bookIds from the stored ids minus gids, so "a;b;c" with ["b"] becomes "a;c".
        // Returns false only for an unknown group or empty bookIds. Otherwise it returns true,
        // even when an exception was printed.
        String uid = NovelUtils.getCuid();
        try {
            ShelfGroupRecord sgr = NovelShelfGroupControl.getInstance().getGroupById(groupId);
            if (sgr == null) {
                return false;
            }
            String bookIds = sgr.bookIds;
            if (TextUtils.isEmpty(bookIds)) {
                return false;
            }
            // The rebuilt order follows the set from toStringSet, and a duplicated stored id is
            // written only once.
            Set<String> ids = novel.ui.NovelUtils.toStringSet(bookIds.split(";"));
            StringBuilder sb = new StringBuilder();
            for (String id : ids) {
                if (gids.contains(id)) {
                    continue;
                }
                if (sb.length() != 0 && !TextUtils.isEmpty(id)) {
                    sb.append(";");
                }
                sb.append(id);
            }
            sgr.bookIds = sb.toString();
            sgr.ownerId = uid;
            NovelShelfGroupControl.getInstance().updateGroup(sgr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Returns null, not an empty list, when the cuid has no groups. Otherwise it sorts the store's
     * list in place, newest created first.
     */
    public List<ShelfGroupRecord> getAllGroups() {
        String uid = NovelUtils.getCuid();
        List<ShelfGroupRecord> groups = NovelShelfGroupControl.getInstance().getGroupsByUid(uid);
        if (groups == null || groups.size() == 0) {
            return null;
        }
        Collections.sort(groups, comparator);
        return groups;
    }

    /**
     * MD5 hex of the uid followed by the current millisecond count, so the same uid in the same
     * millisecond yields the same id.
     */
    public static String generateGroupId(String uid) {
        return novel.util.NovelActivityUtils.md5Hex(
                text.StringUtils.newBuilder(uid).append(System.currentTimeMillis()).toString().getBytes(),
                false
        );
    }

    /**
     * The unlocked check skips the lock once the instance exists. The locked check stops two
     * threads that both saw null from each building one.
     */
    public static ShelfGroupManager getInstance() {
        if (instance == null) {
            synchronized (ShelfGroupManager.class) {
                if (instance == null) {
                    instance = new ShelfGroupManager();
                }
            }
        }
        return instance;
    }

    /*
     * Move a single book id into the given group
     */
    public void removeGid(String gid, String bookId) {
        if (TextUtils.isEmpty(bookId)) {
            return;
        }

        // A fresh mutable list is used because addGidsToGroup removes already-present ids from the
        // list it receives.
        List<String> gids = new ArrayList<String>();
        gids.add(bookId);
        moveGidsToGroups(gid, gids);
    }

    /*
     * Move gids from one group to another
     */
    public void moveGidsToGroups(String toGid, List<String> gids) {
        if (gids == null || gids.size() == 0) {
            return;
        }

        List<ShelfGroupRecord> groups = getAllGroups();
        HashMap<String, String> map = novel.ui.NovelUtils.buildCategoryMap(groups);
        // With an empty map there is nothing to strip, so the ids go straight to the target, if
        // one is given.
        if (map == null || map.size() == 0) {
            if (!TextUtils.isEmpty(toGid)) {
                addGidsToGroup(toGid, gids);
            }
            return;
        }

        HashMap<String, List<String>> gidsByFromGroup = new HashMap<String, List<String>>();
        for (String id : gids) {
            String fromOid = map.get(id);
            // Books found in no group are skipped here but are still added to the target at the
            // end.
            if (TextUtils.isEmpty(fromOid)) {
                continue;
            }
            // Buckets ids by source group. For example, x and y in A and z in B give {A: [x, y],
            // B: [z]}, so each source group is rewritten once.
            List<String> bids = gidsByFromGroup.get(fromOid);
            if (bids == null) {
                bids = new ArrayList<String>();
            }
            bids.add(id);
            gidsByFromGroup.put(fromOid, bids);
        }

        for (String gid : gidsByFromGroup.keySet()) {
            List<String> bids = gidsByFromGroup.get(gid);
            if (bids != null) {
                removeGidsFromGroup(gid, bids);
            }
        }

        // A book already in toGid was removed from it above and is appended again here, so it
        // moves to the end of that group's bookIds. A null or empty toGid only removes, which
        // ShelfGroupRecommendTask relies on.
        if (!TextUtils.isEmpty(toGid)) {
            addGidsToGroup(toGid, gids);
        }
    }
}
