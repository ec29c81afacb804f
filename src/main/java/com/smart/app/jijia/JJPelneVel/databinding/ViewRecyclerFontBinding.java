/*
 * Implements ViewBinding for a layout with a LinearLayout root, which getRoot returns from its
 * stored field.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewRecyclerFontBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
