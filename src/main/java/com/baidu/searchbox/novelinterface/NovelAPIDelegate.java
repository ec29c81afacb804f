package com.baidu.searchbox.novelinterface;

import android.view.ViewGroup;

import com.baidu.searchbox.novelinterface.info.AdResponse;
import com.baidu.searchbox.novelinterface.info.NovelInfo;

import java.util.List;

import org.json.JSONObject;

/**
 * 阅读器 SDK 回调接口
 */
public interface NovelAPIDelegate {
    /**
     * 进入或刷新书城时回调
     *
     * @param novelInfos 书籍集合
     *
     * @return 广告数据列表
     */
    @Deprecated
    List<AdResponse> onEnterOrRefreshBookStore(List<NovelInfo> novelInfos);

    /**
     * 进入阅读页
     *
     * @param novelInfo 阅读器信息
     */
    void enterReader(NovelInfo novelInfo);

    /**
     * 退出阅读页
     *
     * @param novelInfo 阅读器信息
     */
    void quitReader(NovelInfo novelInfo);

    /**
     * 书架广告请求
     *
     * @param readerPullAdContainer 广告容器
     */
    void onRequestShelfAdView(ViewGroup readerPullAdContainer);

    /**
     * 横幅广告请求
     *
     * @param adContainer 广告容器
     * @param novelInfo 阅读器信息
     */
    void onRequestBannerAdView(ViewGroup adContainer, NovelInfo novelInfo);

    /**
     * 全屏广告请求
     *
     * @param adContainer 广告容器
     * @param novelInfo 阅读器信息
     */
    void onRequestInterstitialAdView(ViewGroup adContainer, NovelInfo novelInfo);

    /**
     *  全屏广告倒计时开始
     *
     * @param adContainer 广告容器
     * @param time 倒计时时间
     */
    void onPreChapterAdStartCountdown(ViewGroup adContainer, int time);

    /**
     * 阅读器背景变化同步
     * @param rootView 阅读器根View
     * @param adContainer 广告容器
     * @param color 颜色值
     * @param isNight 是否是夜间
     */
    void onReaderBackgroundChanged(ViewGroup rootView, ViewGroup adContainer, int color, boolean isNight);

    /**
     * 外部切换夜间模式
     * @param isNight 是否是夜间
     */
    void onExternalNightChanged(boolean isNight);

    /**
     * 广告曝光回调
     * @param adContainer 广告容器
     */
    void onNotifyImpression(ViewGroup adContainer);

    /**
     * 获取系统属性
     *
     * @return JSONObject 系统属性
     */
    JSONObject getSystemIds();
}
