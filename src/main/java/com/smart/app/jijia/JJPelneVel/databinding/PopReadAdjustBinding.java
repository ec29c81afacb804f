/*
 * Binds the views of the pop_read_adjust layout, a LinearLayout root holding a speech-rate seek
 * bar and its row, a page-turn speed seek bar, an exit label and a follow-system check box.
 * inflate inflates the layout, optionally adds it to the parent and hands the root to bind. bind
 * looks up each view by id and throws a NullPointerException naming the first missing id, or else
 * builds the binding through the private constructor.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jijia.pelnevel.reader.setting.CustomizedSettingsSeekBar;
import com.smart.app.jijia.freenovel.reader.view.widget.check_box.SmoothCheckBox;
import com.smart.app.jijia.freenovel.reader.view.widget.views.ATESeekBar;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public final class PopReadAdjustBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ATESeekBar hpbTtsSpeechRate;

  @NonNull
  public final LinearLayout llTtsSpeechRate;

  @NonNull
  public final CustomizedSettingsSeekBar pageCssbTurnPageSpeed;

  /**
   * The same object as rootView: bind fills it by casting the root, not by looking up an id.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView pageTvExitAutomaticallyTurnPage;

  @NonNull
  public final SmoothCheckBox scbTtsFollowSys;

  /**
   * Called only from bind after every lookup has returned non-null, so all the public fields are
   * set and non-null.
   */
  private PopReadAdjustBinding(@NonNull LinearLayout rootView, @NonNull ATESeekBar hpbTtsSpeechRate,
      @NonNull LinearLayout llTtsSpeechRate,
      @NonNull CustomizedSettingsSeekBar pageCssbTurnPageSpeed,
      @NonNull LinearLayout container, @NonNull TextView pageTvExitAutomaticallyTurnPage,
      @NonNull SmoothCheckBox scbTtsFollowSys) {
    this.rootView = rootView;
    this.hpbTtsSpeechRate = hpbTtsSpeechRate;
    this.llTtsSpeechRate = llTtsSpeechRate;
    this.pageCssbTurnPageSpeed = pageCssbTurnPageSpeed;
    this.container = container;
    this.pageTvExitAutomaticallyTurnPage = pageTvExitAutomaticallyTurnPage;
    this.scbTtsFollowSys = scbTtsFollowSys;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReadAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_read_adjust, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReadAdjustBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception below.
    int id;
    // Any break leaves this block past the return, and id still holds the lookup that failed for
    // the message after it.
    missingId: {
      id = R.id.hpb_tts_SpeechRate;
      ATESeekBar hpbTtsSpeechRate = ViewBindings.findChildViewById(rootView, id);
      if (hpbTtsSpeechRate == null) {
        break missingId;
      }

      id = R.id.ll_tts_SpeechRate;
      LinearLayout llTtsSpeechRate = ViewBindings.findChildViewById(rootView, id);
      if (llTtsSpeechRate == null) {
        break missingId;
      }

      id = R.id.page_cssb_turn_page_speed;
      CustomizedSettingsSeekBar pageCssbTurnPageSpeed = ViewBindings.findChildViewById(rootView, id);
      if (pageCssbTurnPageSpeed == null) {
        break missingId;
      }

      // The root cast happens between lookups; a root that is not a LinearLayout throws
      // ClassCastException here, after the first three views were already found.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.page_tv_exit_automatically_turn_page;
      TextView pageTvExitAutomaticallyTurnPage = ViewBindings.findChildViewById(rootView, id);
      if (pageTvExitAutomaticallyTurnPage == null) {
        break missingId;
      }

      id = R.id.scb_tts_follow_sys;
      // SmoothCheckBox is a custom widget, so a view with this id of another class fails the cast
      // with ClassCastException, not with the missing-view error.
      SmoothCheckBox scbTtsFollowSys = ViewBindings.findChildViewById(rootView, id);
      if (scbTtsFollowSys == null) {
        break missingId;
      }

      return new PopReadAdjustBinding((LinearLayout) rootView, hpbTtsSpeechRate, llTtsSpeechRate,
          pageCssbTurnPageSpeed, container, pageTvExitAutomaticallyTurnPage, scbTtsFollowSys);
    }
    // getResourceName turns the failed id into its package:type/entry name so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
