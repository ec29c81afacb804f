/*
 * Saves reading progress for one book when run, taking one of three paths by action code. Action 0
 * updates online books (booktype 0 or 1) matched by gid, then broadcasts a progress-update intent
 * to this app. Action 4 updates imported books (booktype 4 or 5) matched by txt id. Any other
 * action loads the book by gid and writes progress, offset and chapter id, and also the chapter
 * index for booktype 1. In that last path the chapter title is first wrapped into the stored JSON
 * when the current chapter is JSON.
 */
package app.novel.reader;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.novel.OnlineBookInfo;
import app.novel.db.BookColumn;
import app.novel.store.BookDataStore;
import app.novel.store.UpdateReadTimeOperation;
import app.novel.store.UpdateTracedProgressOp;
import bookbase.BookBase;
import org.json.JSONObject;

public class ProgressUpdateTask implements Runnable {
    public Context context;
    public int action;
    public String bookId;
    public String title;
    public float progress;
    public String chapterTitle;
    public String chapterId;
    public int chapterIndex;
    public float offset;

    public ProgressUpdateTask(ReadProgressReceiver receiver, Context context, String bookId, int action, String title, float progress, String chapterTitle, int chapterIndex, float offset, String chapterId) {
        this.context = context;
        this.bookId = bookId;
        this.action = action;
        this.title = title;
        // Progress is written as String.valueOf(progress), so 0.25f is stored as "0.25".
        this.progress = progress;
        this.chapterTitle = chapterTitle;
        this.chapterIndex = chapterIndex;
        this.offset = offset;
        this.chapterId = chapterId;
    }

    @Override
    public void run() {
        if (this.action == 0) {//更新阅读进度
            long gid64 = account.NovelUtils.parseLongOrDefault(bookId);
            BookDataStore instance = BookDataStore.getInstance();
            String progressText = String.valueOf(progress);
            String bookTitle = title;
            String currentChapterTitle = chapterTitle;
            // The store is marked changed before the update is queued through runDbTask.
            instance.changed = true;

            // Builds "<download_id> >=0 AND <gid>=? AND (<booktype> = 1 OR <booktype> = 0)"
            // followed by the store's uid clause; only the gid is bound, and the type numbers are
            // inlined.
            StringBuilder whereclause = new StringBuilder(BookColumn.download_id.toString() + " >=0 ");
            whereclause.append(" AND ");
            whereclause.append(BookColumn.gid).append("=? ");

            whereclause.append(" AND (");
            whereclause.append(BookColumn.booktype).append(" = ").append(1).append(" OR ").append(BookColumn.booktype).append(" = ").append(0).append(")");
            whereclause.append(instance.uidSelectionClause());
            String[] whereArgs = new String[]{String.valueOf(gid64)};

            instance.runDbTask(new UpdateTracedProgressOp(instance, progressText, bookTitle, currentChapterTitle, whereclause.toString(), whereArgs), null);

            // setPackage limits the broadcast to this app; category_key 6 goes along as an extra.
            Intent isAliveIntent = new Intent("com.baidu.searchbox.story.progress.UPDATE");
            isAliveIntent.putExtra("category_key", 6);
            isAliveIntent.setPackage(this.context.getPackageName());
            this.context.sendBroadcast(isAliveIntent);
        } else if (this.action == 4) {
            String id = "";
            // When NovelDownloadManager holds a current book, its txtId is used and this task's
            // bookId is ignored.
            BookBase onlineBook = NovelDownloadManager.getInstance().currentBook;
            if (onlineBook != null) {
                id = onlineBook.txtId;
            } else {
                id = this.bookId;
            }
            BookBase dbInfo = BookDataStore.getInstance().findByTxtId(id);
            // Nothing is written unless a stored book exists for that id.
            if (dbInfo != null) {
                BookDataStore instance = BookDataStore.getInstance();
                String progressText = String.valueOf(progress);
                String bookTitle = title;
                String currentChapterTitle = chapterTitle;
                instance.changed = true;
                StringBuilder whereclause = new StringBuilder();
                whereclause.append(BookColumn.txtid).append("=? ");
                whereclause.append(" AND (");
                // Matches the booktype values 4 and 5 that FileImporter assigns to imported files.
                whereclause.append(BookColumn.booktype).append(" = ").append(4).append(" OR ").append(BookColumn.booktype).append(" = ").append(5).append(")");
                whereclause.append(instance.uidSelectionClause());
                String[] whereArgs = new String[]{id};

                instance.runDbTask(new UpdateReadTimeOperation(instance, progressText, bookTitle, currentChapterTitle, whereclause.toString(), whereArgs), null);
            }
        } else {
            long gid64 = account.NovelUtils.parseLongOrDefault(this.bookId);
            try {
                OnlineBookInfo info = BookDataStore.getInstance().getBookInfo(gid64);
                if (info != null) {
                    int contentType = info.contentType;
                    String currentChapter = info.currentChapter;
                    boolean isJson = false;
                    // contentType 3 is always treated as JSON. For other types, currentChapter
                    // counts as JSON only if it parses, and a parse failure means plain text, with
                    // the stack trace printed only when DEBUG is set.
                    if (contentType != 3 && !TextUtils.isEmpty(currentChapter)) {
                        try {
                            new JSONObject(currentChapter);
                            isJson = true;
                        } catch (Exception e) {
                            if (ReadProgressReceiver.DEBUG) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (contentType == 3 || isJson) {
                        if (!TextUtils.isEmpty(currentChapter)) {
                            // With contentType 3 and a current chapter that is not JSON, this
                            // constructor throws JSONException, the outer catch takes it, and
                            // nothing is written.
                            JSONObject jsonObject = new JSONObject(currentChapter);
                            // Example: a stored {"a":1} with chapterId "c9" and title "Ch 3"
                            // becomes
                            // {"a":1,"hijack_chapter_id":"c9","hijack_current_chapter_title":"Ch
                            // 3"}. That string replaces the chapterTitle field itself, so running
                            // the same task again would nest the earlier JSON as the title.
                            jsonObject.put("hijack_chapter_id", chapterId);
                            jsonObject.put("hijack_current_chapter_title", chapterTitle);
                            chapterTitle = jsonObject.toString();
                        }
                    }
                    // Only booktype 1 also writes chapterIndex; other types write progress, offset
                    // and chapter id without it.
                    if (info.bookType == 1) {
                        BookDataStore.getInstance().updateBookInfo(contentType, String.valueOf(progress), this.title, this.chapterTitle, gid64, chapterIndex, offset, chapterId);
                    } else {
                        BookDataStore.getInstance().updateBookProgress(contentType, String.valueOf(progress), this.title, this.chapterTitle, gid64, offset, chapterId);
                    }
                }
            } catch (Exception e) {
                // Any failure in this path, JSON or store, is swallowed and printed only when
                // DEBUG is set.
                if (ReadProgressReceiver.DEBUG) {
                    e.printStackTrace();
                }
            }
        }
    }
}
