/*
 * Binds the pop_read_long_press layout, a LinearLayout root with three FrameLayout children found
 * by id. inflate inflates the layout, optionally attaches it, then calls bind. bind fails with a
 * NullPointerException naming the first missing id, or else stores all three views.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public final class PopReadLongPressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flCp;

  @NonNull
  public final FrameLayout flReplace;

  @NonNull
  public final FrameLayout flReplaceAd;

  /**
   * Private; only bind creates instances, and only after all three lookups succeed.
   */
  private PopReadLongPressBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flCp,
      @NonNull FrameLayout flReplace, @NonNull FrameLayout flReplaceAd) {
    this.rootView = rootView;
    this.flCp = flCp;
    this.flReplace = flReplace;
    this.flReplaceAd = flReplaceAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReadLongPressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_read_long_press, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReadLongPressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception below.
    int id;
    // A labelled block: a break on a null lookup skips the return and goes to the throw, with id
    // still naming the view that failed.
    missingId: {
      id = R.id.fl_cp;
      FrameLayout flCp = ViewBindings.findChildViewById(rootView, id);
      if (flCp == null) {
        break missingId;
      }

      id = R.id.fl_replace;
      FrameLayout flReplace = ViewBindings.findChildViewById(rootView, id);
      if (flReplace == null) {
        break missingId;
      }

      id = R.id.fl_replace_ad;
      FrameLayout flReplaceAd = ViewBindings.findChildViewById(rootView, id);
      if (flReplaceAd == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root class throws
      // ClassCastException, even when all three children were found.
      return new PopReadLongPressBinding((LinearLayout) rootView, flCp, flReplace, flReplaceAd);
    }
    // Turns the failed id into its full resource name so the exception identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
