/*
 * Implements ViewBinding over a RelativeLayout root, which getRoot returns; no child-view fields
 * are declared.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewEmptyBinding implements ViewBinding {
  @NonNull
  private RelativeLayout root;

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return this.root;
  }
}
