/*
 * Represents one catalog chapter: its title, content source, cid, the offsets of its text within
 * the content, and flags for free status, purchase, encryption, public status and download
 * progress. fromJson builds a chapter from a chapter-list item, and Catalog.parseFile fills one
 * from a cached text line through the setters. Gson can map the annotated title, ctsrc, cid and
 * public_status keys.
 */
package app.novel;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;

public class Chapter {

    /**
     * 起始位置
     */
    public int startOffset;

    /**
     * 结束位置
     */
    public int endOffset;

    /**
     * Set from the JSON "url" key, which leaves it null when the key is absent, or from field 8 of
     * a cached line.
     */
    public String url;

    /**
     * 章节名
     */
    @SerializedName("title")
    public String title;

    /**
     * 数据源
     */
    @SerializedName("ctsrc")
    public String source;

    /**
     * Null when fromJson finds no "cid", since optString is given null as the fallback.
     */
    @SerializedName("cid")
    public String cid;

    @SerializedName("public_status")
    public int publicStatus;

    /**
     * Read from the "datapath" key or from field 9 of a cached line; null when the JSON lacks the
     * key.
     */
    public String dataPath;

    public String extraInfo;

    /**
     * 章节是否免费
     */
    public String free = "1";

    /**
     * 购买标记
     */
    public int purchase = 0;

    /**
     * 加密方式
     */
    public String encrypt = "0";

    /**
     * 更新时间
     */
    public long updateTime = 0;

    /**
     * 下载进度
     */
    public int downloadProgress;

    /**
     * 缓存路径
     */
    public String cachePath;

    public String coverUrl;

    public String localPath;

    /**
     * Sets the publicStatus.
     *
     * @param publicStatus the publicStatus to set
     */
    public void setPublicStatus(int publicStatus) {
        this.publicStatus = publicStatus;
    }

    /**
     * Sets only source and title; every other field keeps its default, such as free "1" and
     * encrypt "0".
     */
    public Chapter(String source, String title) {
        super();
        this.source = source;
        this.title = title;

    }

    public Chapter() {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCachePath() {
        return cachePath;
    }

    /**
     * Sets the coverUrl.
     *
     * @param coverUrl the coverUrl to set
     */
    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    public int getPublicStatus() {
        return publicStatus;
    }

    public int getPurchase() {
        return purchase;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUrl() {
        return url;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    /**
     * Only the exact string "1" counts as free, so "0", null or " 1" all give false. The field
     * starts as "1", so a chapter never given another value is free.
     */
    public boolean isFree() {
        return "1".equals(free);
    }

    public String getSource() {
        return source;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Sets the source.
     *
     * @param source the source to set
     */
    public void setSource(String source) {
        this.source = source;
    }

    public String getTitle() {
        return title;
    }

    /**
     * 解析章节 json
     */
    public static Chapter fromJson(JSONObject json) {
        if (null == json) {
            return null;
        }
        Chapter target = null;
        String ctsrc;
        String title;
        try {
            ctsrc = json.getString("ctsrc");
            title = json.getString("title");
            target = new Chapter(ctsrc, title);
            target.setCid(json.optString("cid", null));
            target.setStartOffset(json.optInt("contentOffsetStart", 0));
            target.setEndOffset(json.optInt("contentOffsetEnd", 0));
            target.setFree(json.optString("free", "1"));
            target.setPublicStatus(json.optInt("public_status", 0));
            target.setEncrypt(json.optString("encrypt", "0"));
            target.setUpdateTime(json.optLong("update_time", 0L));
            target.setPurchase(json.optInt("purchase", 0));
            target.setDataPath(json.optString("datapath", null));
            target.setUrl(json.optString("url", null));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return target;
    }

    public void setEndOffset(int endOffset) {
        this.endOffset = endOffset;
    }

    public void setTitle(String title2) {
        title = title2;
    }

    /**
     * Catalog.getDownloadMode compares this with 2 for the first chapter, together with whether
     * the book directory exists.
     */
    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setStartOffset(int startOffset) {
        this.startOffset = startOffset;
    }

    /**
     * Sets the cid.
     *
     * @param cid2 the cid to set
     */
    public void setCid(String cid2) {
        cid = cid2;
    }

    public String getCid() {
        return cid;
    }

    public void setDataPath(String dataPath2) {
        dataPath = dataPath2;

    }

    public int getEndOffset() {
        return endOffset;
    }

    public void setPurchase(int purchase2) {
        this.purchase = purchase2;

    }

    /**
     * Sets the encrypt.
     *
     * @param encrypt the encrypt to set
     */
    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;

    }

    public int getStartOffset() {
        return startOffset;
    }

    public void setFree(String free2) {
        free = free2;
    }

    public String getDataPath() {
        return dataPath;
    }

    /**
     * Lists only title, source and cid, under the label CatalogItem.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CatalogItem:[ChapterTitle=").append(title);
        sb.append(", Source=").append(source);
        sb.append(", Cid=").append(cid);
        sb.append("]");
        return sb.toString();
    }

    public void setCachePath(String cacheFilePath) {
        cachePath = cacheFilePath;

    }

    public void setLocalPath(String localPath2) {
        localPath = localPath2;

    }

    public void setExtraInfo(String extra) {
        extraInfo = extra;
    }

    public String getEncrypt() {
        return encrypt;
    }

    public String getFree() {
        return free;
    }

    public String getExtraInfo() {
        return extraInfo;
    }
}
