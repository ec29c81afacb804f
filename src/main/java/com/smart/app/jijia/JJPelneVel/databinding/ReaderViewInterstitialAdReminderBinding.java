/*
 * Binds the interstitial ad reminder layout: a FrameLayout root that holds a message TextView and
 * a progress TextView. inflate builds the view tree from reader_view_interstitial_ad_reminder,
 * adds it to a parent if asked, and hands the root to bind. bind finds both TextViews by id and
 * throws if either is absent, so a returned binding always holds all three views.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jiudianjiu.xin.leisureNovel.R;

/**
 * View Binding 对象，对应的是 reader_view_interstitial_ad_reminder.xml 中的视图组件。
 */
public final class ReaderViewInterstitialAdReminderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView progress;

  private ReaderViewInterstitialAdReminderBinding(@NonNull FrameLayout root,
      @NonNull TextView message, @NonNull TextView progress) {
    this.root = root;
    this.message = message;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ReaderViewInterstitialAdReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the call returns the layout's own root rather than the
    // parent. When a parent is given, it still supplies the root's layout params.
    View root = inflater.inflate(R.layout.reader_view_interstitial_ad_reminder, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderViewInterstitialAdReminderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.interstitial_tv_message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.interstitial_tv_progress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // bind requires the root view itself to be a FrameLayout; any other type fails at this cast.
      return new ReaderViewInterstitialAdReminderBinding((FrameLayout) rootView, message, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
