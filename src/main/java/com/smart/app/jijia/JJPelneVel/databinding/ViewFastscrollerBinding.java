/*
 * Implements ViewBinding with a root typed as plain View, returned by getRoot; no child views are
 * declared.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewFastscrollerBinding implements ViewBinding {
  @NonNull
  private View root;

  @NonNull
  @Override
  public View getRoot() {
    return this.root;
  }
}
