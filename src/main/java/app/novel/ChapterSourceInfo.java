/*
 * Chapter subtype that adds a numeric gid. The constructor passes source first and title second to
 * the Chapter constructor, and toString prints the title, the source and the gid.
 */
package app.novel;

public class ChapterSourceInfo extends Chapter {
    public ChapterSourceInfo(long gid, String title, String source) {
        super(source, title);
        this.gid = gid;
    }
    public void setSourceName(String chapterSrc) {
    }
    public long gid;
    @Override
    public String toString() {
        return "ChapterSourceInfo:[" +
                "Title=" + getTitle() +
                ", Source=" + getSource() +
                ", Gid=" + gid + ']';
    }
}
