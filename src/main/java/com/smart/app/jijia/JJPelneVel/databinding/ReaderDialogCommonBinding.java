/*
 * Binds the reader_dialog_common layout to four TextView fields, for title, content, confirm and
 * cancel, under a ConstraintLayout root. inflate creates the layout and passes it to bind, which
 * can also be called on an inflated view. bind finds the four views in a fixed order and, on the
 * first one missing, throws an exception naming its id.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public final class ReaderDialogCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  private ReaderDialogCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelText, @NonNull TextView confirmText, @NonNull TextView contentText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderDialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent, so the root is returned detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReaderDialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps root as the layout's own root for bind. When attaching, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.reader_dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderDialogCommonBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the most recent lookup's id, so a break reports exactly the view that was
    // not found.
    missingId: {
      id = R.id.dialog_common_tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.dialog_common_tv_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.dialog_common_tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.dialog_common_tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ReaderDialogCommonBinding((ConstraintLayout) rootView, cancelText, confirmText,
          contentText, titleText);
    }
    // Example: a missing dialog_common_tv_content gives a message ending in
    // id/dialog_common_tv_content, and the title lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
