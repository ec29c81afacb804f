/*
 * Binds one item layout under a RelativeLayout root. Besides the book_img, book_title and
 * book_category views, it holds book_description and book_rank text views. bind checks five
 * children, casts the root for both rootView and the root field, and throws naming the first child
 * that is absent.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jijia.novel.widget.RoundImageView;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public final class HolderLeftimgRight3ContentItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView category;

  @NonNull
  public final TextView description;

  @NonNull
  public final RoundImageView img;

  /**
   * Filled from R.id.book_rank, so the field name and the id differ.
   */
  @NonNull
  public final TextView ranking;

  /**
   * Filled from R.id.book_title.
   */
  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout root;

  private HolderLeftimgRight3ContentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView category, @NonNull TextView description, @NonNull RoundImageView img,
      @NonNull TextView ranking, @NonNull TextView name, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.category = category;
    this.description = description;
    this.img = img;
    this.ranking = ranking;
    this.name = name;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderLeftimgRight3ContentItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id in "id".
    int id;
    missingId: {
      id = R.id.book_category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.book_description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.book_img;
      RoundImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // The lookups run in alphabetical id order. If book_rank and book_title are both absent, the
      // message names book_rank, because it comes first.
      id = R.id.book_rank;
      TextView ranking = ViewBindings.findChildViewById(rootView, id);
      if (ranking == null) {
        break missingId;
      }

      id = R.id.book_title;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // No id is set here; a root of another type throws ClassCastException only after all five
      // children were found.
      RelativeLayout root = (RelativeLayout) rootView;

      return new HolderLeftimgRight3ContentItemBinding((RelativeLayout) rootView, category,
          description, img, ranking, name, root);
    }
    // For example, a missing book_description leaves id at R.id.book_description, and the message
    // ends with "id/book_description".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
