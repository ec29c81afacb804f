/*
 * Holds a reader's position in one book and converts it to and from JSON. fromJson builds a new
 * instance only when the JSON carries a non-empty id and a type from 0 to 4, and it keeps the
 * whole input in rawJson. toJson starts from rawJson and overwrites only the keys whose fields
 * hold valid values. As a result, keys this class does not model, and keys whose fields are unset,
 * survive a parse-and-write round trip. The constructors fill different subsets of the fields and
 * leave the rest at their declared defaults.
 */
package app.reader;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadProgress implements Serializable {

    public String id = null;
    public String displayName = null;
    /**
     * -1 marks an unset type; toJson writes type only for values 0 through 4, the same range
     * fromJson accepts.
     */
    public int type = -1;
    /**
     * -1 means no chapter index, and toJson omits any negative value.
     */
    public int chapterIndex = -1;
    public String chapterOffset = null;
    /**
     * -1 means unknown; toJson writes percentage only when it lies within 0 to 100 inclusive.
     */
    public float percentage = -1;
    public String chapterId = null;
    public String chapterName = null;
    public boolean gotoLast = false;
    /**
     * The JSON this progress came from; toJson uses it as the base object, so keys not modelled
     * here are carried over.
     */
    public String rawJson = null;
    public String catalogUrl; //盗版书目录url
    public String websiteUrl; //盗版书网站url
    public String category; //盗版书分类
    public String jsParams; //盗版书js的参数
    public String callback; //盗版书的回调
    public String logo; //盗版书标示
    public String author; //盗版书的作者
    public String nextUrl; // the pirated site's url of the next chapter
    public String source; // the content source the reader was opened with
    public String transParams; // query parameters of the pirated reader's transcoding page
    public boolean pirateReadExp;
    public String pageStr;
    public float extraFloat = 0f;
    public String extraText;
    public String oldReadPosition = null; //旧书章节的文字偏移
    public int oldReadPositionType = -1; //章节旧的offset的来源类型
    public int currentChapterType = 0; //书籍的类型
    /**
     * Defaults to 2 here, but fromJson overwrites it with 0 when the ReadMode key is absent,
     * because optInt falls back to 0.
     */
    public int readMode = 2; //阅读模式
    /**
     * Stays "1" in constructors that take no free argument, and fromJson uses the same default
     * when the key is missing.
     */
    public String free = "1";

    /**
     * The int offset argument becomes chapterIndex and the String index argument becomes
     * chapterId. resource_url goes to websiteUrl and url to catalogUrl, and pirateReadExp is
     * always set to true.
     */
    public ReadProgress(String id, String name, int type,
                        String free, String index, int offset,
                        String callback, String logo, String author, String cate, String resource_url, String url /*网址地址*/, String js,
                        String rawJson) {
        this.id = id;
        this.free = free;
        this.chapterIndex = offset;
        this.chapterId = index;

        this.displayName = name;
        this.type = type;
        this.pirateReadExp = true;
        this.callback = callback;
        this.logo = logo;
        this.author = author;
        this.category = cate;

        this.websiteUrl = resource_url;
        this.jsParams = js;
        this.catalogUrl = url;
        this.rawJson = rawJson;
    }

    public ReadProgress() {
    }

    /**
     * Copies the core position fields plus rawJson, oldReadPosition and free. The website fields,
     * readMode and the other extras keep their declared defaults. A null argument yields an
     * instance with all defaults.
     */
    public ReadProgress(ReadProgress progress) {
        if (progress == null) {
            return;
        }
        this.id = progress.id;
        this.displayName = progress.displayName;
        this.type = progress.type;
        this.chapterIndex = progress.chapterIndex;
        this.chapterOffset = progress.chapterOffset;
        this.percentage = progress.percentage;
        this.chapterId = progress.chapterId;
        this.chapterName = progress.chapterName;
        this.gotoLast = progress.gotoLast;
        this.rawJson = progress.rawJson;
        this.oldReadPosition = progress.oldReadPosition;
        this.free = progress.free;
    }

    /**
     * Leaves free at its default "1"; the otherwise identical constructor below takes free
     * explicitly.
     */
    public ReadProgress(String id, String name, int type,
                        int chapterIndex, String chapterOffset, float percentage,
                        String chapterId,
                        String rawJson) {
        this.id = id;
        this.displayName = name;
        this.type = type;
        this.chapterIndex = chapterIndex;
        this.chapterOffset = chapterOffset;
        this.percentage = percentage;
        this.chapterId = chapterId;
        this.chapterName = null;
        this.gotoLast = false;
        this.rawJson = rawJson;
        this.oldReadPosition = null;
    }

    public ReadProgress(String id, String name, int type, String free,
                        int chapterIndex, String chapterOffset, float percentage,
                        String chapterId,
                        String rawJson) {
        this.id = id;
        this.displayName = name;
        this.type = type;
        this.free = free;
        this.chapterIndex = chapterIndex;
        this.chapterOffset = chapterOffset;
        this.percentage = percentage;
        this.chapterId = chapterId;
        this.chapterName = null;
        this.gotoLast = false;
        this.rawJson = rawJson;
        this.oldReadPosition = null;
    }

    /**
     * Returns null in five cases: an empty string, malformed JSON, a missing id or type key, an
     * empty id, or a type outside 0 to 4.
     */
    public static ReadProgress fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            // getString and getInt throw JSONException when the key is absent, and the catch turns
            // that into null. Every other key is read with an opt method and a fallback, so its
            // absence never fails the parse.
            String id = object.getString("id");
            String displayName = object.optString("display_name");
            int type = object.getInt("type");
            int chapterIndex = object.optInt("chapter_index", -1);
            String chapterOffset = object.optString("chapter_offset");
            // A missing or non-numeric percentage becomes -1, the same unknown marker the field
            // uses.
            float percentage = (float) object.optDouble("percentage", -1.f);
            String chapterId = object.optString("chapter_id");
            String chapterName = object.optString("current_chapter_name");
            int gotoLast = object.optInt("goto_last", 0);
            String free = object.optString("free", "1");
            String catalogUrl = object.optString("PiratedWebsiteWebSiteCatalogUrl");
            String websiteUrl = object.optString("PiratedWebsiteWebSiteUrl");
            String cate = object.optString("PiratedWebsiteCategory");
            String js = object.optString("PiratedWebsiteJsParams");
            String out = object.optString("PiratedWebsiteCallback");
            String logo = object.optString("PiratedWebsiteLogo");
            String author = object.optString("PiratedWebsiteAuthor");
            String pageStr = object.optString("PageStr");
            // Absent keys give 0 for ReadMode and CurrentChapterType rather than the field
            // defaults.
            int readMode = object.optInt("ReadMode");
            int currentChapterType = object.optInt("CurrentChapterType");
            // OldReadPosition is read but never copied onto the result, so it survives only
            // inside rawJson.
            int oldReadPositionTyoe = object.optInt("OldReadPositionType", -1);
            int oldReadPostion = object.optInt("OldReadPosition");
            boolean pirateReadExp = object.optBoolean("isPiratedWebsiteReadExp");
            // Example: {"id":"b1","type":5} parses but fails this range check, so the method falls
            // through to the final return null.
            if (!TextUtils.isEmpty(id)
                    && (type == 0 || type == 1 || type == 2 || type == 3 || type == 4)) {
                ReadProgress progress = new ReadProgress();
                progress.id = id;
                progress.displayName = displayName;
                progress.type = type;
                progress.chapterIndex = chapterIndex;
                progress.chapterOffset = chapterOffset;
                progress.percentage = percentage;
                progress.chapterId = chapterId;
                progress.chapterName = chapterName;
                // Only the value 1 maps to true; any other number, or a missing key, gives false.
                progress.gotoLast = (gotoLast == 1);
                // Keeps the full input string rather than a re-serialised copy, so toJson still
                // sees both the keys read here and the keys ignored here.
                progress.rawJson = json;
                progress.free = free;
                progress.catalogUrl = catalogUrl;
                progress.websiteUrl = websiteUrl;
                progress.category = cate;
                progress.jsParams = js;
                progress.callback = out;
                progress.author = author;
                progress.logo = logo;
                progress.pirateReadExp = pirateReadExp;
                progress.pageStr = pageStr;
                progress.readMode = readMode;
                progress.currentChapterType = currentChapterType;
                progress.oldReadPositionType = oldReadPositionTyoe;
                return progress;
            }
        } catch (JSONException e) {
            return null;
        }
        return null;
    }

    /**
     * Never returns null: a parse failure of rawJson, or a failed put, still yields an object,
     * possibly only partly updated.
     */
    public JSONObject toJson() {
        JSONObject object = null;
        // A rawJson that is empty or not valid JSON gives a fresh object, so nothing from it is
        // kept.
        if (TextUtils.isEmpty(rawJson)) {
            object = new JSONObject();
        } else {
            try {
                object = new JSONObject(rawJson);
            } catch (JSONException e) {
                object = new JSONObject();
            }
        }
        try {
            // Empty string fields are skipped rather than written, so a blank value never replaces
            // one already present in rawJson.
            if (!TextUtils.isEmpty(id)) {
                object.put("id", id);
            }
            if (!TextUtils.isEmpty(displayName)) {
                object.put("display_name", displayName);
            }
            if (type == 0 || type == 1 || type == 2 || type == 3 || type == 4) {
                object.put("type", type);
            }
            if (chapterIndex >= 0) {
                object.put("chapter_index", chapterIndex);
            }
            if (!TextUtils.isEmpty(chapterOffset)) {
                object.put("chapter_offset", chapterOffset);
            }
            // Example: with rawJson {"id":"a","type":1,"percentage":40,"x":5} and percentage -1,
            // the output keeps percentage 40 and x 5, and adds goto_last, ReadMode and the other
            // always-written keys.
            if (percentage >= 0 && percentage <= 100) {
                object.put("percentage", percentage);
            }
            if (!TextUtils.isEmpty(chapterId)) {
                object.put("chapter_id", chapterId);
            }
            if (!TextUtils.isEmpty(chapterName)) {
                object.put("current_chapter_name", chapterName);
            }
            // goto_last is written on every call as 1 or 0, replacing whatever rawJson held.
            object.put("goto_last", gotoLast ? 1 : 0);
            if (!TextUtils.isEmpty(catalogUrl)) {
                object.put("PiratedWebsiteWebSiteCatalogUrl", catalogUrl);
            }
            if (!TextUtils.isEmpty(websiteUrl)) {
                object.put("PiratedWebsiteWebSiteUrl", websiteUrl);
            }
            if (!TextUtils.isEmpty(category)) {
                object.put("PiratedWebsiteCategory", category);
            }
            if (!TextUtils.isEmpty(author)) {
                object.put("PiratedWebsiteAuthor", author);
            }
            if (!TextUtils.isEmpty(logo)) {
                object.put("PiratedWebsiteLogo", logo);
            }
            if (!TextUtils.isEmpty(callback)) {
                object.put("PiratedWebsiteCallback", callback);
            }
            if (!TextUtils.isEmpty(jsParams)) {
                object.put("PiratedWebsiteJsParams", jsParams);
            }
            if (!TextUtils.isEmpty(pageStr)) {
                object.put("PageStr", pageStr);
            }
            if (!TextUtils.isEmpty(free)) {
                object.put("free", free);
            }
            // These four keys are written unconditionally, so on a fresh instance the field
            // defaults, such as ReadMode 2, replace the values rawJson held.
            object.put("ReadMode", readMode);
            object.put("CurrentChapterType", currentChapterType);
            object.put("OldReadPositionType",oldReadPositionType);
            object.put("isPiratedWebsiteReadExp", pirateReadExp);
            if (!TextUtils.isEmpty(oldReadPosition)) {
                object.put("OldReadPosition",oldReadPosition);
            }

        } catch (JSONException e) {
            /* Ignore error */
        }
        return object;
    }
}
