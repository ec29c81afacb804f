package com.ss.android.socialbase.appdownloader.ui;

import android.content.Context;

/**
 * 对话框相关配置：是否启用 Dialog 能力，以及如何构建 Dialog。
 */
public interface DialogFactory {

    /**
     * 是否启用 Dialog 能力。
     * @return true 代表启用 Dialog。
     */
    boolean isDialogEnabled();

    /**
     * 构建 AlertBuilder。
     * @param context 上下文。
     * @return AlertBuilder。
     */
    AlertBuilder createDialog(final Context context);

}
