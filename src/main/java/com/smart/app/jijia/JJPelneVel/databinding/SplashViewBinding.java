/*
 * Implements ViewBinding for a FrameLayout root; getRoot is its only method and returns that
 * stored field.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SplashViewBinding implements ViewBinding {
  @NonNull
  private FrameLayout root;

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return this.root;
  }
}
