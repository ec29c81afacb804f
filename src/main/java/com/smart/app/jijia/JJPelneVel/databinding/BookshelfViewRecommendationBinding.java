/*
 * Holds the views of the bookshelf recommendation panel: a close button, a RecyclerView of books
 * and a more-recommendation text, under a LinearLayoutCompat root. bind looks the three up by id
 * in that order and builds the holder only when all of them exist. The first absent one is
 * reported by resource name in a NullPointerException.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public final class BookshelfViewRecommendationBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView bookList;

  @NonNull
  public final TextView moreRecommendation;

  private BookshelfViewRecommendationBinding(@NonNull LinearLayoutCompat root,
      @NonNull ImageView closeButton, @NonNull RecyclerView bookList,
      @NonNull TextView moreRecommendation) {
    this.root = root;
    this.closeButton = closeButton;
    this.bookList = bookList;
    this.moreRecommendation = moreRecommendation;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static BookshelfViewRecommendationBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, reported if it is missing.
    int id;
    // Each null check breaks out with id still set to the failing lookup, and the later lookups
    // are skipped, so only the first missing view is ever named.
    missingId: {
      id = R.id.bookshelf_view_recommendation_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.bookshelf_view_rv_books;
      RecyclerView bookList = ViewBindings.findChildViewById(rootView, id);
      if (bookList == null) {
        break missingId;
      }

      id = R.id.bookshelf_view_tv_more_recommendation;
      TextView moreRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (moreRecommendation == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the root must be a LinearLayoutCompat or this
      // cast throws ClassCastException.
      return new BookshelfViewRecommendationBinding((LinearLayoutCompat) rootView, closeButton,
          bookList, moreRecommendation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
