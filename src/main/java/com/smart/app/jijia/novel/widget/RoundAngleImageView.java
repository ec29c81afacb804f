/*
 * Draws an image view with rounded corners by rendering it offscreen and erasing the four corner
 * areas that lie outside quarter arcs. On each draw, the normal ImageView output is rendered into
 * a new ARGB_4444 bitmap the size of the view. Each corner is then cut with a path filled by
 * cornerPaint, and the bitmap is copied to the real canvas and recycled. The corner size comes
 * from cornerWidth and cornerHeight, which init scales by screen density only when no attributes
 * are given.
 */
package com.smart.app.jijia.novel.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundAngleImageView extends AppCompatImageView {
    
    /**
     * Corner radii in pixels along x and y; each arc lies on an oval twice these sizes. Example:
     * with no attributes on a density 3 screen, 20 becomes 60 px. When the view is inflated from
     * XML, the values stay at 20 px.
     */
    private int cornerWidth = 20;
    private int cornerHeight = 20;
    private Paint cornerPaint;
    private Paint bitmapPaint;


    public RoundAngleImageView(Context context) {
        super(context);
        init(context, null);
    }


    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }
    

    private void init(Context context, AttributeSet attrs) {

        if (attrs == null) {
            float densit = context.getResources().getDisplayMetrics().density;
            this.cornerWidth = (int) (cornerWidth * densit);
            this.cornerHeight = (int) (cornerHeight * densit);
        }

        cornerPaint = new Paint();
        // Under DST_OUT only the alpha of this colour matters. Fully opaque white removes the
        // covered pixels completely rather than fading them.
        cornerPaint.setColor(0xFFFFFFFF);
        cornerPaint.setAntiAlias(true);
        //设置图像重叠时的处理方式 保留目标图层中不与源图层重叠的部分
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        bitmapPaint = new Paint();
        bitmapPaint.setXfermode(null);
    }


    /**
     * 画左上角
     */
    private void drawTopLeftCorner(Canvas canvas) {
        // The path goes from the left edge up to the corner and along to the top edge. arcTo then
        // sweeps the top-left quarter of the oval from its top point back to its left point.
        // Closing the path leaves only the sliver between the square corner and the curve, which
        // is the area that gets erased.
        Path path = new Path();
        path.moveTo(0, cornerHeight);
        path.lineTo(0, 0);
        path.lineTo(cornerWidth, 0);
        //1.4 画弧线
        RectF re2 = new RectF(0, 0, cornerWidth * 2, cornerHeight * 2);
        path.arcTo(re2, -90, -90);
        //1.5 闭合
        path.close();
        canvas.drawPath(path, cornerPaint);
    }


    /**
     * 画左下角
     */
    private void drawBottomLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, getHeight() - cornerHeight);
        path.lineTo(0, getHeight());
        path.lineTo(cornerWidth, getHeight());
        //1.4 画弧线
        RectF re2 = new RectF(0, getHeight() - cornerHeight * 2, cornerWidth * 2, getHeight());
        path.arcTo(re2, 90, 90);
        //1.5 闭合
        path.close();
        canvas.drawPath(path, cornerPaint);
    }


    /**
     * 画右上角
     */
    private void drawTopRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth(), cornerHeight);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - cornerWidth, 0);
        //1.4 画弧线
        RectF re2 = new RectF(getWidth() - cornerWidth * 2, 0 , getWidth(), 0 + cornerHeight * 2);
        path.arcTo(re2, -90, 90);
        //1.5 闭合
        path.close();
        canvas.drawPath(path, cornerPaint);
    }


    /**
     * 画右下角
     */
    private void drawBottomRightCorner(Canvas canvas) {
        Path path = new Path();
        // Mirrors the top-left path at the bottom-right corner. The oval's bottom-right quarter is
        // swept from its right point to its bottom point.
        path.moveTo(getWidth() - cornerWidth, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - cornerHeight);
        //1.4 画弧线
        RectF re2 = new RectF(getWidth() - cornerWidth * 2, getHeight() - cornerHeight * 2 , getWidth(), getHeight());
        path.arcTo(re2, 0, 90);
        //1.5 闭合
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    @Override
    public void draw(Canvas canvas) {
        // Bitmap.createBitmap rejects a zero width or height, so nothing is drawn until layout
        // gives the view a size.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The offscreen bitmap confines DST_OUT to this view's own pixels. ARGB_4444 keeps the
        // alpha channel that the erased corners need.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
        Canvas bitmapCanvas = new Canvas(bitmap);
        super.draw(bitmapCanvas);

        // Corners are erased only after super.draw has filled the bitmap; erasing before it would
        // let the image paint over them.
        drawTopLeftCorner(bitmapCanvas);
        drawBottomLeftCorner(bitmapCanvas);
        drawTopRightCorner(bitmapCanvas);
        drawBottomRightCorner(bitmapCanvas);

        //最后将画布的内容 绘制到屏幕上。
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        // A new bitmap is created and recycled on every draw, so nothing carries over between
        // frames.
        bitmap.recycle();
    }
}
