/*
 * Implements ViewBinding for a LinearLayout root. getRoot returns that field, and no child views
 * are exposed.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SmartInfoHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private LinearLayout root;

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return this.root;
  }
}
