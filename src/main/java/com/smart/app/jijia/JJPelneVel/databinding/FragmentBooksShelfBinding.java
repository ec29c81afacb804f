/*
 * Binds the bookshelf fragment layout to typed references: its root ConstraintLayout and eight
 * child views, among them a BookShelfView and a BookshelfRecommendationView. A caller either goes
 * through inflate, which builds the view tree and hands its root to bind, or passes an existing
 * root straight to bind. bind resolves every child by id and throws on the first one it cannot
 * find, so any binding that is returned has a non-null reference in every field.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jijia.novel.bookshelf.BookShelfView;
import com.smart.app.jijia.novel.bookshelf.BookshelfRecommendationView;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public final class FragmentBooksShelfBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bookshelfAdContainner;

  @NonNull
  public final BookShelfView bookshelfBsvBooks;

  @NonNull
  public final ConstraintLayout bookshelfClTitleBar;

  @NonNull
  public final LinearLayoutCompat bookshelfLlHistory;

  @NonNull
  public final LinearLayoutCompat bookshelfLlMore;

  @NonNull
  public final BookshelfRecommendationView bookshelfLlRecommendedBooks;

  @NonNull
  public final LinearLayoutCompat bookshelfLlSearch;

  @NonNull
  public final RelativeLayout bookshelfRlAddBooks;

  /**
   * Private, so instances come only from bind, and only after each argument has passed its null
   * check there.
   */
  private FragmentBooksShelfBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bookshelfAdContainner, @NonNull BookShelfView bookshelfBsvBooks,
      @NonNull ConstraintLayout bookshelfClTitleBar,
      @NonNull LinearLayoutCompat bookshelfLlHistory, @NonNull LinearLayoutCompat bookshelfLlMore,
      @NonNull BookshelfRecommendationView bookshelfLlRecommendedBooks,
      @NonNull LinearLayoutCompat bookshelfLlSearch, @NonNull RelativeLayout bookshelfRlAddBooks) {
    this.rootView = rootView;
    this.bookshelfAdContainner = bookshelfAdContainner;
    this.bookshelfBsvBooks = bookshelfBsvBooks;
    this.bookshelfClTitleBar = bookshelfClTitleBar;
    this.bookshelfLlHistory = bookshelfLlHistory;
    this.bookshelfLlMore = bookshelfLlMore;
    this.bookshelfLlRecommendedBooks = bookshelfLlRecommendedBooks;
    this.bookshelfLlSearch = bookshelfLlSearch;
    this.bookshelfRlAddBooks = bookshelfRlAddBooks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static FragmentBooksShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: a non-null parent still supplies the root's layout
    // params, while attaching is left to the check below.
    View root = inflater.inflate(R.layout.fragment_books_shelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All child lookups and the root cast happen in bind, so a layout that lacks a view surfaces
    // as an exception here rather than as a null field.
    return bind(root);
  }

  @NonNull
  public static FragmentBooksShelfBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Each break leaves this block with id still holding the id just looked up, and the code after
    // the block reports that id; a full pass returns from inside the block and never reaches it.
    missingId: {
      id = R.id.bookshelf_ad_containner;
      FrameLayout bookshelfAdContainner = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfAdContainner == null) {
        break missingId;
      }

      id = R.id.bookshelf_bsv_books;
      BookShelfView bookshelfBsvBooks = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfBsvBooks == null) {
        break missingId;
      }

      id = R.id.bookshelf_cl_title_bar;
      ConstraintLayout bookshelfClTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfClTitleBar == null) {
        break missingId;
      }

      id = R.id.bookshelf_ll_history;
      LinearLayoutCompat bookshelfLlHistory = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfLlHistory == null) {
        break missingId;
      }

      id = R.id.bookshelf_ll_more;
      LinearLayoutCompat bookshelfLlMore = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfLlMore == null) {
        break missingId;
      }

      id = R.id.bookshelf_ll_recommended_books;
      BookshelfRecommendationView bookshelfLlRecommendedBooks = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfLlRecommendedBooks == null) {
        break missingId;
      }

      id = R.id.bookshelf_ll_search;
      LinearLayoutCompat bookshelfLlSearch = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfLlSearch == null) {
        break missingId;
      }

      id = R.id.bookshelf_rl_add_books;
      RelativeLayout bookshelfRlAddBooks = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfRlAddBooks == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, and only after all eight children were found.
      return new FragmentBooksShelfBinding((ConstraintLayout) rootView, bookshelfAdContainner,
          bookshelfBsvBooks, bookshelfClTitleBar, bookshelfLlHistory, bookshelfLlMore,
          bookshelfLlRecommendedBooks, bookshelfLlSearch, bookshelfRlAddBooks);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
