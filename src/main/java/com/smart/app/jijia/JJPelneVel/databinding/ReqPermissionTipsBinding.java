/*
 * Presents a CardView as the binding's root through getRoot, the single method the ViewBinding
 * interface requires.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ReqPermissionTipsBinding implements ViewBinding {
  @NonNull
  private CardView root;

  @NonNull
  @Override
  public CardView getRoot() {
    return this.root;
  }
}
