package com.ss.android.socialbase.appdownloader.ui;

/**
 * Dialog 控制器，由 {@link AlertBuilder#create()} 返回，用于展示与查询显示状态。
 */
public interface DialogController {

    /**
     * 展示对话框。
     */
    void show();

    /**
     * 查询对话框当前是否显示。
     *
     * @return true 表示对话框处于显示状态。
     */
    boolean isShowing();

}
