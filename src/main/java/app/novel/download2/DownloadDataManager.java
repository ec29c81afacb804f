/*
 * Static, process-wide state and helpers for the novel chapter download list. It keeps the
 * chapters of the list, the id of the book that is downloading, and a per-book cache of purchase
 * and VIP status (BookChapters) keyed by book id. Status reads go through getStatus, which evicts
 * expired entries unless skipExpiryCheck is set, and clearStatus drops an entry so it is fetched
 * again. File checks decide whether a chapter is already on disk, looking in the offline data
 * directory and then in the chapter cache path. getDownloadButtonText combines chapter statuses,
 * cached status and buy info to pick the download button label.
 */
package app.novel.download2;

import android.content.Context;
import android.text.TextUtils;

import app.novel.status.BookChapters;

import com.example.novelaarmerge.R;

import app.novel.browser2.NovelAppHelper;

import app.tree.Chapter;
import app.novel.download.state.ChapterStatus;

import account.NovelUtils;

import app.purchase.MultiDownloadBuyInfo;

import app.reader.ReaderManager;
import readercallback.DownloadCallback;

import app.novel.ui.toast.ToastBuilder;

import text.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

public abstract class DownloadDataManager {
    /**
     * Chapters shown in the download list; addDownload appends only while no book is downloading,
     * and setDownloadList ignores null, so this is never set to null by the shown setters.
     */
    public static volatile ArrayList<Chapter> downloadList;
    public static Map<String, Chapter> downloadMap;
    public static volatile HashMap<String, ArrayList<Chapter>> chapterGroups;
    public static volatile ArrayList<Chapter> pendingList;
    /**
     * Id of the book being downloaded; the empty string means idle, which isDownloading and
     * isCurrentId both rely on.
     */
    public static volatile String currentId;
    /**
     * Per-book download status keyed by book id; an entry leaves the map when getStatus finds it
     * expired or when clearStatus is called for that id.
     */
    public static HashMap<String, BookChapters> statusMap;
    /**
     * Per-key boolean flags read by getFlag; a key that is absent reads as false.
     */
    public static HashMap<String, Boolean> flagMap;
    public static Runnable pendingTask;
    public static volatile int state;
    public static int maxSize;
    public static CacheHelper cacheHelper;
    public static volatile CountDownLatch loadLatch;
    public static DownloadObserver downloadObserver;
    public static String logTag;
    /**
     * When true, getStatus hands back expired status entries instead of evicting them.
     */
    public static boolean skipExpiryCheck;

    static {
        DownloadDataManager.downloadList = new ArrayList<Chapter>();
        DownloadDataManager.downloadMap = new ConcurrentHashMap<String, Chapter>();
        DownloadDataManager.chapterGroups = new HashMap<String, ArrayList<Chapter>>();
        DownloadDataManager.pendingList = new ArrayList<Chapter>();
        DownloadDataManager.currentId = "";
        DownloadDataManager.statusMap = new HashMap<String, BookChapters>();
        DownloadDataManager.flagMap = new HashMap<String, Boolean>(0);
        DownloadDataManager.pendingTask = null;
        DownloadDataManager.state = 0;
        DownloadDataManager.maxSize = 10;
        DownloadDataManager.cacheHelper = new CacheHelper();
        DownloadDataManager.downloadObserver = null;
        DownloadDataManager.logTag = "NovelDownloadDataManager";
        DownloadDataManager.skipExpiryCheck = false;
    }

    /**
     * Case-insensitive match against currentId; false if either side is empty, so no id matches
     * while nothing is downloading.
     */
    public static boolean isCurrentId(final String s) {
        return !TextUtils.isEmpty(s) && !TextUtils.isEmpty(DownloadDataManager.currentId) && s.equalsIgnoreCase(DownloadDataManager.currentId);
    }

    /**
     * False for an empty key, a null map or a key not in flagMap; otherwise the stored value.
     */
    public static boolean getFlag(final String key) {
        return !TextUtils.isEmpty(key) && DownloadDataManager.flagMap != null && DownloadDataManager.flagMap.containsKey(key) && DownloadDataManager.flagMap.get(key);
    }

    /**
     * Goes through getStatus, so an expired entry is evicted and reads as unpaid; only paid equal
     * to 1 counts.
     */
    public static boolean isPaid(final String s) {
        if (TextUtils.isEmpty(s) || DownloadDataManager.statusMap == null) {
            return false;
        }
        final BookChapters bookChapters = getStatus(s);
        return bookChapters != null && bookChapters.paid == 1;
    }

    /**
     * Reads statusMap directly rather than through getStatus, so an expired entry still counts
     * here and is not evicted.
     */
    public static boolean isAutoBuy(final String key) {
        return DownloadDataManager.statusMap != null && !TextUtils.isEmpty(key) && DownloadDataManager.statusMap.get(key) != null && DownloadDataManager.statusMap.get(key).autoBuy == 1;
    }

    /**
     * Answers whether the book can be downloaded for offline reading: an online book, named by its
     * numeric gid, can; pirated (web) books cannot.
     */
    public static void requestCallback(final String s, final DownloadCallback callback) {
        // Any id that parses to a value above zero gives true, e.g. "12345"; a non-numeric id does
        // not. A null callback makes this a no-op.
        if (callback != null) {
            callback.onResult(NovelUtils.parseLongOrDefault(s) > 0);
        }
    }

    /**
     * The reader's VIP state for the book changed: its cached download status (VIP prices and
     * texts) is dropped, so the download list asks for it again.
     */
    public static void notifyStatus(final boolean b, final String s) {
        clearStatus(s);
    }

    /**
     * With no chapterId given, it uses the reader's book path; for "a|b" it takes "b", and any other
     * split count keeps the whole string.
     */
    public static void openChapterReader(final Context context, final String bookId, String chapterId) {
        if (TextUtils.isEmpty(chapterId)) {
            chapterId = ReaderManager.getInstance(context).getBookPath();
            final String[] split = chapterId.split("\\|");
            if (split.length == 2) {
                chapterId = split[1];
            }
        }
        // A toast is shown only when the chapter file exists at the chapter cache path; nothing
        // else happens in this method.
        if (isChapterFileExists(bookId, chapterId)) {
            ToastBuilder.makeText(NovelAppHelper.getContext(), R.string.novel_download_chapter_open_reader_toast).show(false);
        }
    }

    /**
     * Gives <chapter cache dir of bookId>/<chapterId>, or "" when either id is empty, which
     * fileExists then reports as absent.
     */
    public static String buildChapterPath(final String bookId, final String chapterId) {
        if (TextUtils.isEmpty(bookId) || TextUtils.isEmpty(chapterId)) {
            return "";
        }
        return StringUtils.concat(StringUtils.builderOf(NovelUtils.getChapterCachePath(bookId)), File.separator, chapterId);
    }

    /**
     * Any exception from the file check, such as a SecurityException from File.exists, is
     * swallowed and reads as missing.
     */
    public static boolean fileExists(final String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        try {
            if (new File(path).exists()) {
                return true;
            }
            return false;
        } catch (Exception ex) {
            return false;
        }
    }

    public static boolean isChapterDownloaded(final String bookId, final String chapterId) {
        if (!TextUtils.isEmpty(bookId) && !TextUtils.isEmpty(chapterId)) {
            try {
                // First looks for <offline data dir of the numeric book id>/<hash bucket of
                // chapterId>/<chapterId>.txt. A non-numeric bookId such as "abc" makes parseLong
                // throw, which is logged, and the check falls through to the chapter cache path
                // below.
                if (fileExists(app.novel.reader.BookDirs.getOfflineDataDir(Long.parseLong(bookId)) + File.separator + app.novel.reader.BookDirs.getHashBucket(chapterId) + File.separator + chapterId + ".txt")) {
                    return true;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return fileExists(buildChapterPath(bookId, chapterId));
        }
        return false;
    }

    /**
     * Unlike isChapterDownloaded, this checks only the chapter cache path and never the offline
     * data directory.
     */
    public static boolean isChapterFileExists(final String bookId, final String chapterId) {
        return !TextUtils.isEmpty(bookId) && !TextUtils.isEmpty(chapterId) && fileExists(buildChapterPath(bookId, chapterId));
    }

    /**
     * Joins ids of downloaded chapters using "|" and cuts the trailing separator, e.g. ids 7
     * and 9 give "7|9"; with none it returns "". A null list throws.
     */
    public static String joinDownloadedIds(final ArrayList<Chapter> list) {
        String s = "";
        for (final Chapter chapter : list) {
            if (chapter.status == ChapterStatus.STATUS_DOWNLOADED) {
                s = StringUtils.concat(StringUtils.builderOf(s), chapter.chapterId, "|");
            }
        }
        if (!TextUtils.isEmpty(s)) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    /**
     * Picks the download button label: "no chapters" for a null or empty list, "free download"
     * when no chapter needs paying, "loading" until buy info arrives, then a pay or
     * charge-then-pay label, each with a whole-book variant when the book is paid. When the price
     * is missing or not above zero after that, it returns "".
     */
    public static String getDownloadButtonText(final Context context, final ArrayList<Chapter> list, final String key, final MultiDownloadBuyInfo multiDownloadBuyInfo) {
        if (list == null || list.size() < 1) {
            return context.getResources().getString(R.string.novel_download_list_vip_btn_no_chapters);
        }
        final BookChapters bookChapters = DownloadDataManager.statusMap.get(key);
        boolean wholeBook = false;
        // autoBuy reads statusMap directly, so an expired entry still counts toward auto-buy here.
        final boolean autoBuy = bookChapters != null && bookChapters.autoBuy == 1;
        boolean allFree = true;
        final Iterator<Chapter> iterator = list.iterator();
        while (iterator.hasNext()) {
            // Statuses other than the checked ones handled below are ignored and leave allFree
            // true.
            final ChapterStatus status = iterator.next().status;
            if (status == ChapterStatus.STATUS_CANT_NOT_CHECK) {
                continue;
            }
            // chosen chapters only count as free when their price is zero
            if (status == ChapterStatus.STATUS_YES_CHECK && multiDownloadBuyInfo != null && multiDownloadBuyInfo.chapterDetail != null && multiDownloadBuyInfo.chapterDetail.price == 0) {
                continue;
            }
            // A chosen chapter not skipped above (its price is unknown or above zero) makes the
            // list not free; a part-checked entry counts as free only when auto-buy is on.
            if (status == ChapterStatus.STATUS_YES_CHECK || status == ChapterStatus.STATUS_CANT_NOT_CHECK || (status == ChapterStatus.STATUS_PART_CHECK && !autoBuy)) {
                allFree = false;
                break;
            }
        }
        // E.g. a list of one CANT_NOT_CHECK chapter and one YES_CHECK chapter with price 0 stays
        // allFree and gets the free label; a single PART_CHECK chapter with auto-buy off ends the
        // loop with allFree false.
        if (allFree) {
            return context.getResources().getString(R.string.novel_download_list_vip_btn_free_download);
        }
        // getStatus may evict an expired entry here, in which case wholeBook stays false.
        final BookChapters bookStatus = getStatus(key);
        if (bookStatus != null && bookStatus.paid == 1) {
            wholeBook = true;
        }
        if (multiDownloadBuyInfo == null) {
            return context.getResources().getString(R.string.novel_download_list_vip_btn_loading);
        }
        int price;
        // A missing chapter detail is read as price 0, which leads to the empty label at the end.
        if (multiDownloadBuyInfo.chapterDetail == null) {
            price = 0;
        }
        else {
            price = multiDownloadBuyInfo.chapterDetail.price;
        }
        // chargeBeans must be strictly above the price: price 30 with 31 beans gives the pay
        // label, while 30 beans falls to the charge-then-pay label below.
        if (price > 0 && multiDownloadBuyInfo.chargeBeans > price) {
            return context.getResources().getString(wholeBook ? R.string.novel_download_list_vip_btn_pay_download_whole : R.string.novel_download_list_vip_btn_pay_download);
        }
        if (price > 0) {
            return context.getResources().getString(wholeBook ? R.string.novel_download_list_vip_btn_charge_pay_download_whole : R.string.novel_download_list_vip_btn_charge_pay_download);
        }
        return "";
    }

    /**
     * Types 5 through 9 are never downloadable, and null counts as not downloadable.
     */
    public static boolean isDownloadable(final Chapter chapter) {
        return chapter != null && chapter.type != 5 && chapter.type != 6 && chapter.type != 7 && chapter.type != 8 && chapter.type != 9;
    }

    /**
     * True when the book directory for the parsed gid exists; otherwise falls back to whether the
     * chapter cache path for the raw id exists.
     */
    public static boolean isChapterFileReady(final String s) {
        if (TextUtils.isEmpty(s)) {
            return false;
        }
        if (NovelUtils.isBookDirExists(NovelUtils.parseLongOrDefault(s))) {
            return true;
        }
        return fileExists(NovelUtils.getChapterCachePath(s));
    }

    public static ArrayList<Chapter> getDownloadList() {
        if (DownloadDataManager.downloadList != null) {
            return DownloadDataManager.downloadList;
        }
        return null;
    }

    public static void setDownloadList(final ArrayList<Chapter> downloadList) {
        if (downloadList != null) {
            DownloadDataManager.downloadList = downloadList;
        }
    }

    /**
     * Additions are ignored while currentId is set, so the list does not grow during a download; a
     * null chapter is ignored too.
     */
    public static void addDownload(final Chapter chapter) {
        if (chapter != null && !isDownloading()) {
            DownloadDataManager.downloadList.add(chapter);
        }
    }

    public static boolean isDownloading() {
        return !TextUtils.isEmpty(DownloadDataManager.currentId);
    }

    /**
     * Returns null for an empty key, a null or empty map, a missing entry, or an expired entry,
     * which is also removed from the map.
     */
    public static BookChapters getStatus(final String key) {
        if (!TextUtils.isEmpty(key) && DownloadDataManager.statusMap != null && DownloadDataManager.statusMap.size() > 0) {
            BookChapters bookChapters;
            if ((bookChapters = DownloadDataManager.statusMap.get(key)) == null) {
                return null;
            }
            // expired entries are dropped unless expiry checks are skipped
            if (!DownloadDataManager.skipExpiryCheck && bookChapters.isExpired()) {
                DownloadDataManager.statusMap.remove(key);
                return null;
            }
            return bookChapters;
        }
        return null;
    }

    /**
     * Whether the book's download status marks it a VIP book (vipType 1); no status reads as not VIP.
     */
    public static boolean isVipBook(final String bookId) {
        final BookChapters bookChapters = getStatus(bookId);
        return bookChapters != null && bookChapters.vipType == 1;
    }

    /**
     * Whether the book store's row of the book has its free flag "1"; a book not in the store reads
     * as not free.
     */
    public static boolean isFreeBook(final String bookId) {
        // A gid of zero or less, e.g. from an id that does not parse as a number, reads as not
        // free without any store lookup.
        final long gid = NovelUtils.parseLongOrDefault(bookId);
        if (gid <= 0) {
            return false;
        }
        final app.novel.OnlineBookInfo book = app.novel.store.BookDataStore.getInstance().getBookInfo(gid);
        return book != null && TextUtils.equals("1", book.getFree());
    }

    /**
     * On leaving the reader the book's cached download status is dropped, so the download list
     * asks for it again the next time.
     */
    public static void recordExit(final Context context, final String bookId, final String source) {
        clearStatus(bookId);
    }

    /**
     * No-op for an empty key or a null map; removing an id that is not cached does nothing.
     */
    public static void clearStatus(final String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (DownloadDataManager.statusMap != null) {
            DownloadDataManager.statusMap.remove(key);
        }
    }
}
