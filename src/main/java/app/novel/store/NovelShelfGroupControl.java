/*
 * Reads and writes bookshelf group records for NovelShelfGroupEntity through DbCursorControl,
 * converting to and from ShelfGroupRecord on every call. Queries are filtered by SqlCondition
 * objects built from uid, group id or group name. The uid-plus-name and uid-plus-id lookups append
 * an extra AND clause to a uid condition. Exceptions are caught and logged inside each method
 * rather than thrown. The async variants hand a DbResultNotifier to DbCursorControl and forward
 * its DbResult to a GroupRemoveCallback, or DbResult.create(0) when an exception occurs. One
 * shared instance is obtained through getInstance.
 */
package app.novel.store;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import app.novel.browser2.NovelAppHelper;
import account.NovelUtils;
import app.novel.shelf.GroupRemoveCallback;
import app.novel.shelf.ShelfGroupRecord;
import app.novel.tasks.Logger;
import app.db.DbCursorControl;
import app.db.DbResult;
import app.db.SqlCondition;
import app.db.CompareOperator;

public class NovelShelfGroupControl {

    /**
     * Holds the single instance created by getInstance.
     */
    public static volatile NovelShelfGroupControl instance;
    /**
     * The application context, captured when the instance is built and passed to every
     * DbCursorControl.getInstance call.
     */
    public Context context = NovelAppHelper.getContext();

    public List<ShelfGroupRecord> getGroupsByUid(String uid) {
        List<ShelfGroupRecord> allGroups = new ArrayList<>();

        // An empty uid returns null, while no matches return an empty list, so callers must handle
        // both. An exception returns whatever groups were collected before it.
        if (TextUtils.isEmpty(uid)) {
            return null;
        }

        try {
            SqlCondition condition = buildUidCondition(uid);
            List<NovelShelfGroupEntity> entities = DbCursorControl.getInstance(context).query(NovelShelfGroupEntity.class, condition);

            if (entities == null || entities.isEmpty())
                return allGroups;

            allGroups = new ArrayList<>();

            for (int i = 0; i < entities.size(); i++) {
                NovelShelfGroupEntity entity = entities.get(i);
                if (entity == null)
                    continue;

                ShelfGroupRecord group = entity.toGroup();
                Logger.info("NovelShelfGroup-->", "getAllGroupsByUid: " + group.toString());
                // Groups with an empty name are dropped from the result.
                if (!TextUtils.isEmpty(group.groupName))
                    allGroups.add(group);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("NovelShelfGroup-->", e);
        }
        return allGroups;
    }

    public ShelfGroupRecord getGroupByUidAndName(String uid, String groupName) {
        // Only the name is checked for emptiness. The uid goes into the condition as given.
        if (TextUtils.isEmpty(groupName))
            return null;

        try {
            SqlCondition condition = buildUidCondition(uid);
            // Appends " AND (group_name <op>) " to the where clause and collects its arguments.
            CompareOperator operator = CompareOperator.EQUAL;
            String[] args = {groupName};
            StringBuilder clause = new StringBuilder().append("group_name");
            String operatorSql;
            // Maps the operator's ordinal to an SQL fragment. With the operator fixed above, one
            // branch is taken, and an ordinal outside 0 to 13 appends no operator at all.
            switch (operator.ordinal()) {
                case 0:
                    operatorSql = " = ?";
                    break;
                case 1:
                    operatorSql = " != ?";
                    break;
                case 2:
                    operatorSql = " > ?";
                    break;
                case 3:
                    operatorSql = " >= ?";
                    break;
                case 4:
                    operatorSql = " < ?";
                    break;
                case 5:
                    operatorSql = " <= ?";
                    break;
                case 6:
                    operatorSql = " BETWEEN ? AND ?";
                    break;
                case 7:
                    operatorSql = " NOT BETWEEN ? AND ?";
                    break;
                case 8:
                    operatorSql = " IN ?";
                    break;
                case 9:
                    operatorSql = " NOT IN ?";
                    break;
                case 10:
                    operatorSql = " LIKE ?";
                    break;
                case 11:
                    operatorSql = " NOT LIKE ?";
                    break;
                case 12:
                    operatorSql = " IS NULL";
                    break;
                case 13:
                    operatorSql = " IS NOT NULL";
                    break;
                default:
                    operatorSql = "";
                    break;
            }
            clause.append(operatorSql);
            Vector<String> argList = new Vector<>();
            argList.addAll(Arrays.asList(args));
            // The fragment is appended after whatever selection the uid condition already holds.
            // For example, if EQUAL maps to " = ?" and the name is "Fav", the added text is " AND
            // (group_name = ?) " and "Fav" follows the existing arguments, keeping placeholder
            // order.
            condition.selection.append(" AND ");
            condition.selection.append(" (");
            condition.selection.append(clause.toString());
            condition.selection.append(") ");
            // A fresh condition may have no argument list yet, so one is created before adding.
            if (condition.selectionArgs == null) {
                condition.selectionArgs = new Vector<>();
            }
            for (String arg : argList) {
                condition.selectionArgs.add(arg);
            }
            List<NovelShelfGroupEntity> entities = DbCursorControl.getInstance(context).query(NovelShelfGroupEntity.class, condition);

            // Only the first matching entity is used. A null entry there yields null even if later
            // rows exist.
            if (entities.isEmpty())
                return null;

            NovelShelfGroupEntity entity = entities.get(0);

            if (entity == null)
                return null;

            ShelfGroupRecord group = entity.toGroup();
            Logger.info("NovelShelfGroup-->", "getGroupByUidAndName: " + group.toString());

            return group;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("NovelShelfGroup-->", e);
        }
        return null;
    }


    public void addGroup(ShelfGroupRecord group) {
        if (group == null) {
            return;
        }

        try {
            Logger.info("NovelShelfGroup-->", "addNewGroup: " + group.toString());
            // fromGroup returns null only for a null group, which was already rejected above.
            NovelShelfGroupEntity entity = NovelShelfGroupEntity.fromGroup(group);
            if (entity == null)
                return;

            // No notifier is passed, so nothing is reported back and failures reach only the log.
            DbCursorControl.getInstance(context).insert(NovelShelfGroupEntity.class, entity.toContentValues(), null);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("NovelShelfGroup-->", e);
        }
    }

    /**
     * The callback is named for removal but is used here to report the insert result. If an
     * exception is thrown, DbResult.create(0) is delivered in its place.
     */
    public void asyncAddGroup(ShelfGroupRecord group, final GroupRemoveCallback callback) {
        // A null group returns without invoking the callback, so a caller waiting on it gets no
        // reply.
        if (group == null) {
            return;
        }

        try {

            Logger.info("NovelShelfGroup-->", "asyncAddGroup: " + group.toString());
            NovelShelfGroupEntity entity = NovelShelfGroupEntity.fromGroup(group);
            if (entity == null)
                return;

            // The notifier forwards whatever DbResult the insert produces to the callback.
            DbCursorControl.getInstance(context).insert(NovelShelfGroupEntity.class, entity.toContentValues(), new DbResultNotifier() {
                @Override
                public void notifyResult(DbResult result) {
                    if (callback != null)
                        callback.onRemoveSuccess(result);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("NovelShelfGroup-->", e);
            if (callback != null)
                callback.onRemoveSuccess(DbResult.create(0));
        }
    }


    public void updateGroup(ShelfGroupRecord group) {
        try {
            // A null group throws here and is caught by the handler below, so no update is made
            // and nothing is reported.
            Logger.info("NovelShelfGroup-->", "updateGroup: " + group.toString());
            NovelShelfGroupEntity entity = NovelShelfGroupEntity.fromGroup(group);
            // Matches by group id alone, unlike asyncUpdateGroup, which also requires the current
            // cuid.
            SqlCondition cond = buildGroupIdCondition(group.groupId);

            // Only set fields of the entity are written (see toContentValues). Emptying the id or
            // name therefore leaves the stored value unchanged rather than clearing it.
            ContentValues values = entity.toContentValues();
            if (cond.values == null) {
                cond.values = new ContentValues();
            }
            // New values are merged into any values the condition already carries, and keys
            // present in both take the entity's value.
            cond.values.putAll(values);
            DbCursorControl.getInstance(context).update(NovelShelfGroupEntity.class, cond, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void asyncUpdateGroup(ShelfGroupRecord group, final GroupRemoveCallback callback) {
        if (group == null) {
            return;
        }

        try {
            Logger.info("NovelShelfGroup-->", "asyncUpdateBook: " + group.toString());
            NovelShelfGroupEntity entity = NovelShelfGroupEntity.fromGroup(group);
            // The row is matched on NovelUtils.getCuid() and the group id, so a group stored under
            // a different uid is not updated.
            SqlCondition cond = buildGroupCondition(NovelUtils.getCuid(), group.groupId);

            ContentValues values = entity.toContentValues();
            if (cond.values == null) {
                cond.values = new ContentValues();
            }
            cond.values.putAll(values);
            DbCursorControl.getInstance(context).update(NovelShelfGroupEntity.class, cond, new DbResultNotifier() {
                @Override
                public void notifyResult(DbResult result) {
                    if (callback != null)
                        callback.onRemoveSuccess(result);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("NovelShelfGroup-->", e);
            if (callback != null) {
                callback.onRemoveSuccess(DbResult.create(0));
            }
        }
    }

    public void asyncDeleteGroup(String uid, String groupId, final GroupRemoveCallback callback) {
        // An empty id returns without invoking the callback.
        if (TextUtils.isEmpty(groupId))
            return;

        try {
            Logger.info("NovelShelfGroup-->", "asyncDeleteGroup: " + groupId);
            // The delete matches both uid and group id, and the callback receives the DbResult
            // from DbCursorControl.
            DbCursorControl.getInstance(context).delete(NovelShelfGroupEntity.class, buildGroupCondition(uid, groupId), new DbResultNotifier() {
                @Override
                public void notifyResult(DbResult result) {
                    if (callback != null)
                        callback.onRemoveSuccess(result);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("NovelShelfGroup-->", e);
            if (callback != null)
                callback.onRemoveSuccess(DbResult.create(0));
        }
    }

    public ShelfGroupRecord getGroupById(String groupId) {
        if (TextUtils.isEmpty(groupId))
            return null;

        try {
            // Matches by id only, across all uids, and the first row wins.
            SqlCondition condition = buildGroupIdCondition(groupId);
            List<NovelShelfGroupEntity> historyRecords = DbCursorControl.getInstance(context).query(NovelShelfGroupEntity.class, condition);

            if (historyRecords.isEmpty())
                return null;

            NovelShelfGroupEntity entity = historyRecords.get(0);

            if (entity == null)
                return null;

            ShelfGroupRecord group = entity.toGroup();
            Logger.info("NovelShelfGroup-->", "getGroupByGroupId: " + group.toString());

            return group;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("NovelShelfGroup-->", e);
        }
        return null;
    }

    public ShelfGroupRecord getGroupByName(String groupName) {
        if (TextUtils.isEmpty(groupName))
            return null;

        try {
            // Searches by name across all uids. It returns the first non-null entity as a record,
            // or null when none is found.
            SqlCondition condition = new SqlCondition("group_name", CompareOperator.EQUAL, groupName);
            List<NovelShelfGroupEntity> entities = DbCursorControl.getInstance(context).query(NovelShelfGroupEntity.class, condition);

            if (entities.isEmpty())
                return null;

            for (NovelShelfGroupEntity entity : entities) {
                if (entity == null)
                    continue;
                ShelfGroupRecord group = entity.toGroup();
                return group;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("NovelShelfGroup-->", e);
        }
        return null;
    }

    public boolean hasGroup(String groupId) {
        if (TextUtils.isEmpty(groupId))
            return false;

        int entityCount = -1;
        try {

            SqlCondition condition = buildGroupIdCondition(groupId);
            // An exception returns false. Otherwise any count other than zero is reported as
            // present.
            entityCount = DbCursorControl.getInstance(context).count(NovelShelfGroupEntity.class, condition);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("NovelShelfGroup-->", e);
            return false;
        }

        return entityCount != 0;
    }

    public String getGroupNameById(String groupId) {
        ShelfGroupRecord record = getGroupById(groupId);
        // Null when the id is empty, no row matches, or the lookup fails.
        return record == null ? null : record.groupName;
    }

    /**
     * Because the method itself is synchronized, only one caller at a time reaches the null
     * checks, so only one instance is ever created.
     */
    public static synchronized NovelShelfGroupControl getInstance() {
        if (instance == null) {
            synchronized (NovelShelfGroupControl.class) {
                if (instance == null) {
                    instance = new NovelShelfGroupControl();
                }
            }
        }
        return instance;
    }


    public final SqlCondition buildGroupCondition(String uid, String groupId) {
        // Builds a condition matching both uid and group_id by extending a uid condition in place.
        // It uses the same clause-building steps as getGroupByUidAndName, with group_id as the
        // column.
        SqlCondition condition = buildUidCondition(uid);
        // Appends " AND (group_id <op>) " to the where clause and collects its arguments.
        CompareOperator operator = CompareOperator.EQUAL;
        String[] args = {groupId};
        StringBuilder clause = new StringBuilder().append("group_id");
        String operatorSql;
        switch (operator.ordinal()) {
            case 0:
                operatorSql = " = ?";
                break;
            case 1:
                operatorSql = " != ?";
                break;
            case 2:
                operatorSql = " > ?";
                break;
            case 3:
                operatorSql = " >= ?";
                break;
            case 4:
                operatorSql = " < ?";
                break;
            case 5:
                operatorSql = " <= ?";
                break;
            case 6:
                operatorSql = " BETWEEN ? AND ?";
                break;
            case 7:
                operatorSql = " NOT BETWEEN ? AND ?";
                break;
            case 8:
                operatorSql = " IN ?";
                break;
            case 9:
                operatorSql = " NOT IN ?";
                break;
            case 10:
                operatorSql = " LIKE ?";
                break;
            case 11:
                operatorSql = " NOT LIKE ?";
                break;
            case 12:
                operatorSql = " IS NULL";
                break;
            case 13:
                operatorSql = " IS NOT NULL";
                break;
            default:
                operatorSql = "";
                break;
        }
        clause.append(operatorSql);
        Vector<String> argList = new Vector<>();
        argList.addAll(Arrays.asList(args));
        condition.selection.append(" AND ");
        condition.selection.append(" (");
        condition.selection.append(clause.toString());
        condition.selection.append(") ");
        // The argument list may be missing on the fresh uid condition, so it is created before the
        // group id is appended after the uid argument.
        if (condition.selectionArgs == null) {
            condition.selectionArgs = new Vector<>();
        }
        for (String arg : argList) {
            condition.selectionArgs.add(arg);
        }
        return condition;
    }

    public final SqlCondition buildGroupIdCondition(String groupId) {
        // Matches group_id only, with no uid restriction.
        return new SqlCondition("group_id", CompareOperator.EQUAL, groupId);
    }

    public final SqlCondition buildUidCondition(String uid) {
        // The base condition for uid-scoped queries. buildGroupCondition and getGroupByUidAndName
        // append to its selection and arguments.
        return new SqlCondition("uid", CompareOperator.EQUAL, uid);
    }
}
