/*
 * Exposes a FrameLayout root through ViewBinding; getRoot returns the private rootView field as it
 * is held.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogNormalLayoutBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
