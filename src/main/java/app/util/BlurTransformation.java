/*
 * Blurs images for Glide using RenderScript's intrinsic Gaussian blur. The constructor creates one
 * RenderScript context and keeps the radius. transform copies the source into a mutable ARGB_8888
 * bitmap, blurs it from an input allocation into a second allocation of the same type, and copies
 * the result back. updateDiskCacheKey folds the radius into the cache key.
 */
package app.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class BlurTransformation
  extends BitmapTransformation
{
  private RenderScript renderScript = null;
  private int radius = 0;
  
  public BlurTransformation(Context paramContext, int paramInt)
  {
    this.renderScript = RenderScript.create(paramContext);
    // ScriptIntrinsicBlur accepts radii above 0 and up to 25; a radius outside that range makes
    // transform fail at setRadius.
    this.radius = paramInt;
  }
  
  /**
   * The requested width and height are not used, so the output keeps the source bitmap's
   * dimensions.
   */
  @Override
  @TargetApi(17)
  protected Bitmap transform(@NonNull BitmapPool paramBitmapPool, @NonNull Bitmap paramBitmap, int paramInt1, int paramInt2)
  {
    // The blur is written into a mutable copy of the source bitmap
    Bitmap localBitmap = paramBitmap.copy(Bitmap.Config.ARGB_8888, true);
    Allocation localInput = Allocation.createFromBitmap(this.renderScript, localBitmap, Allocation.MipmapControl.MIPMAP_FULL, 128);
    // A separate output allocation of the same type and size receives the blur result before it is
    // copied back into the bitmap.
    Allocation localAllocation = Allocation.createTyped(this.renderScript, localInput.getType());
    // The U8_4 element matches the four bytes per pixel of the ARGB_8888 copy.
    ScriptIntrinsicBlur localScriptIntrinsicBlur = ScriptIntrinsicBlur.create(this.renderScript, Element.U8_4(this.renderScript));
    localScriptIntrinsicBlur.setInput(localInput);
    localScriptIntrinsicBlur.setRadius(this.radius);
    localScriptIntrinsicBlur.forEach(localAllocation);
    localAllocation.copyTo(localBitmap);
    return localBitmap;
  }
  
  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest paramMessageDigest)
  {
    // The key includes the radius, so cached results of different radii use different keys.
    paramMessageDigest.update(("blur transformation" + this.radius).getBytes());
  }
}
