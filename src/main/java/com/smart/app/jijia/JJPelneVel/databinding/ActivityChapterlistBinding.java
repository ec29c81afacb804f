/*
 * Binds the activity_chapterlist layout. inflate builds the view tree, and bind looks up seven
 * required child views by id (back button, cover, name, author, status, tabs and pager) and keeps
 * them in final fields. The root must be a LinearLayout and every id must be found, otherwise bind
 * throws, so a caller gets either a complete binding or an exception.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public final class ActivityChapterlistBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityChapterlistBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView ivCover, @NonNull TextView tvName, @NonNull TextView tvAuthor,
      @NonNull TextView tvStatus, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivCover = ivCover;
    this.tvName = tvName;
    this.tvAuthor = tvAuthor;
    this.tvStatus = tvStatus;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChapterlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a root that is not attached to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChapterlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root by hand makes the returned view the layout
    // root itself, which bind needs. Passing attachToParent true with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_chapterlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChapterlistBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the missing view in the
    // error.
    int id;
    // Each lookup breaks out of this labeled block at the first missing view. Views are checked in
    // this fixed order, so only the first missing one is reported.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }
      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // The cast needs the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityChapterlistBinding((LinearLayout) rootView, btnBack, ivCover, tvName,
          tvAuthor, tvStatus, tabLayout, viewPager);
    }
    // getResourceName gives the full "package:id/name" form of the id, for example
    // "package:id/tab_layout", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
