package bookmark;

import java.util.ArrayList;

/**
 * A book's bookmarks as the detail page lists them, oldest first; each entry's info holds the
 * chapter name, the date and the marked text.
 */
public class LineLayout extends ArrayList<LineLayout.Entry> {

    public static class Entry {
        /**
         * Not final: an entry can point to a new Info, since an Info's own fields cannot change.
         */
        public Info info;

        public Entry(Info info) {
            this.info = info;
        }
    }

    /**
     * Any field may be null; each getter returns it as stored.
     */
    public static class Info {
        public final String chapterName;
        public final String date;
        public final String content;

        public Info(String chapterName, String date, String content) {
            this.chapterName = chapterName;
            this.date = date;
            this.content = content;
        }

        public String getChapterName() {
            return chapterName;
        }

        public String getDate() {
            return date;
        }

        public String getContent() {
            return content;
        }
    }
}
