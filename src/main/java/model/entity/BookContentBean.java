/*
 * Holds one chapter's cached text with its position and bookkeeping fields, plus an expiry check
 * against the system clock. Only content and words carry Gson's @Expose and serialized names, so a
 * Gson instance set to exclude fields without @Expose reads and writes just those two, under the
 * keys "content" and "words".
 */
package model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookContentBean {
    private Long chapterId;
    private String title;
    private Integer order;
    private String path;
    @Expose
    @SerializedName("content")
    private String content;

    private String extra;

    /**
     * Defaults to the moment of construction, so a bean built with the no-argument constructor
     * counts as expired from the next millisecond on unless a later expiry time is set.
     */
    private Long expireTime = System.currentTimeMillis();

    @Expose
    @SerializedName("words")
    private String words;

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public String getContent() {
        return content;
    }

    public Integer getOrder() {
        return order;
    }

    public Long getChapterId() {
        return chapterId;
    }

    public String getExtra() {
        return extra;
    }

    public Long getExpireTime() {
        return expireTime;
    }


    public String getWords() {
        return words;
    }

    /**
     * A null expiry is treated as expired; otherwise the bean expires once the clock passes
     * expireTime, and the comparison is strict, so an equal time is still valid.
     */
    public boolean isExpired() {
        if (this.expireTime == null)
            return true;
        return this.expireTime.longValue() < System.currentTimeMillis();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public void setChapterId(Long chapterId) {
        this.chapterId = chapterId;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public BookContentBean(Long chapterId, String title, Integer order, String path, String content,
                           String extra, Long expireTime, String words) {
        this.chapterId = chapterId;
        this.title = title;
        this.order = order;
        this.path = path;
        this.content = content;
        this.extra = extra;
        this.expireTime = expireTime;
        this.words = words;
    }

    public BookContentBean() {
    }
}
