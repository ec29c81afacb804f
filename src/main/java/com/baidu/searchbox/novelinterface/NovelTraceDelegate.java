package com.baidu.searchbox.novelinterface;

import com.baidu.searchbox.novelinterface.info.NovelInfo;

/**
 * Trace callbacks for reading sessions and feed ad viewing, registered via
 * NovelTraceApi.setTraceDelegate.
 */
public interface NovelTraceDelegate {

    void enterReader(NovelInfo novelInfo);

    void quitReader(NovelInfo novelInfo);

    /**
     * 用户观看广告时长(总时间)
     *
     * @param time 时长
     */
    void feedDuration(float time);

    /**
     * 用户退出广告时间汇报
     *
     * @param exitTime 退出时间
     */
    void feedQuit(long exitTime);

    /**
     * 广告展示上报
     *
     * @param viewTime  展示时间
     */
    void feedShow(long viewTime);
}
