package com.smart.app.jijia.pelnevel.entity;

/**
 * Read-only view of a loaded ad. Tag may be absent.
 */
public interface AdInfo2
{
    int getAdType(); // 广告类型

    String getAdId(); // 获取广告id

    String getAdSource(); // 广告来源

    String getAdScene(); // 广告发起场景

    String getTag();
}
