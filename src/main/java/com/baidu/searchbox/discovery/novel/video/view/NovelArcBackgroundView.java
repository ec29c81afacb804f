/*
 * Draws a white filled shape as this layout's background. The shape covers the area from startY to
 * the bottom, and its top edge bows downward in a quadratic curve shaped by arcHeight. Both values
 * come from styled attributes at construction, and a pre-draw listener is attached at the same
 * time. If the arc is deeper than the view is tall, nothing is drawn. The view then either throws
 * or keeps a stored exception, depending on NovelAppHelper.enabled.
 */
package com.baidu.searchbox.discovery.novel.video.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.example.novelaarmerge.R;

import app.novel.browser2.NovelAppHelper;

import novel.ad.ui.ArcBackgroundPreDrawListener;

public class NovelArcBackgroundView extends RelativeLayout {
    public Paint paint;
    public Path path;
    public int arc;
    public int arcHeight;
    public float arcDegree = -1;
    /**
     * Created at most once, when the arc does not fit and NovelAppHelper.enabled is false; it is
     * stored, not thrown.
     */
    public RuntimeException arcWarning;
    public int startY;


    public NovelArcBackgroundView(Context context) {
        this(context, null);
    }

    public NovelArcBackgroundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NovelArcBackgroundView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        path = new Path();
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NovelArcBackgroundView);
            arcHeight = a.getDimensionPixelSize(R.styleable.NovelArcBackgroundView_ArcBackgroundViewHeight, 0);
            startY = a.getDimensionPixelSize(R.styleable.NovelArcBackgroundView_startY, 0);
            a.recycle();
        }
        getViewTreeObserver().addOnPreDrawListener(new ArcBackgroundPreDrawListener(this));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing custom is drawn until the view has been laid out with a non-zero size.
        if (getWidth() == 0 || getHeight() == 0) {
            super.onDraw(canvas);
            return;
        }
        // The arc must fit in the height. For example, height 300 with arcHeight 40 draws, but
        // arcHeight 320 goes to the else branch.
        if (getHeight() - arcHeight >= 0) {
            path.reset();
            path.moveTo(0, startY);
            path.lineTo(0, getHeight());
            path.lineTo(getWidth(), getHeight());
            path.lineTo(getWidth(), startY);
            // The control point at mid-width, startY + arcHeight, pulls the top edge down. With
            // startY 0 and arcHeight 40, the centre of the edge dips 20 px.
            path.quadTo(getWidth() / 2, startY + arcHeight, 0, startY);
            path.close();

            canvas.drawPath(path, paint);
        } else {
            // With the flag set, the mismatch throws at draw time. Otherwise only the exception is
            // kept, and no shape is painted.
            if (NovelAppHelper.enabled) {
                throw new IllegalStateException(getResources().getString(R.string.novel_video_arc_warning));
            } else if (arcWarning == null) {
                arcWarning = new RuntimeException(getResources().getString(R.string.novel_video_arc_warning));
            }
        }
    }

    public void setArc(int arc) {
        this.arc = arc;
    }

    public void setArcDegree(float arcDegree) {
        this.arcDegree = arcDegree;
    }
}
