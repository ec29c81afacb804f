/*
 * Binds one item layout under a RelativeLayout root that holds a RoundImageView book_img and the
 * book_title and book_category text views. bind, the only factory, fetches those three children in
 * order and casts the root for both rootView and the root field. It throws naming the first child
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

public final class HolderLeftimgRight2ContentItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView category;

  @NonNull
  public final RoundImageView img;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout root;

  /**
   * Private, so instances come only from bind, after its null checks.
   */
  private HolderLeftimgRight2ContentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView category, @NonNull RoundImageView img, @NonNull TextView name,
      @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.category = category;
    this.img = img;
    this.name = name;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderLeftimgRight2ContentItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id in "id".
    int id;
    missingId: {
      id = R.id.book_category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.book_img;
      RoundImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // The name field is filled from R.id.book_title, not from an id called name.
      id = R.id.book_title;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a wrong root type is reported only once every child
      // was found.
      RelativeLayout root = (RelativeLayout) rootView;

      return new HolderLeftimgRight2ContentItemBinding((RelativeLayout) rootView, category, img,
          name, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
