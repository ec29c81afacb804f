/*
 * Subclasses FileProvider without adding behaviour; onCreate defers to the base class.
 */
package com.evbeto.appupgrade.sdk.provider;

import androidx.core.content.FileProvider;

public class AppUpgradeFileProvider extends FileProvider {

    @Override
    public boolean onCreate() {
        return super.onCreate();
    }
}
