package app.novel.shelf;


/**
 * Mutable record for one shelf group: id, owner, name, description, create and modify times, and
 * the semicolon-joined bookIds.
 */
public class ShelfGroupRecord {

    public long createTime;
    public String groupDesc;
    public String groupId;
    public String groupName;
    public String bookIds;
    public long modifyTime;
    public String ownerId;

    public long getModifyTime() {
        return modifyTime;
    }

    public String toString() {
        // Produces id[name(owner): gidList-->bookIds]. String.valueOf keeps a null groupId from
        // throwing.
        return text.StringUtils.appendAndBuild(new StringBuilder(String.valueOf(groupId)).append("[").append(groupName).append("(").append(ownerId).append("): gidList-->"), bookIds, "]");
    }
}
