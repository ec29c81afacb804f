/*
 * Binds one item layout under a RelativeLayout root. It holds the all_rank group, the rank1 to
 * rank3 text views with the rank1_title group, a content frame, the rv list, a divider and an
 * errorPage widget. Only bind is offered; it looks up nine children by id in a fixed order and
 * casts the root for the root field along the way. It throws on the first child that is absent.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jijia.novel.widget.PageErrorView;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public final class HolderBookcityToprankItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout allRank;

  /**
   * The same RelativeLayout as rootView, filled by a cast in bind rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final FrameLayout content;

  /**
   * Filled from R.id.diver_line, so the field name and the id differ.
   */
  @NonNull
  public final View dividerLine;

  /**
   * The view with id errorPage must be a PageErrorView, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final PageErrorView errorPage;

  @NonNull
  public final TextView rank1;

  @NonNull
  public final RelativeLayout rank1Title;

  @NonNull
  public final TextView rank2;

  @NonNull
  public final TextView rank3;

  @NonNull
  public final RecyclerView rv;

  private HolderBookcityToprankItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout allRank, @NonNull RelativeLayout root, @NonNull FrameLayout content,
      @NonNull View dividerLine, @NonNull PageErrorView errorPage, @NonNull TextView rank1,
      @NonNull RelativeLayout rank1Title, @NonNull TextView rank2, @NonNull TextView rank3,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.allRank = allRank;
    this.root = root;
    this.content = content;
    this.dividerLine = dividerLine;
    this.errorPage = errorPage;
    this.rank1 = rank1;
    this.rank1Title = rank1Title;
    this.rank2 = rank2;
    this.rank3 = rank3;
    this.rv = rv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderBookcityToprankItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id in "id".
    int id;
    missingId: {
      // all_rank is checked first, so a layout missing every child reports all_rank.
      id = R.id.all_rank;
      LinearLayout allRank = ViewBindings.findChildViewById(rootView, id);
      if (allRank == null) {
        break missingId;
      }

      // This cast sits between lookups but leaves id unchanged. If it fails, ClassCastException is
      // thrown even though all_rank was already found.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.diver_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // This id is camelCase, unlike the snake_case ids around it, so the layout must use exactly
      // errorPage.
      id = R.id.errorPage;
      PageErrorView errorPage = ViewBindings.findChildViewById(rootView, id);
      if (errorPage == null) {
        break missingId;
      }

      id = R.id.rank1;
      TextView rank1 = ViewBindings.findChildViewById(rootView, id);
      if (rank1 == null) {
        break missingId;
      }

      id = R.id.rank1_title;
      RelativeLayout rank1Title = ViewBindings.findChildViewById(rootView, id);
      if (rank1Title == null) {
        break missingId;
      }

      id = R.id.rank2;
      TextView rank2 = ViewBindings.findChildViewById(rootView, id);
      if (rank2 == null) {
        break missingId;
      }

      id = R.id.rank3;
      TextView rank3 = ViewBindings.findChildViewById(rootView, id);
      if (rank3 == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      return new HolderBookcityToprankItemBinding((RelativeLayout) rootView, allRank, root, content,
          dividerLine, errorPage, rank1, rank1Title, rank2, rank3, rv);
    }
    // For example, if content is absent, id holds R.id.content and the message ends with
    // "id/content".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
