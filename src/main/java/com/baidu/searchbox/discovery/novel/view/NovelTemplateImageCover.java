/*
 * Image view for a book cover. It draws the loaded image inset by four inner paddings, then layers
 * extras on top in a fixed order: a placeholder when no image is set, a shadow when one is, a
 * pressed overlay, an optional banner and a rounded stroke. Values come from XML in initAttributes
 * or from setters; the banner, placeholder, shadow and stroke setters invalidate so the next
 * onDraw uses them. Images given as a bitmap or resource get a cover-layer color filter. One
 * Paint, Path, RectF and radius array are made lazily and reused across draws.
 */
package com.baidu.searchbox.discovery.novel.view;

import novel.stats.NovelUtils;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.novel.browser2.NovelAppHelper;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;


import app.runtime.NightModeUtils;


public class NovelTemplateImageCover
  extends NovelContainerImageView
{
  /**
   * Insets in pixels between the view edge and the image, the placeholder and the pressed overlay.
   * With the one-argument constructor or null attributes they stay -1, which makes those bounds
   * reach one pixel past each edge. XML sets them and defaults to 0.
   */
  public float innerPaddingLeft = -1.0F;
  public float innerPaddingRight = -1.0F;
  public float innerPaddingTop = -1.0F;
  public float innerPaddingBottom = -1.0F;
  public Drawable innerDefaultDrawable = null;
  public Drawable outerShadowDrawable = null;
  public NinePatchDrawable pressedDrawable;
  public boolean pressedDrawableEnabled = false;
  /**
   * Only "temp_free" draws a banner; any other string draws none. It must not be null, because
   * drawBanner calls equals on it.
   */
  public String bannerState = "none";
  /**
   * The stroke is skipped when the width is 0 or less, which is the default.
   */
  public float strokeWidth = 0.0F;
  public int strokeColor = 0;
  public float strokeCorner = 0.0F;
  public float[] cornerRadii;
  public Path strokePath;
  public RectF strokeRect;
  public Paint paint;
  
  public NovelTemplateImageCover(Context paramContext)
  {
    super(paramContext);
    setScaleType(ImageView.ScaleType.FIT_XY);
  }
  
  public NovelTemplateImageCover(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    initAttributes(paramContext, paramAttributeSet);
    setScaleType(ImageView.ScaleType.FIT_XY);
  }
  
  public NovelTemplateImageCover(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    initAttributes(paramContext, paramAttributeSet);
    setScaleType(ImageView.ScaleType.FIT_XY);
  }
  
  public final void initAttributes(Context paramContext, AttributeSet paramAttributeSet)
  {
    if (paramAttributeSet == null) {
      return;
    }
    TypedArray localTypedArray = paramContext.getTheme().obtainStyledAttributes(paramAttributeSet, R.styleable.NovelTemplateCoverImage, 0, 0);
    try
    {
      this.innerPaddingLeft = localTypedArray.getDimension(R.styleable.NovelTemplateCoverImage_innerImagePaddingLeft, 0.0F);
      this.innerPaddingRight = localTypedArray.getDimension(R.styleable.NovelTemplateCoverImage_innerImagePaddingRight, 0.0F);
      this.innerPaddingTop = localTypedArray.getDimension(R.styleable.NovelTemplateCoverImage_innerImagePaddingTop, 0.0F);
      this.innerPaddingBottom = localTypedArray.getDimension(R.styleable.NovelTemplateCoverImage_innerImagePaddingBottom, 0.0F);
      this.innerDefaultDrawable = localTypedArray.getDrawable(R.styleable.NovelTemplateCoverImage_innerDefaultImage);
      this.outerShadowDrawable = localTypedArray.getDrawable(R.styleable.NovelTemplateCoverImage_outerShadowImage);
      this.pressedDrawableEnabled = localTypedArray.getBoolean(R.styleable.NovelTemplateCoverImage_drawPressedEnable, false);
      this.strokeColor = localTypedArray.getColor(R.styleable.NovelTemplateCoverImage_outerStrokeColor, 0);
      this.strokeCorner = localTypedArray.getDimension(R.styleable.NovelTemplateCoverImage_outerStrokeCorner, 0.0F);
      this.strokeWidth = localTypedArray.getDimension(R.styleable.NovelTemplateCoverImage_outerStrokeWidth, 0.0F);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      System.gc();
    }
    finally
    {
      localTypedArray.recycle();
    }
  }
  
  /**
   * Creates the shared paint once and resets it on every call, so a night-mode banner's color
   * filter or an earlier stroke style does not carry over into the next use.
   */
  public final void initPaint()
  {
    if (this.paint == null) {
      this.paint = new Paint();
    }
    this.paint.reset();
    this.paint.setAntiAlias(true);
    this.paint.setDither(true);
    this.paint.setFilterBitmap(true);
  }
  
  /**
   * Decodes the banner bitmap from resources on every draw and places it at the top-left corner.
   * In night mode the bitmap is drawn through a gray color filter.
   */
  public void drawBanner(Canvas paramCanvas)
  {
    String str = this.bannerState;
    if (str.equals("temp_free"))
    {
      initPaint();
      if (this.paint != null)
      {
        Bitmap localBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.novel_cover_temp_free_banner);
        if (NightModeUtils.isActive())
        {
          ColorMatrixColorFilter localColorFilter = NovelUtils.grayColorFilter();
          this.paint.setColorFilter(localColorFilter);
          paramCanvas.drawBitmap(localBitmap, 0.0F, 0.0F, this.paint);
        }
        else
        {
          paramCanvas.drawBitmap(localBitmap, new Matrix(), this.paint);
        }
      }
    }
  }
  
  /**
   * The placeholder shows only while no image drawable is set, inside the inner padding box.
   */
  public void drawInnerDefault(Canvas paramCanvas)
  {
    if ((this.innerDefaultDrawable == null) || (getDrawable() != null)) {
      return;
    }
    this.innerDefaultDrawable.setBounds((int)this.innerPaddingLeft, (int)this.innerPaddingTop, (int)(getWidth() - this.innerPaddingRight), (int)(getHeight() - this.innerPaddingBottom));
    this.innerDefaultDrawable.draw(paramCanvas);
  }
  
  public void drawOuterShadow(Canvas paramCanvas)
  {
    if (this.outerShadowDrawable != null)
    {
      this.outerShadowDrawable.setBounds(0, 0, getWidth(), getHeight());
      this.outerShadowDrawable.draw(paramCanvas);
    }
  }
  
  /**
   * Drawn only while the view is pressed and the overlay is enabled. The resource is loaded once
   * and cast to a nine-patch, so it must be one. refreshDrawableState invalidates on press
   * changes, so the overlay appears and goes away.
   */
  public void drawPressedOverlay(Canvas paramCanvas)
  {
    if ((!isPressed()) || (!this.pressedDrawableEnabled)) {
      return;
    }
    if (this.pressedDrawable == null) {
      this.pressedDrawable = ((NinePatchDrawable)getResources().getDrawable(R.drawable.novel_template_click_colorful_background));
    }
    this.pressedDrawable.setBounds((int)this.innerPaddingLeft, (int)this.innerPaddingTop, (int)(getWidth() - this.innerPaddingRight), (int)(getHeight() - this.innerPaddingBottom));
    this.pressedDrawable.draw(paramCanvas);
  }
  
  /**
   * The current image's bounds are set to the padding box before super.onDraw, so the image is
   * painted inside it, and the save/restore pair keeps any canvas state from that call away from
   * later layers. For example, a 100 by 140 view with 4 px on every side puts the image at 4,4 to
   * 96,136.
   */
  @Override
  public void onDraw(Canvas paramCanvas)
  {
    paramCanvas.save();
    Drawable localDrawable = getDrawable();
    if (localDrawable != null) {
      localDrawable.setBounds((int)this.innerPaddingLeft, (int)this.innerPaddingTop, (int)(getWidth() - this.innerPaddingRight), (int)(getHeight() - this.innerPaddingBottom));
    }
    super.onDraw(paramCanvas);
    paramCanvas.restore();
    drawInnerDefault(paramCanvas);
    // The shadow depends on a loaded image, so a cover showing only the placeholder has no shadow.
    if (localDrawable != null) {
      drawOuterShadow(paramCanvas);
    }
    drawPressedOverlay(paramCanvas);
    drawBanner(paramCanvas);
    if (this.strokeWidth <= 0.0F) {
      return;
    }
    // Rounded outer stroke, inset by half the stroke width
    if (this.strokePath == null) {
      this.strokePath = new Path();
    } else {
      // The reset is needed because addRoundRect appends; without it, every draw would add another
      // rectangle to the path.
      this.strokePath.reset();
    }
    if (this.strokeRect == null) {
      this.strokeRect = new RectF();
    } else {
      this.strokeRect.setEmpty();
    }
    // Insetting by half the width keeps the whole stroke inside the view, because a stroke is
    // centered on its path. Width 2 on a 100 by 140 view gives the rectangle 1,1 to 99,139.
    this.strokeRect.set(this.strokeWidth / 2.0F, this.strokeWidth / 2.0F, getWidth() - this.strokeWidth / 2.0F, getHeight() - this.strokeWidth / 2.0F);
    float f = this.strokeCorner;
    if (this.cornerRadii == null) {
      this.cornerRadii = new float[8];
    }
    // Eight values, an x and a y radius for each of the four corners, all set to strokeCorner so
    // that every corner is rounded the same.
    this.cornerRadii[0] = f;
    this.cornerRadii[1] = f;
    this.cornerRadii[2] = f;
    this.cornerRadii[3] = f;
    this.cornerRadii[4] = f;
    this.cornerRadii[5] = f;
    this.cornerRadii[6] = f;
    this.cornerRadii[7] = f;
    this.strokePath.addRoundRect(this.strokeRect, this.cornerRadii, Path.Direction.CW);
    initPaint();
    if (this.paint == null) {
      return;
    }
    this.paint.setStyle(Paint.Style.STROKE);
    this.paint.setColor(this.strokeColor);
    this.paint.setStrokeWidth(this.strokeWidth);
    paramCanvas.drawPath(this.strokePath, this.paint);
  }
  
  @Override
  public void refreshDrawableState()
  {
    super.refreshDrawableState();
    if (this.pressedDrawableEnabled) {
      invalidate();
    }
  }
  
  public void setBannerState(String paramString)
  {
    this.bannerState = paramString;
    invalidate();
  }
  
  /**
   * Wraps the bitmap and tints it with the cover-layer color using SRC_ATOP, which colors only
   * where the image has pixels and keeps its transparency, then forces FIT_XY. Drawables passed
   * straight to setImageDrawable get no tint here.
   */
  @Override
  public void setImageBitmap(Bitmap paramBitmap)
  {
    BitmapDrawable localBitmapDrawable = new BitmapDrawable(getResources(), paramBitmap);
    NovelAppHelper.getContext();
    localBitmapDrawable.setColorFilter(novel.ui.NovelUtils.getCoverLayerColor(), PorterDuff.Mode.SRC_ATOP);
    super.setImageDrawable(localBitmapDrawable);
    super.setScaleType(ImageView.ScaleType.FIT_XY);
  }
  
  @Override
  public void setImageResource(int paramInt)
  {
    // Applies the same tint as setImageBitmap, to the resource drawable.
    Drawable localDrawable = getResources().getDrawable(paramInt);
    NovelAppHelper.getContext();
    localDrawable.setColorFilter(novel.ui.NovelUtils.getCoverLayerColor(), PorterDuff.Mode.SRC_ATOP);
    super.setImageDrawable(localDrawable);
    super.setScaleType(ImageView.ScaleType.FIT_XY);
  }
  
  public void setInnerDefaultImage(int paramInt)
  {
    Drawable localDrawable = getResources().getDrawable(paramInt);
    if (localDrawable == null) {
      return;
    }
    this.innerDefaultDrawable = localDrawable;
    invalidate();
  }
  
  public void setInnerDefaultImage(Drawable paramDrawable)
  {
    this.innerDefaultDrawable = paramDrawable;
    invalidate();
  }
  
  public void setOuterShadow(int paramInt)
  {
    Drawable localDrawable = getResources().getDrawable(paramInt);
    if (localDrawable == null) {
      return;
    }
    this.outerShadowDrawable = localDrawable;
    invalidate();
  }
  
  public void setOuterShadow(Drawable paramDrawable)
  {
    this.outerShadowDrawable = paramDrawable;
    invalidate();
  }
  
  /**
   * Does not invalidate; the change shows at the next draw.
   */
  public void setPressedDrawableEnable(boolean paramBoolean)
  {
    this.pressedDrawableEnabled = paramBoolean;
  }
  
  /**
   * Sets the stroke's corner radius in pixels.
   */
  public void setStrokeCircle(int paramInt)
  {
    this.strokeCorner = paramInt;
    invalidate();
  }
  
  public void setStrokeColor(int paramInt)
  {
    this.strokeColor = paramInt;
    invalidate();
  }
  
  /**
   * Width in pixels; a value of 0 or less turns the stroke off.
   */
  public void setStrokeWidth(int paramInt)
  {
    this.strokeWidth = paramInt;
    invalidate();
  }
}
