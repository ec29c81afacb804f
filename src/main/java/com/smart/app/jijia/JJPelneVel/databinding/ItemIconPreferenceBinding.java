/*
 * Implements ViewBinding by holding one RelativeLayout root in a single field, which getRoot hands
 * back unchanged as its result.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemIconPreferenceBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
