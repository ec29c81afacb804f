/*
 * Binds one book row of a category list: a rounded cover, name, author, introduction and state
 * texts, a time layout and a divider, all under a RelativeLayout root. Only bind is offered, so
 * the row must be inflated elsewhere. bind checks the seven children in the order of the fields
 * and stops at the first absent one, throwing a NullPointerException with its resource name.
 * Otherwise it builds the holder through the private constructor.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jijia.novel.widget.RoundImageView;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public final class CategoryViewBookListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final RoundImageView coverImage;

  @NonNull
  public final TextView author;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final TextView introduction;

  @NonNull
  public final TextView state;

  /**
   * Typed as plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  /**
   * Private; reached only from bind once all seven views are known to be non-null.
   */
  private CategoryViewBookListItemBinding(@NonNull RelativeLayout root,
      @NonNull LinearLayout timeLayout, @NonNull RoundImageView coverImage,
      @NonNull TextView author, @NonNull TextView bookName, @NonNull TextView introduction,
      @NonNull TextView state, @NonNull View divider) {
    this.root = root;
    this.timeLayout = timeLayout;
    this.coverImage = coverImage;
    this.author = author;
    this.bookName = bookName;
    this.introduction = introduction;
    this.state = state;
    this.divider = divider;
  }

  /**
   * Returns the root that bind received, typed as RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CategoryViewBookListItemBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, reported if it is missing.
    int id;
    // Each break keeps id at the failing lookup. For example, if only the introduction is absent,
    // the first four checks pass and the message names the introduction id.
    missingId: {
      id = R.id.category_ll_time;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.category_riv_book_cover;
      RoundImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.category_tv_author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.category_tv_book_name;
      TextView bookName = ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.category_tv_introduction;
      TextView introduction = ViewBindings.findChildViewById(rootView, id);
      if (introduction == null) {
        break missingId;
      }

      id = R.id.category_tv_state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.category_v_line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new CategoryViewBookListItemBinding((RelativeLayout) rootView, timeLayout, coverImage,
          author, bookName, introduction, state, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
