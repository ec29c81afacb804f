/*
 * Holds a RadioButton as the root of a view binding and returns it from getRoot.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CategoryViewSubcategoryListItemBinding implements ViewBinding {
  @NonNull
  private RadioButton root;

  @Override
  @NonNull
  public RadioButton getRoot() {
    return root;
  }
}
