/*
 * Moves downloaded novel data off shared external storage into newer locations and later deletes
 * the old copies, using three JSON lists in the "sp_novel" preferences as the record of what may
 * be deleted. moveOfflineBooks copies, for up to num books, the book folder, then the catalog
 * cache folder, then the book file, and records each copy only after it succeeds.
 * deleteOfflineBooks later reads those records, deletes the matching old files and folders, and
 * removes each entry as it goes. Both refuse to run without storage permission or on the main
 * thread, and every record update is a read-modify-write that callers wrap in a shared lock.
 */
package app.novel.act;

import com.google.gson.Gson;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.novel.BookInfo;
import app.novel.browser2.NovelAppHelper;
import app.novel.store.BookDataStore;
import app.novel.tasks.Logger;
import bookbase.BookBase;
import downloads.DownloadsContract;
import novel.stats.NovelUtils;
import text.StringUtils;

/**
 * Static helpers only; all state lives in SharedPreferences and on disk, not in instances.
 */
public abstract class NovelFileUtils {
    private static final String TAG = "NovelFileUtils";
    /**
     * Both permissions must be granted for isStorageGranted to return true.
     */
    public static String[] PERMISSIONS = new String[]{
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"
    };
    /**
     * Guards the book-folder gid list; both recordFolderCopy and removeGid are called under it, so
     * their read-modify-write cycles cannot interleave.
     */
    public static Object GID_LOCK = new Object();
    /**
     * Same role as GID_LOCK, for the catalog gid list.
     */
    public static Object CATALOG_LOCK = new Object();
    /**
     * Holds a JSON array of old book file paths that were copied and may be deleted.
     */
    private static final String KEY_OFFLINE_BOOK = "Key_novel_offline_book";
    /**
     * Holds a JSON array of gids whose book folder was copied.
     */
    private static final String KEY_OFFLINE_BOOK_GID = "Key_novel_offline_book_gid";
    /**
     * Holds a JSON array of gids whose catalog cache folder was copied.
     */
    private static final String KEY_OFFLINE_BOOK_CATALOG_GID = "Key_novel_offline_book_catalog_gid";


    /**
     * Drops one occurrence of gid from the catalog record. If the record is null or empty, nothing
     * is written. Removing the last entry stores "[]" rather than clearing the key.
     */
    public static void removeCatalogGid(long gid) {
        Context context = NovelAppHelper.getContext();
        SharedPreferences sp = context.getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        ArrayList<Long> file_gids = getOfflineCatalogGids();
        if (file_gids != null && file_gids.size() > 0) {
            try {
                if (file_gids.contains(gid)) {
                    // Passing the boxed Long removes by value, and only the first match, so a gid
                    // recorded twice leaves one entry behind.
                    file_gids.remove(Long.valueOf(gid));
                    Gson parser = new Gson();
                    String json = parser.toJson(file_gids);
                    editor.putString(KEY_OFFLINE_BOOK_CATALOG_GID, json);
                    editor.apply();
                }
            } catch (Exception we) {
                we.printStackTrace();
            }
        }
    }

    /**
     * Same as removeCatalogGid, but for the book-folder gid record.
     */
    public static void removeGid(long gid) {
        Context context = NovelAppHelper.getContext();
        SharedPreferences sp = context.getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        ArrayList<Long> file_paths = getOfflineGidRecords();
        if (file_paths != null && file_paths.size() > 0) {
            try {
                if (file_paths.contains(gid)) {
                    file_paths.remove(Long.valueOf(gid));
                    Gson parser = new Gson();
                    String json = parser.toJson(file_paths);
                    editor.putString(KEY_OFFLINE_BOOK_GID, json);
                    editor.apply();
                }
            } catch (Exception we) {
                we.printStackTrace();
            }
        }
    }

    /**
     * Appends gid to the folder record without checking for duplicates, so repeating a move for
     * the same book adds a second entry. The caller must hold GID_LOCK, because the list is read,
     * changed and written back in separate steps.
     */
    public static void recordFolderCopy(long gid) {
        Context context = NovelAppHelper.getContext();
        SharedPreferences sp = context.getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        List<Long> file_paths = getOfflineGidRecords();
        if (file_paths == null) {
            // A missing or unreadable record starts a fresh list, so a corrupt stored value is
            // replaced rather than extended.
            file_paths = new ArrayList();
        }
        Logger.log(TAG, "recordFolderCopy gid = " + gid);
        file_paths.add(Long.valueOf(gid));
        try {
            Gson parser = new Gson();
            String json = parser.toJson(file_paths);
            editor.putString(KEY_OFFLINE_BOOK_GID, json);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Catalog counterpart of recordFolderCopy; callers hold CATALOG_LOCK.
     */
    public static void recordCatalogFolderCopy(long gid) {
        Context context = NovelAppHelper.getContext();
        SharedPreferences sp = context.getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        List<Long> file_paths = getOfflineCatalogGids();
        if (file_paths == null) {
            file_paths = new ArrayList();
        }
        Logger.log(TAG, "recordCatalogFolderCopy gid = " + gid);
        file_paths.add(Long.valueOf(gid));
        try {
            Gson parser = new Gson();
            String json = parser.toJson(file_paths);
            editor.putString(KEY_OFFLINE_BOOK_CATALOG_GID, json);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records a copied book file path, but only when it lies under the legacy book directory.
     * Paths elsewhere are ignored, so deleteOfflineBooks can only remove files under that
     * directory.
     */
    public static void recordFileCopy(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        String basePath = null;
        try {
            basePath = PathUtils.getLegacyBookFileDir();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is a substring test, not a parent-directory check, so any path that merely contains
        // the base string passes.
        if(!path.contains(basePath)) {
            return;
        }

        Context context = NovelAppHelper.getContext();
        SharedPreferences sp = context.getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        List<String> file_paths = getOfflineCopyRecords();
        if (file_paths == null) {
            file_paths = new ArrayList<>();
        }
        Logger.log(TAG, "recordFileCopy bookPath = " + path);
        // apply() writes asynchronously, but the in-memory preferences update at once, so an
        // immediate re-read sees the new list.
        file_paths.add(path);
        try {
            Gson parser = new Gson();
            String json = parser.toJson(file_paths);
            editor.putString(KEY_OFFLINE_BOOK, json);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the recorded file paths, or null when the key is absent, empty or fails to parse.
     * Callers treat null the same as an empty list. Each call parses a fresh list, so callers may
     * change it freely.
     */
    public static ArrayList<String> getOfflineCopyRecords() {
        Context context = NovelAppHelper.getContext();
        SharedPreferences sp = context.getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        String offlineStr = sp.getString(KEY_OFFLINE_BOOK, "");
        Logger.log(TAG, "getOfflineCopyRecords offlineStr = " + offlineStr);
        if (TextUtils.isEmpty(offlineStr)) {
            return null;
        }
        try {
            Gson parser = new Gson();
            // The type token gives Gson the generic element type so it can build a typed list.
            return (ArrayList<String>) parser.fromJson(offlineStr, new StringListTypeToken().type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same contract as getOfflineCopyRecords: null when nothing is stored or parsing fails.
     */
    public static ArrayList<Long> getOfflineGidRecords() {
        Context context = NovelAppHelper.getContext();
        SharedPreferences sp = context.getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        String offlineStr = sp.getString(KEY_OFFLINE_BOOK_GID, "");
        Logger.log(TAG, "getOfflineGidCopyRecords offlineStr = " + offlineStr);
        if (!TextUtils.isEmpty(offlineStr)) {
            try {
                Gson parser = new Gson();
                return (ArrayList<Long>) parser.fromJson(offlineStr, new LongListTypeToken().type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Same contract again, for the catalog gid record.
     */
    public static ArrayList<Long> getOfflineCatalogGids() {
        Context context = NovelAppHelper.getContext();
        SharedPreferences sp = context.getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        String offlineStr = sp.getString(KEY_OFFLINE_BOOK_CATALOG_GID, "");
        Logger.log(TAG, "getOfflineCatalogGidCopyRecords offlineStr = " + offlineStr);
        if (!TextUtils.isEmpty(offlineStr)) {
            try {
                Gson parser = new Gson();
                return (ArrayList<Long>) parser.fromJson(offlineStr, new LongListAltTypeToken().type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Clears the three records in order: files, then book folders, then catalog folders, deleting
     * each listed item from disk before removing its entry. It works from a snapshot taken before
     * each loop, so entries added during the run are kept for the next call.
     */
    public static void deleteOfflineBooks() {
        if (!isStorageGranted()) {
            Logger.log(TAG, "deleteOfflineBooks 无存储权限");
            return;
        }
        // File deletion can be slow, so a call from the UI thread is rejected and logged rather
        // than run.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            Logger.log(TAG, "deleteOfflineBooks 需要在子线程调用");
            return;
        }
        ArrayList<String> deletedPaths = getOfflineCopyRecords();
        if (deletedPaths != null && deletedPaths.size() > 0) {
            // A missing or non-writable file is skipped, but its entry is still removed below, so
            // it will not be tried again.
            for (String path : deletedPaths) {
                try {
                    File bookFile = new File(path);
                    if (bookFile.exists() && bookFile.isFile()) {
                        if (bookFile.canWrite()) {
                            bookFile.delete();
                        }
                    }
                    Logger.log(TAG, "delete fileAbsPath = " + path + " success");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Logger.log(TAG, "deleteOfflineBooks path = " + path);
                // The record is re-read under the class monitor instead of reusing deletedPaths,
                // so a path that recordFileCopy added meanwhile (also under this monitor) is not
                // overwritten.
                synchronized (NovelFileUtils.class) {
                    Context context = NovelAppHelper.getContext();
                    SharedPreferences sp = context.getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    ArrayList<String> file_paths = getOfflineCopyRecords();
                    if (file_paths != null && file_paths.size() > 0) {
                        try {
                            if (file_paths.contains(path)) {
                                file_paths.remove(path);
                                Gson parser = new Gson();
                                String json = parser.toJson(file_paths);
                                editor.putString(KEY_OFFLINE_BOOK, json);
                                editor.apply();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        ArrayList<Long> deletedGids = getOfflineGidRecords();
        if (deletedGids != null && deletedGids.size() > 0) {
            for (long gid : deletedGids) {
                // The folder removed is the one moveOfflineBooks used as the copy source for this
                // gid.
                NovelUtils.deleteFile(app.novel.reader.BookDirs.getNovelDir(gid));
                Logger.log(TAG, "deleteOfflineBooks folder path = " + app.novel.reader.BookDirs.getNovelDir(gid));
                synchronized (GID_LOCK) {
                    removeGid(gid);
                }
            }
        }
        ArrayList<Long> deletedCatalogGids = getOfflineCatalogGids();
        if (deletedCatalogGids != null && deletedCatalogGids.size() > 0) {
            for (long catalogGid : deletedCatalogGids) {
                // This is the old catalog cache location, the one moveOfflineBooks copied from.
                String catalogPath = PathUtils.getSdcardPath("/acmecorp/searchbox/download_novel_cache") + "/" + catalogGid;
                NovelUtils.deleteFile(catalogPath);
                Logger.log(TAG, "deleteOfflineBooks catalog path = " + catalogPath);
                synchronized (CATALOG_LOCK) {
                    removeCatalogGid(catalogGid);
                }
            }
        }
    }

    /**
     * Moves at most num books whose file path is not already under PathUtils.getBookFileDir(). For
     * each book, three copies must succeed in order, and each success is recorded so
     * deleteOfflineBooks can later remove the source. The source data itself is never deleted
     * here.
     */
    public static void moveOfflineBooks(int num) {
        if (!isStorageGranted()) {
            Logger.log(TAG, "offlineBooksMove 无存储权限");
            return;
        }

        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            Logger.log(TAG, "offlineBooksMove 需要在子线程调用");
            return;
        }

        List<BookInfo> downInfos = null;

        try {
            // Any failure while listing or filtering sets downInfos to null, which ends the method
            // without moving anything.
            List<BookInfo> orignDownInfos = BookDataStore.getInstance().getVisibleDownloads();
            String oldBasePath = PathUtils.getBookFileDir();
            downInfos = new ArrayList<>();
            Logger.log(TAG, "getOfflineBookInfo oldDirPath" + oldBasePath);
            for (BookBase item : orignDownInfos) {
                String filePath = ((BookInfo) item).filePath;
                Logger.log(TAG, "getOfflineBookInfo item" + filePath);
                // Books with an empty file path, or already under the target directory, are
                // skipped, so repeated calls move each book only once.
                if (!TextUtils.isEmpty(filePath) && !filePath.contains(oldBasePath)) {
                    downInfos.add((BookInfo) item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            downInfos = null;
        }
        if (downInfos == null) return;

        int size = downInfos.size();
        // Takes min(size, num). For example, 5 eligible books with num 3 gives 3 copies; with num
        // 0 or a negative num the loop does not run.
        int copyNum = size > num ? num : size;
        for (int i = 0; i < copyNum; i++) {
            Logger.log(TAG, "offlineBooksMove copy " + i + " 个");
            BookInfo downInfo = downInfos.get(i);
            BookInfo newDownInfo;
            long gid = downInfo.gid;
            String oldFolderPath = app.novel.reader.BookDirs.getNovelDir(gid);
            String newFolderPath = app.novel.reader.BookDirs.getOfflineDataDir(gid);
            Logger.log(TAG, "offlineBooksMove copy folder " + oldFolderPath + " to " + newFolderPath);
            boolean copyState = false;
            // If the book folder copy fails, nothing is recorded and the book is skipped. A partly
            // copied target folder is left in place.
            if (copyFolder(oldFolderPath, newFolderPath)) {
                copyState = true;
                synchronized (GID_LOCK) {
                    recordFolderCopy(gid);
                }
            } else {
                Logger.log(TAG, "offlineBooksMove copy folder fail");
            }
            if (copyState) {
                copyState = false;
                String catalogPath = PathUtils.getSdcardPath("/acmecorp/searchbox/download_novel_cache") + "/" + gid;
                String newCatalogPath = PathUtils.getAppFilesPath("download_novel_cache") + "/" + gid;
                Logger.log(TAG, "offlineBooksMove copy catalog " + catalogPath + " to " + newCatalogPath);
                // A catalog failure leaves the folder record in place but skips the file step, so
                // the book keeps its old file path.
                if (copyFolder(catalogPath, newCatalogPath)) {
                    copyState = true;
                    synchronized (CATALOG_LOCK) {
                        recordCatalogFolderCopy(gid);
                    }
                } else {
                    Logger.log(TAG, "offlineBooksMove copy CatalogFolder fail");
                }
            } else {
                continue;
            }
            if (copyState) {
                String newBookFile = "";
                String filePath = downInfo.filePath;
                String oldFileBasePath = PathUtils.getBookFileDir();
                File newBookFolder = new File(oldFileBasePath);
                // The target directory is created on demand. If that fails, newBookFile stays
                // empty and only a failure is logged.
                if (newBookFolder.exists() || newBookFolder.mkdirs()) {
                    File oldFile = new File(filePath);
                    if (oldFile.exists() && oldFile.isFile() && oldFile.canRead()) {
                        String fileName = oldFile.getName();
                        //同名文件会被覆盖
                        String newFilePath = StringUtils.concat(StringUtils.normalize(oldFileBasePath), File.separator, fileName);
                        if (copyFile(oldFile.getAbsolutePath(), newFilePath)) {
                            newBookFile = newFilePath;
                        }
                    }
                } else {
                    Logger.log(TAG, "copyFolder: cannot create directory.");
                }
                if (!TextUtils.isEmpty(newBookFile)) {
                    // newDownInfo refers to the same object as downInfo, so its filePath still
                    // holds the source path. That source path is what gets recorded below.
                    newDownInfo = downInfo;
                    BookDataStore dataStore = BookDataStore.getInstance();
                    long downloadId = newDownInfo.downloadId;
                    // Marks the store as changed before the provider update runs, even if that
                    // update then fails.
                    dataStore.changed = true;
                    // These bind in order to status, is_visible_in_downloads_ui, deleted != and
                    // _id. Only a row with status 200, visible, not deleted, and this id gets the
                    // new path.
                    String[] selectionArgs = {String.valueOf(200), String.valueOf(1), String.valueOf(1), Long.toString(downloadId)};
                    //更新下载记录中的文件路径
                    try {
                        ContentValues values = new ContentValues();
                        values.put("_data", newBookFile);
                        NovelAppHelper.getContext().getContentResolver()
                                .update(DownloadsContract.myDownloadsUri, values,
                                "status= ? AND is_visible_in_downloads_ui= ? AND deleted!= ? AND _id= ?", selectionArgs);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If the update throws, the source file is not recorded, so
                        // deleteOfflineBooks will keep it.
                        continue;
                    }
                    synchronized (NovelFileUtils.class) {
                        // Taken under the class monitor to match the removal in
                        // deleteOfflineBooks. recordFileCopy ignores the path unless it is under
                        // the legacy directory.
                        recordFileCopy(newDownInfo.filePath);
                    }
                } else {
                    Logger.log(TAG, "offlineBooksMove copy fail");
                }
            }
        }
    }

    /**
     * Copies the tree under fromPath into toPath recursively, creating toPath if needed. A failed
     * nested folder copy or copyFile gives false, so true means every entry was copied. If
     * fromPath is missing, list() returns null and the loop throws, which is caught and gives
     * false.
     */
    public static boolean copyFolder(String fromPath, String toPath) {
        try {
            File newBaseFile = new File(toPath);
            if (!newBaseFile.exists() && !newBaseFile.mkdirs()) {
                Logger.log(TAG, "copyFolder: cannot create directory.");
                return false;
            }
            File baseFile = new File(fromPath);
            String[] filePath = baseFile.list();
            for (String aFilePath : filePath) {
                File file;
                // The separator is added only when fromPath lacks one, which avoids a doubled
                // separator when checking the child.
                if (fromPath.endsWith(File.separator)) {
                    file = new File(fromPath + aFilePath);
                } else {
                    file = new File(fromPath + File.separator + aFilePath);
                }
                if (file.isDirectory()) {
                    // The recursive paths are joined with "/", so nested folders mirror the source
                    // layout under toPath.
                    if (!copyFolder(fromPath + "/" + aFilePath, toPath + "/" + aFilePath)) {
                        return false;
                    }
                } else {
                    if (!file.exists()) { // file not exist
                        Logger.log(TAG, "copyFolder:  oldFile not exist.");
                        return false;
                    } else if (!file.isFile()) { // file not file
                        Logger.log(TAG, "copyFolder:  oldFile not file.");
                        return false;
                    } else if (!file.canRead()) {// file can not read
                        Logger.log(TAG, "copyFolder:  oldFile cannot read.");
                        return false;
                    } else {
                        // Files keep their names, and an existing file of the same name in the
                        // target is overwritten.
                        if (!copyFile(file.getAbsolutePath(), toPath + "/" + file.getName())) {
                            return false;
                        }
                    }
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断权限集合
     */
    public static boolean isStorageGranted() {
        // Below Android M, permissions are granted at install, so each one counts as granted; the
        // loop stops at the first denial.
        boolean ret = true;
        Context context = NovelAppHelper.getContext();
        for (String permission : PERMISSIONS) {
            boolean granted;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                granted = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            } else {
                granted = true;
            }
            if (!granted) {
                ret = false;
                break;
            }
        }
        Logger.log(TAG, "isStorageGranted = " + ret);
        return ret;
    }

    /**
     * copyFile
     *
     * @param oldPath source file path
     * @param newPath target file path
     * @return whether the copy succeeded
     */
    public static boolean copyFile(String oldPath, String newPath) {
        try {
            // A missing source throws FileNotFoundException, which is caught and returns false.
            FileInputStream inStream = new FileInputStream(oldPath);
            // FileOutputStream truncates an existing target, so the copy replaces it rather than
            // appending.
            FileOutputStream fs = new FileOutputStream(newPath);
            byte[] buffer = new byte[1024];
            int length;
            // Only the bytes read in each pass, up to 1024, are written, so a short final chunk
            // adds no trailing bytes.
            while ((length = inStream.read(buffer)) != -1) {
                fs.write(buffer, 0, length);
            }
            inStream.close();
            fs.flush();
            fs.close();
            // True is returned only after the whole source has been read and both streams have
            // closed without error.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
