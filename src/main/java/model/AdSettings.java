package model;

import bookbase.BookBase;

/**
 * A downloaded book's record as the task manager turns it into a reader task: the book row's
 * fields plus its title, its source url (else its backup url), the local path of its file and the
 * name of the chapter to open.
 */
public class AdSettings extends BookBase {
    public String title;
    public String sourceUrl;
    public String backupUrl;
    public String path;
    public String chapterName;

    /**
     * Plain getter; null until the field is set.
     */
    public String getChapterName() {
        return chapterName;
    }
}
