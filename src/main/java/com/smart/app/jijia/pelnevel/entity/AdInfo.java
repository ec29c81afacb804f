package com.smart.app.jijia.pelnevel.entity;

/**
 * Read-only view of a loaded ad. Tag may be absent.
 */
public interface AdInfo
{
    int getAdType(); // 广告类型

    String getAdId(); // 获取广告id

    String getAdSource(); // 广告来源

    String getAdScene(); // 广告发起场景

    String getTag();

    /** Whether a reward video's click action can be carried out; no action type is known to be refused. */
    static boolean isSupported(int actionType) {
        return true;
    }

    /** Reports a reward video that is dropped because its click action can't be carried out. */
    static void handleUnsupported(ad.model.AdVideoParams ad) {
        report.AdReportHelper.report(ad.extInfo, String.valueOf(ad.actionType));
    }
}
