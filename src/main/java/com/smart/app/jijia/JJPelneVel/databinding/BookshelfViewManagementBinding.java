/*
 * Wraps an already-inflated bookshelf management row so callers reach its cover, name, progress
 * and selected-state views through final fields instead of repeated lookups. bind is the only way
 * in. It resolves the four children by resource id in a fixed order and stops at the first one
 * that is absent, throwing a NullPointerException that names that id. Otherwise it casts the root
 * to RelativeLayout and calls the private constructor.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jijia.novel.widget.RoundImageView;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public final class BookshelfViewManagementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RoundImageView bookCover;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final TextView bookProgress;

  @NonNull
  public final ImageView selectedState;

  /**
   * Private, so every instance comes from bind after all four lookups have returned non-null
   * views.
   */
  private BookshelfViewManagementBinding(@NonNull RelativeLayout root,
      @NonNull RoundImageView bookCover, @NonNull TextView bookName,
      @NonNull TextView bookProgress, @NonNull ImageView selectedState) {
    this.root = root;
    this.bookCover = bookCover;
    this.bookName = bookName;
    this.bookProgress = bookProgress;
    this.selectedState = selectedState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookshelfViewManagementBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, reported if it is missing.
    int id;
    // A break from this labeled block leaves id holding the lookup that just failed, so the
    // message below names that view. When all four are found, the return inside the block means
    // the throw is never reached.
    missingId: {
      id = R.id.bookshelf_view_management_book_cover;
      RoundImageView bookCover = ViewBindings.findChildViewById(rootView, id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.bookshelf_view_management_book_name;
      TextView bookName = ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.bookshelf_view_management_book_progress;
      TextView bookProgress = ViewBindings.findChildViewById(rootView, id);
      if (bookProgress == null) {
        break missingId;
      }

      id = R.id.bookshelf_view_management_book_selected_state;
      ImageView selectedState = ViewBindings.findChildViewById(rootView, id);
      if (selectedState == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; a root of another type ends in
      // ClassCastException rather than the missing-view message.
      return new BookshelfViewManagementBinding((RelativeLayout) rootView, bookCover, bookName,
          bookProgress, selectedState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
