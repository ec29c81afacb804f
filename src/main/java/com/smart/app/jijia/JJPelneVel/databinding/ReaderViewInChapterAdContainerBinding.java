/*
 * Binds an inflated in-chapter ad layout. bind takes its root, which must be a LinearLayout, and
 * finds the ad container, the exempt-ad LinearLayout and the exempt-ad TextView beneath it. It
 * stores all four views in final fields. The lookups run in a fixed order, and a missing view
 * aborts with an exception, so every binding that exists has all its fields set.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public final class ReaderViewInChapterAdContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final LinearLayout exemptAdLayout;

  @NonNull
  public final TextView exemptAdText;

  private ReaderViewInChapterAdContainerBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout adContainer, @NonNull LinearLayout exemptAdLayout,
      @NonNull TextView exemptAdText) {
    this.root = root;
    this.adContainer = adContainer;
    this.exemptAdLayout = exemptAdLayout;
    this.exemptAdText = exemptAdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ReaderViewInChapterAdContainerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // Each failed lookup breaks out of this labelled block while id still names the view that was
    // not found. The return inside is reached only when all three views exist.
    missingId: {
      id = R.id.chapter_in_ad_ll_ad_container;
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.chapter_in_ad_ll_exempt_ad;
      LinearLayout exemptAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (exemptAdLayout == null) {
        break missingId;
      }

      id = R.id.chapter_in_ad_tv_exempt_ad;
      TextView exemptAdText = ViewBindings.findChildViewById(rootView, id);
      if (exemptAdText == null) {
        break missingId;
      }

      return new ReaderViewInChapterAdContainerBinding((LinearLayout) rootView, adContainer,
          exemptAdLayout, exemptAdText);
    }
    // Example: if chapter_in_ad_ll_exempt_ad is absent, the block exits after the second lookup.
    // The third lookup is never tried, and the message names that second id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
