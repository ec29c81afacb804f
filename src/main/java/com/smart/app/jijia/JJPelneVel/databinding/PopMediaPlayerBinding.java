/*
 * Gives typed access to the media player popup's views, each found once by id so callers skip
 * repeated lookups. inflate builds R.layout.pop_media_player, optionally adds it to a parent and
 * passes the root to bind. bind looks up the eleven required children in turn and, only when all
 * are present, calls the private constructor, which keeps them in final fields that getRoot and
 * callers read.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.smart.app.jijia.freenovel.reader.view.widget.views.ATESeekBar;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class PopMediaPlayerBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind fills it by casting the view it receives to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fabPlayStop;

  @NonNull
  public final ImageView ivChapter;

  @NonNull
  public final CircleImageView ivCover;

  @NonNull
  public final ImageView ivCoverBg;

  @NonNull
  public final ImageView ivSkipNext;

  @NonNull
  public final ImageView ivSkipPrevious;

  @NonNull
  public final ImageView ivTimer;

  @NonNull
  public final ATESeekBar seekBar;

  @NonNull
  public final TextView tvAllTime;

  @NonNull
  public final TextView tvDurTime;

  @NonNull
  public final View vwBg;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private PopMediaPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fabPlayStop, @NonNull ImageView ivChapter,
      @NonNull CircleImageView ivCover, @NonNull ImageView ivCoverBg,
      @NonNull ImageView ivSkipNext, @NonNull ImageView ivSkipPrevious,
      @NonNull ImageView ivTimer, @NonNull ATESeekBar seekBar, @NonNull TextView tvAllTime,
      @NonNull TextView tvDurTime, @NonNull View vwBg) {
    this.rootView = rootView;
    this.fabPlayStop = fabPlayStop;
    this.ivChapter = ivChapter;
    this.ivCover = ivCover;
    this.ivCoverBg = ivCoverBg;
    this.ivSkipNext = ivSkipNext;
    this.ivSkipPrevious = ivSkipPrevious;
    this.ivTimer = ivTimer;
    this.seekBar = seekBar;
    this.tvAllTime = tvAllTime;
    this.tvDurTime = tvDurTime;
    this.vwBg = vwBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passing attachToParent true with a null parent reaches parent.addView and throws
   * NullPointerException, so pass false when there is no parent.
   */
  @NonNull
  public static PopMediaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets a non-null parent supply layout params, and returns
    // the layout's own top view rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.pop_media_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first required child missing from rootView's tree, so the views after it are
   * never looked up.
   */
  @NonNull
  public static PopMediaPlayerBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Labeled block: any break skips the constructor call and falls through to the exception
    // below.
    missingId: {
      id = R.id.fab_play_stop;
      FloatingActionButton fabPlayStop = ViewBindings.findChildViewById(rootView, id);
      if (fabPlayStop == null) {
        break missingId;
      }

      id = R.id.iv_chapter;
      ImageView ivChapter = ViewBindings.findChildViewById(rootView, id);
      if (ivChapter == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      CircleImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_cover_bg;
      ImageView ivCoverBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverBg == null) {
        break missingId;
      }

      id = R.id.iv_skip_next;
      ImageView ivSkipNext = ViewBindings.findChildViewById(rootView, id);
      if (ivSkipNext == null) {
        break missingId;
      }

      id = R.id.iv_skip_previous;
      ImageView ivSkipPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivSkipPrevious == null) {
        break missingId;
      }

      id = R.id.iv_timer;
      ImageView ivTimer = ViewBindings.findChildViewById(rootView, id);
      if (ivTimer == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      ATESeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_all_time;
      TextView tvAllTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTime == null) {
        break missingId;
      }

      id = R.id.tv_dur_time;
      TextView tvDurTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDurTime == null) {
        break missingId;
      }

      id = R.id.vw_bg;
      View vwBg = ViewBindings.findChildViewById(rootView, id);
      if (vwBg == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; a rootView that is not a FrameLayout throws
      // ClassCastException here.
      return new PopMediaPlayerBinding((FrameLayout) rootView, fabPlayStop, ivChapter, ivCover,
          ivCoverBg, ivSkipNext, ivSkipPrevious, ivTimer, seekBar, tvAllTime, tvDurTime, vwBg);
    }
    // Converts the numeric id into its resource name for the message; for example, if iv_timer is
    // absent, id still holds R.id.iv_timer and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
