package com.ss.android.socialbase.appdownloader.ui;

/**
 * 对话框取消与关闭行为回调接口。
 */
public interface ActionHandler {

    /**
     * 取消时触发。
     */
    void onCancel();

    /**
     * 关闭时触发。
     */
    void onDismiss();
}
