/*
 * Binds a seek-bar settings row whose root must be a ConstraintLayout. Beneath that root, bind
 * finds an AppCompatSeekBar, a left and a right ImageView, and the LinearLayout under
 * seek_bar_ll_current_progress. The four lookups run in that fixed order, and the first missing id
 * stops with an exception. Only a complete set reaches the private constructor, so every public
 * field of a binding is non-null.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public final class SettingsSeekBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final LinearLayout currentProgressLayout;

  private SettingsSeekBarBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatSeekBar seekBar, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull LinearLayout currentProgressLayout) {
    this.root = root;
    this.seekBar = seekBar;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.currentProgressLayout = currentProgressLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SettingsSeekBarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.seek_bar_acsb_seek_bar;
      // The generic lookup is cast to AppCompatSeekBar here, so the layout must use that class or
      // a subclass under seek_bar_acsb_seek_bar.
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seek_bar_iv_left;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.seek_bar_iv_right;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.seek_bar_ll_current_progress;
      LinearLayout currentProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentProgressLayout == null) {
        break missingId;
      }

      return new SettingsSeekBarBinding((ConstraintLayout) rootView, seekBar, leftIcon, rightIcon,
          currentProgressLayout);
    }
    // Example: if seek_bar_iv_right is missing, the seek bar and left icon are found, the progress
    // layout is never searched, and the message names the right-icon id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
