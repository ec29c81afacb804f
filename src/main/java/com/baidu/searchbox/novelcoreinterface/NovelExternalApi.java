/*
 * Static layer that passes media-host calls to NovelNavigator: reporting, opening the reader,
 * night mode, switches and requests for book lists or book links. The callback interfaces let
 * NovelNavigator pull host data or return results. TraceConstants and ExtConstants hold the type,
 * source and key strings these calls pass along.
 */
package com.baidu.searchbox.novelcoreinterface;

import android.content.Context;

import com.baidu.searchbox.discovery.novel.database.NovelBookInfo;

import java.util.List;
import java.util.Map;

import app.novel.bridge.NovelNavigator;

public class NovelExternalApi {

    /**
     * TRACE_FROM_HISTORY is "read_history" while ExtConstants.FROM_MEDIA_HISTORY is
     * "media_history", so history reporting and history reader opening use different source
     * strings.
     */
    public static class TraceConstants {
        public static final String TRACE_TYPE_SHOW = "show";
        public static final String TRACE_TYPE_CLICK = "click";
        public static final String TRACE_FROM_SHELF = "media_bookshelf";
        public static final String TRACE_FROM_RECOMMEND = "media_recommend";
        public static final String TRACE_FROM_HISTORY = "read_history";
    }

    public static class ExtConstants {
        public static final String KEY_RECOMMEND_SWITCH = "recommendSwitch";
        public static final String KEY_AD_SWITCH = "adSwitch";
        public static final String FROM_MEDIA_SHELF = "media_bookshelf";
        public static final String FROM_MEDIA_RECOMMEND = "media_recommend";
        public static final String FROM_MEDIA_HISTORY = "media_history";
    }

    //采集数据
    public static void onTraceReport(String type, String from) {
        // type and from pass through unchecked; TraceConstants supplies the values used elsewhere
        // in this class.
        NovelNavigator.recordShelfAction(type, from);
    }

    /***
     * 以指定来源打开阅读器
     */
    public static void openReader(Context context, NovelBookInfo bookInfo, String fromValue) {
        // Passes true as the last argument, where openReaderFromHistory passes false.
        NovelNavigator.openBookInReader(context, bookInfo, fromValue, true);
    }

    /**
     * 阅读历史展示打点
     */
    @Deprecated
    public static void onReadHistoryShow() {
        NovelNavigator.recordShelfAction(TraceConstants.TRACE_TYPE_SHOW, TraceConstants.TRACE_FROM_HISTORY);
    }

    /**
     * 阅读历史点击打点
     */
    @Deprecated
    public static void onReadHistoryClick() {
        NovelNavigator.recordShelfAction(TraceConstants.TRACE_TYPE_CLICK, TraceConstants.TRACE_FROM_HISTORY);
    }

    /**
     * 设置外部信息服务
     */
    public static void setExtInfoService(IExtInfoService callback) {
        // Stored in a static field of NovelNavigator, so a later call replaces the earlier
        // callback.
        NovelNavigator.extInfoService = callback;
    }

    /**
     * 根据书单类型获取书单
     */
    public static void getBookInfoListByType(Context context, String type, IBookInfoListService callback, int status) {
        // Results come back through callback.getNovelBookInfoList; type and status are passed on
        // unchanged.
        NovelNavigator.loadBookListForSource(context, type, callback, status);
    }


    /**
     * 从阅读历史进入阅读器
     */
    @Deprecated
    public static void openReaderFromHistory(Context context, NovelBookInfo todoSrc) {
        NovelNavigator.openBookInReader(context, todoSrc, ExtConstants.FROM_MEDIA_HISTORY, false);
    }

    /**
     * 设置外部夜间模式
     */
    public static void setExternalMediaNightMode(boolean isNightMode) {
        NovelNavigator.setAdVisible(isNightMode);
    }

    /**
     * 传递外部推荐开关
     */
    public static void setRecommendSwitch(boolean onOrOff) {
        // true is sent as "1" and false as "0" under the key "recommendSwitch".
        NovelNavigator.reportEvent(ExtConstants.KEY_RECOMMEND_SWITCH, onOrOff ? "1" : "0");
    }

    /**
     * 获取媒体sdk小说直链
     */
    public static void getMeizuBookInfoList(String bookName, IBookInfoUrlService callback) {
        // bookName and callback are passed on unchanged; this method returns nothing itself.
        NovelNavigator.fetchBookUrl(bookName, callback);
    }

    /**
     * 给媒体sdk传递信息
     *
     * @param key 参数的键
     * @param value 参数的值
     */
    public static void setExtInfo(String key, String value) {
        // Same reportEvent path as setRecommendSwitch, with a key and value chosen by the caller.
        NovelNavigator.reportEvent(key, value);
    }

    /**
     * 获取浏览历史中最近一次记录的小说书籍
     */
    @Deprecated
    public static NovelBookInfo getReadHistoryBookInfo() {
        return NovelNavigator.getLastReadBook();
    }

    /**
     * 获取外部数据给自己使用
     */
    public interface IExtInfoService {
        Map<String, String> getExtInfo();
    }

    /**
     * 获取小说书籍信息（列表）使用
     */
    public interface IBookInfoListService {
        void getNovelBookInfoList(List<NovelBookInfo> list);
    }

}
