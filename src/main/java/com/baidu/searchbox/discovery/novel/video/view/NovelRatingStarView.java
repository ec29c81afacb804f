/*
 * Draws a horizontal row of star images that shows a rating out of starCount, with filled stars
 * using one drawable and empty stars another. initAttributes seeds size, spacing, rating, count
 * and both drawables from XML. setRate stores a rating and rebuilds the row through refreshStars,
 * which makes each star with getStarImageView and records it in one of two lists. The two drawable
 * setters then repaint the recorded stars in place without a rebuild, while a new image size
 * applies only at the next rebuild.
 */
package com.baidu.searchbox.discovery.novel.video.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NovelRatingStarView
  extends LinearLayout
{
  public int starCount;
  public Drawable starGrayDrawable;
  public float starImageSize;
  public float starPadding;
  public float starRating;
  public Drawable starColorDrawable;
  /**
   * Stars made by the last refreshStars, split by kind so the drawable setters can retint them.
   * Both lists stay null unless initAttributes ran, and refreshStars skips them in that case.
   */
  public List<ImageView> starColorViews;
  public List<ImageView> starGrayViews;
  
  /**
   * Reads no attributes, so size, padding and count keep their zero defaults and both star lists
   * stay null until they are set directly.
   */
  public NovelRatingStarView(Context paramContext)
  {
    super(paramContext);
  }
  
  public NovelRatingStarView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    initAttributes(paramContext, paramAttributeSet);
  }
  
  public NovelRatingStarView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }
  
  /**
   * Builds one square star of starImageSize pixels, rounded, with starPadding as its right margin,
   * so every star leaves that gap after it, the last one included. refreshStars replaces the gray
   * drawable set here on filled stars.
   */
  private ImageView getStarImageView()
  {
    ImageView localImageView = new ImageView(getContext());
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(Math.round(this.starImageSize), Math.round(this.starImageSize));
    localLayoutParams.setMargins(0, 0, Math.round(this.starPadding), 0);
    localImageView.setLayoutParams(localLayoutParams);
    localImageView.setAdjustViewBounds(true);
    localImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    localImageView.setImageDrawable(this.starGrayDrawable);
    localImageView.setMinimumWidth(10);
    localImageView.setMaxHeight(10);
    return localImageView;
  }
  
  /**
   * Rebuilds the whole row from starRating and starCount. A rating above the count leaves the
   * current row as it is. Otherwise the rating is rounded: with a count of 5, a rating of 3.5
   * gives 4 filled stars and 1 gray star, and 2.4 gives 2 filled and 3 gray.
   */
  public void refreshStars()
  {
    if (this.starRating > this.starCount) {
      return;
    }
    int k = Math.round(this.starRating);
    // The view holds only its stars, so the old row goes before the new one is added.
    removeAllViews();
    if (this.starColorViews != null) {
      this.starColorViews.clear();
    }
    int i = 0;
    while (i < k)
    {
      ImageView localImageView = getStarImageView();
      localImageView.setImageDrawable(this.starColorDrawable);
      addView(localImageView);
      if (this.starColorViews != null) {
        this.starColorViews.add(localImageView);
      }
      i += 1;
    }
    if (this.starGrayViews != null) {
      this.starGrayViews.clear();
    }
    // The remaining slots up to starCount are filled with gray stars
    int j;
    // Works the same as counting i up by one; j only carries the index between steps.
    for (i = k; i < this.starCount; i = j + 1)
    {
      ImageView localImageView = getStarImageView();
      localImageView.setImageDrawable(this.starGrayDrawable);
      addView(localImageView);
      if (this.starGrayViews != null) {
        this.starGrayViews.add(localImageView);
      }
      j = i;
    }
  }
  
  /**
   * Sets horizontal orientation and reads the styleable values, defaulting to a 12 px size, 5 px
   * padding, a rating of 1 and a count of 5; a missing drawable stays null. No stars are built
   * here, so the row stays empty until setRate or refreshStars runs.
   */
  @SuppressLint("CustomViewStyleable")
  public final void initAttributes(Context paramContext, AttributeSet paramAttributeSet)
  {
    setOrientation(HORIZONTAL);
    TypedArray localTypedArray = paramContext.obtainStyledAttributes(paramAttributeSet, R.styleable.RatingStarView);
    this.starImageSize = localTypedArray.getDimension(R.styleable.RatingStarView_starImageSize, 12.0F);
    this.starPadding = localTypedArray.getDimension(R.styleable.RatingStarView_starPadding, 5.0F);
    this.starRating = localTypedArray.getFloat(R.styleable.RatingStarView_starRating, 1.0F);
    this.starCount = localTypedArray.getInteger(R.styleable.RatingStarView_starCount, 5);
    this.starGrayDrawable = localTypedArray.getDrawable(R.styleable.RatingStarView_starGray);
    this.starColorDrawable = localTypedArray.getDrawable(R.styleable.RatingStarView_starColor);
    localTypedArray.recycle();
    this.starColorViews = new ArrayList<>();
    this.starGrayViews = new ArrayList<>();
  }
  
  /**
   * Any rating, even the current one, causes a full rebuild of the row.
   */
  public void setRate(float paramFloat)
  {
    this.starRating = paramFloat;
    refreshStars();
  }
  
  /**
   * Swaps the image on each star recorded as filled without rebuilding the row. Stars made later
   * also get this drawable, because refreshStars reads the field.
   */
  public void setStarColorDrawable(Drawable paramDrawable)
  {
    this.starColorDrawable = paramDrawable;
    if (this.starColorViews != null)
    {
      Iterator<ImageView> localIterator = this.starColorViews.iterator();
      while (localIterator.hasNext()) {
        ((ImageView)localIterator.next()).setImageDrawable(paramDrawable);
      }
    }
  }
  
  /**
   * Same as setStarColorDrawable, but for the gray stars.
   */
  public void setStarGrayDrawable(Drawable paramDrawable)
  {
    this.starGrayDrawable = paramDrawable;
    if (this.starGrayViews != null)
    {
      Iterator<ImageView> localIterator = this.starGrayViews.iterator();
      while (localIterator.hasNext()) {
        ((ImageView)localIterator.next()).setImageDrawable(paramDrawable);
      }
    }
  }
  
  /**
   * Only stores the size; stars already shown keep their old size until the next refreshStars.
   */
  public void setStarImageSize(float paramFloat)
  {
    this.starImageSize = paramFloat;
  }
}
