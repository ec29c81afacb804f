/*
 * Describes one chapter of a book: ids and names, a version, extra info that is a JSON string
 * which may carry startoffset and endoffset, an optional ChapterRange, an offset and a read type,
 * plus neighbour ids and fetched content. The constructors differ in which fields they fill; those
 * without a version keep "1", and state stays STATE_DEFAULT unless one is passed. refreshState
 * sets state from hasValidRange, which tries contentRange first and then the extra info JSON.
 * toChapterItem and toChapter turn the entry into the two chapter types, each handing final
 * touches to ReaderUtility.
 */
package app.book;

import book.BookModel;
import android.text.TextUtils;

import app.chapter.Chapter;
import app.chapter.ChapterAuth;
import app.chapter.ChapterRange;
import app.reader.menu.ReaderUtility;

import org.json.JSONException;
import org.json.JSONObject;

import reader.text.model.BookIdentity;

import text.StringUtils;

public class ChapterInfo {
    private static final String VERSION = "1";
    public String chapterId;
    public String chapterName;
    public String extraInfo;
    public ChapterRange contentRange;
    public long offset;
    public BookIdentity readType;
    /**
     * Stays STATE_DEFAULT until refreshState runs or a constructor that takes a state sets it.
     */
    public int state = STATE_DEFAULT;
    public String version = VERSION;
    public int flags;
    public ChapterAuth dataSource;
    public String detail;
    public String altName;
    public String alias;
    public String tag;
    /** Ids of the pirated chapters before and after this one, as its fetched chapter gave them. */
    public String nextChapterId;
    public String prevChapterId;
    /** The fetched chapter's text and the url of its source (pirated reading). */
    public String localContent;
    public String remoteUrl;

    /**
     * refreshState only ever writes STATE_AVAILABLE or STATE_UNAVAILABLE, so STATE_DEFAULT marks
     * an entry whose range was never checked.
     */
    public static final int STATE_DEFAULT = 0;
    public static final int STATE_UNAVAILABLE = 1;
    public static final int STATE_AVAILABLE = 2;
    /**
     * Leaves offset at 0, readType null and state at STATE_DEFAULT.
     */
    public ChapterInfo(String chapterId, String chapterName, String detail, String version, String extraInfo, String altName, String alias, String tag) {
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.detail = detail;
        this.version = version;
        this.extraInfo = extraInfo;
        this.altName = altName;
        this.alias = alias;
        this.tag = tag;
    }
    public ChapterInfo(String chapterId, String chapterName, String extraInfo, long offset, BookIdentity readType) {
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.extraInfo = extraInfo;
        this.offset = offset;
        this.readType = readType;
    }

    public ChapterInfo(String chapterId, String chapterName, String extraInfo, String version, long offset, BookIdentity readType, int state) {
        // Chains to the five-argument constructor for ids, offset and read type, then sets state
        // and version on top.
        this(chapterId, chapterName, extraInfo, offset, readType);
        this.state = state;
        this.version = version;
    }

    public ChapterInfo(String chapterId, String chapterName, String extraInfo, String version, long offset, BookIdentity readType, int state, String altName, String alias, String tag) {
        this(chapterId, chapterName, extraInfo, offset, readType);
        this.version = version;
        this.state = state;
        this.altName = altName;
        this.alias = alias;
        this.tag = tag;
    }

    public int refreshState() {
        state = hasValidRange() ? STATE_AVAILABLE : STATE_UNAVAILABLE;
        return state;
    }

    // Valid when start >= 0 and end > start, read from the content range or else from the extra info JSON
    public boolean hasValidRange() {
        if (contentRange != null
                && !TextUtils.isEmpty(contentRange.startOffset) && !TextUtils.isEmpty(contentRange.endOffset)) {
            try {
                // Non-numeric strings throw here; the catch lets the check fall through to
                // extraInfo. Start "0" and end "1500" pass, while start "10" and end "10" fall
                // through.
                int start = Integer.parseInt(contentRange.startOffset);
                int end = Integer.parseInt(contentRange.endOffset);
                if (start >= 0 && end > start) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(extraInfo)) {
            int start = -1;
            int end = -1;
            try {
                JSONObject info = new JSONObject(extraInfo);
                // Missing keys read as -1, which fails the check below; e.g.
                // {"startoffset":0,"endoffset":1500} is valid, {} is not.
                start = info.optInt("startoffset", -1);
                end = info.optInt("endoffset", -1);
            } catch (JSONException e) {
                e.printStackTrace();
                // Malformed JSON ends the check as invalid at once.
                return false;
            }
            if (start >= 0 && end > start) {
                return true;
            }
        }
        return false;
    }

    public long getOffset() {
        return offset;
    }

    public Chapter toChapterItem(int index) {
        // The content range's cid takes precedence; chapterId is used when there is no range or
        // its cid is empty.
        String cid = contentRange != null ? contentRange.cid : null;
        if (TextUtils.isEmpty(cid)) {
            cid = chapterId;
        }
        Chapter item = new Chapter(cid, chapterName, null, extraInfo, index, version);
        // Optional strings are copied only when non-empty, so an empty value never replaces what
        // the Chapter constructor set.
        if (!TextUtils.isEmpty(alias)) {
            item.alias= alias;
        }
        if (!TextUtils.isEmpty(altName)) {
            item.altName = altName;
        }
        if (!TextUtils.isEmpty(detail)) {
            item.detail = detail;
        }
        if (!TextUtils.isEmpty(tag)) {
            item.tag = tag;
        }
        ReaderUtility.bindChapterInfo(item, this);
        return item;
    }

    /** The reader's chapter for this entry at the index (the twin of toChapterItem). */
    public reader.model.Chapter toChapter(int index) {
        // Unlike toChapterItem, this always uses chapterId, never the range's cid, and version is
        // carried as flag.
        reader.model.Chapter chapter = new reader.model.Chapter(chapterId, chapterName, detail, extraInfo);
        chapter.chapterIndex = index;
        chapter.flag = version;
        ReaderUtility.applyChapterRange(chapter, this);
        return chapter;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(StringUtils.newBuilder("{ChapterId:").append(this.chapterId).toString());
        stringBuilder.append(",ChapterName:" + this.chapterName);
        stringBuilder.append(",ExtraInfo:" + this.extraInfo);
        if (this.contentRange != null) {
            stringBuilder.append(StringUtils.newBuilder(",mCid:").append(this.contentRange.cid).toString());
            stringBuilder.append(",mContentStartOffset:" + this.contentRange.startOffset);
            stringBuilder.append(",mContentEndOffset:" + this.contentRange.endOffset);
            stringBuilder.append(",mDataPath:" + this.contentRange.dataPath);
            stringBuilder.append(",mUrl:" + this.contentRange.url);
            stringBuilder.append(",mEncrypt:" + this.contentRange.encrypt);
        }
        if (this.readType != null) {
            stringBuilder.append(",ReadType:" + BookModel.readTypeCode(this.readType));
        } else {
            stringBuilder.append(",ReadType:null");
        }
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    /**
     * The flag's value is not used: any call sets every string to "", including version, so it
     * does not keep "1".
     */
    public ChapterInfo(boolean emptyFlag) {
        chapterId = "";
        chapterName = "";
        detail = "";
        version = "";
        extraInfo = "";
        altName = "";
        alias = "";
        tag = "";
    }
}
