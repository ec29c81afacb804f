/*
 * Static helpers for a novel reader: they keep each book's chapter catalog on disk, read cached
 * chapter text, and store small per-account flags and reader settings in SharedPreferences. A
 * book's catalog lives in two files in its cache directory: a protobuf directory read by
 * loadCatalogFromDisk, and a semicolon-separated menu text written by writeCatalogFile.
 * loadCatalog prefers the menu file and falls back to the proto one. Every method that touches
 * these files first takes that book's ReentrantReadWriteLock from fileLocks, found or created
 * while holding LOCK. The two video-result handlers share the static pendingCallback and
 * pendingCallbackCode with whoever sets them.
 */
package account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.NativeBds;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelSpecialActivity;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.novel.common.ui.bdview.customs.dialog.BoxAlertDialog;
import com.baidu.searchbox.novel.view.activity.NovelLightBrowserActivity;
import com.baidu.searchbox.novelinterface.NovelAPIDelegate;
import com.baidu.searchbox.story.DataServiceCallbackImpl;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.baidu.searchbox.story.NovelStatisticListenerImpl;
import com.baidu.searchbox.story.ReaderLoginActivity;
import com.example.novelaarmerge.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import streams.IoUtils;
import bookbase.BookBase;
import app.novel.Catalog;
import app.novel.Chapter;
import app.novel.OnlineBookInfo;
import bookshelf.ShelfEvent;
import app.novel.download2.DownloadDataManager;
import reader.model.CatalogInfo;
import reader.model.CatalogItem;
import app.chapter.ChapterAuth;
import app.novel.reader.BookDirs;
import app.novel.reader.PayDialogCancelClickListener;
import app.novel.reader.LoginEventListener;
import app.novel.reader.PayDialogClickListener;
import app.novel.reader.PersistSettingsTask;
import app.novel.reader.ReaderRefreshTask;
import app.chapter.ChapterRange;
import bridge.AdBridge;
import app.reader.data.AdDelegateHolder;
import eventbus.EventBusHolder;
import app.novel.browser2.NovelAppHelper;
import reader2.ReaderPositionListener;
import novel.novel.sdk.data.proto.BookDirectoryProto;
import app.purchase.ChapterContent;
import novel.novel.sdk.data.proto.ChapterProto;
import app.reader.ReadProgress;
import app.reader.ReaderManager;
import novel.novel.sdk.reader.common.StatisticManager;
import novel.novel.sdk.shelf.base.ShelfManager;
import app.novel.ui.toast.ToastBuilder;
import app.novel.video.RewardInfo;
import app.pay.PayStatistics;
import prefs.PrefsHelper;
import com.google.protobuf.ByteString;
import proto.ProtoParser;
import reader.repository.BookStatusFetcher;
import reader.repository.RepositoryHolder;
import reader.repository.ReaderEngine;
import reward.RewardInfoProvider;
import host.HostConfig;
import runtime.NovelRuntime;
import app.novel.reader.NovelPrefs;
import shelf.PostBookEventTask;
import app.novel.tasks.Logger;
import app.novel.tasks.NovelEventLogger;
import app.novel.tasks.ReaderPerformanceUbc;
import app.novel.tasks.NovelEventMarker;
import app.novel.act.NovelFileUtils;
import org.apache.commons.codec.binary.Hex;
import storage.StorageUtils;
import app.novel.store.BookDataStore;
import text.StringUtils;
import novel.util.NovelActivityUtils;

/**
 * Holds only static members, and being abstract it cannot be instantiated directly, so every field
 * below is shared by all threads in the process.
 */
public abstract class NovelUtils {

    /**
     * Key in the default SharedPreferences holding the reward-video result. Its value is one of
     * the three states below, or "unclick" when nothing is pending. Both video handlers read it
     * and then call NovelPrefs.setEvaVideoState("unclick").
     */
    private static final String NOVEL_EVA_VIDEO_STATE = "novel_eva_video_state";
    private static final String COMPLETE = "complete";
    private static final String NOT_COMPLETE = "not_complete";
    private static final String REWARD_NOT_COMPLETE = "reward_not_complete";

    /**
     * The per-account lists are JSON arrays of objects keyed by these names, for example
     * [{"account":"u1","status":"1"}] or [{"account":"u1","showguide":false}].
     */
    private static final String KEY_ACCOUNT_UID = "account";
    private static final String KEY_ACCOUNT_SHOW_GUIDE = "showguide";
    private static final String KEY_ACCOUNT_STATUS = "status";

    /**
     * getBookKey joins the three parts with "_" and only returns a key when all three are
     * non-empty.
     */
    public static String firstKeyPart;
    public static String secondKeyPart;
    public static String thirdKeyPart;
    /**
     * Set by callers before a reward video plays. The video handlers fire it once with
     * pendingCallbackCode and then null it. A code of 2 fires it at once, ahead of any state
     * check.
     */
    public static ReaderPositionListener pendingCallback;
    public static int pendingCallbackCode;
    /**
     * Gates the Log calls and most printStackTrace calls in the catch blocks.
     */
    public static final boolean DEBUG = NovelAppHelper.enabled;
    public static final Map<Long, Catalog> catalogCache = new HashMap<>();
    // One read/write lock per book id, guarding that book's catalog files
    public static final Map<String, ReentrantReadWriteLock> fileLocks = new HashMap<>();
    /**
     * Guards only the fileLocks HashMap, which is not thread-safe on its own. It is held just long
     * enough to find or create a lock, never while file I/O runs.
     */
    public static final Object LOCK = new Object();
    /**
     * Tag passed to Log and Logger by most messages in this class.
     */
    public static String logTag = "NovelUtility";

    static {
        // Runs once when the class is first loaded, before any static method here can execute.
        new NovelUtilsInit();
    }

    /**
     * Same as updateCatalogWithLock with isBefore false, so mergeCatalog never takes its
     * truncate-after-cid branch from this entry point.
     */
    public static boolean mergeCatalogWithLock(String gid, String extra, String cid, Catalog catalog, int optflag, boolean forward, boolean had_free) {
        return updateCatalogWithLock(gid, extra, cid, catalog, optflag, forward, had_free, false);
    }

    /**
     * Loads the stored catalog, merges the update through mergeCatalog, and writes the result to
     * the menu file, all under the book's write lock. It returns false when the merge yields null
     * or no chapters, leaving the file as it was. An Exception also gives false after unlocking.
     * Only an Error reaches the Throwable branch, which unlocks and rethrows.
     */
    public static boolean updateCatalogWithLock(String gid, String extra, String cid, Catalog catalog, int optflag, boolean forward, boolean had_free, boolean isBefore) {
        ReentrantReadWriteLock.WriteLock writeLock = null;
        try {
            // Lookup and creation happen under LOCK, so two threads can never create two
            // different locks for the same gid. The lock itself is taken outside LOCK.
            synchronized (LOCK) {
                ReentrantReadWriteLock readWriteLock = fileLocks.get(gid);
                if (readWriteLock == null) {
                    readWriteLock = new ReentrantReadWriteLock();
                    fileLocks.put(gid, readWriteLock);
                }
                // No method in this class removes an entry from fileLocks, so a lock stays in the
                // map once created and every later caller for the same gid gets that same lock.
                writeLock = readWriteLock.writeLock();
            }
            writeLock.lock();
            // loadCatalog takes this gid's read lock while the write lock is held.
            // ReentrantReadWriteLock lets the write-lock holder also acquire the read lock, so
            // this nesting does not deadlock.
            Catalog newCatalog = mergeCatalog(loadCatalog(gid), cid, catalog, optflag, forward, had_free, isBefore);
            if (newCatalog == null || newCatalog.getChapters() == null || newCatalog.getChapters().size() == 0) {
                writeLock.unlock();
                return false;
            }
            // Only the menu text file is rewritten. The proto directory file stays as it was,
            // which is fine because loadCatalog returns the menu catalog first whenever it has a
            // version or chapters.
            writeCatalogFile(newCatalog, gid);
            writeLock.unlock();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (writeLock == null) {
                return false;
            }
            writeLock.unlock();
            return false;
        } catch (Throwable th) {
            if (writeLock != null) {
                writeLock.unlock();
            }
            throw th;
        }
    }

    /**
     * Writes a catalog as-is to the menu file under the book's write lock, with no merging. A null
     * catalog or an empty gid returns false before any lock is created. A caught Exception unlocks
     * and returns false.
     */
    public static boolean saveCatalogWithLock(Catalog catalog, String gid) {
        if (catalog == null || gid == null || gid.equals("")) {
            return false;
        }
        ReentrantReadWriteLock.WriteLock writeLock = null;
        try {
            synchronized (LOCK) {
                ReentrantReadWriteLock readWriteLock = fileLocks.get(gid);
                if (readWriteLock == null) {
                    readWriteLock = new ReentrantReadWriteLock();
                    fileLocks.put(gid, readWriteLock);
                }
                writeLock = readWriteLock.writeLock();
            }
            writeLock.lock();
            // writeCatalogFile logs and swallows its own I/O errors, so reaching the next line
            // does not prove the file was written.
            writeCatalogFile(catalog, gid);
            writeLock.unlock();
            return true;
        } catch (Exception e) {
            if (DEBUG) {
                Log.e(logTag, "error message : " + e.getMessage());
            }
            e.printStackTrace();
            if (writeLock == null) {
                return false;
            }
            writeLock.unlock();
            return false;
        } catch (Throwable th) {
            if (writeLock != null) {
                writeLock.unlock();
            }
            throw th;
        }
    }

    /**
     * The result depends only on currentUid being non-empty. For example, "" and null give false,
     * while "123" gives true. The context argument is not read.
     */
    public static boolean hasSwitchAccount(String currentUid, Context context) {
        NovelRuntime.isFeatureDisabled();
        boolean ret = currentUid != null && !currentUid.equals("");
        if (DEBUG) {
            Log.d(logTag, "hasSwitchAccount currentUid " + (String) null + " ,uid " + currentUid + " ret " + ret);
        }
        return ret;
    }

    /**
     * Deletes the book's menu text file under its write lock, so no loadCatalog reader can see the
     * file vanish halfway through a read. A missing file is a no-op.
     */
    public static void deleteMenuFile(String gid) {
        ReentrantReadWriteLock.WriteLock writeLock = null;
        try {
            synchronized (LOCK) {
                ReentrantReadWriteLock readWriteLock = fileLocks.get(gid);
                if (readWriteLock == null) {
                    readWriteLock = new ReentrantReadWriteLock();
                    fileLocks.put(gid, readWriteLock);
                }
                writeLock = readWriteLock.writeLock();
            }
            writeLock.lock();
            File menuFile = getMenuFile(gid);
            if (menuFile.exists()) {
                menuFile.delete();
            }
        } catch (Throwable th) {
            if (writeLock != null) {
                writeLock.unlock();
            }
            throw th;
        }
        writeLock.unlock();
    }

    /**
     * Deletes the book's proto directory file under its write lock. Afterwards loadCatalogFromDisk
     * returns null for this gid until the file is written again.
     */
    public static void deleteBookDirectoryFile(String gid) {
        ReentrantReadWriteLock.WriteLock writeLock = null;
        try {
            synchronized (LOCK) {
                ReentrantReadWriteLock readWriteLock = fileLocks.get(gid);
                if (readWriteLock == null) {
                    readWriteLock = new ReentrantReadWriteLock();
                    fileLocks.put(gid, readWriteLock);
                }
                writeLock = readWriteLock.writeLock();
            }
            writeLock.lock();
            File file = getBookDirectoryFile(gid);
            if (file.exists()) {
                file.delete();
            }
        } catch (Throwable th) {
            if (writeLock != null) {
                writeLock.unlock();
            }
            throw th;
        }
        writeLock.unlock();
    }

    /**
     * True only when the offline data path for the book exists and is a directory. A plain file at
     * that path gives false.
     */
    public static boolean isBookDirExists(long gid) {
        File dir = new File(BookDirs.getOfflineDataDir(gid));
        return dir.exists() && dir.isDirectory();
    }

    /**
     * Without storage permission this returns false even if the directory exists, so callers
     * cannot tell "no directory" from "not allowed to look".
     */
    public static boolean hasLocalBookDir(long novelId) {
        boolean granted = NovelFileUtils.isStorageGranted();
        boolean result = false;
        if (granted) {
            File dir = new File(BookDirs.getNovelDir(novelId));
            if (dir.exists() && dir.isDirectory()) {
                result = true;
            }
        }
        return result;
    }

    // True when the file exists on disk but the book store has no path recorded for the book
    public static boolean isUnrecordedLocalFile(String path, String gid) {
        boolean empty = TextUtils.isEmpty(path);
        boolean result = false;
        if (!empty && !TextUtils.isEmpty(gid)) {
            boolean exists = new File(path).exists();
            BookBase stored = BookDataStore.getInstance().findByGid(gid);
            // A missing store record (stored == null) counts the same as a record with an empty
            // filePath.
            boolean noRecord = TextUtils.isEmpty(stored == null ? null : stored.filePath);
            if (exists && noRecord) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Creates the book's cache directory as a side effect. loadCatalogFromDisk,
     * removeChapterFromCatalog and deleteBookDirectoryFile all reach the proto file through this
     * method, so the file name here must match files already on disk.
     */
    public static File getBookDirectoryFile(String gid) {
        File cacheDir = new File(getNovelCacheDir(gid));
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return new File(cacheDir, "bookdriectory.pb");
    }

    /**
     * Returns the menu-file catalog when it has a version above 0 or at least one chapter.
     * Otherwise it returns the proto catalog if that one is non-null, and otherwise the parsed
     * menu catalog, which may be null or empty. For example, a menu with version 0 and no chapters
     * plus a proto catalog with 5 chapters gives the proto catalog. Any Exception gives null.
     */
    public static Catalog loadCatalog(String gid) {
        // loadCatalogFromDisk takes and releases the same read lock itself, so the proto file and
        // the menu file are read under two separate lock acquisitions.
        Catalog catalog = loadCatalogFromDisk(gid);
        ReentrantReadWriteLock.ReadLock readLock = null;
        try {
            File menuFile;
            synchronized (LOCK) {
                ReentrantReadWriteLock readWriteLock = fileLocks.get(gid);
                if (readWriteLock == null) {
                    readWriteLock = new ReentrantReadWriteLock();
                    fileLocks.put(gid, readWriteLock);
                }
                readLock = readWriteLock.readLock();
            }
            readLock.lock();
            menuFile = getMenuFile(gid);
            // With no menu file the proto result is returned unchanged, null included.
            if (!menuFile.exists()) {
                readLock.unlock();
                return catalog;
            }
            Catalog menuFileCatalog = Catalog.parseFile(menuFile);
            if (menuFileCatalog != null && (menuFileCatalog.getVersion() > 0 || (menuFileCatalog.getChapters() != null && menuFileCatalog.getChapters().size() > 0))) {
                readLock.unlock();
                return menuFileCatalog;
            }
            readLock.unlock();
            if (catalog != null) {
                return catalog;
            }
            return menuFileCatalog;
        } catch (Exception e) {
            e.printStackTrace();
            if (readLock != null) {
                readLock.unlock();
            }
            return null;
        } catch (Throwable th) {
            if (readLock != null) {
                readLock.unlock();
            }
            throw th;
        }
    }

    /**
     * Parses the book's proto directory under its read lock and converts it to a Catalog. It
     * returns null when the file is missing or unreadable. When the parse gives null, no chapters,
     * or a first chapter whose endOffset is 0, it deletes the file, so later calls return null
     * without parsing it again.
     */
    public static Catalog loadCatalogFromDisk(String gid) {
        ReentrantReadWriteLock.ReadLock readLock = null;
        try {
            File file;
            synchronized (LOCK) {
                ReentrantReadWriteLock readWriteLock = fileLocks.get(gid);
                if (readWriteLock == null) {
                    readWriteLock = new ReentrantReadWriteLock();
                    fileLocks.put(gid, readWriteLock);
                }
                readLock = readWriteLock.readLock();
            }
            readLock.lock();
            file = getBookDirectoryFile(gid);
            if (!file.exists()) {
                readLock.unlock();
                return null;
            }
            FileInputStream ins = new FileInputStream(file);
            BookDirectoryProto bookUpdate;
            try {
                // The stream is closed in the finally block whether or not parsing throws, before
                // any of the checks below run.
                bookUpdate = (BookDirectoryProto) ((ProtoParser) BookDirectoryProto.PARSER).parseFrom(ins);
            } finally {
                IoUtils.closeQuietly(ins);
            }
            if (bookUpdate == null) {
                file.delete();
                readLock.unlock();
                return null;
            }
            List<ChapterProto> details = bookUpdate.details;
            if (details.size() <= 0) {
                file.delete();
                readLock.unlock();
                return null;
            }
            // A first chapter without an end offset means the stored directory is unusable
            if (details.get(0).endOffset == 0) {
                file.delete();
                readLock.unlock();
                return null;
            }
            // toNovelCatalog can write decoded strings back into bookUpdate, but that object is
            // local here and is discarded after the conversion.
            Catalog catalog = toNovelCatalog(bookUpdate);
            readLock.unlock();
            return catalog;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            if (readLock != null) {
                readLock.unlock();
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            if (readLock != null) {
                readLock.unlock();
            }
            return null;
        } catch (Throwable th) {
            if (readLock != null) {
                readLock.unlock();
            }
            throw th;
        }
    }

    /**
     * Overwrites the book's menu file with one header line
     * (gid;sourceId;version;extra;optimized;free;sourceName;updateTime) and then one line per
     * chapter with twelve ';'-separated fields. Lines end with the platform line separator. It
     * takes no lock itself: the callers in this class hold the book's write lock. I/O errors are
     * logged and swallowed.
     */
    public static void writeCatalogFile(Catalog catalog, String gid) {
        FileOutputStream out = null;
        try {
            // FileOutputStream without the append flag truncates the existing file, so each call
            // replaces the whole catalog.
            out = new FileOutputStream(getMenuFile(gid));
            StringBuilder cache = new StringBuilder();
            cache.append(gid).append(";").append(catalog.getSourceId()).append(";").append(catalog.getVersion()).append(";").append(catalog.getExtra()).append(";").append(catalog.isOptimized()).append(";").append(catalog.getFree()).append(";").append(catalog.getSourceName()).append(";").append(catalog.getUpdateTime());
            for (Chapter chapter : catalog.getChapters()) {
                cache.append(System.getProperty("line.separator")).append(chapter.getCid()).append(";").append(chapter.getTitle()).append(";").append(chapter.getStartOffset()).append(";").append(chapter.getEndOffset()).append(";").append(chapter.getFree()).append(";").append(chapter.getUpdateTime()).append(";").append(chapter.getPurchase()).append(";").append(chapter.getEncrypt()).append(";").append(chapter.getUrl()).append(";").append(chapter.getDataPath()).append(";").append(chapter.getDownloadProgress()).append(";").append(chapter.getPublicStatus());
            }
            // getBytes() with no argument uses the platform default charset for the text.
            out.write(cache.toString().getBytes());
            out.flush();
        } catch (FileNotFoundException fileNotFound) {
            if (DEBUG) {
                Log.e(logTag, "error message : " + fileNotFound.getMessage());
            }
            fileNotFound.printStackTrace();
        } catch (IOException ex) {
            if (DEBUG) {
                Log.e(logTag, "error message : " + ex.getMessage());
            }
            ex.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * An empty cid deletes the whole proto directory file. Otherwise every chapter after cid is
     * removed and the file is rewritten. For example, with c1..c5 and cid "c3", indices 4 and 3
     * are removed and c1..c3 remain. An unknown cid returns true with nothing changed. A missing
     * file ends in FileNotFoundException and false.
     */
    public static boolean removeChapterFromCatalog(String gid, String cid) {
        ReentrantReadWriteLock.WriteLock writeLock = null;
        try {
            synchronized (LOCK) {
                ReentrantReadWriteLock readWriteLock = fileLocks.get(gid);
                if (readWriteLock == null) {
                    readWriteLock = new ReentrantReadWriteLock();
                    fileLocks.put(gid, readWriteLock);
                }
                writeLock = readWriteLock.writeLock();
            }
            writeLock.lock();
            if (TextUtils.isEmpty(cid)) {
                File file = getBookDirectoryFile(gid);
                if (file.exists()) {
                    file.delete();
                }
            } else {
                FileInputStream ins = new FileInputStream(getBookDirectoryFile(gid));
                BookDirectoryProto bookUpdate;
                try {
                    bookUpdate = BookDirectoryProto.parseFrom(ins);
                } finally {
                    IoUtils.closeQuietly(ins);
                }
                List<ChapterProto> details = bookUpdate.details;
                if (details != null) {
                    int size = details.size();
                    int cid_index;
                    // Linear search with an empty body. Afterwards cid_index is the first match,
                    // or size when no chapter has this cid.
                    for (cid_index = 0; cid_index < size && !TextUtils.equals(details.get(cid_index).getCid(), cid); cid_index++) {
                    }
                    if (cid_index == size) {
                        writeLock.unlock();
                        return true;
                    }
                    // Drop every chapter after the given one
                    for (int m = size - 1; m > cid_index; m--) {
                        details.remove(m);
                    }
                    bookUpdate.writeTo(new FileOutputStream(getBookDirectoryFile(gid)));
                }
            }
            writeLock.unlock();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            if (writeLock != null) {
                writeLock.unlock();
            }
            return false;
        } catch (IOException e2) {
            e2.printStackTrace();
            if (writeLock == null) {
                return false;
            }
            writeLock.unlock();
            return false;
        } catch (Exception e3) {
            e3.printStackTrace();
            if (writeLock != null) {
                writeLock.unlock();
            }
            return false;
        } catch (Throwable th) {
            if (writeLock != null) {
                writeLock.unlock();
            }
            throw th;
        }
    }

    /**
     * Allocates a buffer of the file's length, fills it with one read call, and decodes the whole
     * buffer as UTF-8. It returns null when the file cannot be opened or any exception occurs.
     */
    public static String readFileToString(File file) {
        byte[] buffer = new byte[Long.valueOf(file.length()).intValue()];
        try {
            FileInputStream fis = new FileInputStream(file);
            fis.read(buffer);
            fis.close();
            return new String(buffer, "UTF-8");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return null;
    }

    /**
     * Returns "menu-<gid>.txt" inside the book's cache directory, creating that directory first if
     * it is missing.
     */
    public static File getMenuFile(String gid) {
        File dir = new File(getNovelCacheDir(gid));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        new Date();
        return new File(dir, StringUtils.join("menu-", gid, ".txt"));
    }

    /**
     * Picks the book's cache directory in order: the internal "download_novel_cache/<gid>" if it
     * exists, then the external path with the same gid if it exists, and otherwise the internal
     * path even if it does not exist yet. For example, if only the external ".../42" exists, gid
     * "42" resolves there, so books already cached externally are still found.
     */
    public static String getNovelCacheDir(String gid) {
        String novel_download_novel_cache_int = StorageUtils.getCachePath("download_novel_cache");
        if (!TextUtils.isEmpty(novel_download_novel_cache_int)) {
            String separator;
            if (new File(StringUtils.joinPath(StringUtils.newBuilder(novel_download_novel_cache_int), separator = File.separator, gid)).exists()) {
                return StringUtils.joinPath(StringUtils.newBuilder(novel_download_novel_cache_int), separator, gid);
            }
            String novel_cache_path = StorageUtils.getExternalPath("/examplecorp/appbox/download_novel_cache");
            if (!TextUtils.isEmpty(novel_cache_path) && new File(StringUtils.joinPath(StringUtils.newBuilder(novel_cache_path), separator, gid)).exists()) {
                return StringUtils.joinPath(StringUtils.newBuilder(novel_cache_path), separator, gid);
            }
        }
        return StringUtils.joinPath(StringUtils.newBuilder(StorageUtils.getCachePath("download_novel_cache")), File.separator, gid);
    }

    /**
     * Same lookup order as getNovelCacheDir, but keyed by chapter id and using the
     * "download_chapter_cache" roots.
     */
    public static String getChapterCachePath(String cid) {
        String novel_download_chapter_cache = StorageUtils.getCachePath("download_chapter_cache");
        if (!TextUtils.isEmpty(novel_download_chapter_cache)) {
            String separator;
            if (new File(StringUtils.joinPath(StringUtils.newBuilder(novel_download_chapter_cache), separator = File.separator, cid)).exists()) {
                NovelAppHelper.getContext();
                NovelRuntime.isFeatureDisabled();
                return StringUtils.joinPath(new StringBuilder().append(novel_download_chapter_cache), separator, cid);
            }
            String novel_chapter_cache_path = StorageUtils.getExternalPath("/examplecorp/appbox/download_chapter_cache");
            if (!TextUtils.isEmpty(novel_chapter_cache_path) && new File(StringUtils.joinPath(StringUtils.newBuilder(novel_chapter_cache_path), separator, cid)).exists()) {
                NovelAppHelper.getContext();
                NovelRuntime.isFeatureDisabled();
                return StringUtils.joinPath(new StringBuilder().append(novel_chapter_cache_path), separator, cid);
            }
        }
        String novel_chapter_cache = StorageUtils.getCachePath("download_chapter_cache");
        NovelAppHelper.getContext();
        NovelRuntime.isFeatureDisabled();
        return StringUtils.joinPath(StringUtils.newBuilder(novel_chapter_cache), File.separator, cid);
    }

    /**
     * A null userName commits an empty edit, so the previously saved name stays in place.
     */
    public static void saveUserName(Context context, String userName) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        if (userName != null) {
            editor.putString("key_novel_user_name", userName);
        }
        editor.apply();
    }

    public static String getUserName(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString("key_novel_user_name", null);
    }

    /**
     * For example, parts "a", "b", "c" give "a_b_c". If any part is null or empty the result is
     * null rather than a partial key.
     */
    public static String getBookKey() {
        if (TextUtils.isEmpty(firstKeyPart) || TextUtils.isEmpty(secondKeyPart) || TextUtils.isEmpty(thirdKeyPart)) {
            return null;
        }
        return new StringBuilder(firstKeyPart).append("_").append(secondKeyPart).append("_").append(thirdKeyPart).toString();
    }

    /**
     * Hex-decodes the text and passes the bytes to decodeBytes. Empty input gives "". Input that
     * Hex.decodeHex rejects, such as odd length or non-hex characters, returns the input
     * unchanged. For example, "abc" has odd length, so "abc" comes back.
     */
    public static String decodeEncodedText(String encoded) {
        if (TextUtils.isEmpty(encoded)) {
            return "";
        }
        try {
            byte[] decodeData = Hex.decodeHex(encoded.toCharArray());
            if (decodeData == null) {
                return encoded;
            }
            return decodeBytes(decodeData);
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            return encoded;
        }
    }

    /**
     * path_password only has to be non-empty; its value is not otherwise used. It returns null for
     * a missing, directory, or zero-length file and on I/O errors.
     */
    public static String readFileText(String path, String path_password, boolean isEncrypted) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(path_password)) {
            return null;
        }
        File file = new File(path);
        if (!file.exists() || file.isDirectory() || file.length() <= 0L) {
            return null;
        }
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            byte[] buffer = new byte[((int) file.length())];
            int length = fis.read(buffer);
            // Encrypted text is decoded from the whole buffer; plain text uses only the bytes that
            // read reported.
            if (isEncrypted) {
                return decodeBytes(buffer);
            }
            return new String(buffer, 0, length, StandardCharsets.UTF_8);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e2) {
            e2.printStackTrace();
            return null;
        } finally {
            IoUtils.closeQuietly(fis);
        }
    }

    /**
     * Reads the inclusive byte range [start, end] of a cached file. For example, "10" and "19"
     * read 10 bytes starting at offset 10. The result is null for empty or non-numeric bounds, end
     * < start, a negative start, a missing file, or I/O errors.
     */
    public static String readCacheRange(String path, String start, String end, boolean isEncrypted) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            return null;
        }
        int startOffset;
        int endOffset;
        try {
            startOffset = Integer.parseInt(start);
            endOffset = Integer.parseInt(end);
            if (endOffset < startOffset || startOffset < 0) {
                return null;
            }
        } catch (Exception e3) {
            return null;
        }
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        RandomAccessFile randomAccessFile = null;
        try {
            byte[] buffer = new byte[((endOffset - startOffset) + 1)];
            randomAccessFile = new RandomAccessFile(file, "r");
            randomAccessFile.seek((long) startOffset);
            int bytesRead = randomAccessFile.read(buffer);
            // A start past the end of the file makes read return -1, which gives "" instead of
            // null.
            if (bytesRead <= 0) {
                return "";
            }
            String str = new String(buffer, 0, bytesRead, StandardCharsets.UTF_8);
            if (isEncrypted) {
                // The encrypted path decodes the full range buffer rather than only bytesRead
                // bytes.
                str = decodeBytes(buffer);
            }
            return str;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e2) {
            e2.printStackTrace();
            return null;
        } finally {
            IoUtils.closeQuietly(randomAccessFile);
        }
    }

    /**
     * origin is a JSON array of {"account","status"} objects. Every entry for the logged-in uid
     * gets the new status. If none matches, a new entry is appended. For example, origin
     * [{"account":"u1","status":"0"}] with uid "u2" and status "1" gives both entries. Logged out
     * or no uid returns origin unchanged; malformed JSON, or an entry without "account", gives "".
     */
    public static String updateAccountStatus(Context context, String origin, String status) {
        if (!NovelActivityUtils.isLoggedIn()) {
            return origin;
        }
        String uid = NovelRuntime.getLoginUid(null);
        if (TextUtils.isEmpty(uid)) {
            return origin;
        }
        try {
            JSONArray arr = new JSONArray();
            boolean update = false;
            if (!TextUtils.isEmpty(origin)) {
                JSONArray originArr = new JSONArray(origin);
                for (int i = 0; i < originArr.length(); i++) {
                    JSONObject jobj = originArr.getJSONObject(i);
                    if (TextUtils.equals(uid, jobj.getString(KEY_ACCOUNT_UID))) {
                        jobj.put(KEY_ACCOUNT_STATUS, status);
                        update = true;
                    }
                    arr.put(jobj);
                }
            }
            if (!update) {
                JSONObject statusObj = new JSONObject();
                statusObj.put(KEY_ACCOUNT_UID, uid);
                statusObj.put(KEY_ACCOUNT_STATUS, status);
                arr.put(statusObj);
            }
            return arr.toString();
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            return "";
        }
    }

    /**
     * Returns "" when logged out, with no uid, or on malformed JSON. It returns "0" when the list
     * is empty or holds no entry for the uid. Otherwise it returns the first matching entry's
     * status.
     */
    public static String getAccountStatus(Context context, String status) {
        if (!NovelActivityUtils.isLoggedIn()) {
            return "";
        }
        String uid = NovelRuntime.getLoginUid(null);
        if (TextUtils.isEmpty(uid)) {
            return "";
        }
        if (TextUtils.isEmpty(status)) {
            return "0";
        }
        try {
            JSONArray arr = new JSONArray(status);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject jobj = arr.getJSONObject(i);
                if (TextUtils.equals(uid, jobj.getString(KEY_ACCOUNT_UID))) {
                    return jobj.getString(KEY_ACCOUNT_STATUS);
                }
            }
            return "0";
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            return "";
        }
    }

    /**
     * toBuy_guide is the preference key of the list. A uid not yet listed gets
     * {"account":uid,"showguide":false} appended, and existing entries are kept unchanged. Any
     * Throwable is printed and leaves the stored list as it was.
     */
    public static void addAccountGuide(Context context, String toBuy_guide) {
        SharedPreferences accountList = PreferenceManager.getDefaultSharedPreferences(context);
        String origin = accountList.getString(toBuy_guide, "");
        String uid = NovelRuntime.getLoginUid(null);
        boolean update = false;
        JSONArray arr = new JSONArray();
        try {
            if (!TextUtils.isEmpty(origin)) {
                JSONArray originArr = new JSONArray(origin);
                for (int i = 0; i < originArr.length(); i++) {
                    JSONObject jobj = originArr.getJSONObject(i);
                    if (TextUtils.equals(uid, jobj.getString(KEY_ACCOUNT_UID))) {
                        update = true;
                    }
                    arr.put(jobj);
                }
            }
            if (!update) {
                JSONObject statusObj = new JSONObject();
                statusObj.put(KEY_ACCOUNT_UID, uid);
                statusObj.put(KEY_ACCOUNT_SHOW_GUIDE, false);
                arr.put(statusObj);
            }
            SharedPreferences.Editor editor = accountList.edit();
            editor.putString(toBuy_guide, arr.toString());
            editor.apply();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Only changes entries that already exist. When the stored list is empty nothing is written at
     * all, so addAccountGuide must run first for the flag to be stored.
     */
    public static void setAccountShowGuide(Context context, String toBuy_guide, boolean value) {
        SharedPreferences accountList = PreferenceManager.getDefaultSharedPreferences(context);
        String origin = accountList.getString(toBuy_guide, "");
        String uid = NovelRuntime.getLoginUid(null);
        JSONArray arr = new JSONArray();
        try {
            if (!TextUtils.isEmpty(origin)) {
                JSONArray originArr = new JSONArray(origin);
                for (int i = 0; i < originArr.length(); i++) {
                    JSONObject jobj = originArr.getJSONObject(i);
                    if (TextUtils.equals(uid, jobj.getString(KEY_ACCOUNT_UID))) {
                        jobj.put(KEY_ACCOUNT_SHOW_GUIDE, value);
                    }
                    arr.put(jobj);
                }
                SharedPreferences.Editor editor = accountList.edit();
                editor.putString(toBuy_guide, arr.toString());
                editor.apply();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first matching entry's "showguide" value. An empty list, a uid not in the list,
     * a parse failure, or a non-boolean value all give false.
     */
    public static boolean getShowGuideForAccount(Context context, String toBuy_guide) {
        String result = PreferenceManager.getDefaultSharedPreferences(context).getString(toBuy_guide, "");
        if (!TextUtils.isEmpty(result)) {
            String uid = NovelRuntime.getLoginUid(null);
            try {
                JSONArray arr = new JSONArray(result);
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject jobj = arr.getJSONObject(i);
                    if (TextUtils.equals(uid, jobj.getString(KEY_ACCOUNT_UID))) {
                        return jobj.getBoolean(KEY_ACCOUNT_SHOW_GUIDE);
                    }
                }
            } catch (Throwable e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * True when any entry's "account" equals the logged-in uid. A malformed list gives false.
     */
    public static boolean hasAccountInList(Context context, String toBuy_guide) {
        String result = PreferenceManager.getDefaultSharedPreferences(context).getString(toBuy_guide, "");
        if (!TextUtils.isEmpty(result)) {
            String uid = NovelRuntime.getLoginUid(null);
            try {
                JSONArray arr = new JSONArray(result);
                for (int i = 0; i < arr.length(); i++) {
                    if (TextUtils.equals(uid, arr.getJSONObject(i).getString(KEY_ACCOUNT_UID))) {
                        return true;
                    }
                }
            } catch (Throwable e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Runs the setup once; a non-null launcher marks the manager as already initialized.
     */
    public static void initReaderManager() {
        Context context = NovelAppHelper.getContext();
        if (context != null && ReaderManager.getInstance(context).launcher == null) {
            ReaderManager manager = ReaderManager.getInstance(context);
            // Each callback gets the application context rather than the caller's context, so the
            // singleton manager does not hold on to the passed-in object.
            manager.launcher = new NovelCoreReaderManagerCallbackImpl(context.getApplicationContext());
            manager.dataServiceCallback = new DataServiceCallbackImpl(context.getApplicationContext());
            manager.tracker = new BookStatusFetcher();
            manager.dataSource = RepositoryHolder.repository;
            // sessionInfo is the manager's own readerCore cast to ReaderEngine, so a readerCore of
            // another type throws ClassCastException here.
            manager.sessionInfo = (ReaderEngine) manager.readerCore;
            manager.initialized = true;
            manager.debuggable = false;
            StatisticManager.sInstance.statisticListener = new NovelStatisticListenerImpl(context.getApplicationContext());
        }
    }

    /**
     * Adds a book to the shelf from the JSON string under "param", which is removed from the
     * caller's map. It does nothing when the map is null or empty, "param" is empty, or gid is
     * empty. A missing "name" falls back to getString("bookname"), which throws when that key is
     * absent too, and then the book is not added.
     */
    public static void addBookFromParams(Context context, HashMap<String, String> params, boolean fromEbook) {
        if (params != null && params.size() > 0) {
            String param = params.remove("param");
            if (TextUtils.isEmpty(param)) {
                return;
            }
            try {
                JSONObject json = new JSONObject(param);
                String gid = json.optString("gid");
                String name = json.optString("name");
                String book_name = TextUtils.isEmpty(name) ? json.getString("bookname") : name;
                String author = json.optString("author");
                String image = json.optString("image");
                String flag = json.optString("flag");
                String lastCid = json.optString("cid");
                String updateTime = json.optString("updateTime");
                String rf;
                try {
                    String slog = json.optString("slog");
                    // Called even when slog is empty; the "fromaction" value of slog becomes the
                    // shelf's rf, or "" when slog is empty or not JSON.
                    PayStatistics.putExtra(gid, slog);
                    if (!TextUtils.isEmpty(slog)) {
                        rf = new JSONObject(slog).optString("fromaction");
                    } else {
                        rf = "";
                    }
                } catch (Exception e2) {
                    Logger.logError(logTag);
                    rf = "";
                }
                int bookType;
                try {
                    // A non-numeric flag, including "", makes parseInt throw, and bookType becomes
                    // 0.
                    bookType = Integer.parseInt(flag);
                } catch (Exception e3) {
                    Logger.logException(e3);
                    bookType = 0;
                }
                if (!TextUtils.isEmpty(gid)) {
                    ShelfManager.getInstance(NovelAppHelper.getContext()).addBook(context, gid, rf, bookType, lastCid, book_name, author, image, fromEbook, updateTime);
                }
            } catch (JSONException e4) {
                Logger.logError(logTag);
            }
        }
    }

    /**
     * Returns URL-encoded JSON. JSONObject.put with a null value removes the key, so a null cid is
     * turned into "" to keep "cid" present; any other null argument is simply left out. The
     * one-argument URLEncoder.encode uses the platform default charset.
     */
    public static String buildWebParams(String gid, String cid, String source, String extra, String webData, String autoBuy) {
        if (cid == null) {
            cid = "";
        }
        JSONObject json = new JSONObject();
        try {
            json.put("gid", gid);
            json.put("source", source);
            json.put("extra", extra);
            json.put("cid", cid);
            json.put("webdata", webData);
            json.put("autobuy", autoBuy);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return URLEncoder.encode(json.toString());
    }

    /**
     * Unlike buildWebParams, the JSON comes back without URL encoding.
     */
    public static String buildPageParams(String pageIndex, String type, String novelName) {
        JSONObject json = new JSONObject();
        try {
            json.put("page", pageIndex);
            json.put("type", type);
            json.put("name", novelName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public static void showPayDialog(Activity act, int textRes, String gid, String cid, String slog) {
        // The cancel listener gets slog and the activity, while the confirm listener also gets gid
        // and cid.
        new BoxAlertDialog.Builder(act).setNegativeButton("取消", new PayDialogCancelClickListener(slog, act)).setPositiveButton(R.string.pay_dialog_positive_button_text, new PayDialogClickListener(act, gid, cid, slog)).setTitle(R.string.pay_dialog_title).setMessage(textRes).show(true);
    }

    /**
     * False when the "NOVEL_SP_APP" preferences are unavailable or the flag was never written.
     */
    public static boolean isExternalNightMode() {
        SharedPreferences preferences = PrefsHelper.getPrefs("NOVEL_SP_APP").preferences;
        return preferences != null ? preferences.getBoolean("key_external_media_night_mode", false) : false;
    }

    /**
     * Stores the flag first, then calls AdDelegateHolder.setVoiceEnabled with it, and finally
     * notifies the delegate only if one is registered.
     */
    public static void setExternalNightMode(boolean isNightMode) {
        PrefsHelper.getPrefs("NOVEL_SP_APP").putBoolean("key_external_media_night_mode", isNightMode);
        AdDelegateHolder.setVoiceEnabled(isNightMode, true);
        NovelAPIDelegate delegate = AdDelegateHolder.delegate;
        if (delegate != null) {
            delegate.onExternalNightChanged(isNightMode);
        }
    }

    /**
     * Opens the read-history page on the host from HostConfig "NOVEL_FE_HOST", falling back to the
     * default for the current scheme. The page gets "?&data=" followed by unencoded JSON carrying
     * NovelHomeActivity.fromAction. After starting it, the context is registered on the event bus.
     * Exceptions are printed and swallowed.
     */
    public static void openReadHistory(Context context) {
        try {
            JSONObject stat = new JSONObject();
            stat.put("fromaction", NovelHomeActivity.fromAction);
            StringBuilder sb = new StringBuilder();
            sb.append("?&data=").append(stat);
            openDiscoveryPage(context, String.format("%s/boxnovel/readhistories", HostConfig.getConfig("NOVEL_FE_HOST", NovelRuntime.isHttpsEnabled() ? "https://reader.example" : "http://reader.example")), sb.toString());
            EventBusHolder.getInstance().register(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The query is appended straight after url, so urlParams must carry its own "?" or "&". The
     * page is always requested with GET and with key_need_params true.
     */
    public static void openDiscoveryPage(Context context, String url, String urlParams) {
        Intent intent = new Intent();
        intent.setClass(context, DiscoveryNovelSecondActivity.class);
        StringBuilder sb = new StringBuilder();
        sb.append(url).append(urlParams);
        intent.putExtra("key_request_url", sb.toString());
        intent.putExtra("key_request_method", "get");
        intent.putExtra("key_need_params", true);
        NovelActivityUtils.startActivitySafely(context, intent);
    }

    /**
     * Builds the intent without starting it. pagetype "0", "1" and "3" pick the second, detail and
     * special pages; any other value, a missing one, a null or empty map, or an empty url gives
     * null. The read keys are removed from the caller's map.
     */
    public static Intent buildDiscoveryIntent(Context context, HashMap<String, String> params) {
        if (params != null && params.size() > 0) {
            String url = params.remove("url");
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            String method = params.remove("method");
            String args = params.remove("args");
            String title = params.remove("title");
            String needParams = params.remove("needParams");
            String pageType = params.remove("pagetype");
            Intent intent;
            if (TextUtils.equals(pageType, "0")) {
                intent = new Intent(context, DiscoveryNovelSecondActivity.class);
            } else if (TextUtils.equals(pageType, "1")) {
                intent = new Intent(context, DiscoveryNovelDetailActivity.class);
            } else {
                if (!TextUtils.equals(pageType, "3")) {
                    return null;
                }
                intent = new Intent(context, DiscoveryNovelSpecialActivity.class);
            }
            intent.putExtra("key_request_url", url);
            intent.putExtra("key_request_method", method);
            intent.putExtra("key_request_postdata", args);
            intent.putExtra("key_novel_title", title);
            // True only when needParams is exactly "". A missing key gives null and therefore
            // false, as does "1".
            intent.putExtra("key_need_params", TextUtils.equals(needParams, ""));
            if (!(context instanceof Activity)) {
                // FLAG_ACTIVITY_NEW_TASK is required when starting from a non-Activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            return intent;
        }
        return null;
    }

    /**
     * Returns "" for empty input, a missing key or malformed JSON. Android's getString turns
     * non-string values into text, for example 5 becomes "5".
     */
    public static String getJsonField(String read, String key) {
        if (TextUtils.isEmpty(read) || TextUtils.isEmpty(key)) {
            return "";
        }
        String result = "";
        try {
            return new JSONObject(read).getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return result;
        }
    }

    public static long getCurrentBookId() {
        // the gid of the book that the reader holds: the reading screen's, else the voice session's
        String gid = ReaderManager.getInstance(NovelAppHelper.getContext()).getCurrentBookId();
        // An empty or non-numeric gid yields -1 from parseLongValue.
        return parseLongOrDefault(TextUtils.isEmpty(gid) ? reader.playback.ReaderState.getInstance().getBookId() : gid);
    }

    public static void saveNovelSignInLink(String signInLink) {
        PrefsHelper.getPrefs("").putString("key_novel_sign_in_link", signInLink);
    }

    public static String getSignInLink() {
        return PrefsHelper.getPrefs("").getString("key_novel_sign_in_link", "");
    }

    public static void setNovelTabIntroduce(boolean isShow) {
        PrefsHelper.getPrefs("").putBoolean("Key_novel_Tab_Introduce", isShow);
    }

    public static boolean isNovelTabIntroduce() {
        // True until setNovelTabIntroduce stores a value.
        return PrefsHelper.getPrefs("").getBoolean("Key_novel_Tab_Introduce", true);
    }

    /**
     * True only when both offsets parse, start >= 0 and end is strictly greater than start. For
     * example "0","100" is valid but "0","0" is not, whereas readCacheRange accepts end == start.
     * A null chapter, a null range or a non-numeric offset gives false.
     */
    public static boolean hasValidPageRange(reader.model.Chapter chapter) {
        if (chapter != null && chapter.range != null) {
            String st = chapter.range.startOffset;
            String ed = chapter.range.endOffset;
            try {
                int start = Integer.parseInt(st);
                int end = Integer.parseInt(ed);
                if (end <= start || start < 0) {
                    return false;
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * contentKey must split on '|' into exactly two parts, and the second part is checked as a
     * downloaded chapter file of gid. split drops trailing empty strings, so "a|" gives one part
     * and false, and "a|b|c" gives three parts and false.
     */
    public static boolean isSameSignature(reader.model.Chapter chapter, String gid) {
        if (chapter == null || chapter.range == null || TextUtils.isEmpty(gid)) {
            return false;
        }
        String s = chapter.contentKey;
        if (TextUtils.isEmpty(s)) {
            return false;
        }
        String[] temp = s.split("\\|");
        if (temp.length != 2) {
            return false;
        }
        return DownloadDataManager.isChapterFileExists(gid, temp[1]);
    }

    /**
     * Prefers the "cuid" field of the delegate's system ids. If that field is empty, it returns
     * the md5 hex of the whole ids JSON text. It returns "" with no delegate or no ids.
     */
    public static String getCuid() {
        NovelAPIDelegate api = AdDelegateHolder.delegate;
        if (api != null) {
            JSONObject sjson = api.getSystemIds();
            if (sjson != null) {
                String cuid = sjson.optString("cuid");
                if (!TextUtils.isEmpty(cuid)) {
                    return cuid;
                }
                return NovelActivityUtils.md5Hex(sjson.toString().getBytes(), true);
            }
        }
        return "";
    }

    /**
     * The cid must have the form "<first>|<second>", and both parts go to isChapterDownloaded. For
     * example, "12|34" checks ("12", "34"), and a cid without '|' gives false.
     */
    public static boolean isChapterValid(Chapter chapter) {
        boolean chapter_isvalid = false;
        if (chapter != null && !TextUtils.isEmpty(chapter.getCid())) {
            String[] temp = chapter.getCid().split("\\|");
            if (temp.length != 2) {
                return false;
            }
            chapter_isvalid = DownloadDataManager.isChapterDownloaded(temp[0], temp[1]);
        }
        return chapter_isvalid;
    }

    /**
     * Copies a proto directory into a Catalog. Each string field may still be a ByteString.
     * When isValidUtf8 allows, the decoded string is written back into the proto, so later reads skip
     * decoding.
     */
    public static Catalog toNovelCatalog(BookDirectoryProto bookUpdate) {
        if (bookUpdate == null) {
            return null;
        }
        Catalog catalog = new Catalog();
        // Proto string fields hold either a String or a lazily decoded value
        Object gid = bookUpdate.bookId;
        String gidValue;
        if (gid instanceof String) {
            gidValue = (String) gid;
        } else {
            ByteString gidString = (ByteString) gid;
            gidValue = gidString.toStringUtf8();
            if (gidString.isValidUtf8()) {
                bookUpdate.bookId = gidValue;
            }
        }
        catalog.setBookId(gidValue);
        Object title = bookUpdate.sourceId;
        String titleValue;
        if (title instanceof String) {
            titleValue = (String) title;
        } else {
            ByteString titleString = (ByteString) title;
            titleValue = titleString.toStringUtf8();
            if (titleString.isValidUtf8()) {
                bookUpdate.sourceId = titleValue;
            }
        }
        catalog.setSourceId(titleValue);
        catalog.setVersion(bookUpdate.version);
        Object extra = bookUpdate.extra;
        String extraValue;
        if (extra instanceof String) {
            extraValue = (String) extra;
        } else {
            ByteString extraString = (ByteString) extra;
            extraValue = extraString.toStringUtf8();
            if (extraString.isValidUtf8()) {
                bookUpdate.extra = extraValue;
            }
        }
        catalog.setExtra(extraValue);
        catalog.setOptimized(bookUpdate.optimized);
        // The proto's free field is converted with String.valueOf, so the catalog stores its text
        // form.
        catalog.setFree(String.valueOf(bookUpdate.free));
        Object category = bookUpdate.sourceName;
        String categoryValue;
        if (category instanceof String) {
            categoryValue = (String) category;
        } else {
            ByteString categoryString = (ByteString) category;
            categoryValue = categoryString.toStringUtf8();
            if (categoryString.isValidUtf8()) {
                bookUpdate.sourceName = categoryValue;
            }
        }
        catalog.setSourceName(categoryValue);
        Object owner = bookUpdate.updateTime;
        String ownerValue;
        if (owner instanceof String) {
            ownerValue = (String) owner;
        } else {
            ByteString ownerString = (ByteString) owner;
            ownerValue = ownerString.toStringUtf8();
            if (ownerString.isValidUtf8()) {
                bookUpdate.updateTime = ownerValue;
            }
        }
        catalog.setUpdateTime(ownerValue);
        List<Chapter> novelChapters = new LinkedList<>();
        for (ChapterProto detail : bookUpdate.details) {
            Chapter chapter = new Chapter();
            // The chapter id uses the proto's getCid accessor rather than reading the field and
            // decoding it inline like the fields below.
            chapter.setCid(detail.getCid());
            Object label = detail.title;
            String labelValue;
            if (label instanceof String) {
                labelValue = (String) label;
            } else {
                ByteString labelString = (ByteString) label;
                labelValue = labelString.toStringUtf8();
                if (labelString.isValidUtf8()) {
                    detail.title = labelValue;
                }
            }
            chapter.setTitle(labelValue);
            chapter.setStartOffset(detail.startOffset);
            chapter.setEndOffset(detail.endOffset);
            Object minVersion = detail.free;
            String freeValue;
            if (minVersion instanceof String) {
                freeValue = (String) minVersion;
            } else {
                ByteString freeString = (ByteString) minVersion;
                freeValue = freeString.toStringUtf8();
                if (freeString.isValidUtf8()) {
                    detail.free = freeValue;
                }
            }
            chapter.setFree(freeValue);
            chapter.setUpdateTime(detail.updateTime);
            chapter.setPurchase(detail.purchase);
            Object maxVersion = detail.encrypt;
            String encryptValue;
            if (maxVersion instanceof String) {
                encryptValue = (String) maxVersion;
            } else {
                ByteString encryptString = (ByteString) maxVersion;
                encryptValue = encryptString.toStringUtf8();
                if (encryptString.isValidUtf8()) {
                    detail.encrypt = encryptValue;
                }
            }
            chapter.setEncrypt(encryptValue);
            Object unit = detail.url;
            String unitValue;
            if (unit instanceof String) {
                unitValue = (String) unit;
            } else {
                ByteString unitString = (ByteString) unit;
                unitValue = unitString.toStringUtf8();
                if (unitString.isValidUtf8()) {
                    detail.url = unitValue;
                }
            }
            chapter.setUrl(unitValue);
            Object comment = detail.dataPath;
            String commentValue;
            if (comment instanceof String) {
                commentValue = (String) comment;
            } else {
                ByteString commentString = (ByteString) comment;
                commentValue = commentString.toStringUtf8();
                if (commentString.isValidUtf8()) {
                    detail.dataPath = commentValue;
                }
            }
            chapter.setDataPath(commentValue);
            chapter.setDownloadProgress(detail.downloadProgress);
            novelChapters.add(chapter);
        }
        catalog.setChapters(novelChapters);
        // Only attempted when at least one chapter was converted, so getElement is never asked
        // about an empty list here.
        if (novelChapters.size() > 0) {
            catalog.setCid(((Chapter) StringUtils.getElement(novelChapters, 1)).getCid());
        }
        return catalog;
    }

    /**
     * optflag 0 uses the new chapters alone. optflag 1 appends them to the old list at the point
     * cid marks. optflag 2 uses the new list but keeps already-downloaded offsets. Any other
     * optflag, a failed position check, or missing chapters returns null. The result's sourceName
     * is the login uid and its optimized flag is had_free.
     */
    public static Catalog mergeCatalog(Catalog oldCatalog, String cid, Catalog catalog, int optflag, boolean forward, boolean had_free, boolean isBefore) {
        Chapter indexChapter = null;
        Catalog mergedCatalog = null;
        List<Chapter> oldChapters = null;
        if (oldCatalog != null && oldCatalog.getChapters().size() > 0) {
            oldChapters = oldCatalog.getChapters();
        }
        List<Chapter> newChapters = catalog.getChapters();
        if (optflag == 0) {
            if (newChapters == null) {
                return null;
            }
            mergedCatalog = buildCatalogGroup(newChapters, forward, had_free, isBefore, catalog.getUpdateTime());
        } else if (1 == optflag) {
            String updateTime = catalog.getUpdateTime();
            // optflag 1 needs an old catalog: the old chapter list is read here without the null
            // check used above.
            oldChapters = oldCatalog.getChapters();
            if (oldChapters != null && oldChapters.size() != 0) {
                Catalog cat = new Catalog();
                int chapterListSize = oldChapters.size();
                // isBefore searches backwards for the last chapter with cid and drops everything
                // after it. The version becomes that chapter's position, for example 4 for index
                // 3, only when its download progress is 2. If cid is absent, nothing is cut and
                // the new chapters go after the full list.
                if (isBefore) {
                    int last = chapterListSize - 1;
                    int i;
                    for (i = last; i >= 0; i--) {
                        indexChapter = oldChapters.get(i);
                        if (indexChapter != null && TextUtils.equals(cid, indexChapter.getCid())) {
                            break;
                        }
                    }
                    if (i >= 0 && indexChapter != null) {
                        if (indexChapter.getDownloadProgress() == 2) {
                            cat.setVersion(i + 1);
                        }
                        for (; last > i; last--) {
                            oldChapters.remove(last);
                        }
                    }
                    cat.setChapters(oldChapters);
                } else if (forward) {
                    // Forward only applies when cid is the last stored chapter, so the new
                    // chapters continue the list directly; the old version is kept.
                    if (!TextUtils.equals(cid, oldChapters.get(chapterListSize - 1).getCid())) {
                        return mergedCatalog;
                    }
                    cat.setChapters(oldChapters);
                    cat.setVersion(oldCatalog.getVersion());
                } else {
                    int oldVersion = oldCatalog.getVersion();
                    // Otherwise the old version counts the stored chapters to keep. For example,
                    // 10 chapters with version 6 and cid equal to index 5's cid: indices 9 to 6
                    // are removed, 4 new chapters are added, and the version becomes 10.
                    if (oldVersion > chapterListSize || !TextUtils.equals(oldChapters.get(oldVersion - 1).getCid(), cid)) {
                        return mergedCatalog;
                    }
                    for (int k = chapterListSize - 1; k >= oldVersion; k--) {
                        oldChapters.remove(k);
                    }
                    cat.setChapters(oldChapters);
                }
                oldChapters.addAll(newChapters);
                cat.setChapters(oldChapters);
                NovelAppHelper.getContext();
                cat.setSourceName(NovelRuntime.getLoginUid(""));
                cat.setOptimized(had_free);
                cat.setUpdateTime(updateTime);
                if (!forward && !isBefore) {
                    cat.setVersion(oldChapters.size());
                }
                mergedCatalog = cat;
            }
        } else if (2 == optflag) {
            if (newChapters == null) {
                return null;
            }
            // The optflag == 2 test repeats the branch condition; what matters is that old
            // chapters exist to borrow offsets from.
            if (optflag == 2 && oldChapters != null && oldChapters.size() != 0) {
                HashMap<String, Chapter> chapterHashMap = new HashMap<>();
                for (Chapter chapter2 : oldChapters) {
                    chapterHashMap.put(chapter2.getCid(), chapter2);
                }
                // Keep already downloaded offsets for chapters that come back without them
                for (Chapter chapter2 : newChapters) {
                    // remove rather than get means only the first new chapter with a given cid can
                    // take the old offsets.
                    Chapter refChapter = chapterHashMap.remove(chapter2.getCid());
                    if (refChapter != null && refChapter.getStartOffset() >= 0 && refChapter.getEndOffset() > 0 && chapter2.getStartOffset() == 0 && chapter2.getEndOffset() == 0) {
                        boolean freeTransform = false;
                        // Offsets are dropped only when the old chapter was free "1", the new one
                        // is "0" and its purchase is 0. For example, old "1", new "0", purchase 0
                        // drops them, while the same with purchase 1 keeps them and marks progress
                        // 2.
                        if (!refChapter.getFree().equals("1") || !chapter2.getFree().equals("0")) {
                            freeTransform = true;
                        } else if (chapter2.getPurchase() != 0) {
                            freeTransform = true;
                        }
                        if (freeTransform) {
                            chapter2.setStartOffset(refChapter.getStartOffset());
                            chapter2.setEndOffset(refChapter.getEndOffset());
                            chapter2.setDownloadProgress(2);
                        }
                    }
                }
            }
            mergedCatalog = buildCatalogGroup(newChapters, forward, had_free, isBefore, catalog.getUpdateTime());
        }
        return mergedCatalog;
    }

    /**
     * Wraps a chapter list in a new catalog. The version is set to the chapter count only when
     * neither forward nor isBefore is set; for example, 7 chapters give version 7.
     */
    public static Catalog buildCatalogGroup(List<Chapter> newChapters, boolean forward, boolean had_free, boolean isBefore, String updateTime) {
        Catalog catalog = new Catalog();
        catalog.setChapters(newChapters);
        NovelAppHelper.getContext();
        catalog.setSourceName(NovelRuntime.getLoginUid(""));
        catalog.setOptimized(had_free);
        catalog.setUpdateTime(updateTime);
        if (!forward && !isBefore) {
            catalog.setVersion(catalog.getChapters().size());
        }
        return catalog;
    }

    public static String getAccountUid() {
        NovelAppHelper.getContext();
        // Passes "" as the default, so callers get "" rather than null when no one is logged in.
        return NovelRuntime.getLoginUid("");
    }

    public static reader.model.Chapter toChapter(reader.model.Chapter chapter, ChapterContent resp) {
        // Only the gid of the given chapter is used; all other content comes from resp.
        return buildChapter(chapter.gid, resp);
    }

    /**
     * Builds a reader chapter from a content response. The content is decoded and given a trailing
     * "\r\n" only when the title is not blank and the content is non-empty; otherwise both are
     * passed through raw. The prev/next ids and the source url are copied only when non-empty.
     */
    public static reader.model.Chapter buildChapter(String gid, ChapterContent resp) {
        String title = resp.getTitle();
        String content = resp.getContent();
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(title.trim()) && !TextUtils.isEmpty(content)) {
            title = title.trim();
            content = decodeEncodedText(content);
            if (!content.endsWith("\r\n")) {
                content = StringUtils.concat(content, "\r\n");
            }
        }
        String extInfoText;
        try {
            // The extra info records the cid and the status code as a string, with
            // use_native_cache false. If building it fails, "" is passed instead.
            JSONObject extInfo = new JSONObject();
            extInfo.put("use_native_cache", false);
            extInfo.put("cid", resp.getCid());
            extInfo.put("status_code", String.valueOf(resp.getStatusCode()));
            extInfoText = extInfo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            extInfoText = "";
        }
        reader.model.Chapter chapter = new reader.model.Chapter(resp.getCid(), title, content, extInfoText, resp.getStatusCode(), resp.getChapterType());
        chapter.gid = gid;
        if (!TextUtils.isEmpty(resp.getPrevCid())) {
            chapter.previousChapterId = resp.getPrevCid();
        }
        if (!TextUtils.isEmpty(resp.getNextCid())) {
            chapter.nextChapterId = resp.getNextCid();
        }
        if (!TextUtils.isEmpty(resp.getNextCid())) {
            chapter.nextChapterId = resp.getNextCid();
        }
        if (!TextUtils.isEmpty(resp.getSourceUrl())) {
            chapter.sourceUrl = resp.getSourceUrl();
        }
        ChapterContent.OperateInfo opInfo = resp.getOperateInfo();
        if (opInfo != null && !TextUtils.isEmpty(opInfo.id)) {
            // Auth info is attached only when the operate info carries a non-empty id.
            chapter.auth = new ChapterAuth(opInfo.id, opInfo.type, opInfo.url, opInfo.extra);
        }
        return chapter;
    }

    /**
     * Converts a catalog to the reader's CatalogInfo: one item per chapter whose range holds the
     * start and end offsets as strings, plus the data path, url and encrypt flag. It returns null
     * for a null or empty catalog. The elapsed milliseconds are reported to ReaderPerformanceUbc
     * under the book key.
     */
    public static CatalogInfo toFileCatalogInfo(Catalog catalog) {
        long start = System.currentTimeMillis();
        if (catalog == null || catalog.getChapters().size() == 0) {
            return null;
        }
        if (DEBUG) {
            Log.d("ReaderStart", "transferCatalog FileCatalogInfo START --->");
        }
        List<Chapter> catalogChapters = catalog.getChapters();
        String book_key = catalog.getBookId();
        CatalogInfo catalogInfo = new CatalogInfo(book_key, catalog.isOptimized(), null);
        catalogInfo.version = catalog.getVersion();
        for (Chapter chapter : catalogChapters) {
            JSONObject extinfo = new JSONObject();
            try {
                // Each item's extra info is a one-field JSON object carrying the chapter's source
                // as "sourceUrl".
                extinfo.put("sourceUrl", chapter.getSource());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            CatalogItem item = new CatalogItem(chapter.getCid(), chapter.getTitle(), extinfo.toString());
            item.range = new ChapterRange(chapter.getCid(), String.valueOf(chapter.getStartOffset()), String.valueOf(chapter.getEndOffset()), chapter.getDataPath(), chapter.getUrl(), chapter.getEncrypt(), null);
            item.free = chapter.getFree();
            item.publicStatus = chapter.getPublicStatus();
            chapter.getUpdateTime();
            chapter.getPurchase();
            item.cachePath = chapter.getCachePath();
            item.localPath = chapter.getLocalPath();
            item.coverUrl = chapter.getCoverUrl();
            item.extraInfo = chapter.getExtraInfo();
            catalogInfo.addItem(item);
        }
        ReaderPerformanceUbc.reportReaderVelocity("start_reader_s3", "transfer_file2catalog", "" + (System.currentTimeMillis() - start), book_key, "");
        boolean debug = DEBUG;
        if (debug) {
            Log.d("ReaderStart", StringUtils.newBuilder("transferCatalog  --->").append(System.currentTimeMillis() - start).append("").toString());
        }
        catalog.getSourceName();
        if (catalogChapters.size() > 0) {
            catalogInfo.lastCid = ((Chapter) StringUtils.getElement(catalogChapters, 1)).getCid();
            if (debug) {
                Log.d(logTag, "transferCatalog FileCatalogInfo END");
            }
            return catalogInfo;
        }
        return null;
    }

    public static void setFontLevel(int level) {
        // Stored in the private "sp_novel" file that getFontLevel and getTextSizeLevel read.
        SharedPreferences pref = NovelAppHelper.getContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        if (pref != null) {
            SharedPreferences.Editor editor = pref.edit();
            if (editor != null) {
                editor.putInt("sp_font_level", level);
                editor.apply();
            }
        }
    }

    /**
     * -1 only when the preferences are unavailable; a level that was never saved gives 0.
     */
    public static int getFontLevel() {
        SharedPreferences pref = NovelAppHelper.getContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        if (pref == null) {
            return -1;
        }
        return pref.getInt("sp_font_level", 0);
    }

    /**
     * The stored value is zero-based and the result one-based, for example stored 2 gives 3. A
     * missing key gives 3 + 1 = 4, while unavailable preferences give 3.
     */
    public static int getTextSizeLevel() {
        SharedPreferences pref = NovelAppHelper.getContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        if (pref == null) {
            return 3;
        }
        return pref.getInt("now_text_size_sp", 3) + 1;
    }

    /**
     * -1.0f for empty or malformed text. Because "-1" also parses to -1, callers cannot tell that
     * input from a failure; the int and long versions below behave the same way.
     */
    public static float parseFloatValue(String floatStr) {
        if (!TextUtils.isEmpty(floatStr)) {
            try {
                return Float.valueOf(floatStr);
            } catch (NumberFormatException e) {
                Logger.logError(logTag);
            }
        }
        return -1.0f;
    }

    public static int parseIntValue(String intStr) {
        if (!TextUtils.isEmpty(intStr)) {
            try {
                return Integer.valueOf(intStr);
            } catch (NumberFormatException e) {
                Logger.logError(logTag);
            }
        }
        return -1;
    }

    /**
     * For example "12" gives 12, and "12.5" or "" gives -1L.
     */
    public static long parseLongValue(String longStr) {
        if (!TextUtils.isEmpty(longStr)) {
            try {
                return Long.valueOf(longStr);
            } catch (NumberFormatException e) {
                Logger.logError(logTag);
            }
        }
        return -1L;
    }

    /**
     * Passes the bytes to NativeBds.dae1 with the "novel_" prefix and reads the output as UTF-8.
     * It returns "" for null input or when any exception is thrown.
     */
    public static String decodeBytes(byte[] data) {
        if (data == null) {
            return "";
        }
        try {
            byte[] output = NativeBds.dae1("novel_", data);
            return new String(output, StandardCharsets.UTF_8);
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            return "";
        }
    }

    public static String getBookNameById(long novelId) {
        NovelAppHelper.getContext();
        NovelRuntime.isFeatureDisabled();
        // Every id yields null.
        return null;
    }

    /**
     * Returns the part of the book's stored reading position (viewPosition, "rps:index_offset")
     * after its first '_', the chapter offset. For example, "a_b_c" gives "b_c". A key
     * without '_' gives indexOf -1, so start is 0 and the whole key comes back. A key ending in
     * its only '_' gives "". Non-online books give "".
     */
    public static String getFileNameSuffix(long novelId) {
        BookBase bookBase = BookDataStore.getInstance().findByGid(String.valueOf(novelId));
        // instanceof is false for null, so a book missing from the store also returns "" here.
        if (!(bookBase instanceof OnlineBookInfo)) {
            return "";
        }
        OnlineBookInfo book = (OnlineBookInfo) bookBase;
        if (book != null) {
            String bookKey = book.viewPosition;
            if (!TextUtils.isEmpty(bookKey)) {
                int start = bookKey.indexOf("_") + 1;
                if (start >= 0 && start < bookKey.length()) {
                    return bookKey.substring(start);
                }
            }
        }
        return "";
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is always added, so any context, an Application included, may start
     * the browser.
     */
    public static void openLightBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setClass(context, NovelLightBrowserActivity.class);
        intent.putExtra("bdsb_light_start_url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NovelActivityUtils.startActivitySafely(context, intent);
    }

    /**
     * Any url beginning with "http" goes to the light browser, and every other url goes to the
     * scheme handler. When no handler is set, the url is dropped silently. A null context or an
     * empty url only logs a message.
     */
    public static void openUrlCompat(Context context, String url) {
        if (context != null && !TextUtils.isEmpty(url)) {
            if (!url.startsWith("http") && !url.startsWith("https")) {
                NovelEventMarker schemeHandler = novel.app.NovelEnv.handler;
                if (schemeHandler != null) {
                    schemeHandler.handleUrl(context, url, true);
                }
            } else {
                openLightBrowser(context, url);
            }
            return;
        }
        Logger.log(logTag, "openUrlCompat param is invalid");
    }

    public static String getReaderSessionId() {
        // The reader manager's source url stands in as the session id.
        return ReaderManager.getInstance(NovelAppHelper.getContext()).getSourceUrl();
    }

    /**
     * Starts the login screen with request code 1001 and source "novel_personal".
     * context.startActivity is called directly, not through startActivitySafely, so a launch
     * failure propagates to the caller.
     */
    public static void startLoginForPersonal(Context context) {
        NovelRuntime.isFeatureDisabled();
        Intent intent = new Intent(context, ReaderLoginActivity.class);
        intent.putExtra("LOGIN_REQUEST_CODE", 1001);
        intent.putExtra("LOGIN_SOURCE", "novel_personal");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startLoginForBooks(Context context, String favoriteKey, String downloadKey, Set<Long> set) {
        NovelRuntime.isFeatureDisabled();
        // The listener is registered before the login screen starts, so it is already in place for
        // any ShelfEvent posted during or after login.
        novel.stats.NovelUtils.register(context, ShelfEvent.class, new LoginEventListener(context, favoriteKey, downloadKey, set));
        Intent intent = new Intent(context, ReaderLoginActivity.class);
        intent.putExtra("LOGIN_REQUEST_CODE", 1005);
        intent.putExtra("LOGIN_SOURCE", "novel_recombooks");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Pairs keys[i] with values[i]. Null arrays or arrays of different lengths give "". A repeated
     * key keeps its last value, for example ["a","a"] with ["1","2"] gives {"a":"2"}. A null key
     * makes put throw JSONException, which also gives "".
     */
    public static String buildJsonFromArrays(String[] keys, String[] values) {
        if (keys == null || values == null || keys.length != values.length) {
            return "";
        }
        try {
            JSONObject raw = new JSONObject();
            int length = keys.length;
            for (int i = 0; i < length; i++) {
                raw.put(keys[i], values[i]);
            }
            return raw.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * For example, callback "cb" with true gives
     * javascript:cb({"status":"0","message":"success","data":{"hasWatched":true}}). A JSON failure
     * gives "".
     */
    public static String buildWatchedCallbackScript(String callback, boolean hasWatched) {
        String script;
        JSONObject deliverData = new JSONObject();
        try {
            deliverData.put("status", "0");
            deliverData.put("message", "success");
            JSONObject data = new JSONObject();
            data.put("hasWatched", hasWatched);
            deliverData.put("data", data);
            script = new StringBuilder().append("javascript:").append(callback).append("(").append(deliverData).append(")").toString();
        } catch (JSONException e) {
            e.printStackTrace();
            script = "";
        }
        return script;
    }

    /**
     * Returns null when at most one minute remains. Otherwise it returns title plus minutes, hours
     * and minutes, or days, hours and minutes. For example, 1,800,000 ms left gives 30 minutes,
     * and 90,000,000 ms gives 1500 minutes, which is 25 hours and 0 minutes, shown as 1 day, 1
     * hour, 0 minutes.
     */
    public static String formatRemainingTime(String title, long endTime) {
        Context context = NovelAppHelper.getContext();
        long diff = endTime - System.currentTimeMillis();
        if (diff <= 60000L) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        long minutes = diff / 60000L;
        String minutesStr = context.getResources().getString(R.string.novel_temp_free_minute);
        if (minutes < 60L) {
            return result.append(title).append(minutes).append(minutesStr).toString();
        }
        long hoursPart = minutes / 60L;
        // Minutes left over after whole hours: 1500 minutes gives hoursPart 25 and minutesPart 0.
        long minutesPart = minutes - 60L * hoursPart;
        String hourStr = context.getResources().getString(R.string.novel_temp_free_hour);
        if (hoursPart < 24L) {
            return StringUtils.appendWithUnit(result.append(title).append(hoursPart).append(hourStr), minutesPart, minutesStr);
        }
        long daysPart = hoursPart / 24L;
        String dayStr = context.getResources().getString(R.string.novel_temp_free_day);
        return result.append(title).append(daysPart).append(dayStr).append(hoursPart - 24L * daysPart).append(hourStr).append(minutesPart).append(minutesStr).toString();
    }

    public static AdBridge getReaderCoreConfig() {
        ReaderManager manager = ReaderManager.getInstance(NovelAppHelper.getContext());
        if (manager != null) {
            // null until initReaderManager has set the launcher.
            return manager.launcher;
        }
        return null;
    }

    public static void onSettingChanged(Context context, boolean isNight) {
    }

    /**
     * Reads an ad answer's "ad_abtest" switches into an AdConfig; null without the object. A switch
     * is on for true or 1.
     */
    public static adrequest.AdConfig parseSwitchConfig(JSONObject json) {
        if (json == null) {
            return null;
        }
        adrequest.AdConfig config = new adrequest.AdConfig();
        config.enabled = isSwitchOn(json, "enabled");
        // optInt gives 0 when "timeout" is missing or not numeric; "hide_delay" below behaves the
        // same way.
        config.timeout = json.optInt("timeout");
        config.hideDelayEnabled = isSwitchOn(json, "hide_delay_enabled");
        config.hideDelayMillis = json.optInt("hide_delay");
        config.smallMode = isSwitchOn(json, "small_mode");
        config.bitmapMode = isSwitchOn(json, "bitmap_mode");
        return config;
    }

    /**
     * optBoolean accepts true or "true", and optInt accepts 1 or "1". Anything else, for example 2
     * or a missing key, is off.
     */
    private static boolean isSwitchOn(JSONObject json, String key) {
        return json.optBoolean(key) || json.optInt(key) == 1;
    }

    public static String getCid() {
        // The reader's current "cid" value, used by showVideoEvaluationToast to look up reward
        // info.
        return ReaderManager.getInstance(NovelAppHelper.getContext()).getReaderValue("cid");
    }

    public static void onPreloadEvent(String cid, String startTs) {
    }

    public static void postBookEvent(OnlineBookInfo book, String gsign) {
        // The task runs through executeTask under the name "postBookEvent" rather than on the
        // calling thread.
        novel.stats.NovelUtils.executeTask(new PostBookEventTask(book, gsign), "postBookEvent");
    }

    /**
     * Flushes the event logger only for the "readertail" tag. Every call posts a
     * PersistSettingsTask to the main thread, and the method always returns true.
     */
    public static boolean notifyReaderTail(Context context, String baseTag, String tag) {
        if (TextUtils.equals(tag, "readertail")) {
            NovelEventLogger.flush();
        }
        novel.stats.NovelUtils.postToMainThreadSafe(new PersistSettingsTask(context, baseTag));
        return true;
    }

    /**
     * Shows the toast for the last reward-video result, then resets the state to "unclick". A
     * pending callback with code 2 fires and returns first, without reading or resetting the
     * state. The default "unclick" matches no case, so no toast appears but the reset still runs.
     */
    public static void showVideoEvaluationToast(Context context) {
        if (pendingCallback != null && pendingCallbackCode == 2) {
            pendingCallback.onPositionChanged(pendingCallbackCode, 0);
            pendingCallback = null;
            return;
        }
        String video_state = PreferenceManager.getDefaultSharedPreferences(NovelAppHelper.getContext()).getString(NOVEL_EVA_VIDEO_STATE, "unclick");
        if (TextUtils.isEmpty(video_state)) {
            return;
        }
        String showText = null;
        boolean processShowStatus = true;
        switch (video_state) {
            case COMPLETE:
                showText = context.getString(R.string.novel_video_complete);
                // When a callback is pending, processShowStatus stays true, so the literal message
                // below replaces the resource text.
                if (pendingCallback != null) {
                    pendingCallback.onPositionChanged(pendingCallbackCode, 0);
                    pendingCallback = null;
                } else {
                    RewardInfo rewardInfo = RewardInfoProvider.getRewardInfo(getCid());
                    if (rewardInfo != null && rewardInfo.expireTime > 0L) {
                        long time = System.currentTimeMillis();
                        SharedPreferences preferences = PrefsHelper.getPrefs("NOVEL_SP_READER").preferences;
                        long rewardPlayExpireTime = preferences != null ? preferences.getLong("key_legal_tts_reward_play_expire_time", -1L) : -1L;
                        // The refresh is scheduled only while the stored play expiry lies in the
                        // future; otherwise the plain completion text is kept. new Handler() binds
                        // to the calling thread's Looper, so this must run on a thread that has
                        // one, such as the main thread.
                        if (time < rewardPlayExpireTime) {
                            new Handler().postDelayed(new ReaderRefreshTask(), 1000L);
                        } else {
                            processShowStatus = false;
                        }
                    } else {
                        processShowStatus = false;
                    }
                }
                if (processShowStatus) {
                    showText = "观看视频完成，开始朗读本章";
                }
                break;
            case REWARD_NOT_COMPLETE:
                showText = context.getString(R.string.novel_no_ad_encourage_video_not_complete);
                break;
            case NOT_COMPLETE:
                showText = context.getString(R.string.novel_video_not_complete);
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(showText)) {
            ToastBuilder.makeText(context, showText).show(false);
        }
        NovelPrefs.setEvaVideoState("unclick");
    }

    /**
     * Same flow as showVideoEvaluationToast but without the reward-expiry check. It returns true
     * only for the "complete" state, telling the caller to resume playback, and false for every
     * other path, including the code-2 early return.
     */
    public static boolean handleVideoEvaluationResult(Context context) {
        if (pendingCallback != null && pendingCallbackCode == 2) {
            pendingCallback.onPositionChanged(pendingCallbackCode, 0);
            pendingCallback = null;
            return false;
        }
        String video_state = PreferenceManager.getDefaultSharedPreferences(NovelAppHelper.getContext()).getString(NOVEL_EVA_VIDEO_STATE, "unclick");
        if (TextUtils.isEmpty(video_state)) {
            return false;
        }
        String showText = null;
        boolean needReplay = false;
        switch (video_state) {
            case COMPLETE:
                if (pendingCallback != null) {
                    pendingCallback.onPositionChanged(pendingCallbackCode, 0);
                    pendingCallback = null;
                }
                showText = "已看完视频，可继续听书";
                needReplay = true;
                break;
            case REWARD_NOT_COMPLETE:
                showText = context.getString(R.string.novel_no_ad_encourage_video_not_complete);
                break;
            case NOT_COMPLETE:
                showText = context.getString(R.string.novel_video_not_complete);
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(showText)) {
            ToastBuilder.makeText(context, showText).show(false);
        }
        NovelPrefs.setEvaVideoState("unclick");
        return needReplay;
    }

    public static boolean isReaderPlaying() {
        ReaderManager manager = ReaderManager.getInstance(NovelAppHelper.getContext());
        // Requires getScreenOrientation() to return 3 and the static ReaderManager.enabled flag to
        // be set.
        return manager != null && manager.getScreenOrientation() == 3 && ReaderManager.enabled;
    }

    public static boolean isPortrait() {
        return NovelAppHelper.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Reads "last_update_time" from the progress's raw JSON. A null progress, missing or malformed
     * JSON, or a missing key all give 0.
     */
    public static long getLastUpdateTime(ReadProgress readProgress) {
        long readTime = 0L;
        if (readProgress == null) {
            return 0L;
        }
        String rawJson = readProgress.rawJson;
        try {
            readTime = new JSONObject(rawJson).getLong("last_update_time");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return readTime;
    }

    /**
     * Same rules as parseLongValue, -1 included; parseIntOrDefault and parseFloatOrDefault below
     * mirror their parse methods too.
     */
    public static long parseLongOrDefault(String longStr) {
        return parseLongValue(longStr);
    }

    public static int parseIntOrDefault(String intStr) {
        return parseIntValue(intStr);
    }
    /** The reader's text size level, one-based (see getTextSizeLevel). */
    public static int getDefaultTextSizeLevel() {
        return getTextSizeLevel();
    }

    public static float parseFloatOrDefault(String floatStr) {
        return parseFloatValue(floatStr);
    }

    /** Merges a catalog update into the book's stored catalog (see mergeCatalogWithLock). */
    public static boolean updateCatalog(String gid, String extra, String cid, Catalog catalog, int optflag, boolean forward, boolean had_free) {
        return mergeCatalogWithLock(gid, extra, cid, catalog, optflag, forward, had_free);
    }

    /** Opens a jump url: a web address in the light browser, any other scheme through the router. */
    public static void openScheme(Context context, String url) {
        openUrlCompat(context, url);
    }

    /**
     * Whether a chapter's text stands in the old offline format: one offline file (read by byte
     * range) under its offline key.
     */
    public static boolean checkOldFormatFile(String offlinePath, String offlineKey) {
        // offlineKey only has to be non-empty; the answer depends on the path alone.
        if (TextUtils.isEmpty(offlinePath) || TextUtils.isEmpty(offlineKey)) {
            return false;
        }
        File file = new File(offlinePath);
        // isFile is false for a missing path and for a directory, and an empty file also gives
        // false.
        return file.isFile() && file.length() > 0L;
    }
}
