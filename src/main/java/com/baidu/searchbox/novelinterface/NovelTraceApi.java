/*
 * Registers a trace delegate by assigning it to the static AdDelegateHolder.traceDelegate field,
 * replacing any earlier one.
 */
package com.baidu.searchbox.novelinterface;

import app.reader.data.AdDelegateHolder;

public class NovelTraceApi {
    /**
     * 信息流追踪监听器注册
     * @param traceDelegate 追踪代理
     */
    public static void setTraceDelegate(NovelTraceDelegate traceDelegate) {
        AdDelegateHolder.traceDelegate = traceDelegate;
    }
}
