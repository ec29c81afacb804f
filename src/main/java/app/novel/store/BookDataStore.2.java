package app.novel.store;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import app.novel.BookInfo;
import app.novel.browser2.NovelAppHelper;
import app.novel.db.BookColumn;
import app.novel.OnlineBookInfo;
import app.threads.ThreadPools;
import app.util.ParseUtils;
import downloads.DownloadManagerHelper;
import downloads.DownloadsContract;
import novel.stats.NovelUtils;
import app.novel.home.BookShelfManager;

import java.io.File;
import java.util.ArrayList;

/**
 * Reads and deletes novel rows in the "searchboxdownload" table. Each query adds
 * uidSelectionClause(), so results are limited to whatever user that clause selects. dbHelper and
 * downloadManager must be assigned before any method here is used.
 */
public class BookDataStore {
    /**
     * Set to true by refreshBook and deleteBooks; nothing in this class resets it.
     */
    public boolean changed = false;
    public SQLiteOpenHelper dbHelper;
    public DownloadManagerHelper downloadManager;

    /**
     * Returns rows whose booktype is 2, or an empty list when the query fails or matches nothing.
     * A read error or OutOfMemoryError ends the loop and returns the books read so far.
     */
    public ArrayList<OnlineBookInfo> queryDownloadedBooks() {
        ArrayList<OnlineBookInfo> bookslist = new ArrayList<OnlineBookInfo>();

        boolean ishavingdata = false;
        int gidindex = -1;
        int bookcoverurlindex = -1;
        int booknameindex = -1;
        int bookneednewtimeindex = -1;
        int booknewchapterindex = -1;
        int bookupdatetimeindex = -1;
        int bookcurrentchapterindex = -1;
        int booksrcindex = -1;
        int bookreadtimeindex = -1;
        int bookaccesstimeindex = -1;
        int bookneednewindex = -1;
        int booktypeindex = -1;
        int bookfreeindex = -1;
        int txtidindex = -1;
        int autobuyindex = -1;
        int useridindex = -1;
        int operatestatusindex = -1;
        int operatetimeindex = -1;
        int currentcidindex = -1;
        int chapterprogressindex = -1;
        int viewprogressindex = -1;
        int contenttypeindex = -1;

        Cursor bookcursor = null;
        SQLiteDatabase db = null;

        try {
            db = dbHelper.getReadableDatabase();
            // If getReadableDatabase throws, db stays null and endTransaction is skipped;
            // otherwise the transaction is always ended, even after an SQLException.
            db.beginTransaction();

            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("select * from ");
            queryBuilder.append("searchboxdownload");
            queryBuilder.append(" where ").append(BookColumn.booktype.name()).append(" = ?");
            queryBuilder.append(uidSelectionClause());
            String query = queryBuilder.toString();
            // The booktype value is bound as the string "2" instead of being concatenated into the
            // SQL.
            bookcursor = db.rawQuery(query, new String[]{String.valueOf(2)});
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }


        try {
            // A null cursor after an SQLException and a cursor with no rows both leave the list
            // empty.
            if (bookcursor != null && bookcursor.getCount() > 0) {
                ishavingdata = true;
            }

            if (ishavingdata) {
                // getColumnIndex returns -1 for a missing column; the getter that uses it then
                // throws, and the exception is caught below.
                gidindex = bookcursor.getColumnIndex(BookColumn.gid.name());
                bookcoverurlindex = bookcursor.getColumnIndex(BookColumn.bookcoverurl.name());
                booknameindex = bookcursor.getColumnIndex(BookColumn.bookname.name());
                bookneednewtimeindex = bookcursor.getColumnIndex(BookColumn.bookneednewtime.name());
                booknewchapterindex = bookcursor.getColumnIndex(BookColumn.booknewchapter.name());
                bookupdatetimeindex = bookcursor.getColumnIndex(BookColumn.bookupdatetime.name());
                // viewPosition is filled from the viewposition column, whatever this index
                // variable is called.
                bookcurrentchapterindex = bookcursor.getColumnIndex(BookColumn.viewposition.name());
                booksrcindex = bookcursor.getColumnIndex(BookColumn.booksrc.name());
                bookreadtimeindex = bookcursor.getColumnIndex(BookColumn.bookreadtime.name());
                bookaccesstimeindex = bookcursor.getColumnIndex(BookColumn.bookaccesstime.name());
                bookneednewindex = bookcursor.getColumnIndex(BookColumn.bookneednew.name());
                booktypeindex = bookcursor.getColumnIndex(BookColumn.booktype.name());
                bookfreeindex = bookcursor.getColumnIndex(BookColumn.bookfree.name());
                txtidindex = bookcursor.getColumnIndex(BookColumn.txtid.name());
                autobuyindex = bookcursor.getColumnIndex(BookColumn.autobuy.name());

                useridindex = bookcursor.getColumnIndex(BookColumn.uid.name());
                operatestatusindex = bookcursor.getColumnIndex(BookColumn.operatestatus.name());
                operatetimeindex = bookcursor.getColumnIndex(BookColumn.operatetime.name());
                currentcidindex = bookcursor.getColumnIndex(BookColumn.currentcid.name());
                chapterprogressindex = bookcursor.getColumnIndex(BookColumn.chapterprogress.name());
                viewprogressindex = bookcursor.getColumnIndex(BookColumn.viewprogress.name());

                contenttypeindex = bookcursor.getColumnIndex(BookColumn.contenttype.name());
                OnlineBookInfo bookinfoitem;

                bookcursor.moveToFirst();

                do {
                    bookinfoitem = new OnlineBookInfo();
                    bookinfoitem.gid = bookcursor.getLong(gidindex);
                    bookinfoitem.bookName = bookcursor.getString(booknameindex);
                    bookinfoitem.needNewTime = bookcursor.getLong(bookneednewtimeindex);
                    bookinfoitem.newChapter = bookcursor.getString(booknewchapterindex);
                    bookinfoitem.coverUrl = bookcursor.getString(bookcoverurlindex);
                    bookinfoitem.updateTime = bookcursor.getLong(bookupdatetimeindex);
                    bookinfoitem.viewPosition = bookcursor.getString(bookcurrentchapterindex);
                    bookinfoitem.bookSrc = bookcursor.getString(booksrcindex);
                    bookinfoitem.readTime = bookcursor.getLong(bookreadtimeindex);
                    bookinfoitem.accessTime = bookcursor.getLong(bookaccesstimeindex);
                    bookinfoitem.needNew = bookcursor.getInt(bookneednewindex);
                    bookinfoitem.bookType = bookcursor.getInt(booktypeindex);
                    bookinfoitem.bookFree = bookcursor.getString(bookfreeindex);
                    bookinfoitem.txtId = bookcursor.getString(txtidindex);
                    bookinfoitem.autoBuy = bookcursor.getString(autobuyindex);


                    bookinfoitem.uid = bookcursor.getString(useridindex);
                    bookinfoitem.operateStatus = bookcursor.getString(operatestatusindex);
                    bookinfoitem.operateTime = bookcursor.getLong(operatetimeindex);
                    bookinfoitem.currentCid = bookcursor.getString(currentcidindex);
                    bookinfoitem.chapterProgress = bookcursor.getFloat(chapterprogressindex);
                    bookinfoitem.viewProgress = bookcursor.getFloat(viewprogressindex);

                    bookinfoitem.contentType = bookcursor.getInt(contenttypeindex);

                    bookslist.add(bookinfoitem);

                } while (bookcursor.moveToNext());
            }
        } catch (Exception e) {
            if (NovelAppHelper.enabled) {
                e.printStackTrace();
            }
        } catch (OutOfMemoryError err) {
            // The error is swallowed after requesting a collection, so callers get a partial list
            // without being told.
            System.gc();
        } finally {
            NovelUtils.closeCursor(bookcursor);
        }

        return bookslist;
    }

    /**
     * Schedules the task on a pool thread named "novel_db_task"; if scheduling throws, the error
     * is only printed, and neither the task nor the callback runs from here.
     */
    public final void runDbTask(SqliteTransaction task, Task callback) {
        try {
            ThreadPools.execute(new DbWriteRunnable(this, task, callback), "novel_db_task");

        } catch (Throwable t) {
            t.printStackTrace();
        }

    }

    /**
     * Reads only the columns needed for the shelf. A bookType other than 1 or 2 is never added to
     * the list.
     */
    public ArrayList<OnlineBookInfo> queryShelfBooks() {
        ArrayList<OnlineBookInfo> bookslist = new ArrayList<OnlineBookInfo>();
        Cursor bookcursor = queryCloudSyncData();

        try {
            if (bookcursor != null && bookcursor.getCount() > 0) {
                int gidindex = -1;
                int bookcurrentchapterindex = -1;
                int viewpositionindex = -1;
                int bookreadtimeindex = -1;
                int bookneednewindex = -1;
                int booktypeindex = -1;

                int operatestatusindex = -1;
                int operatetimeindex = -1;
                int currentcidindex = -1;
                int chapterprogressindex = -1;
                int viewprogressindex = -1;



                gidindex = bookcursor.getColumnIndex(BookColumn.gid.name());
                booktypeindex = bookcursor.getColumnIndex(BookColumn.booktype.name());

                currentcidindex = bookcursor.getColumnIndex(BookColumn.currentcid.name());
                bookcurrentchapterindex = bookcursor.getColumnIndex(BookColumn.bookcurrentchapter.name());

                viewpositionindex = bookcursor.getColumnIndex(BookColumn.viewposition.name());

                bookneednewindex = bookcursor.getColumnIndex(BookColumn.bookneednew.name());
                bookreadtimeindex = bookcursor.getColumnIndex(BookColumn.bookreadtime.name());

                chapterprogressindex = bookcursor.getColumnIndex(BookColumn.chapterprogress.name());
                viewprogressindex = bookcursor.getColumnIndex(BookColumn.viewprogress.name());

                operatestatusindex = bookcursor.getColumnIndex(BookColumn.operatestatus.name());
                operatetimeindex = bookcursor.getColumnIndex(BookColumn.operatetime.name());

                OnlineBookInfo bookinfoitem;

                bookcursor.moveToFirst();

                do {

                    bookinfoitem = new OnlineBookInfo();
                    bookinfoitem.gid = bookcursor.getLong(gidindex);
                    bookinfoitem.bookType = bookcursor.getInt(booktypeindex);

                    bookinfoitem.currentCid = bookcursor.getString(currentcidindex);
                    bookinfoitem.currentChapter = bookcursor.getString(bookcurrentchapterindex);
                    bookinfoitem.viewPosition = bookcursor.getString(viewpositionindex);

                    bookinfoitem.needNew = bookcursor.getInt(bookneednewindex);
                    bookinfoitem.readTime = bookcursor.getLong(bookreadtimeindex);
                    bookinfoitem.chapterProgress = bookcursor.getFloat(chapterprogressindex);
                    bookinfoitem.viewProgress = bookcursor.getFloat(viewprogressindex);

                    bookinfoitem.operateStatus = bookcursor.getString(operatestatusindex);
                    bookinfoitem.operateTime = bookcursor.getLong(operatetimeindex);

                    // Type 1 is always listed; type 2 only when marked "del" and not flagged by the shelf manager.
                    switch (bookinfoitem.bookType) {
                        case 1:
                            bookslist.add(bookinfoitem);
                            break;
                        case 2:
                            if (TextUtils.equals(bookinfoitem.operateStatus, "del")) {
                                if (!BookShelfManager.getInstance().isRecommended(bookinfoitem.gid)) {
                                    bookslist.add(bookinfoitem);
                                }
                            }
                            break;
                    }


                } while (bookcursor.moveToNext());

            }

        } catch (Exception e) {
            if (NovelAppHelper.enabled) {
                e.printStackTrace();
            }
        } finally {

            NovelUtils.closeCursor(bookcursor);
        }

        return bookslist;
    }

    /**
     * Marks the store changed, then deletes the batch download ids stored in batchDownloadIds
     * (joined with "_") and finally the book's own downloadId.
     */
    public void refreshBook(final boolean ifrefreshui, final long gid) {
        changed = true;
        BookInfo book = loadDownload(gid);
        String batchgids = book.batchDownloadIds;
        if (!TextUtils.isEmpty(batchgids)) {
            // String.split drops trailing empty strings, so "12_34" gives {12, 34} but "_" gives
            // zero parts; this length check is what skips deleteByIds in that case.
            String[] gids = batchgids.split("_");
            long[] gidlongs = new long[gids.length];
            for (int i = 0; i < gids.length; i++) {
                // Each part goes through ParseUtils.parseLongOrDefault instead of Long.parseLong,
                // so non-numeric parts do not throw here.
                long longgid = ParseUtils.parseLongOrDefault(gids[i]);
                gidlongs[i] = longgid;
            }
            if (gidlongs.length > 0) {
                deleteByIds(ifrefreshui, gidlongs);
            }
        }
        long gidlong = book.downloadId;
        deleteByIds(ifrefreshui, gidlong);
    }

    /**
     * Returns the gids of rows where both booktype and contenttype are 1. Any read error is
     * silently dropped, and the gids read so far are returned.
     */
    public ArrayList<Long> queryDownloadedGids() {

        ArrayList<Long> gidslist = new ArrayList<Long>();

        boolean ishavingdata = false;
        int gidindex = -1;

        Cursor bookcursor = null;
        SQLiteDatabase db = null;

        try {
            db = dbHelper.getReadableDatabase();
            db.beginTransaction();

            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("select ");
            queryBuilder.append(BookColumn.gid.name()).append(" from ");
            queryBuilder.append("searchboxdownload");
            queryBuilder.append(" where ").append(BookColumn.booktype.name()).append(" = ?");
            queryBuilder.append(" AND ").append(BookColumn.contenttype.name()).append(" = ? ");
            queryBuilder.append(uidSelectionClause());
            String query = queryBuilder.toString();
            // Two bind values fill the two placeholders in order: booktype, then contenttype.
            bookcursor = db.rawQuery(query, new String[]{String.valueOf(1), String.valueOf(1)});

            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }


        try {
            if (bookcursor != null && bookcursor.getCount() > 0) {
                ishavingdata = true;
            }

            if (ishavingdata) {
                gidindex = bookcursor.getColumnIndex(BookColumn.gid.name());

                bookcursor.moveToFirst();
                do {
                    gidslist.add(bookcursor.getLong(gidindex));

                } while (bookcursor.moveToNext());

            }
        } catch (Exception ex) {
        } finally {
            NovelUtils.closeCursor(bookcursor);
        }

        return gidslist;
    }


    /**
     * Does nothing but set changed when the id array is null or empty. With haran set, it also
     * removes the files recorded under "_data" for those ids in the downloads provider.
     */
    public void deleteBooks(boolean haran, long... tobedeletedgids) {
        changed = true;
        Cursor cursor = null;
        try {
            if (tobedeletedgids != null && tobedeletedgids.length != 0) {

                ArrayList<String> filepaths = new ArrayList<String>();
                if (haran) {
                    StringBuilder whereClause = new StringBuilder();

                    whereClause.append("(");
                    // Builds one placeholder per id, e.g. two ids give "(_id = ? OR _id = ? )",
                    // and bindArgs below must stay in the same order and count.
                    for (int i = 0; i < tobedeletedgids.length; i++) {
                        if (i > 0) {
                            whereClause.append("OR ");
                        }
                        whereClause.append("_id");
                        whereClause.append(" = ? ");
                    }
                    whereClause.append(")");


                    String[] bindArgs = new String[tobedeletedgids.length];
                    for (int i = 0; i < tobedeletedgids.length; i++) {
                        bindArgs[i] = Long.toString(tobedeletedgids[i]);
                    }

                    ContentResolver contentResolver = NovelAppHelper.getContext().getContentResolver();
                    cursor = contentResolver.query(DownloadsContract.myDownloadsUri, new String[]{"_data"}, whereClause.toString(), bindArgs, null);
                    // On an empty cursor moveToFirst fails and isAfterLast is true, so no paths
                    // are collected and no files are deleted.
                    for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                        int columnId = cursor.getColumnIndex("_data");
                        String filepath = cursor.getString(cursor.getInt(columnId));
                        filepaths.add(filepath);
                    }
                }

                // Runs between collecting file paths and deleting files, and receives the same
                // ids.
                downloadManager.queryStatus(tobedeletedgids);


                // Files are deleted only for paths collected before queryStatus ran; a null path
                // is skipped.
                if (haran) {
                    for (int i = 0; i < filepaths.size(); i++) {
                        String filepath = (String) filepaths.get(i);
                        if (filepath != null) {
                            File file = new File(filepath);
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                    }
                }
                changed = true;
                // Only reached with a non-empty array, because the outer check already required
                // it.
                if (tobedeletedgids == null || tobedeletedgids.length == 0) {
                    return;
                }

                // The row delete is handed to runDbTask with no callback, so nothing here reports
                // when it finishes or whether it failed.
                SqliteTransaction task = new DeleteByGidOperation(this, tobedeletedgids);
                runDbTask(task, null);

            }
        } finally {
            NovelUtils.closeCursor(cursor);
        }
    }
}
