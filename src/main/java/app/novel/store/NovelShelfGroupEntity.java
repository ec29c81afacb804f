/*
 * Maps a bookshelf group between the app-level ShelfGroupRecord and a database row. fromGroup and
 * toGroup copy fields one to one, pairing ownerId with uid, bookIds with gidList and modifyTime
 * with editTime. readCursor fills the fields from a query row by column name. toContentValues
 * builds the values used for insert and update, leaving out fields that are unset.
 */
package app.novel.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.novel.shelf.ShelfGroupRecord;

public class NovelShelfGroupEntity {

    public String groupId;
    public String uid;
    /**
     * Holds the record's bookIds string and is stored in column gid_list.
     */
    public String gidList;
    public String groupName;
    public String groupDesc;
    public long createTime;
    public long editTime;

    public static NovelShelfGroupEntity fromGroup(ShelfGroupRecord group) {
        if (group == null)
            return null;

        NovelShelfGroupEntity entity = new NovelShelfGroupEntity();
        entity.groupId = group.groupId;
        entity.uid = group.ownerId;
        entity.gidList = group.bookIds;
        entity.groupName = group.groupName;
        entity.groupDesc = group.groupDesc;
        entity.createTime = group.createTime;
        entity.editTime = group.modifyTime;

        return entity;
    }

    public ShelfGroupRecord toGroup() {
        ShelfGroupRecord group = new ShelfGroupRecord();
        group.groupId = groupId;
        group.ownerId = uid;
        group.bookIds = gidList;
        group.groupName = groupName;
        group.groupDesc = groupDesc;
        group.createTime = createTime;
        group.modifyTime = editTime;

        return group;
    }

    public void readCursor(Cursor cursor) {
        if (cursor == null)
            return;

        // Columns are found by name in the cursor's column list. A projection that lacks a column
        // leaves that field at its current value instead of failing.
        List<String> columns = new ArrayList<String>(Arrays.asList(cursor.getColumnNames()));
        int colIndex = -1;

        colIndex = columns.indexOf("group_id");
        if (colIndex >= 0)
            groupId = cursor.getString(colIndex);

        colIndex = columns.indexOf("uid");
        if (colIndex >= 0)
            uid = cursor.getString(colIndex);

        colIndex = columns.indexOf("gid_list");
        if (colIndex >= 0)
            gidList = cursor.getString(colIndex);

        colIndex = columns.indexOf("group_name");
        if (colIndex >= 0)
            groupName = cursor.getString(colIndex);

        colIndex = columns.indexOf("group_desc");
        if (colIndex >= 0)
            groupDesc = cursor.getString(colIndex);

        colIndex = columns.indexOf("create_time");
        if (colIndex >= 0)
            createTime = cursor.getLong(colIndex);

        colIndex = columns.indexOf("edit_time");
        if (colIndex >= 0)
            editTime = cursor.getLong(colIndex);
    }

    public String getTableName() {
        return "novelshelfgroup";
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        // Id, uid and name are skipped when null or empty, while gid_list and group_desc are
        // written whenever non-null. So an empty description can be stored but an empty name
        // cannot.
        if (!TextUtils.isEmpty(groupId))
            values.put("group_id", groupId);
        if (!TextUtils.isEmpty(uid))
            values.put("uid", uid);
        if (gidList != null)
            values.put("gid_list", gidList);
        if (!TextUtils.isEmpty(groupName))
            values.put("group_name", groupName);
        if (groupDesc != null)
            values.put("group_desc", groupDesc);
        // Times are written when zero or positive and omitted when negative. For example,
        // createTime -1 leaves out create_time, while the default 0 is written.
        if (createTime >= 0)
            values.put("create_time", createTime);
        if (editTime >= 0)
            values.put("edit_time", editTime);

        return values;
    }
}
