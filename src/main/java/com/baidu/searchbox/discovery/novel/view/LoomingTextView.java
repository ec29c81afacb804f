/*
 * Text view whose text paint carries a moving linear gradient. onSizeChanged builds the gradient
 * and its matrix for the current width. onDraw then shifts the matrix a little on each frame and
 * schedules the next redraw, so the color band keeps sweeping across the text. The colors are
 * static, so every instance shares them.
 */
package com.baidu.searchbox.discovery.novel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

public class LoomingTextView
  extends TextView
{
  public static int endColor;
  public static int middleColor;
  public static int startColor;
  public Matrix gradientMatrix;
  public LinearGradient gradient;
  public long lastUpdateTime;
  public int step = 5;
  public float translateX = 0.0F;
  public int viewWidth = 0;
  public int gradientY = 0;
  
  static
  {
    startColor = 16624812;
    endColor = -152404;
    middleColor = 16624812;
  }
  
  public LoomingTextView(Context paramContext)
  {
    super(paramContext);
    // step becomes the screen density cut to an int, for example 3 on a 3.0 density; the
    // two-argument constructor keeps 5.
    this.step = ((int)(1.0F * paramContext.getResources().getDisplayMetrics().density));
  }
  
  public LoomingTextView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }
  
  /**
   * Restarts the sweep at x 0 and sets the timer, so the next frame waits 30 ms before it moves.
   */
  public void resetAnimation()
  {
    this.translateX = 0.0F;
    this.lastUpdateTime = System.currentTimeMillis();
  }
  
  @Override
  public void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    if (this.gradientMatrix != null)
    {
      // Shift the gradient with a sine-eased speed, wrapping after 1.5 view widths
      double delta = 0.0D;
      long now = System.currentTimeMillis();
      // The gradient moves only after more than 30 ms have passed, while a redraw is asked for
      // every 20 ms, so some frames draw without moving it.
      if (now - this.lastUpdateTime > 30L)
      {
        // The speed is step times 1 plus the sine of pi times translateX over 1.5 widths, so
        // across one pass it rises from step to twice step and falls back. With width 200 and step
        // 3, x 150 gives sin(pi/2) = 1, so delta is 6.
        double sine = Math.sin(this.translateX * 3.141592653589793D / (this.viewWidth * 1.5D));
        delta = (1.0F + (float)sine) * this.step;
        this.lastUpdateTime = System.currentTimeMillis();
      }
      this.translateX = ((float)(this.translateX + delta));
      if (this.translateX >= this.viewWidth * 1.5D) {
        this.translateX = 0.0F;
      }
      this.gradientMatrix.setTranslate(this.translateX, 0.0F);
      this.gradient.setLocalMatrix(this.gradientMatrix);
      postInvalidateDelayed(20L);
    }
  }
  
  @Override
  public void onSizeChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    super.onSizeChanged(paramInt1, paramInt2, paramInt3, paramInt4);
    this.viewWidth = getMeasuredWidth();
    if (this.viewWidth > 0)
    {
      // The gradient runs from x = -width/2 to 0 and clamps, so everything to the right of it
      // takes the last color; the matrix later shifts it right by translateX.
      this.gradient = new LinearGradient(-this.viewWidth / 2, -this.gradientY, 0.0F, 0.0F, new int[] { startColor, endColor, middleColor }, new float[] { 0.0F, 0.2F, 1.0F }, Shader.TileMode.CLAMP);
      getPaint().setShader(this.gradient);
      this.gradientMatrix = new Matrix();
    }
  }
  
  /**
   * Changes the static colors for every instance, but a gradient already built keeps its old
   * colors until the next onSizeChanged.
   */
  public void setLoomingColor(int paramInt)
  {
    startColor = paramInt;
    middleColor = paramInt;
  }
}
