/*
 * Plain data holder for a saved book's listing details: name, author, cover, chapter count,
 * status, description and an update timestamp. Its only behavior beyond getters and setters is
 * that the timestamp starts at construction time unless the full constructor or setUpdateTime
 * replaces it.
 */
package model.entity;

/**
 * Cloneable lets Object.clone copy the fields one by one, so a clone shares the same String and
 * Integer references, which are immutable.
 */
public class Bookmark implements Cloneable {
    private String name;

    private String author;

    private String coverUrl;
    private Integer chapterCount;
    private Integer status;

    private String description;

    private Long updateTime = System.currentTimeMillis();

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public Integer getChapterCount() {
        return chapterCount;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDescription() {
        return description;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setChapterCount(Integer chapterCount) {
        this.chapterCount = chapterCount;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * The timestamp passed here overwrites the construction-time default, and a null argument
     * overwrites it with null.
     */
    public Bookmark(Long updateTime, String name, String author, String coverUrl, Integer chapterCount, Integer status,
                    String description) {
        this.updateTime = updateTime;
        this.name = name;
        this.author = author;
        this.coverUrl = coverUrl;
        this.chapterCount = chapterCount;
        this.status = status;
        this.description = description;
    }

    public Bookmark() {
    }
}
