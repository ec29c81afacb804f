/*
 * Declares a boolean flag hook and a string configuration getter.
 */
package com.ss.android.socialbase.appdownloader.ui;

public interface SettingsProvider {

  boolean applyFlag(boolean enabled);

  String getConfigValue();
}
