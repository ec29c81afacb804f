/*
 * Binds the fragment_bookmark_list layout, a RelativeLayout that holds one FastScrollRecyclerView
 * list. inflate reads the layout, optionally adds it to a parent, and passes the new root to bind.
 * bind finds the list by ID or throws NullPointerException naming the missing ID. Only the
 * three-argument inflate overload exists here.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jijia.freenovel.reader.view.widget.recycler.scroller.FastScrollRecyclerView;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public final class FragmentBookmarkListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FastScrollRecyclerView rvList;

  private FragmentBookmarkListBinding(@NonNull RelativeLayout rootView,
      @NonNull FastScrollRecyclerView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookmarkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout root; when attachToParent is true, parent
    // must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.fragment_bookmark_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookmarkListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_list;
      FastScrollRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a root of a different type throws ClassCastException.
      return new FragmentBookmarkListBinding((RelativeLayout) rootView, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
