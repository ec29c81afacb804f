/*
 * Binds the book-detail layout's child views to typed fields so callers reach them without
 * repeated lookups. The static bind method looks up each required child by resource ID in a fixed
 * order and stops at the first one that is absent. When all are present, it passes them and the
 * root, cast to RelativeLayout, to the private constructor, and getRoot later hands back that
 * root. No inflate method is defined, so the caller must supply an already inflated view.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jijia.novel.widget.RoundImageView;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public final class DetailViewReaderBookDetailBinding implements ViewBinding {
  /**
   * Root view given to bind and already cast; getRoot returns this field, and it is set once in
   * the constructor.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnPutInShelf;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSlidingIcon;

  @NonNull
  public final LinearLayout llBookIntroduction;

  @NonNull
  public final LinearLayout llBookProfile;

  @NonNull
  public final RoundImageView rivBookCover;

  /**
   * Declared as LinearLayout, and bind assigns the lookup to a LinearLayout variable, so the view
   * under detail_reader_rl_book must be a LinearLayout or that assignment throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rlBook;

  @NonNull
  public final TextView tvBookAuthor;

  @NonNull
  public final TextView tvBookCategory;

  @NonNull
  public final TextView tvBookChapterCount;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvBookState;

  @NonNull
  public final TextView tvDisclaimer;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvIntroductionTitle;

  @NonNull
  public final TextView tvSlidingTip;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null.
   */
  private DetailViewReaderBookDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnPutInShelf, @NonNull ImageView ivBack, @NonNull ImageView ivSlidingIcon,
      @NonNull LinearLayout llBookIntroduction, @NonNull LinearLayout llBookProfile,
      @NonNull RoundImageView rivBookCover, @NonNull LinearLayout rlBook,
      @NonNull TextView tvBookAuthor, @NonNull TextView tvBookCategory,
      @NonNull TextView tvBookChapterCount, @NonNull TextView tvBookName,
      @NonNull TextView tvBookState, @NonNull TextView tvDisclaimer, @NonNull TextView tvIntroduction,
      @NonNull TextView tvIntroductionTitle, @NonNull TextView tvSlidingTip) {
    this.rootView = rootView;
    this.btnPutInShelf = btnPutInShelf;
    this.ivBack = ivBack;
    this.ivSlidingIcon = ivSlidingIcon;
    this.llBookIntroduction = llBookIntroduction;
    this.llBookProfile = llBookProfile;
    this.rivBookCover = rivBookCover;
    this.rlBook = rlBook;
    this.tvBookAuthor = tvBookAuthor;
    this.tvBookCategory = tvBookCategory;
    this.tvBookChapterCount = tvBookChapterCount;
    this.tvBookName = tvBookName;
    this.tvBookState = tvBookState;
    this.tvDisclaimer = tvDisclaimer;
    this.tvIntroduction = tvIntroduction;
    this.tvIntroductionTitle = tvIntroductionTitle;
    this.tvSlidingTip = tvSlidingTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailViewReaderBookDetailBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it still names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling to the
    // exception below. The lookup order decides which ID is reported: if both the back icon and
    // the book name are absent, the back icon's ID is named because it is checked first.
    missingId: {
      id = R.id.detail_reader_btn_put_in_shelf;
      TextView btnPutInShelf = ViewBindings.findChildViewById(rootView, id);
      if (btnPutInShelf == null) {
        break missingId;
      }

      id = R.id.detail_reader_iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.detail_reader_iv_sliding_icon;
      ImageView ivSlidingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSlidingIcon == null) {
        break missingId;
      }

      id = R.id.detail_reader_ll_book_introduction;
      LinearLayout llBookIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (llBookIntroduction == null) {
        break missingId;
      }

      id = R.id.detail_reader_ll_book_profile;
      LinearLayout llBookProfile = ViewBindings.findChildViewById(rootView, id);
      if (llBookProfile == null) {
        break missingId;
      }

      id = R.id.detail_reader_riv_book_cover;
      RoundImageView rivBookCover = ViewBindings.findChildViewById(rootView, id);
      if (rivBookCover == null) {
        break missingId;
      }

      id = R.id.detail_reader_rl_book;
      LinearLayout rlBook = ViewBindings.findChildViewById(rootView, id);
      if (rlBook == null) {
        break missingId;
      }

      id = R.id.detail_reader_tv_book_author;
      TextView tvBookAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvBookAuthor == null) {
        break missingId;
      }

      id = R.id.detail_reader_tv_book_category;
      TextView tvBookCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvBookCategory == null) {
        break missingId;
      }

      id = R.id.detail_reader_tv_book_chapter_count;
      TextView tvBookChapterCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBookChapterCount == null) {
        break missingId;
      }

      id = R.id.detail_reader_tv_book_name;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.detail_reader_tv_book_state;
      TextView tvBookState = ViewBindings.findChildViewById(rootView, id);
      if (tvBookState == null) {
        break missingId;
      }

      id = R.id.detail_reader_tv_disclaimer;
      TextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.detail_reader_tv_introduction;
      TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.detail_reader_tv_introduction_title;
      TextView tvIntroductionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroductionTitle == null) {
        break missingId;
      }

      id = R.id.detail_reader_tv_sliding_tip;
      TextView tvSlidingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSlidingTip == null) {
        break missingId;
      }

      // Reached only when all 16 lookups succeeded; the cast assumes the layout root is a
      // RelativeLayout and throws ClassCastException otherwise.
      return new DetailViewReaderBookDetailBinding((RelativeLayout) rootView, btnPutInShelf, ivBack,
          ivSlidingIcon, llBookIntroduction, llBookProfile, rivBookCover, rlBook, tvBookAuthor,
          tvBookCategory, tvBookChapterCount, tvBookName, tvBookState, tvDisclaimer,
          tvIntroduction, tvIntroductionTitle, tvSlidingTip);
    }
    // Converts the numeric ID into its resource name, in package:type/entry form, so the message
    // names the missing view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null means callers never receive a binding
    // with an absent field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
