/*
 * Binds the book category fragment layout, a LinearLayout holding a TabLayout and a ViewPager2
 * that callers reach through final fields. inflate builds the layout and passes its root to bind.
 * bind checks the tabs first, then the pager, and throws naming the first id it cannot find.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public final class CategoryFragmentBookCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private CategoryFragmentBookCategoryBinding(@NonNull LinearLayout root,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CategoryFragmentBookCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryFragmentBookCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params here; adding the root is left to the check below,
    // so that attachToParent alone decides it.
    View root = inflater.inflate(R.layout.category_fragment_book_category, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryFragmentBookCategoryBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, reported if it is missing.
    int id;
    // A break leaves id at the failing lookup, so the exception below names either the tabs or the
    // pager.
    missingId: {
      id = R.id.category_tl_tabs;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.category_vp_view_container;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new CategoryFragmentBookCategoryBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
