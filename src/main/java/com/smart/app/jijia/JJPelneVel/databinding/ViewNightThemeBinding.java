/*
 * Implements ViewBinding for a layout with a RelativeLayout root, which getRoot returns from its
 * stored field.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewNightThemeBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
