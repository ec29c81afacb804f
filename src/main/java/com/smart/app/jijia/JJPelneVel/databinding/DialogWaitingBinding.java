/*
 * Binds the dialog_waiting layout, whose ConstraintLayout root holds one required ImageView.
 * inflate builds the view, optionally adds it to a parent, and calls bind. bind finds the icon by
 * ID, or throws NullPointerException naming the missing ID.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public final class DialogWaitingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivWaitingIcon;

  private DialogWaitingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivWaitingIcon) {
    this.rootView = rootView;
    this.ivWaitingIcon = ivWaitingIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; the view is attached below so that bind receives the
    // inflated root and not the parent.
    View root = inflater.inflate(R.layout.dialog_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWaitingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.waiting_iv_waiting_icon;
      ImageView ivWaitingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWaitingIcon == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new DialogWaitingBinding((ConstraintLayout) rootView, ivWaitingIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
