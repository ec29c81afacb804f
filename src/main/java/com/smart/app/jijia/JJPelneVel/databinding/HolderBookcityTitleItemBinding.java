/*
 * Binds a layout whose LinearLayout root holds a plate_title text view. bind casts the given view
 * to LinearLayout for both rootView and the root field, looks up that one child, and throws if it
 * is absent.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public final class HolderBookcityTitleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView plateTitle;

  private HolderBookcityTitleItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
      @NonNull TextView plateTitle) {
    this.rootView = rootView;
    this.root = root;
    this.plateTitle = plateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderBookcityTitleItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id in "id".
    int id;
    missingId: {
      // This cast runs before id is assigned, so a root of another type throws ClassCastException,
      // not the missing-view exception.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.plate_title;
      TextView plateTitle = ViewBindings.findChildViewById(rootView, id);
      if (plateTitle == null) {
        break missingId;
      }

      return new HolderBookcityTitleItemBinding((LinearLayout) rootView, root, plateTitle);
    }
    // Only plate_title can lead here, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
