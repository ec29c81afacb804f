/*
 * Binds one item layout under a RelativeLayout root. It holds the plate_title text, the rv list,
 * and the topbook group, which contains the book image, title, category and description views.
 * Only bind is offered; it takes an already inflated view, fetches eight children in order, and
 * throws naming the first one that is absent. The root is exposed twice: as rootView through
 * getRoot and as the public field root.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jijia.novel.widget.RoundImageView;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public final class HolderBookcitySepcialGridContentItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView category;

  @NonNull
  public final TextView description;

  @NonNull
  public final RoundImageView img;

  @NonNull
  public final TextView name;

  /**
   * The same object as rootView; bind fills it by casting rootView, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * Despite its name, this field is bound to R.id.diver_line, so look for that id in the layout
   * when changing it.
   */
  @NonNull
  public final View view;

  @NonNull
  public final TextView plateTitle;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RelativeLayout topbook;

  private HolderBookcitySepcialGridContentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView category, @NonNull TextView description, @NonNull RoundImageView img,
      @NonNull TextView name, @NonNull RelativeLayout root, @NonNull View view,
      @NonNull TextView plateTitle, @NonNull RecyclerView rv, @NonNull RelativeLayout topbook) {
    this.rootView = rootView;
    this.category = category;
    this.description = description;
    this.img = img;
    this.name = name;
    this.root = root;
    this.view = view;
    this.plateTitle = plateTitle;
    this.rv = rv;
    this.topbook = topbook;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderBookcitySepcialGridContentItemBinding bind(@NonNull View rootView) {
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

      id = R.id.book_title;
      // The field name differs from the id: name is filled from R.id.book_title.
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // No lookup and no change to id happen here, so a later miss still reports its own id. A
      // root that is not a RelativeLayout throws ClassCastException here, before any later child
      // is checked.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.diver_line;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.plate_title;
      TextView plateTitle = ViewBindings.findChildViewById(rootView, id);
      if (plateTitle == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.topbook;
      RelativeLayout topbook = ViewBindings.findChildViewById(rootView, id);
      if (topbook == null) {
        break missingId;
      }

      // rootView is cast a second time here, so rootView and root hold the same RelativeLayout.
      return new HolderBookcitySepcialGridContentItemBinding((RelativeLayout) rootView, category,
          description, img, name, root, view, plateTitle, rv, topbook);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
