/*
 * Binds the reader_view_bottom_ad_container layout, exposing its FrameLayout root both through
 * getRoot and as adContainer, plus one placeholder TextView. Only bind is offered, so callers pass
 * in a view that is already inflated.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public final class ReaderViewBottomAdContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView placeholderText;

  private ReaderViewBottomAdContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull TextView placeholderText) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.placeholderText = placeholderText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderViewBottomAdContainerBinding bind(@NonNull View rootView) {
    // The root is cast first, so a root that is not a FrameLayout throws ClassCastException before
    // the lookup.
    FrameLayout adContainer = (FrameLayout) rootView;

    int id = R.id.reader_view_tv_ad_placeholder_text;
    TextView placeholderText = ViewBindings.findChildViewById(rootView, id);
    // With one required child, no labeled block is needed and the error is thrown on the spot.
    if (placeholderText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ReaderViewBottomAdContainerBinding((FrameLayout) rootView, adContainer,
        placeholderText);
  }
}
