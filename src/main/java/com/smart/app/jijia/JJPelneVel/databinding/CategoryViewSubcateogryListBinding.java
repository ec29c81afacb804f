/*
 * Binds a subcategory list view, a LinearLayout whose single required child is a FlowLayout. bind
 * looks the FlowLayout up by id and wraps it with the root, or throws a NullPointerException
 * naming that id when it cannot be found.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jijia.novel.ui.view.FlowLayout;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public final class CategoryViewSubcateogryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FlowLayout flowLayout;

  private CategoryViewSubcateogryListBinding(@NonNull LinearLayout root,
      @NonNull FlowLayout flowLayout) {
    this.root = root;
    this.flowLayout = flowLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CategoryViewSubcateogryListBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, reported if it is missing.
    int id;
    // With only one lookup, a break here always means the FlowLayout id is the one reported below.
    missingId: {
      id = R.id.category_fl_subcategories;
      FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new CategoryViewSubcateogryListBinding((LinearLayout) rootView, flowLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
