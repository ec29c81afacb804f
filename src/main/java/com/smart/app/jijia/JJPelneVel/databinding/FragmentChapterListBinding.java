/*
 * Binds the chapter list layout, whose root is a RelativeLayout, to typed fields for two image
 * views, a LinearLayout, a FastScrollRecyclerView, a TextView and a plain View. inflate builds the
 * view tree and passes its root to bind. bind resolves each child by id in a fixed order and
 * throws on the first one it cannot find, so every field of a returned binding is set.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jijia.freenovel.reader.view.widget.recycler.scroller.FastScrollRecyclerView;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public final class FragmentChapterListBinding implements ViewBinding {
  /**
   * getRoot returns this as a RelativeLayout, the type bind casts the root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView chapterBottom;

  @NonNull
  public final AppCompatImageView chapterTop;

  @NonNull
  public final LinearLayout chapterTopLayout;

  /**
   * If the view under rv_list is of another class, the assignment in bind throws
   * ClassCastException instead of taking the missing-id path.
   */
  @NonNull
  public final FastScrollRecyclerView recyclerView;

  @NonNull
  public final TextView tvCurrentInfo;

  @NonNull
  public final View viewShadow;

  private FragmentChapterListBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView chapterBottom, @NonNull AppCompatImageView chapterTop,
      @NonNull LinearLayout chapterTopLayout, @NonNull FastScrollRecyclerView recyclerView,
      @NonNull TextView tvCurrentInfo, @NonNull View viewShadow) {
    this.rootView = rootView;
    this.chapterBottom = chapterBottom;
    this.chapterTop = chapterTop;
    this.chapterTopLayout = chapterTopLayout;
    this.recyclerView = recyclerView;
    this.tvCurrentInfo = tvCurrentInfo;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static FragmentChapterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so a given parent only supplies layout params; the
    // attaching happens in the check below.
    View root = inflater.inflate(R.layout.fragment_chapter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChapterListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Reaching the code after this block means a break fired, and id then holds the id that
    // failed.
    missingId: {
      // Field names do not all match their ids: chapterBottom comes from iv_chapter_bottom,
      // chapterTopLayout from ll_chapter_base_info and viewShadow from v_shadow.
      id = R.id.iv_chapter_bottom;
      AppCompatImageView chapterBottom = ViewBindings.findChildViewById(rootView, id);
      if (chapterBottom == null) {
        break missingId;
      }

      id = R.id.iv_chapter_top;
      AppCompatImageView chapterTop = ViewBindings.findChildViewById(rootView, id);
      if (chapterTop == null) {
        break missingId;
      }

      id = R.id.ll_chapter_base_info;
      LinearLayout chapterTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (chapterTopLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      FastScrollRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_current_chapter_info;
      TextView tvCurrentInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentInfo == null) {
        break missingId;
      }

      id = R.id.v_shadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException here, after
      // all six children were found.
      return new FragmentChapterListBinding((RelativeLayout) rootView, chapterBottom, chapterTop,
          chapterTopLayout, recyclerView, tvCurrentInfo, viewShadow);
    }
    // The thrown message carries the full resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
