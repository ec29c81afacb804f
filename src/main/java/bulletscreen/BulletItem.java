package bulletscreen;

/**
 * One bullet (danmu) comment of a chapter page: its kind (3 the chapter's opening bullets, 4 an
 * operation bullet, 0 a reader's), its text and speed, whether the reader wrote it, and the ids that
 * tie it to its thread, reply and author.
 */
public class BulletItem {
    public int type;
    public String text;
    public int speed;
    public boolean self;
    public String showType;
    public String tid;
    public String rid;
    public String time;
    public String uid;

    public BulletItem setShowType(String showType) {
        this.showType = showType;
        return this;
    }

    public BulletItem setTid(String tid) {
        this.tid = tid;
        return this;
    }

    public BulletItem setRid(String rid) {
        this.rid = rid;
        return this;
    }

    public BulletItem setTime(String time) {
        this.time = time;
        return this;
    }

    public BulletItem setUid(String uid) {
        this.uid = uid;
        return this;
    }
}
