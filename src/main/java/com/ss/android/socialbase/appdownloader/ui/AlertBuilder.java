package com.ss.android.socialbase.appdownloader.ui;

import android.content.DialogInterface;

/**
 * 抽象对话框构建器，由 {@link DialogFactory#createDialog} 创建。
 */
public interface AlertBuilder {
    /**
     * @param titleId 对话框标题 StringRes。
     * @return Builder。
     */
    AlertBuilder setTitle(int titleId);

    /**
     * @param message 对话框正文。
     * @return Builder。
     */
    AlertBuilder setMessage(String message);

    /**
     * @param cancelable 是否可取消。
     * @return Builder。
     */
    AlertBuilder setCancelable(boolean cancelable);

    /**
     * @param textId 按钮文案 StringRes。
     * @param listener 按钮回调。
     * @return Builder。
     */
    AlertBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener);

    /**
     * @param textId 按钮文案 StringRes。
     * @param listener 按钮回调。
     * @return Builder。
     */
    AlertBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener);

    /**
     * @param listener 取消事件回调。
     * @return Builder。
     */
    AlertBuilder setOnCancelListener(DialogInterface.OnCancelListener listener);

    /**
     * @return 已构建的 {@link DialogController}。
     */
    DialogController create();

}
