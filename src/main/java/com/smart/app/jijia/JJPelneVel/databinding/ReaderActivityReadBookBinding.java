/*
 * Binds the reader_activity_read_book layout to typed fields: the page view, the top and bottom
 * menus, several pop-up panels, the bottom ad container, and the icons and labels of the top menu.
 * The one-argument inflate forwards to the three-argument form with no parent. That form inflates
 * the layout and passes the result to bind, which can also be called directly on an already
 * inflated view. bind resolves twenty-six required children by id in a fixed order, takes the root
 * itself as flContent, and throws on the first id it cannot find. The resulting instance never
 * changes and exposes the root FrameLayout through getRoot.
 */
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
import com.smart.app.jijia.pelnevel.reader.view.popupwindow.ReadAdjustMarginPop;
import com.smart.app.jijia.freenovel.reader.view.popupwindow.ReadBottomMenu;
import com.smart.app.jijia.freenovel.reader.view.popupwindow.ReadLongPressPop;
import com.smart.app.jijia.freenovel.reader.view.widget.page.PageView;
import com.smart.app.jijia.freenovel.reader.widget.seekbar.VerticalSeekBar;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

/**
 * Holds one final reference per bound view. Several fields are named differently from their layout
 * ids, so check bind before renaming an id or a field.
 */
public final class ReaderActivityReadBookBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView cursorLeft;

  @NonNull
  public final ImageView cursorRight;

  /**
   * Not a child lookup: bind assigns the root view here, so this is the object getRoot returns.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flMenu;

  @NonNull
  public final LinearLayout llMenuTop;

  /**
   * Bound from the id mediaPlayerPop.
   */
  @NonNull
  public final MediaPlayerPop readAloudMenu;

  @NonNull
  public final MoreSettingPop moreSettingPop;

  @NonNull
  public final PageView pageView;

  @NonNull
  public final ReadAdjustMarginPop readAdjustMarginPop;

  /**
   * Bound from the id readAdjustPop. It is a different view from readAdjustMarginPop, which comes
   * from the id readAdjustMarginPop.
   */
  @NonNull
  public final AutomaticallyTurnPagePop autoTurnPagePop;

  @NonNull
  public final ReadLongPressPop readLongPressPop;

  @NonNull
  public final ReadBottomMenu readBottomMenu;

  /**
   * Bound from the id reader_cl_menu_top.
   */
  @NonNull
  public final ConstraintLayout appBar;

  @NonNull
  public final ReaderBottomAdContainer bannerContainer;

  @NonNull
  public final ImageView bookDetailIcon;

  @NonNull
  public final ImageView exemptAdIcon;

  @NonNull
  public final ImageView putInShelfIcon;

  /**
   * This field, tvAdFree and tvAddShelf hold LinearLayouts from reader_ll_book_detail,
   * reader_ll_exempt_ad and reader_ll_put_in_bookshelf. The matching reader_tv_* TextViews are
   * bound separately to bookDetailText, exemptAdText and tvShelfState.
   */
  @NonNull
  public final LinearLayout tvBookIntro;

  @NonNull
  public final LinearLayout tvAdFree;

  @NonNull
  public final LinearLayout tvAddShelf;

  @NonNull
  public final TextView bookDetailText;

  @NonNull
  public final TextView exemptAdText;

  @NonNull
  public final TextView tvShelfState;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBookmark;

  /**
   * Bound from the id reading_vsb_progress.
   */
  @NonNull
  public final VerticalSeekBar autoPageProgressBar;

  @NonNull
  public final View vMenuBg;

  /**
   * Only assigns the arguments in order. Because many parameters share a type, swapping two of
   * them in the call from bind would still compile and silently bind the wrong views.
   */
  private ReaderActivityReadBookBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView cursorLeft, @NonNull ImageView cursorRight,
      @NonNull FrameLayout flContent, @NonNull FrameLayout flMenu,
      @NonNull LinearLayout llMenuTop, @NonNull MediaPlayerPop readAloudMenu,
      @NonNull MoreSettingPop moreSettingPop, @NonNull PageView pageView,
      @NonNull ReadAdjustMarginPop readAdjustMarginPop,
      @NonNull AutomaticallyTurnPagePop autoTurnPagePop, @NonNull ReadLongPressPop readLongPressPop,
      @NonNull ReadBottomMenu readBottomMenu, @NonNull ConstraintLayout appBar,
      @NonNull ReaderBottomAdContainer bannerContainer, @NonNull ImageView bookDetailIcon,
      @NonNull ImageView exemptAdIcon, @NonNull ImageView putInShelfIcon,
      @NonNull LinearLayout tvBookIntro, @NonNull LinearLayout tvAdFree,
      @NonNull LinearLayout tvAddShelf, @NonNull TextView bookDetailText,
      @NonNull TextView exemptAdText, @NonNull TextView tvShelfState,
      @NonNull ImageView ivBack, @NonNull ImageView ivBookmark,
      @NonNull VerticalSeekBar autoPageProgressBar, @NonNull View vMenuBg) {
    this.rootView = rootView;
    this.cursorLeft = cursorLeft;
    this.cursorRight = cursorRight;
    this.flContent = flContent;
    this.flMenu = flMenu;
    this.llMenuTop = llMenuTop;
    this.readAloudMenu = readAloudMenu;
    this.moreSettingPop = moreSettingPop;
    this.pageView = pageView;
    this.readAdjustMarginPop = readAdjustMarginPop;
    this.autoTurnPagePop = autoTurnPagePop;
    this.readLongPressPop = readLongPressPop;
    this.readBottomMenu = readBottomMenu;
    this.appBar = appBar;
    this.bannerContainer = bannerContainer;
    this.bookDetailIcon = bookDetailIcon;
    this.exemptAdIcon = exemptAdIcon;
    this.putInShelfIcon = putInShelfIcon;
    this.tvBookIntro = tvBookIntro;
    this.tvAdFree = tvAdFree;
    this.tvAddShelf = tvAddShelf;
    this.bookDetailText = bookDetailText;
    this.exemptAdText = exemptAdText;
    this.tvShelfState = tvShelfState;
    this.ivBack = ivBack;
    this.ivBookmark = ivBookmark;
    this.autoPageProgressBar = autoPageProgressBar;
    this.vMenuBg = vMenuBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderActivityReadBookBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root gets no parent-derived layout params and is
    // returned detached, so the caller attaches it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReaderActivityReadBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so that root is the layout's own root, which bind needs.
    // A true flag is honoured by the addView below, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.reader_activity_read_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderActivityReadBookBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes the id before looking it up. A break therefore leaves id naming the view
    // that was not found, and the code after the block turns that into the exception.
    missingId: {
      id = R.id.cursor_left;
      // findChildViewById searches below the root, not the root itself, and returns null when no
      // descendant has the id.
      ImageView cursorLeft = ViewBindings.findChildViewById(rootView, id);
      if (cursorLeft == null) {
        break missingId;
      }

      id = R.id.cursor_right;
      ImageView cursorRight = ViewBindings.findChildViewById(rootView, id);
      if (cursorRight == null) {
        break missingId;
      }

      // flContent is the root view itself and so is always present; the cast throws
      // ClassCastException if the layout's top element is not a FrameLayout.
      FrameLayout flContent = (FrameLayout) rootView;

      id = R.id.fl_menu;
      FrameLayout flMenu = ViewBindings.findChildViewById(rootView, id);
      if (flMenu == null) {
        break missingId;
      }

      id = R.id.ll_menu_top;
      LinearLayout llMenuTop = ViewBindings.findChildViewById(rootView, id);
      if (llMenuTop == null) {
        break missingId;
      }

      id = R.id.mediaPlayerPop;
      MediaPlayerPop readAloudMenu = ViewBindings.findChildViewById(rootView, id);
      if (readAloudMenu == null) {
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
      // The generic result of findChildViewById is cast to the variable's type on assignment. A
      // view of another class under readAdjustPop would throw ClassCastException rather than the
      // missing-id error.
      AutomaticallyTurnPagePop autoTurnPagePop = ViewBindings.findChildViewById(rootView, id);
      if (autoTurnPagePop == null) {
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
      ConstraintLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.reader_fl_ad_container;
      ReaderBottomAdContainer bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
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
      LinearLayout tvBookIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvBookIntro == null) {
        break missingId;
      }

      id = R.id.reader_ll_exempt_ad;
      LinearLayout tvAdFree = ViewBindings.findChildViewById(rootView, id);
      if (tvAdFree == null) {
        break missingId;
      }

      id = R.id.reader_ll_put_in_bookshelf;
      LinearLayout tvAddShelf = ViewBindings.findChildViewById(rootView, id);
      if (tvAddShelf == null) {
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
      TextView tvShelfState = ViewBindings.findChildViewById(rootView, id);
      if (tvShelfState == null) {
        break missingId;
      }

      id = R.id.reading_iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.reading_iv_bookmark;
      ImageView ivBookmark = ViewBindings.findChildViewById(rootView, id);
      if (ivBookmark == null) {
        break missingId;
      }

      id = R.id.reading_vsb_progress;
      VerticalSeekBar autoPageProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (autoPageProgressBar == null) {
        break missingId;
      }

      id = R.id.v_menu_bg;
      View vMenuBg = ViewBindings.findChildViewById(rootView, id);
      if (vMenuBg == null) {
        break missingId;
      }

      // The root is cast to FrameLayout a second time here for the private rootView field, so
      // getRoot() and flContent refer to the same object.
      return new ReaderActivityReadBookBinding((FrameLayout) rootView, cursorLeft,
          cursorRight, flContent, flMenu, llMenuTop, readAloudMenu, moreSettingPop,
          pageView, readAdjustMarginPop, autoTurnPagePop, readLongPressPop, readBottomMenu,
          appBar, bannerContainer, bookDetailIcon, exemptAdIcon, putInShelfIcon,
          tvBookIntro, tvAdFree, tvAddShelf, bookDetailText, exemptAdText,
          tvShelfState, ivBack, ivBookmark, autoPageProgressBar, vMenuBg);
    }
    // Example: if reader_iv_exempt_ad is absent, the lookups for the fourteen earlier ids succeed
    // and the break leaves id at R.id.reader_iv_exempt_ad. The message then ends in
    // id/reader_iv_exempt_ad, and the eleven later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
