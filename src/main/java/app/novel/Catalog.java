/*
 * Models a book's chapter catalog and restores it from two sources. fromJson reads the
 * chapter-list response and turns each item through Chapter.fromJson. parseFile reads a cached
 * text file of semicolon-separated lines: a header line, then one line per chapter. Both store the
 * chapters in the chapters list together with book-level flags such as optimized, free and
 * updateAll. getDownloadMode then combines the first chapter's download progress, the book
 * directory on disk and the account state for sourceName to choose mode 2 or 0.
 */
package app.novel;

import android.text.TextUtils;


import app.novel.browser2.NovelAppHelper;

import base.BaseData;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Catalog extends BaseData {
    @SerializedName("items")
    public List<Chapter> chapters;

    public String bookId;

    public String sourceId;

    public int version;

    public String offlineUrl;

    public String extra;

    public String remark;

    public String cpSrc;

    /**
     * Starts as "", so a catalog from fromJson, which never sets it, still passes a non-null name
     * to the account check in getDownloadMode.
     */
    public String sourceName = "";

    /**
     * Starts as "". Only the non-empty-items branch of fromJson and the file header replace it.
     */
    public String updateTime = "";

    /**
     * 是否经过优化
     */
    public boolean optimized = false;

    /**
     * True only when isUpdateAll is exactly 1 in the JSON; any other number, or a missing key,
     * gives false.
     */
    public boolean updateAll = false;

    public String cardData;

    public String coverImage;

    /**
     * Stays "1" unless fromJson reads another "free" value or the file header supplies field 5.
     */
    @SerializedName("free")
    public String free = "1";

    public String getCardData() {
        return cardData;
    }

    public void setCardData(String cardData) {
        this.cardData = cardData;
    }

    public List<Chapter> getChapters() {
        return chapters;
    }

    public void setChapters(List<Chapter> chapters) {
        this.chapters = chapters;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    /**
     * @return the optimized
     */
    public boolean isOptimized() {
        return optimized;
    }

    /**
     * @param optimized the optimized to set
     */
    public void setOptimized(boolean optimized) {
        this.optimized = optimized;
    }

    /**
     * 解析章节列表接口json
     */
    public static Catalog fromJson(JSONObject json) {
        Catalog target = null;
        if (null == json) {
            return null;
        }
        try {
            JSONArray jsonArray;
            int length;
            jsonArray = json.getJSONArray("items");
            if (jsonArray != null && jsonArray.length() > 0) {
                length = jsonArray.length();
                List<Chapter> result = new ArrayList<Chapter>();
                Chapter item;

                for (int i = 0; i < length; i++) {
                    // Items that Chapter.fromJson cannot build come back null and are skipped. For
                    // example, of three items where one lacks "title", the list holds two
                    // chapters.
                    item = Chapter.fromJson(jsonArray.optJSONObject(i));
                    if (null != item) {
                        result.add(item);
                    }
                }
                target = new Catalog();
                target.setChapters(result);
                // Any non-zero isOptimize counts as optimized; a missing key reads as 0, so false.
                target.setOptimized(json.optInt("isOptimize") != 0);
                target.setOfflineUrl(json.optString("offlineurl"));
                target.setCpSrc(json.optString("cpsrc"));
                target.setCardData(json.optString("cardData"));
                target.setCoverImage(json.optString("coverImage"));
                target.setMatch(json.optInt("isMatch", 1) != 0);
                target.setCid(json.optString("cid"));
                target.setRange(json.optInt("range", 0));
                target.setUpdateTime(json.optString("updateTime"));
                target.setUpdateAll(json.optInt("isUpdateAll", 0) == 1);

            } else if (jsonArray != null && jsonArray.length() == 0) {
                target = new Catalog();
                target.setMatch(json.optInt("isMatch", 1) != 0);
                target.setUpdateAll(json.optInt("isUpdateAll", 0) == 1);
                target.setChapters(new ArrayList<Chapter>());
            }

            if (null != target) {
                // Runs for both branches; a missing "free" key keeps the "1" default.
                target.setFree(json.optString("free", "1"));
                target.setStatusCode(json.optInt("status_code", 0));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return target;
    }

    public String getCpSrc() {
        return cpSrc;
    }

    public boolean isUpdateAll() {
        return updateAll;
    }

    public void setUpdateAll(boolean updateAll) {
        this.updateAll = updateAll;
    }

    /**
     * Sets the bookId.
     *
     * @param bookId the bookId to set
     */
    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    /**
     * Sets the extra.
     *
     * @param extra the extra to set
     */
    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Sets the remark.
     *
     * @param remark the remark to set
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Sets the sourceId.
     *
     * @param sourceId the sourceId to set
     */
    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * Sets the offlineUrl.
     *
     * @param offlineUrl the offlineUrl to set
     */
    public void setOfflineUrl(String offlineUrl) {
        this.offlineUrl = offlineUrl;
    }

    /**
     * Sets the sourceName.
     *
     * @param sourceName the sourceName to set
     */
    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    /**
     * Sets the updateTime.
     *
     * @param updateTime the updateTime to set
     */
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * 获得下载模式
     *
     * @return 2 或 0
     */
    public int getDownloadMode() {
        if (chapters == null || chapters.size() <= 0) {
            return 0;
        }
        Chapter item;
        item = chapters.get(0);
        boolean isBookDirExists = account.NovelUtils.isBookDirExists(account.NovelUtils.parseLongOrDefault(bookId));
        if ((item != null && item.getDownloadProgress() == 2 && !isBookDirExists)
                || !account.NovelUtils.hasSwitchAccount(this.sourceName, NovelAppHelper.getContext())) {
            return 0;
        }
        return 2;
    }

    public void setFree(String free) {
        this.free = free;
    }

    public String getFree() {
        return free;
    }

    public String getBookId() {
        return bookId;
    }

    public String getExtra() {
        return extra;
    }

    public String getRemark() {
        return remark;
    }

    public String getSourceId() {
        return sourceId;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getOfflineUrl() {
        return offlineUrl;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCpSrc(String cpSrc2) {
        this.cpSrc = cpSrc2;
    }

    /**
     * 解析缓存文件
     */
    public static Catalog parseFile(File file) {
        Catalog target = null;
        if (null == file) {
            return target;
        }
        try {
            Chapter item;
            target = new Catalog();
            String fileContent = account.NovelUtils.readFileToString(file);
            String[] values;
            // Lines are split on the platform line separator, so the file is read as several lines
            // only if it was written with that same separator.
            String[] chapterValues = fileContent.split(System.getProperty("line.separator"));
            if (TextUtils.isEmpty(fileContent)) {
                return null;
            }
            // 解析第一行(书ID、书源ID、版本、扩展、优化标志、免费标记、书源名字、更新时间)
            if (!TextUtils.isEmpty(chapterValues[0])) {
                values = chapterValues[0].split(";");
                // A header with fewer than 8 fields is ignored, but the chapter lines below are
                // still read.
                if (values.length >= 8) {
                    target.setBookId(values[0]);
                    target.setSourceId(values[1]);
                    // version and optimized share one try. If values[2] is not an integer,
                    // parseInt throws before optimized is set, so optimized stays false.
                    // Boolean.parseBoolean itself never throws and accepts "true" in any letter
                    // case.
                    try {
                        target.setVersion(Integer.parseInt(values[2]));
                        target.setOptimized(Boolean.parseBoolean(values[4]));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    target.setExtra(values[3]);
                    target.setFree(values[5]);
                    target.setSourceName(values[6]);
                    target.setUpdateTime(values[7]);
                }
            }
            List<Chapter> result = new LinkedList<Chapter>();
            // 解析章节数据
            for (int i = 1; i < chapterValues.length; i++) {
                // String.split drops trailing empty strings. A line whose last fields are empty,
                // such as one ending in ";;", therefore has fewer than 12 parts and is skipped.
                values = chapterValues[i].split(";");
                if (values.length >= 12) {
                    item = new Chapter();
                    item.setCid(values[0]);
                    item.setTitle(values[1]);
                    // The numeric fields are parsed in order within one try, so a bad value stops
                    // the rest. With values[6] equal to "x", the offsets and update time are
                    // already set, while purchase, downloadProgress and publicStatus keep their
                    // defaults; the chapter is still added.
                    try {
                        item.setStartOffset(Integer.parseInt(values[2]));
                        item.setEndOffset(Integer.parseInt(values[3]));
                        item.setUpdateTime(account.NovelUtils.parseLongOrDefault(values[5]));
                        item.setPurchase(Integer.parseInt(values[6]));
                        item.setDownloadProgress(Integer.parseInt(values[10]));
                        item.setPublicStatus(Integer.parseInt(values[11]));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The string fields are set after the numeric try, so they are filled even
                    // when a number failed to parse.
                    item.setFree(values[4]);
                    item.setEncrypt(values[7]);
                    item.setUrl(values[8]);
                    item.setDataPath(values[9]);
                    result.add(item);
                }
            }
            target.setChapters(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return target;
    }

    public void setStatusCode(int statusCode) {
    }

    public void setMatch(boolean match) {
    }

    public void setCid(String cid) {
    }

    public void setRange(int range) {
    }
}
