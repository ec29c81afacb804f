/*
 * Binds a FrameLayout-rooted screen that holds an error page, a refresh layout and a RecyclerView.
 * bind finds each child by ID in order and stops at the first missing one, throwing an exception
 * that carries its resource name. Otherwise it builds the binding. No inflate method is defined,
 * so callers pass an already inflated root.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.smart.app.jijia.novel.widget.PageErrorView;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public final class FragmentBookcityTuijianBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PageErrorView errorPage;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Same object as the root: bind fills it by casting rootView, not through an ID lookup.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentBookcityTuijianBinding(@NonNull FrameLayout rootView,
      @NonNull PageErrorView errorPage, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull FrameLayout container, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.errorPage = errorPage;
    this.refreshLayout = refreshLayout;
    this.container = container;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookcityTuijianBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.errorPage;
      PageErrorView errorPage = ViewBindings.findChildViewById(rootView, id);
      if (errorPage == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // No lookup and no null check here: the root itself serves as container, and a root that is
      // not a FrameLayout throws ClassCastException at this line.
      FrameLayout container = (FrameLayout) rootView;

      // The field is named recyclerView, but the view is looked up under the rv ID.
      id = R.id.rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentBookcityTuijianBinding((FrameLayout) rootView, errorPage, refreshLayout,
          container, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
