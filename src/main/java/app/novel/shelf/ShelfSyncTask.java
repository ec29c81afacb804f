/*
 * Does work only when an account uid exists and the "anonymous" uid owns at least one group.
 * First, each merged-category entry (key is book-id text, value is a group id) is either merged
 * into the user's group of the same name or copied as a new user group. Next, the guest and user
 * groups returned by filterBooksWithoutGroup are handed to uid, unless a group of that name
 * already exists for it. Last, every guest group from the first query is deleted asynchronously.
 */
package app.novel.shelf;

import android.text.TextUtils;

import novel.ui.NovelUtils;
import app.novel.store.NovelShelfGroupControl;
import text.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ShelfSyncTask implements Runnable {

    // Moves the shelf groups of the anonymous user over to the logged-in account.
    @Override
    public void run() {
        // uid is read once here; the first loop and the later query call getAccountUid again.
        String uid = account.NovelUtils.getAccountUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        // This snapshot is taken before any change and is used only for the deletes at the end.
        List<ShelfGroupRecord> groups = NovelShelfGroupControl.getInstance().getGroupsByUid("anonymous");
        if (groups == null || groups.size() == 0) {
            return;
        }
        HashMap<String, String> info = NovelUtils.getMergedCategoryMap();
        for (String key : info.keySet()) {
            String id = info.get(key);
            ShelfGroupRecord record = NovelShelfGroupControl.getInstance().getGroupById(id);
            if (record != null) {
                String userId = account.NovelUtils.getAccountUid();
                // Groups already owned by the current user are left as they are.
                if (TextUtils.equals(userId, record.ownerId)) {
                    continue;
                }
                ShelfGroupRecord record1 = NovelShelfGroupControl.getInstance().getGroupByUidAndName(userId, record.groupName);
                if (record1 == null) {
                    // No group of that name exists for the user, so the record gets a fresh id
                    // from generateGroupId, the new owner, and key as its whole book list, and is
                    // added.
                    record.groupId = ShelfGroupManager.generateGroupId(userId);
                    record.ownerId = userId;
                    record.bookIds = key;
                    NovelShelfGroupControl.getInstance().addGroup(record);
                } else {
                    // An empty key appends nothing, but the group is still saved.
                    if (!TextUtils.isEmpty(key)) {
                        if (TextUtils.isEmpty(record1.bookIds)) {
                            record1.bookIds = StringUtils.join(new StringBuilder(), record1.bookIds, key);
                        } else {
                            // Ids are joined with ';'; for example, existing "12" plus key "34"
                            // gives "12;34".
                            record1.bookIds = record1.bookIds + ";" + key;
                        }
                    }
                    NovelShelfGroupControl.getInstance().updateGroup(record1);
                }
            }
        }
        List<ShelfGroupRecord> records = null;
        // Queried again after the merge, so the updates made above are included.
        List<ShelfGroupRecord> guestRecords = NovelShelfGroupControl.getInstance().getGroupsByUid("anonymous");
        if (!TextUtils.isEmpty(account.NovelUtils.getAccountUid())) {
            records = NovelShelfGroupControl.getInstance().getGroupsByUid(account.NovelUtils.getAccountUid());
        }
        List<ShelfGroupRecord> groupRecords = new ArrayList<>();
        if (guestRecords != null) {
            groupRecords.addAll(guestRecords);
        }
        if (records != null) {
            groupRecords.addAll(records);
        }
        List<ShelfGroupRecord> filters = NovelUtils.filterBooksWithoutGroup(groupRecords);
        if (filters != null && filters.size() != 0) {
            for (ShelfGroupRecord r : filters) {
                String name = r.groupName;
                ShelfGroupRecord ctrl = NovelShelfGroupControl.getInstance().getGroupByUidAndName(uid, name);
                if (ctrl != null) {
                    continue;
                }
                // A group is skipped if uid already has a group with that name, or if uid already
                // owns it; otherwise its owner becomes uid.
                if (TextUtils.equals(uid, r.ownerId)) {
                    continue;
                }
                r.ownerId = uid;
                NovelShelfGroupControl.getInstance().updateGroup(r);
            }
        }
        // Each delete uses the owner and id held in the record from the first snapshot, with a
        // null callback.
        for (ShelfGroupRecord r : groups) {
            NovelShelfGroupControl.getInstance().asyncDeleteGroup(r.ownerId, r.groupId, null);
        }
    }

}
