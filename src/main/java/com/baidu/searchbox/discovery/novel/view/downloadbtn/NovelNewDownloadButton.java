/*
 * Draws a text button whose background works as a progress bar. A lighter rounded base is drawn
 * first, then a darker rounded fill whose width is proportional to progress, then the text on top.
 * init sets the default colours and corner radius and attaches a click listener. The public
 * setters replace colours or the initial background, and the next onDraw uses them. The state
 * field picks, while it is 0, the initial background and initial text colour.
 */
package com.baidu.searchbox.discovery.novel.view.downloadbtn;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import anim.base.AbstractBase;

import novel.ui.NovelUtils;

import com.example.novelaarmerge.R;

import download.DownloadClickListener;

import ad.ViewStateChangeCallBack;

@Deprecated
public class NovelNewDownloadButton extends AppCompatTextView {

    /**
     * Volatile so a value written on another thread is seen by onDraw; 0 is the initial state, set
     * by init.
     */
    public volatile int state;
    /**
     * Percentage from 0 to 100; onDraw divides by 100 to turn it into a pixel width.
     */
    public long progress = 0;
    public Paint paint;
    public RectF rect;
    public int normalColor;
    public int downloadColor;
    public int cornerRadius;
    public Drawable initBackground;
    public int initTextColor = 0;
    public int normalTextColor = 0;
    public AbstractBase stateChangeListener;
    public Context context;


    public NovelNewDownloadButton(Context context) {
        this(context, null);
    }

    public NovelNewDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        this.context = context;
        init();
    }

    public void init() {
        state = 0;
        rect = new RectF();
        paint = new Paint();
        paint.setAntiAlias(true);

        normalColor = NovelUtils.getResourceColor(R.color.novel_color_F7B290);
        downloadColor = NovelUtils.getResourceColor(R.color.novel_color_EE6420_SOLID);
        // The dimension in pixels is truncated to an int and used for both the x and y corner
        // radii.
        cornerRadius = (int) context.getResources().getDimension(R.dimen.novel_dimens_3dp);
        setOnClickListener(new DownloadClickListener(this));
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    @Override
    public void onDraw(Canvas canvas) {
        // At exactly 100 the fill covers the whole width, so the base layer is not drawn.
        if (progress != 100) {
            // In state 0, a supplied initial drawable becomes the view background instead of the
            // painted base.
            if (initBackground != null && (state == 0)) {
                setBackground(initBackground);
            } else {
                paint.setColor(normalColor);
                rect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
            }
        }
        // In state 0 the initial text colour wins, and normalTextColor is the fallback; 0 counts
        // as unset for both.
        if (state == 0) {
            if (initTextColor != 0) {
                setTextColor(initTextColor);
            } else if (normalTextColor != 0) {
                setTextColor(normalTextColor);
            }
        }
        if (state != 0 && normalTextColor != 0) {
            setTextColor(normalTextColor);
        }

        // width of the filled part, progress is a percentage
        long rightProgress = progress * getMeasuredWidth() / 100;
        // Example: a width of 200 and progress 40 give a fill 80 px wide.
        rect.set(0, 0, rightProgress, getMeasuredHeight());
        paint.setColor(downloadColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

        // square off the rounded right end while the bar is not near either edge
        if (getMeasuredWidth() - rightProgress > cornerRadius && (getMeasuredWidth() - rightProgress) < getMeasuredWidth() - cornerRadius) {
            // With width 200, radius 6 and fill 80, the gap of 120 is more than 6 and less than
            // 194, so a strip from 74 to 80 is painted over the fill's rounded right corners.
            // Progress 0 (gap 200) and 100 (gap 0) skip it.
            rect.set(rightProgress - cornerRadius, 0, rightProgress, getMeasuredHeight());
            paint.setColor(downloadColor);
            canvas.drawRect(rect, paint);
        }

        // Called last so the text is drawn over both bars.
        super.onDraw(canvas);
    }

    public void setStateChangeListener(ViewStateChangeCallBack stateChangeListener) {

    }

    public void setDownloadBtnOnClickListener(OnDownloadClickListener downloadBtnOnClickListener) {
    }

    public static AbstractBase getStateChangeListener(NovelNewDownloadButton novelNewDownloadButton) {
        return novelNewDownloadButton.stateChangeListener;
    }

    public static int getState(NovelNewDownloadButton novelNewDownloadButton) {
        return novelNewDownloadButton.state;
    }

    public static void notifyClicked(NovelNewDownloadButton novelNewDownloadButton) {
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setInitBackground(Drawable initBackground) {
        this.initBackground = initBackground;
    }

    public void setInitTextColor(int initTextColor) {
        this.initTextColor = initTextColor;
        // Redraws so onDraw applies the new colour in state 0.
        invalidate();
    }

    public void setNormalTextColor(int normalTextColor) {
        // Applies the colour at once and also stores it, because onDraw may later set the text
        // colour again from the stored fields.
        super.setTextColor(normalTextColor);
        this.normalTextColor = normalTextColor;
    }

    public void setDownloadColor(int downloadColor) {
        this.downloadColor = downloadColor;
    }

    public void setConerRadius(int conerRadius) {
        this.cornerRadius = conerRadius;
    }

    public interface OnDownloadClickListener {
    }
}
