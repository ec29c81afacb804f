/*
 * Implements ViewBinding where the root itself is an ImageView, returned by getRoot; no other
 * views are held.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewIconBinding implements ViewBinding {
  @NonNull
  private ImageView root;

  @NonNull
  @Override
  public ImageView getRoot() {
    return this.root;
  }
}
