/*
 * Presents a plain View as the ViewBinding root; getRoot returns the private rootView field
 * exactly as it is held.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ErrorPageViewBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
