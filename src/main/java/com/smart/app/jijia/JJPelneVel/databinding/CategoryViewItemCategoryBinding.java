/*
 * Binds one category tile, a LinearLayout with a rounded cover image and a category name. bind
 * finds the cover first and the name second, and builds the holder only when both exist. Otherwise
 * it throws a NullPointerException with the resource name of the first one missing.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jijia.novel.widget.RoundImageView;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public final class CategoryViewItemCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RoundImageView coverImage;

  @NonNull
  public final TextView categoryName;

  private CategoryViewItemCategoryBinding(@NonNull LinearLayout root,
      @NonNull RoundImageView coverImage, @NonNull TextView categoryName) {
    this.root = root;
    this.coverImage = coverImage;
    this.categoryName = categoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CategoryViewItemCategoryBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, reported if it is missing.
    int id;
    // If the cover is missing, the name lookup never runs, so the message names the cover even
    // when both are absent.
    missingId: {
      id = R.id.category_riv_category_cover;
      RoundImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.category_tv_category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new CategoryViewItemCategoryBinding((LinearLayout) rootView, coverImage, categoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
