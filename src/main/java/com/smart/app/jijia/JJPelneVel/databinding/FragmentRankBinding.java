/*
 * Binds the rank fragment layout, a RelativeLayout root, to typed fields for two PageErrorViews, a
 * SmartRefreshLayout and two RecyclerViews, plus rl. Only bind is offered, so the caller inflates
 * the layout and passes in its root. bind checks five child ids in order and throws on the first
 * one it cannot find.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.smart.app.jijia.novel.widget.PageErrorView;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public final class FragmentRankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PageErrorView errorAllPage;

  @NonNull
  public final PageErrorView errorRankPage;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Not a child lookup: bind assigns it the root view, so rl and getRoot() return the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvRankTitle;

  private FragmentRankBinding(@NonNull RelativeLayout rootView,
      @NonNull PageErrorView errorAllPage, @NonNull PageErrorView errorRankPage,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rl,
      @NonNull RecyclerView rv, @NonNull RecyclerView rvRankTitle) {
    this.rootView = rootView;
    this.errorAllPage = errorAllPage;
    this.errorRankPage = errorRankPage;
    this.refreshLayout = refreshLayout;
    this.rl = rl;
    this.rv = rv;
    this.rvRankTitle = rvRankTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Each child must be found, and the root must be a RelativeLayout, or this throws instead of
   * returning.
   */
  @NonNull
  public static FragmentRankBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // Lookups run in the order errorAllPage, errorRankPage, refreshLayout, rv, rv_rank_title,
      // and that order decides which id the exception reports.
      id = R.id.errorAllPage;
      PageErrorView errorAllPage = ViewBindings.findChildViewById(rootView, id);
      if (errorAllPage == null) {
        break missingId;
      }

      id = R.id.errorRankPage;
      PageErrorView errorRankPage = ViewBindings.findChildViewById(rootView, id);
      if (errorRankPage == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // This cast has no null check and leaves id at R.id.refreshLayout; a root of another type
      // throws ClassCastException here.
      RelativeLayout rl = (RelativeLayout) rootView;

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rv_rank_title;
      RecyclerView rvRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (rvRankTitle == null) {
        break missingId;
      }

      // rl and the root argument are the same object, cast twice.
      return new FragmentRankBinding((RelativeLayout) rootView, errorAllPage, errorRankPage,
          refreshLayout, rl, rv, rvRankTitle);
    }
    // The thrown message carries the full resource name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
