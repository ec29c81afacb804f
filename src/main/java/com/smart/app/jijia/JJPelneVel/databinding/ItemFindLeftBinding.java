/*
 * Implements ViewBinding by holding one TextView root in a single field, which getRoot hands back
 * unchanged.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemFindLeftBinding implements ViewBinding {
  @NonNull
  private TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

}
