/*
 * Sends reader statistics events: event "856" for each chapter page view and event "933" for the
 * reader being shown. Both fill an extras map from the current book info and ReaderStateHolder.
 * Books flagged pirateReadExp get a key built from name and author, plus their own source and page
 * tags. Per-chapter permission sources are stored through putPermSource, override the book's
 * stored source in page views, and are cleared by resetMap.
 */
package app.novel.act;

import android.text.TextUtils;

import app.novel.browser2.NovelAppHelper;
import app.novel.reader.ReaderState;
import app.novel.reader.ReaderStateHolder;
import app.novel.store.BookDataStore;
import app.novel.tasks.Logger;
import app.pay.PayStatistics;
import app.reader.ReadProgress;
import app.reader.ReaderManager;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import novel.ui.NovelUtils;
import reader.repository.RepositoryHolder;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * UBC Report
 * Fire page view according to mLastReaderPvCid
 * Skip duplicate cid page views in vertical mode
 */
public class ReaderPvReporter {
    /**
     * Cid of the last page view actually sent; it is compared only while isReaderPlaying is true.
     */
    public String lastCid = "";
    //mPermissionByCid cid's permission
    public ConcurrentHashMap<String, String> permissionByCid = new ConcurrentHashMap<>();
    public static ReaderPvReporter instance = null;

    /**
     * Expects "cid:free:cache" with at least three parts. For example, "12:1:0" reports cid 12 as
     * free_chapter and online, while any value other than "1" in the second part means
     * paid_chapter.
     */
    public void reportPv(String pvInfo) {
        if (TextUtils.isEmpty(pvInfo)) return;
        // Fewer than three colon-separated parts means nothing is reported and lastCid is left as
        // it was.
        if (pvInfo.split(":").length < 3) return;
        String[] split = pvInfo.split(":");
        long bookId = account.NovelUtils.getCurrentBookId();
        String cid = split[0];
        String chapterType = TextUtils.equals(split[1], "1") ? "free_chapter" : "paid_chapter";
        String isCache = TextUtils.equals(split[2], "1") ? "offline" : "online";
        // do not report duplicate cid in verticle mode
        if (account.NovelUtils.isReaderPlaying() && TextUtils.equals(lastCid, cid)) {
            Logger.debug("NovelReaderPvUtils", "return ! duplicate cid pv in vertical mode cid = "
                    + cid + ", mLastReaderPvCid = " + lastCid);
            return;
        } else {
            // Only remembered when the report goes ahead, so reading another chapter in between
            // lets the same cid be reported again.
            lastCid = cid;
        }
        ReadProgress progress = RepositoryHolder.repository.bookInfo;
        HashMap<String, String> extraMap = new HashMap<>();
        // For a pirateReadExp book with no id, the key is built from display name and author;
        // otherwise it is the current book id. This key also feeds the "slog" extra.
        String piratebook_key = (progress != null && progress.pirateReadExp
                && TextUtils.isEmpty(progress.id)) ?
                new NovelCoreReaderManagerCallbackImpl(NovelAppHelper.getContext()).buildPiratedKey(progress.displayName, progress.author)
                : String.valueOf(bookId);
        extraMap.put("bookid", piratebook_key);
        extraMap.put("source", PayStatistics.getFrom());
        extraMap.put("slog", PayStatistics.getExtra(piratebook_key));
        // Novel_Vip
        extraMap.put("membership", ReaderStateHolder.state.bookId);

        // Reading book source
        String permissionByCid = null;
        // A stored per-chapter permission is used first; when it is missing or empty, the book's
        // stored source is used.
        if (null != this.permissionByCid && !TextUtils.isEmpty(cid)
                && null != this.permissionByCid.get(cid)) {
            Logger.debug("NovelReaderPvUtils", "getPermSourceByCid cid = " + cid +
                    ", permission = " + this.permissionByCid.get(cid));
            permissionByCid = this.permissionByCid.get(cid);
        }
        if (TextUtils.isEmpty(permissionByCid)) {
            permissionByCid = BookDataStore.getInstance().getBookSource(bookId);
        }
        String source = permissionByCid;
        String fromTag = "novel";
        // pirateReadExp overrides both the source and the from tag, whatever permission was found.
        if (progress != null && progress.pirateReadExp) {
            source = "aladdin_zhuanma";
            fromTag = "novel_hijack";
        }

        if (!TextUtils.isEmpty(account.NovelUtils.getBookKey())) {
            extraMap.put("trace_log", account.NovelUtils.getBookKey());
        }
        // The "cid" extra carries the reader's book path, not the chapter cid parsed above.
        String bookUrl = ReaderManager.getInstance(NovelAppHelper.getContext()).getBookPath();
        if (!TextUtils.isEmpty(bookUrl)) {
            extraMap.put("cid", bookUrl);
        }
        if (progress != null) {
            if (!TextUtils.isEmpty(progress.displayName))
                extraMap.put("bookname", progress.displayName);

            String author = "";
            // Pirate books use the author field directly; others parse "author" from the raw JSON.
            // A parse error leaves the author empty, and an empty author is not added.
            if (progress.pirateReadExp) {
                author = TextUtils.isEmpty(progress.author) ? "" : progress.author;
            } else {//normal
                if (!TextUtils.isEmpty(progress.rawJson)) {
                    try {
                        JSONObject jsonObject = new JSONObject(progress.rawJson);
                        author = jsonObject.optString("author", "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (!TextUtils.isEmpty(author))
                extraMap.put("author", author);

            ReaderState state = ReaderStateHolder.state;
            // is_vip holds chapterIndex, and vip_type with pageCount is added only when
            // chapterIndex is 1.
            extraMap.put("is_vip", String.valueOf(state.chapterIndex));
            if (state.chapterIndex == 1) {
                extraMap.put("vip_type", String.valueOf(state.pageCount));
            }
        }
        PayStatistics.getFrom();
        NovelUtils.sendStatEvent(
                "856",
                isCache,
                chapterType,
                source,
                fromTag,
                PayStatistics.sSourceTag,
                extraMap);
    }

    /**
     * Empty from and source tags fall back to "novel". pirateReadExp switches the page to
     * "encodereader", sets its own from and tag, and replaces bookId with the built key when the
     * book has no id.
     */
    public void reportShow(String bookId) {
        HashMap<String, String> hashMap = new HashMap<>();
        String from = PayStatistics.getFrom();
        from = TextUtils.isEmpty(from) ? "novel" : from;
        String sourceTag = PayStatistics.sSourceTag;
        sourceTag = !TextUtils.isEmpty(sourceTag) ? sourceTag : "novel";
        ReadProgress progress = RepositoryHolder.repository.bookInfo;
        String page = "reader";
        if (progress != null && progress.pirateReadExp) {
            page = "encodereader";
            from = "novel_hijack";
            sourceTag = "aladdin_zhuanma";
            if (TextUtils.isEmpty(progress.id)) {
                bookId = new NovelCoreReaderManagerCallbackImpl(NovelAppHelper.getContext()).buildPiratedKey(progress.displayName, progress.author);
            }
        }
        hashMap.put("bookid", bookId);
        hashMap.put("membership", ReaderStateHolder.state.bookId);

        ReaderState state = ReaderStateHolder.state;
        hashMap.put("is_vip", String.valueOf(state.chapterIndex));
        if (state.chapterIndex == 1) {
            hashMap.put("vip_type", String.valueOf(state.pageCount));
        }

        NovelUtils.sendStatEvent(
                "933",
                "show",
                page,
                "",
                from,
                sourceTag,
                hashMap);
    }

    /**
     * Double-checked lazy singleton; every caller shares the same lastCid and permission map.
     */
    public static ReaderPvReporter getPvReporter() {
        if (null == instance)
            synchronized (ReaderPvReporter.class) {
                if (null == instance) {
                    instance = new ReaderPvReporter();
                }
            }
        return instance;
    }

    /** Keeps the chapter's permission source for its pv report; a null key or value is skipped. */
    public void putPermSource(String cid, String permission) {
        if (cid != null && permission != null) {
            permissionByCid.put(cid, permission);
        }
    }

    /**
     * After clearing, every page view falls back to the book-level source until new permissions
     * are stored.
     */
    public void resetMap() {
        Logger.debug("NovelReaderPvUtils", "resetMap");
        if (null != permissionByCid) {
            permissionByCid.clear();
        }
    }
}
