/*
 * Presents a LinearLayout as the ViewBinding root; getRoot returns the private rootView field
 * without any view lookup.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogNoticeListenerBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
