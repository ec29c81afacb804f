/*
 * Reports dialogs as enabled yet returns null from createDialog, and reports itself unsupported
 * through isSupported.
 */
package com.ss.android.socialbase.appdownloader.ui;

import android.content.Context;

/**
 * 默认实现。
 */
public class DefaultDialogFactory implements DialogFactory {

    public DefaultDialogFactory() {
    }

    @Override
    public boolean isDialogEnabled() {
        return true;
    }

    @Override
    public AlertBuilder createDialog(Context context) {
        return null;
    }

    public boolean isSupported() {
        return false;
    }
}
