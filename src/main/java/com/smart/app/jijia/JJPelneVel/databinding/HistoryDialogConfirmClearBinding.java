/*
 * Binds the cancel and confirm text views of the history_dialog_confirm_clear layout under a
 * ConstraintLayout root. Callers can inflate through either inflate method, both of which delegate
 * to bind, or they can call bind on a view they already hold. bind either returns a complete
 * binding or throws, naming the first missing view.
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

public final class HistoryDialogConfirmClearBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView historyRemoveTvCancel;

  @NonNull
  public final TextView historyRemoveTvConfirm;

  private HistoryDialogConfirmClearBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView historyRemoveTvCancel, @NonNull TextView historyRemoveTvConfirm) {
    this.rootView = rootView;
    this.historyRemoveTvCancel = historyRemoveTvCancel;
    this.historyRemoveTvConfirm = historyRemoveTvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryDialogConfirmClearBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must place getRoot() into a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryDialogConfirmClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only shapes layout params, and adding the view is a separate step. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.history_dialog_confirm_clear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryDialogConfirmClearBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id in "id".
    int id;
    missingId: {
      // Cancel is checked before confirm, so when both are absent the exception names
      // history_remove_tv_cancel.
      id = R.id.history_remove_tv_cancel;
      TextView historyRemoveTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (historyRemoveTvCancel == null) {
        break missingId;
      }

      id = R.id.history_remove_tv_confirm;
      TextView historyRemoveTvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (historyRemoveTvConfirm == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new HistoryDialogConfirmClearBinding((ConstraintLayout) rootView,
          historyRemoveTvCancel, historyRemoveTvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
