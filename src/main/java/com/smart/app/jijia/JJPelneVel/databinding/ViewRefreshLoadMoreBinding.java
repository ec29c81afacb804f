/*
 * Implements ViewBinding for a layout with a FrameLayout root, which getRoot returns from its
 * stored field.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewRefreshLoadMoreBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
