/*
 * Implements ViewBinding by holding one CardView root in a single field, which getRoot hands back
 * unchanged.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class MoDialogLoadingBinding implements ViewBinding {
  @NonNull
  private CardView rootView;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

}
