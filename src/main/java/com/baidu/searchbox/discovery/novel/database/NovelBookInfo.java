/*
 * Plain mutable holder for one novel's shelf and reading data: name, cover, author, progress,
 * current chapter, a long id, display text, category, title and picture URLs. Every field is
 * public and also reachable through getters and setters that store and return values as given,
 * with no checks. Nothing here reads or writes a database; callers fill and read the object.
 */
package com.baidu.searchbox.discovery.novel.database;

import java.util.List;

public class NovelBookInfo {
      public String name;//书的名字
      public String coverUrl;//书的封面
      public String author;//作者名字
      public float progress;//书的阅读进度
      /**
       * Null until set; there is no default chapter.
       */
      public String currentChapterId;
      public String currentChapterName;
      /**
       * Defaults to 0 until setGid is called; nothing here makes it unique.
       */
      public long gid;
      public String displayText;
      public String category;
      public String title;
      /**
       * May stay null; toString then prints "pics=null".
       */
      public List<String> pics;

    public String getAuthor() {
        return author;
    }

    public String getCategory() {
        return category;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCurrentChapterId() {
        return currentChapterId;
    }

    public String getCurrentChapterName() {
        return currentChapterName;
    }

    public String getDisplayText() {
        return displayText;
    }

    public long getGid() {
        return gid;
    }

    public String getName() {
        return name;
    }

    public List<String> getPics() {
        return pics;
    }

    public float getProgress() {
        return progress;
    }

    public String getTitle() {
        return title;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCurrentChapterId(String currentChapterId) {
        this.currentChapterId = currentChapterId;
    }

    public void setCurrentChapterName(String currentChapterName) {
        this.currentChapterName = currentChapterName;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show
     * through getPics.
     */
    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    /**
     * Any float is accepted; no range is enforced here.
     */
    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and the numbers and list are not, so a null
        // name prints as name='null'; for example name "A", progress 0.5 gives
        // "NovelBookInfo{name='A', ..., progress=0.5, ...}".
        return "NovelBookInfo{" +
                "name='" + name + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", author='" + author + '\'' +
                ", progress=" + progress +
                ", currentChapterId='" + currentChapterId + '\'' +
                ", currentChapterName='" + currentChapterName + '\'' +
                ", gid=" + gid +
                ", displayText='" + displayText + '\'' +
                ", category='" + category + '\'' +
                ", title='" + title + '\'' +
                ", pics=" + pics +
                '}';
    }
}
