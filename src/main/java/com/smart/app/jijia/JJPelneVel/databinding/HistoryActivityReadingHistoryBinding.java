/*
 * Gives typed access to the views of the history_activity_reading_history layout. Both inflate
 * overloads end in bind, which fetches five required children by id and either returns a complete
 * binding or throws, naming the first child that is absent. A binding holds only final references
 * into the one view tree it was bound to.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public final class HistoryActivityReadingHistoryBinding implements ViewBinding {
  /**
   * The layout's top-level view, cast from whatever view bind receives; getRoot returns it typed
   * as RelativeLayout so callers can show or attach it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton historyBtnClose;

  @NonNull
  public final LinearLayout historyLlEmpty;

  @NonNull
  public final RecyclerView historyRvBookList;

  @NonNull
  public final TextView historyTvClear;

  @NonNull
  public final RelativeLayout titleBar;

  private HistoryActivityReadingHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton historyBtnClose, @NonNull LinearLayout historyLlEmpty,
      @NonNull RecyclerView historyRvBookList, @NonNull TextView historyTvClear,
      @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.historyBtnClose = historyBtnClose;
    this.historyLlEmpty = historyLlEmpty;
    this.historyRvBookList = historyRvBookList;
    this.historyTvClear = historyTvClear;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryActivityReadingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a parent and is not
    // added to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryActivityReadingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned View is the layout
    // root itself and not the parent; a non-null parent only supplies layout params here.
    View root = inflater.inflate(R.layout.history_activity_reading_history, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryActivityReadingHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id in "id".
    int id;
    missingId: {
      // The lookups run in a fixed order, so the first absent view decides the reported id. For
      // example, if history_btn_close is found but history_ll_empty is not, id keeps
      // R.id.history_ll_empty and the message ends in "id/history_ll_empty".
      id = R.id.history_btn_close;
      ImageButton historyBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (historyBtnClose == null) {
        break missingId;
      }

      id = R.id.history_ll_empty;
      LinearLayout historyLlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (historyLlEmpty == null) {
        break missingId;
      }

      id = R.id.history_rv_book_list;
      RecyclerView historyRvBookList = ViewBindings.findChildViewById(rootView, id);
      if (historyRvBookList == null) {
        break missingId;
      }

      id = R.id.history_tv_clear;
      TextView historyTvClear = ViewBindings.findChildViewById(rootView, id);
      if (historyTvClear == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; a root of another type throws
      // ClassCastException here, even though all five children were found.
      return new HistoryActivityReadingHistoryBinding((RelativeLayout) rootView, historyBtnClose,
          historyLlEmpty, historyRvBookList, historyTvClear, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
