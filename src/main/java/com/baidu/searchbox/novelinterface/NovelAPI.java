/*
 * Stores the host's delegates in static fields of AdDelegateHolder, where reader code can read
 * them later.
 */
package com.baidu.searchbox.novelinterface;

import app.reader.data.AdDelegateHolder;

public class NovelAPI {

    /**
     * 接入方初始化设置代理
     *
     * @param delegate 动作代理
     */
    public static void setDelegate(NovelAPIDelegate delegate) {
        AdDelegateHolder.delegate = delegate;
    }

    /**
     * 信息流追踪监听器注册
     * @param traceDelegate 追踪代理
     */
    @Deprecated
    public static void setTraceDelegate(NovelTraceDelegate traceDelegate) {
        // Writes the same static field as NovelTraceApi.setTraceDelegate, so whichever call runs
        // last wins.
        AdDelegateHolder.traceDelegate = traceDelegate;
    }
}
