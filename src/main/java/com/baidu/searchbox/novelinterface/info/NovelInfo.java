/*
 * Plain data holder that describes the book, chapter and reader session, and is handed to delegate
 * callbacks such as enterReader and quitReader. Each field is public and also has a getter and
 * setter that read or write it directly, with no copying or checks, so both ways of access see the
 * same state.
 */
package com.baidu.searchbox.novelinterface.info;

import java.util.Map;

public class NovelInfo {
    /**
     * Fields left unset keep Java defaults: null for the strings and extInfo, 0 for readerDuration
     * and false for isShowFeedAd.
     */
    public String novelName;
    public String chapterName;
    public String novelId;
    public String userSex;
    public String novelCategory;
    public String pageContentLabel;
    public long readerDuration;
    /**
     * setExtInfo stores the caller's map by reference, so later changes to that map show through
     * getExtInfo and toString.
     */
    public Map<String, String> extInfo;
    /**
     * The accessors for this flag are isShowFeedAd and setShowFeedAd, which drop the "is" from the
     * setter name.
     */
    public boolean isShowFeedAd;

    /**
     * 书名
     *
     * @return 书名
     */
    public String getNovelName() {
        return novelName;
    }

    public void setNovelName(String novelName) {
        this.novelName = novelName;
    }

    /**
     * 章节名称
     *
     * @return 章节名称
     */
    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    /**
     * 唯一id
     *
     * @return 唯一id
     */
    public String getNovelId() {
        return novelId;
    }

    public void setNovelId(String novelId) {
        this.novelId = novelId;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    /**
     * 分类
     *
     * @return 分类
     */
    public String getNovelCategory() {
        return novelCategory;
    }

    public void setNovelCategory(String novelCategory) {
        this.novelCategory = novelCategory;
    }

    /**
     * 章节内容标签
     *
     * @return 章节内容标签
     */
    public String getPageContentLabel() {
        return pageContentLabel;
    }

    public void setPageContentLabel(String pageContentLabel) {
        this.pageContentLabel = pageContentLabel;
    }

    /**
     * 阅读时长
     *
     * @return 阅读时长
     */
    public long getReaderDuration() {
        return readerDuration;
    }

    public void setReaderDuration(long readerDuration) {
        this.readerDuration = readerDuration;
    }

    /**
     * 扩展
     *
     * @return 扩展
     */
    public Map<String, String> getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(Map<String, String> extInfo) {
        this.extInfo = extInfo;
    }

    /**
     * 是否显示信息流广告
     *
     * @return 是否显示广告
     */
    public boolean isShowFeedAd() {
        return isShowFeedAd;
    }

    public void setShowFeedAd(boolean showFeedAd) {
        isShowFeedAd = showFeedAd;
    }

    @Override
    public String toString() {
        // String concatenation prints null fields as the text null, and extInfo appears through
        // the map's own toString, such as {key=value}.
        return "NovelInfo{" +
                "novelName='" + novelName + '\'' +
                ", chapterName='" + chapterName + '\'' +
                ", novelId='" + novelId + '\'' +
                ", userSex='" + userSex + '\'' +
                ", novelCategory='" + novelCategory + '\'' +
                ", pageContentLabel='" + pageContentLabel + '\'' +
                ", readerDuration=" + readerDuration +
                ", extInfo=" + extInfo +
                '}';
    }
}
