/*
 * Binds a dialog layout that holds two EditText inputs and two TextViews to typed fields. Either
 * inflate overload reads the dialog_page_key layout and hands the result to bind. bind looks up
 * each child by ID, throws NullPointerException naming the first missing one, and otherwise wraps
 * the children together with the LinearLayout root. The single-argument inflate leaves the new
 * view detached, with no parent.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public final class DialogPageKeyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNext;

  @NonNull
  public final EditText etPrev;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  private DialogPageKeyBinding(@NonNull LinearLayout rootView, @NonNull EditText etNext,
      @NonNull EditText etPrev, @NonNull TextView tvOk, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etNext = etNext;
    this.etPrev = etPrev;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPageKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPageKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout params. With true, inflate
    // would return the parent, and bind would then search the wrong root; the view is added by
    // hand below instead.
    View root = inflater.inflate(R.layout.dialog_page_key, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPageKeyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_next;
      EditText etNext = ViewBindings.findChildViewById(rootView, id);
      if (etNext == null) {
        break missingId;
      }

      id = R.id.et_prev;
      EditText etPrev = ViewBindings.findChildViewById(rootView, id);
      if (etPrev == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // This ID is taken from the advertisement library's R class rather than the app's, so the
      // title view in this layout must carry that ID.
      id = com.smart.system.advertisement.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogPageKeyBinding((LinearLayout) rootView, etNext, etPrev, tvOk, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
