/*
 * Binds one recommended-book item on the bookshelf, exposing its rounded cover image, name and
 * profile text as final fields next to a LinearLayoutCompat root. The view must already exist.
 * bind checks the three children in the order cover, name, profile and fails fast on the first one
 * it cannot find.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jijia.novel.widget.RoundImageView;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public final class BookshelfViewRecommendedBookInShelfBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final RoundImageView bookCover;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final TextView bookProfile;

  /**
   * Private, so a holder is only built by bind, after each view has been confirmed non-null.
   */
  private BookshelfViewRecommendedBookInShelfBinding(@NonNull LinearLayoutCompat root,
      @NonNull RoundImageView bookCover, @NonNull TextView bookName,
      @NonNull TextView bookProfile) {
    this.root = root;
    this.bookCover = bookCover;
    this.bookName = bookName;
    this.bookProfile = bookProfile;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static BookshelfViewRecommendedBookInShelfBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, reported if it is missing.
    int id;
    // The labeled block turns each failed lookup into a jump to the throw below, with id left at
    // the view that was not found.
    missingId: {
      id = R.id.bookshelf_view_recommendation_book_cover;
      RoundImageView bookCover = ViewBindings.findChildViewById(rootView, id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.bookshelf_view_recommendation_book_name;
      TextView bookName = ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.bookshelf_view_recommendation_book_profile;
      TextView bookProfile = ViewBindings.findChildViewById(rootView, id);
      if (bookProfile == null) {
        break missingId;
      }

      return new BookshelfViewRecommendedBookInShelfBinding((LinearLayoutCompat) rootView,
          bookCover, bookName, bookProfile);
    }
    // getResourceName turns the numeric id into its resource name so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
