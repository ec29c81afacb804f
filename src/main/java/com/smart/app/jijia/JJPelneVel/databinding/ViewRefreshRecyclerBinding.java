/*
 * Binds the view_refresh_recycler layout. inflate builds the view tree, and bind finds the
 * RecyclerView and RefreshProgressBar by id and wraps them with the root in an immutable holder.
 * The root LinearLayout is used for both getRoot and the container field, so the two refer to the
 * same view.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jijia.freenovel.reader.view.widget.recycler.refresh.RefreshProgressBar;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public final class ViewRefreshRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RefreshProgressBar progressBar;

  private ViewRefreshRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull RecyclerView recyclerView,
      @NonNull RefreshProgressBar rpb) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerView = recyclerView;
    this.progressBar = rpb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRefreshRecyclerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out of this block with id still holding that child's id, so the code
    // after the block reports exactly which view was absent.
    missingId: {
      // A root that is not a LinearLayout throws ClassCastException here, before either child
      // lookup runs.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rpb;
      RefreshProgressBar rpb = ViewBindings.findChildViewById(rootView, id);
      if (rpb == null) {
        break missingId;
      }

      return new ViewRefreshRecyclerBinding((LinearLayout) rootView, container, recyclerView, rpb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewRefreshRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root rather than the parent, which is what bind
    // needs. Attaching is then done by hand, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_refresh_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
