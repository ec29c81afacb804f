/*
 * Copies the current uid's shelf groups to the "anonymous" owner, skipping any name that owner
 * already has. It then records the uid under "lastCopiedUid" in the "shelfgroup" preferences, so a
 * later run for the same uid returns at once.
 */
package app.novel.shelf;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.List;

import app.novel.browser2.NovelAppHelper;
import app.novel.reader.NovelPrefs;
import app.novel.store.NovelShelfGroupControl;

public final class ShelfGroupAnonymousCopyTask implements Runnable {

    public ShelfGroupAnonymousCopyTask() {
    }

    @Override
    public void run() {
        String lastCopiedUid = NovelPrefs.getUid();
        Context context = NovelAppHelper.getContext();
        if (TextUtils.equals(context.getSharedPreferences("shelfgroup", Context.MODE_PRIVATE).getString("lastCopiedUid", ""), lastCopiedUid)) {
            return;
        }

        // When this uid has no groups, nothing is copied and the marker is not written, so the
        // next run checks again.
        List<ShelfGroupRecord> lastUidGroups = NovelShelfGroupControl.getInstance().getGroupsByUid(lastCopiedUid);
        if (lastUidGroups == null || lastUidGroups.size() == 0) {
            return;
        }

        for (ShelfGroupRecord sgr : lastUidGroups) {
            String groupName = sgr.groupName;
            ShelfGroupRecord anonymousGr = NovelShelfGroupControl.getInstance().getGroupByUidAndName("anonymous", groupName);
            if (anonymousGr != null) {
                continue;
            }
            // The fetched record is reused as it is, with a freshly generated id and the owner
            // switched before the async add.
            sgr.groupId = ShelfGroupManager.generateGroupId("anonymous");
            sgr.ownerId = "anonymous";
            NovelShelfGroupControl.getInstance().asyncAddGroup(sgr, null);

            // The marker is written only after a group has been copied. If every name already
            // exists for anonymous, it is never set.
            SharedPreferences.Editor editor = NovelAppHelper.getContext().getSharedPreferences("shelfgroup", Context.MODE_PRIVATE).edit();
            editor.putString("lastCopiedUid", lastCopiedUid);
            editor.apply();
        }
    }
}
