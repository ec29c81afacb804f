/*
 * Gives typed access to the nine child views of a history_view_item_book layout under a
 * RelativeLayout root. The class offers only bind, with no inflate method, so the caller inflates
 * the layout itself and passes the resulting view in. bind looks up each child in a fixed order
 * and throws on the first one that is absent.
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

public final class HistoryViewItemBookBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout historyLlProgress;

  @NonNull
  public final LinearLayout historyLlTime;

  @NonNull
  public final RoundImageView historyRivBookCover;

  @NonNull
  public final TextView historyTvBookName;

  @NonNull
  public final TextView historyTvProgressKey;

  @NonNull
  public final TextView historyTvProgressValue;

  @NonNull
  public final TextView historyTvTimeKey;

  @NonNull
  public final TextView historyTvTimeValue;

  /**
   * Typed as plain View, so callers get only View methods on this reference.
   */
  @NonNull
  public final View historyVLine;

  private HistoryViewItemBookBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout historyLlProgress, @NonNull LinearLayout historyLlTime,
      @NonNull RoundImageView historyRivBookCover, @NonNull TextView historyTvBookName,
      @NonNull TextView historyTvProgressKey, @NonNull TextView historyTvProgressValue,
      @NonNull TextView historyTvTimeKey, @NonNull TextView historyTvTimeValue,
      @NonNull View historyVLine) {
    // Only stores the references. The constructor is private, so every instance comes from bind,
    // which has already checked each reference against null.
    this.rootView = rootView;
    this.historyLlProgress = historyLlProgress;
    this.historyLlTime = historyLlTime;
    this.historyRivBookCover = historyRivBookCover;
    this.historyTvBookName = historyTvBookName;
    this.historyTvProgressKey = historyTvProgressKey;
    this.historyTvProgressValue = historyTvProgressValue;
    this.historyTvTimeKey = historyTvTimeKey;
    this.historyTvTimeValue = historyTvTimeValue;
    this.historyVLine = historyVLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryViewItemBookBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id in "id".
    int id;
    missingId: {
      // The order of the nine lookups only decides which id the exception reports. For example, a
      // row missing both history_tv_time_key and history_v_line reports history_tv_time_key,
      // because it is looked up first.
      id = R.id.history_ll_progress;
      LinearLayout historyLlProgress = ViewBindings.findChildViewById(rootView, id);
      if (historyLlProgress == null) {
        break missingId;
      }

      id = R.id.history_ll_time;
      LinearLayout historyLlTime = ViewBindings.findChildViewById(rootView, id);
      if (historyLlTime == null) {
        break missingId;
      }

      id = R.id.history_riv_book_cover;
      // findChildViewById returns an unchecked generic type. If the view with this id is not a
      // RoundImageView, this line throws ClassCastException instead of breaking out of the block.
      RoundImageView historyRivBookCover = ViewBindings.findChildViewById(rootView, id);
      if (historyRivBookCover == null) {
        break missingId;
      }

      id = R.id.history_tv_book_name;
      TextView historyTvBookName = ViewBindings.findChildViewById(rootView, id);
      if (historyTvBookName == null) {
        break missingId;
      }

      id = R.id.history_tv_progress_key;
      TextView historyTvProgressKey = ViewBindings.findChildViewById(rootView, id);
      if (historyTvProgressKey == null) {
        break missingId;
      }

      id = R.id.history_tv_progress_value;
      TextView historyTvProgressValue = ViewBindings.findChildViewById(rootView, id);
      if (historyTvProgressValue == null) {
        break missingId;
      }

      id = R.id.history_tv_time_key;
      TextView historyTvTimeKey = ViewBindings.findChildViewById(rootView, id);
      if (historyTvTimeKey == null) {
        break missingId;
      }

      id = R.id.history_tv_time_value;
      TextView historyTvTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (historyTvTimeValue == null) {
        break missingId;
      }

      id = R.id.history_v_line;
      View historyVLine = ViewBindings.findChildViewById(rootView, id);
      if (historyVLine == null) {
        break missingId;
      }

      // The RelativeLayout cast is the last check; it runs only after all nine children were
      // found.
      return new HistoryViewItemBookBinding((RelativeLayout) rootView, historyLlProgress,
          historyLlTime, historyRivBookCover, historyTvBookName, historyTvProgressKey,
          historyTvProgressValue, historyTvTimeKey, historyTvTimeValue, historyVLine);
    }
    // Reached only through a break. id still holds the id of the failed lookup, and
    // getResourceName turns it into a full "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
