package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jijia.freenovel.reader.view.ReaderBottomAdContainer;
import com.smart.app.jijia.freenovel.reader.view.popupwindow.AutomaticallyTurnPagePop;
import com.smart.app.jijia.freenovel.reader.view.popupwindow.MediaPlayerPop;
import com.smart.app.jijia.freenovel.reader.view.popupwindow.MoreSettingPop;
import com.smart.app.jijia.freenovel.reader.view.popupwindow.ReadAdjustMarginPop;
import com.smart.app.jijia.freenovel.reader.view.popupwindow.ReadBottomMenu;
import com.smart.app.jijia.freenovel.reader.view.popupwindow.ReadLongPressPop;
import com.smart.app.jijia.freenovel.reader.view.widget.page.PageView;
import com.smart.app.jijia.freenovel.reader.widget.seekbar.VerticalSeekBar;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

/**
 * Holds typed references to the views of the reader_activity_read_book layout, filled once by
 * bind() and fixed afterwards, since every field is final.
 */
public final class ReaderActivityReadBookBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView cursorLeftImage;

  @NonNull
  public final ImageView cursorRightImage;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout menuFrame;

  @NonNull
  public final LinearLayout menuTopLayout;

  @NonNull
  public final MediaPlayerPop mediaPlayerPop;

  @NonNull
  public final MoreSettingPop moreSettingPop;

  @NonNull
  public final PageView pageView;

  @NonNull
  public final ReadAdjustMarginPop readAdjustMarginPop;

  @NonNull
  public final AutomaticallyTurnPagePop readAdjustPop;

  @NonNull
  public final ReadLongPressPop readLongPressPop;

  @NonNull
  public final ReadBottomMenu readBottomMenu;

  @NonNull
  public final ConstraintLayout topMenuLayout;

  @NonNull
  public final ReaderBottomAdContainer adContainer;

  @NonNull
  public final ImageView bookDetailIcon;

  @NonNull
  public final ImageView exemptAdIcon;

  @NonNull
  public final ImageView putInShelfIcon;

  @NonNull
  public final LinearLayout bookDetailLayout;

  @NonNull
  public final LinearLayout exemptAdLayout;

  @NonNull
  public final LinearLayout putInBookshelfLayout;

  @NonNull
  public final TextView bookDetailText;

  @NonNull
  public final TextView exemptAdText;

  @NonNull
  public final TextView putInShelfText;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView bookmarkIcon;

  @NonNull
  public final VerticalSeekBar progressSeekBar;

  @NonNull
  public final View menuBackground;

  private ReaderActivityReadBookBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView cursorLeftImage, @NonNull ImageView cursorRightImage,
      @NonNull FrameLayout rootLayout, @NonNull FrameLayout menuFrame,
      @NonNull LinearLayout menuTopLayout, @NonNull MediaPlayerPop mediaPlayerPop,
      @NonNull MoreSettingPop moreSettingPop, @NonNull PageView pageView,
      @NonNull ReadAdjustMarginPop readAdjustMarginPop,
      @NonNull AutomaticallyTurnPagePop readAdjustPop, @NonNull ReadLongPressPop readLongPressPop,
      @NonNull ReadBottomMenu readBottomMenu, @NonNull ConstraintLayout topMenuLayout,
      @NonNull ReaderBottomAdContainer adContainer, @NonNull ImageView bookDetailIcon,
      @NonNull ImageView exemptAdIcon, @NonNull ImageView putInShelfIcon,
      @NonNull LinearLayout bookDetailLayout, @NonNull LinearLayout exemptAdLayout,
      @NonNull LinearLayout putInBookshelfLayout, @NonNull TextView bookDetailText,
      @NonNull TextView exemptAdText, @NonNull TextView putInShelfText,
      @NonNull ImageView backIcon, @NonNull ImageView bookmarkIcon,
      @NonNull VerticalSeekBar progressSeekBar, @NonNull View menuBackground) {
    this.rootView = rootView;
    this.cursorLeftImage = cursorLeftImage;
    this.cursorRightImage = cursorRightImage;
    this.rootLayout = rootLayout;
    this.menuFrame = menuFrame;
    this.menuTopLayout = menuTopLayout;
    this.mediaPlayerPop = mediaPlayerPop;
    this.moreSettingPop = moreSettingPop;
    this.pageView = pageView;
    this.readAdjustMarginPop = readAdjustMarginPop;
    this.readAdjustPop = readAdjustPop;
    this.readLongPressPop = readLongPressPop;
    this.readBottomMenu = readBottomMenu;
    this.topMenuLayout = topMenuLayout;
    this.adContainer = adContainer;
    this.bookDetailIcon = bookDetailIcon;
    this.exemptAdIcon = exemptAdIcon;
    this.putInShelfIcon = putInShelfIcon;
    this.bookDetailLayout = bookDetailLayout;
    this.exemptAdLayout = exemptAdLayout;
    this.putInBookshelfLayout = putInBookshelfLayout;
    this.bookDetailText = bookDetailText;
    this.exemptAdText = exemptAdText;
    this.putInShelfText = putInShelfText;
    this.backIcon = backIcon;
    this.bookmarkIcon = bookmarkIcon;
    this.progressSeekBar = progressSeekBar;
    this.menuBackground = menuBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderActivityReadBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false makes this overload safe to use without a
    // container; the root keeps no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReaderActivityReadBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand only when asked, so the object passed to
    // bind() is always the layout root, never the parent.
    View root = inflater.inflate(R.layout.reader_activity_read_book, parent, false);
    // With attachToParent true a null parent makes addView throw a NullPointerException, so this
    // combination requires a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderActivityReadBookBinding bind(@NonNull View rootView) {
    // The id is reassigned before each lookup so that, on a break, it still holds the ID of the
    // view that failed.
    int id;
    // All null checks jump out of this labelled block to the single throw below; returning from
    // inside the block is the only way to skip the error.
    missingId: {
      id = R.id.cursor_left;
      ImageView cursorLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (cursorLeftImage == null) {
        break missingId;
      }

      id = R.id.cursor_right;
      ImageView cursorRightImage = ViewBindings.findChildViewById(rootView, id);
      if (cursorRightImage == null) {
        break missingId;
      }

      // rootLayout is the root view itself and so is always present; the cast throws
      // ClassCastException if the layout's top element is not a FrameLayout.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.fl_menu;
      FrameLayout menuFrame = ViewBindings.findChildViewById(rootView, id);
      if (menuFrame == null) {
        break missingId;
      }

      id = R.id.ll_menu_top;
      LinearLayout menuTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuTopLayout == null) {
        break missingId;
      }

      id = R.id.mediaPlayerPop;
      MediaPlayerPop mediaPlayerPop = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayerPop == null) {
        break missingId;
      }

      id = R.id.moreSettingPop;
      MoreSettingPop moreSettingPop = ViewBindings.findChildViewById(rootView, id);
      if (moreSettingPop == null) {
        break missingId;
      }

      id = R.id.pageView;
      PageView pageView = ViewBindings.findChildViewById(rootView, id);
      if (pageView == null) {
        break missingId;
      }

      id = R.id.readAdjustMarginPop;
      ReadAdjustMarginPop readAdjustMarginPop = ViewBindings.findChildViewById(rootView, id);
      if (readAdjustMarginPop == null) {
        break missingId;
      }

      id = R.id.readAdjustPop;
      AutomaticallyTurnPagePop readAdjustPop = ViewBindings.findChildViewById(rootView, id);
      if (readAdjustPop == null) {
        break missingId;
      }

      id = R.id.readLongPress;
      ReadLongPressPop readLongPressPop = ViewBindings.findChildViewById(rootView, id);
      if (readLongPressPop == null) {
        break missingId;
      }

      id = R.id.read_menu_bottom;
      ReadBottomMenu readBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (readBottomMenu == null) {
        break missingId;
      }

      id = R.id.reader_cl_menu_top;
      ConstraintLayout topMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (topMenuLayout == null) {
        break missingId;
      }

      id = R.id.reader_fl_ad_container;
      ReaderBottomAdContainer adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.reader_iv_book_detail;
      ImageView bookDetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailIcon == null) {
        break missingId;
      }

      id = R.id.reader_iv_exempt_ad;
      ImageView exemptAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (exemptAdIcon == null) {
        break missingId;
      }

      id = R.id.reader_iv_put_in_shelf;
      ImageView putInShelfIcon = ViewBindings.findChildViewById(rootView, id);
      if (putInShelfIcon == null) {
        break missingId;
      }

      id = R.id.reader_ll_book_detail;
      LinearLayout bookDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailLayout == null) {
        break missingId;
      }

      id = R.id.reader_ll_exempt_ad;
      LinearLayout exemptAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (exemptAdLayout == null) {
        break missingId;
      }

      id = R.id.reader_ll_put_in_bookshelf;
      LinearLayout putInBookshelfLayout = ViewBindings.findChildViewById(rootView, id);
      if (putInBookshelfLayout == null) {
        break missingId;
      }

      id = R.id.reader_tv_book_detail;
      TextView bookDetailText = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailText == null) {
        break missingId;
      }

      id = R.id.reader_tv_exempt_ad;
      TextView exemptAdText = ViewBindings.findChildViewById(rootView, id);
      if (exemptAdText == null) {
        break missingId;
      }

      id = R.id.reader_tv_put_in_shelf;
      TextView putInShelfText = ViewBindings.findChildViewById(rootView, id);
      if (putInShelfText == null) {
        break missingId;
      }

      id = R.id.reading_iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.reading_iv_bookmark;
      ImageView bookmarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkIcon == null) {
        break missingId;
      }

      id = R.id.reading_vsb_progress;
      VerticalSeekBar progressSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (progressSeekBar == null) {
        break missingId;
      }

      id = R.id.v_menu_bg;
      View menuBackground = ViewBindings.findChildViewById(rootView, id);
      if (menuBackground == null) {
        break missingId;
      }

      // The root is cast to FrameLayout a second time here for the private rootView field, so
      // getRoot() and rootLayout refer to the same object.
      return new ReaderActivityReadBookBinding((FrameLayout) rootView, cursorLeftImage,
          cursorRightImage, rootLayout, menuFrame, menuTopLayout, mediaPlayerPop, moreSettingPop,
          pageView, readAdjustMarginPop, readAdjustPop, readLongPressPop, readBottomMenu,
          topMenuLayout, adContainer, bookDetailIcon, exemptAdIcon, putInShelfIcon,
          bookDetailLayout, exemptAdLayout, putInBookshelfLayout, bookDetailText, exemptAdText,
          putInShelfText, backIcon, bookmarkIcon, progressSeekBar, menuBackground);
    }
    // Converting the ID to its resource name makes the message point at the layout entry rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown, not returned as null, so callers never receive a binding
    // with an empty required field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
