/*
 * Presents a DialogRelativeLayout as the ViewBinding root; getRoot returns whatever the private
 * rootView field currently holds.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.app.jijia.novel.widget.DialogRelativeLayout;

public final class DialogMinorsModeSetBinding implements ViewBinding {
  @NonNull
  private DialogRelativeLayout rootView;

  @Override
  @NonNull
  public DialogRelativeLayout getRoot() {
    return rootView;
  }
}
