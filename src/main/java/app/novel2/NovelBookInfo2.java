/*
 * Book record that adds download, directory, chapter and card details to ReadProgress and converts
 * them to and from JSON. Constructors either copy another record or take explicit values; the
 * explicit ones map the numeric book code to the parent's type and decode the chapter key through
 * parseChapterKey. toJson3 and parseJson share the same 13 keys, so those fields survive a round
 * trip when set, while slog is in neither. parseJson and the constructors map unknown book codes
 * differently, to 2 and to 1.
 */
package app.novel2;

import android.text.TextUtils;
import android.util.Log;

import app.novel.browser2.NovelAppHelper;

import org.json.JSONException;
import org.json.JSONObject;

import app.reader.ReadProgress;

import account.NovelUtils;

public class NovelBookInfo2 extends ReadProgress {
    public String filePath;
    public long downloadTime;
    /**
     * toJson3 writes this field, downloadTime and lastUpdateTime whenever they are >= 0, so the
     * default 0 is written and only negative values are left out.
     */
    public long downloadId;
    public String author2;
    public String chapterUrl;
    public String directoryId;
    public String chapterCacheId;
    public String coverImageUrl;
    public String lastChapter;
    public String downloadInfo;
    public long lastUpdateTime;
    /**
     * Raw code as received; the parent's type holds the mapped value.
     */
    public int bookType;
    public String cardInfo;
    /** The detail page's statistics log of the book, kept with the book it opens. */
    public String slog;
    /**
     * Gates debug logging and stack traces when parsing fails.
     */
    public static final boolean DEBUG = NovelAppHelper.enabled;

    /**
     * The parent copies its own part; the extra fields come over only when info is a
     * NovelBookInfo2, otherwise they keep their defaults of null or 0.
     */
    public NovelBookInfo2(ReadProgress info) {
        super(info);

        if (info != null && info instanceof NovelBookInfo2) {
            NovelBookInfo2 info2 = (NovelBookInfo2) info;
            filePath = info2.filePath;
            slog = info2.slog;
            downloadTime = info2.downloadTime;
            downloadId = info2.downloadId;
            bookType = info2.bookType;
            author2 = info2.author2;
            chapterUrl = info2.chapterUrl;
            directoryId = info2.directoryId;
            chapterCacheId = info2.chapterCacheId;
            coverImageUrl = info2.coverImageUrl;
            lastChapter = info2.lastChapter;
            lastUpdateTime = info2.lastUpdateTime;
            downloadInfo = info2.downloadInfo;
            cardInfo = info2.cardInfo;
        }
    }

    /**
     * Merges into the current values: null or empty input changes nothing, and an absent key
     * leaves its field as it was. A JSONException, for example a non-numeric download_id, ends
     * parsing at that key, so fields read before it keep their new values.
     */
    public void parseJson(String json) {
        int book_type;
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has("book_type")) {
                    book_type = jsonObject.getInt("book_type");
                    bookType = book_type;

                    int storyType;
                    // Maps 0 to 0, 1 or 2 to 1, 3 to 3, 4 or 5 to 4, and any other code, such as 7
                    // or -1, to 2; the constructors send those other codes to 1.
                    if (book_type != 0) {
                        if (book_type != 1 && book_type != 2) {
                            if (book_type == 3) {
                                storyType = 3;
                            } else if (book_type != 4 && book_type != 5) {
                                storyType = 2;
                            } else {
                                storyType = 4;
                            }
                        } else {
                            storyType = 1;
                        }
                    } else {
                        storyType = 0;
                    }

                    // The parent's type changes only when book_type is present.
                    super.type = storyType;
                }

                if (jsonObject.has("author")) {
                    author2 = jsonObject.getString("author");
                }

                if (jsonObject.has("chapter_cache_id")) {
                    chapterCacheId = jsonObject.getString("chapter_cache_id");
                }

                if (jsonObject.has("chapter_url")) {
                    chapterUrl = jsonObject.getString("chapter_url");
                }

                if (jsonObject.has("cover_image_url")) {
                    coverImageUrl = jsonObject.getString("cover_image_url");
                }

                if (jsonObject.has("directory_id")) {
                    directoryId = jsonObject.getString("directory_id");
                }

                if (jsonObject.has("download_id")) {
                    downloadId = jsonObject.getLong("download_id");
                }

                if (jsonObject.has("download_time")) {
                    downloadTime = jsonObject.getLong("download_time");
                }

                if (jsonObject.has("file_path")) {
                    filePath = jsonObject.getString("file_path");
                }

                if (jsonObject.has("last_chapter")) {
                    lastChapter = jsonObject.getString("last_chapter");
                }

                if (jsonObject.has("last_update_time")) {
                    lastUpdateTime = jsonObject.getLong("last_update_time");
                }

                if (jsonObject.has("download_info")) {
                    downloadInfo = jsonObject.getString("download_info");
                }

                if (jsonObject.has("card_info")) {
                    cardInfo = jsonObject.getString("card_info");
                }
            } catch (JSONException e) {
                if (DEBUG) {
                    Log.d("NovelBookInfo", "decode json string failed!", e);
                }
            }
        }
    }

    // Accepts "rps:<index>_<offset>", "<n>_<n>_<n>" or a four-part key separated by ':'.
    public void parseChapterKey(String chapterKey) {
        if (!TextUtils.isEmpty(chapterKey)) {
            if (chapterKey.startsWith("rps:")) {
                if (!TextUtils.isEmpty(chapterKey) && chapterKey.startsWith("rps:")) {
                    String key = chapterKey.substring(4);
                    // For "rps:12_345" this gives index 12 and offset "345"; "rps:12" or
                    // "rps:1_2_3" have the wrong part count and change nothing.
                    String[] chapter = key.split("_");
                    if (chapter != null && chapter.length == 2) {
                        String chapterOffset = null;
                        int chapterIndex = -1;

                        try {
                            // A non-numeric index, as in "rps:x_5", throws before the offset is
                            // taken, leaving index -1 and offset null so the check below drops
                            // both.
                            chapterIndex = Integer.valueOf(chapter[0]);
                            chapterOffset = chapter[1];
                        } catch (NumberFormatException e) {
                            if (DEBUG) {
                                e.printStackTrace();
                            }
                        }

                        // Index and offset are stored only together; "rps:-1_5" parses but is
                        // dropped for its negative index.
                        if (chapterIndex >= 0 && !TextUtils.isEmpty(chapterOffset)) {
                            super.chapterIndex = chapterIndex;
                            super.chapterOffset = chapterOffset;
                        }
                    }
                }
            } else {
                // Three integer parts, e.g. "3_10_200", store the whole key as the old position
                // with type 1 and return; a non-integer part falls through to the colon form.
                String[] strs = chapterKey.split("_");
                if (strs != null && strs.length == 3) {
                    try {
                        Integer.parseInt(strs[0]);
                        Integer.parseInt(strs[1]);
                        Integer.parseInt(strs[2]);
                        oldReadPositionType = 1;
                        oldReadPosition = chapterKey;
                        return;
                    } catch (NumberFormatException e) {
                        if (DEBUG) {
                            e.printStackTrace();
                        }
                    }
                }

                // Four colon parts, e.g. "a:b:42:c", store the third part as the old position with
                // type 0; if parseLongOrDefault throws NumberFormatException, neither field is
                // set. A key matching no form changes nothing.
                strs = chapterKey.split(":");
                if (strs != null && strs.length == 4) {
                    try {
                        NovelUtils.parseLongOrDefault(strs[2]);
                        oldReadPosition = strs[2];
                        oldReadPositionType = 0;
                    } catch (NumberFormatException e) {
                        if (DEBUG) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps 3 to 3, 0 to 0, 4 or 5 to 4 and every other code, including 1, 2 and e.g. 9, to 1, then
     * keeps the raw code in bookType.
     */
    public NovelBookInfo2(String id, String location, int bookType, String chapterKey, String chapterId) {
        super(id, location, -1, -1, null, 0.0F, null, null);
        int type;
        if (bookType == 3) {
            type = 3;
        } else if (bookType == 0) {
            type = 0;
        } else if (bookType == 4 || bookType == 5) {
            type = 4;
        } else {
            type = 1;
        }

        // A key that parses sets the chapter position or old position over what the parent
        // constructor set; an unparsable key leaves those values alone.
        parseChapterKey(chapterKey);
        super.type = type;
        this.chapterId = chapterId;
        this.bookType = bookType;
    }

    /**
     * Same type mapping and key parsing as the five-argument constructor, but extra goes to the
     * parent and the directory, chapter, author, cover and update details are set directly; file
     * and download fields stay 0 or null.
     */
    public NovelBookInfo2(String id, String location, int bookType, String extra, String chapterKey, String chapterId, String directoryId, String chapterCacheId, String chapterUrl, String author, String coverImageUrl, String lastChapter, long lastUpdateTime) {
        super(id, location, -1, extra, -1, null, 0.0F, null, null);
        int type;
        if (bookType == 3) {
            type = 3;
        } else if (bookType == 0) {
            type = 0;
        } else if (bookType == 4 || bookType == 5) {
            type = 4;
        } else {
            type = 1;
        }

        parseChapterKey(chapterKey);
        super.type = type;
        this.chapterId = chapterId;
        this.bookType = bookType;
        this.directoryId = directoryId;
        this.chapterCacheId = chapterCacheId;
        this.chapterUrl = chapterUrl;
        author2 = author;
        this.coverImageUrl = coverImageUrl;
        this.lastChapter = lastChapter;
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * Five-argument setup plus the local file path and the download time and id.
     */
    public NovelBookInfo2(String id, String location, int bookType, String chapterKey, String chapterId, String filePath, long downloadTime, long downloadId) {
        this(id, location, bookType, chapterKey, chapterId);
        this.filePath = filePath;
        this.downloadTime = downloadTime;
        this.downloadId = downloadId;
    }

    /**
     * Five-argument setup plus the same detail fields as the 13-argument constructor, filled from
     * book, key, url and the rest in order, with no extra passed to the parent.
     */
    public NovelBookInfo2(String id, String location, int bookType, String chapterKey, String chapterId, String book, String key, String url, String author, String coverUrl, String lastChapterName, long updateTime) {
        this(id, location, bookType, chapterKey, chapterId);
        this.directoryId = book;
        this.chapterCacheId = key;
        this.chapterUrl = url;
        this.author2 = author;
        this.coverImageUrl = coverUrl;
        this.lastChapter = lastChapterName;
        this.lastUpdateTime = updateTime;
    }

    /**
     * Always writes book_type; strings only when non-empty, longs only when >= 0. A record with
     * every optional string empty and longs at 0 gives book_type plus download_id, download_time
     * and last_update_time, all 0. Returns null if a JSONException is thrown.
     */
    public String toJson3() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("book_type", bookType);
            if (!TextUtils.isEmpty(filePath)) {
                jsonObject.put("file_path", filePath);
            }

            if (downloadId >= 0L) {
                jsonObject.put("download_id", downloadId);
            }

            if (downloadTime >= 0L) {
                jsonObject.put("download_time", downloadTime);
            }

            if (!TextUtils.isEmpty(chapterUrl)) {
                jsonObject.put("chapter_url", chapterUrl);
            }

            if (!TextUtils.isEmpty(chapterCacheId)) {
                jsonObject.put("chapter_cache_id", chapterCacheId);
            }

            if (!TextUtils.isEmpty(directoryId)) {
                jsonObject.put("directory_id", directoryId);
            }

            if (!TextUtils.isEmpty(author2)) {
                jsonObject.put("author", author2);
            }

            if (!TextUtils.isEmpty(coverImageUrl)) {
                jsonObject.put("cover_image_url", coverImageUrl);
            }

            if (!TextUtils.isEmpty(lastChapter)) {
                jsonObject.put("last_chapter", lastChapter);
            }

            if (!TextUtils.isEmpty(downloadInfo)) {
                jsonObject.put("download_info", downloadInfo);
            }

            if (!TextUtils.isEmpty(cardInfo)) {
                jsonObject.put("card_info", cardInfo);
            }

            if (lastUpdateTime >= 0L) {
                jsonObject.put("last_update_time", lastUpdateTime);
            }

            return jsonObject.toString();
        } catch (JSONException e) {
            if (DEBUG) {
                Log.d("NovelBookInfo", "json encode failed!", e);
            }

            return null;
        }
    }

    @Override
    public String toString() {
        // Appends this class's fields after the parent's text; labels use m-prefixed names,
        // directoryId is labelled mDirectoryUrl, and slog is left out.
        StringBuilder builder = new StringBuilder();
        builder.append(super.toString());
        builder.append(" NovelBookInfo [");
        builder.append("mFilePath=");
        builder.append(filePath);
        builder.append(", mDownloadTime=");
        builder.append(downloadTime);
        builder.append(", mDownloadId=");
        builder.append(downloadId);
        builder.append(", mBookType=");
        builder.append(bookType);
        builder.append(", mAuthor=");
        builder.append(author2);
        builder.append(", mChapterUrl=");
        builder.append(chapterUrl);
        builder.append(", mDirectoryUrl=");
        builder.append(directoryId);
        builder.append(", mChapterCacheId=");
        builder.append(chapterCacheId);
        builder.append(", mCoverImageUrl=");
        builder.append(coverImageUrl);
        builder.append(", mLastChapter=");
        builder.append(lastChapter);
        builder.append(", mLastUpdateTime=");
        builder.append(lastUpdateTime);
        builder.append(", mDownloadInfo=");
        builder.append(downloadInfo);
        builder.append(", mCardInfo=");
        builder.append(cardInfo);
        builder.append("]");
        return builder.toString();
    }
}
