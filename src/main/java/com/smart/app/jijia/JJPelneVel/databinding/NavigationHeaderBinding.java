/*
 * Implements ViewBinding by holding one LinearLayout root in a single field, which getRoot hands
 * back unchanged as its result.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NavigationHeaderBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
