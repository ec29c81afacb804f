/*
 * Turns a slide bar into a stepped selector: onSizeChanged computes levelCount evenly spaced
 * ticks, each touch snaps progress to the nearest tick, and the chosen level and index go to
 * ScaleChangeListener on press, on each changing move and on release. setLevelRange and setScale
 * only store values until the view has a width; onSizeChanged then builds the ticks and seeks to
 * currentLevel. firstLevel is static, so every instance shares the value set last.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class StickyProgressBar extends SlideProgressBar {
    public interface ScaleChangeListener {
        public void onScaleStart(int level, int index);
        public void onScaleChange(int level, int index);
        public void onScaleEnd(int level, int index);
    }

    /**
     * 能取到的第一个等级值
     */
    public static int firstLevel = 1;

    /**
     * 档位数量
     */
    public int levelCount;

    /** 当前等级值 **/
    public int currentLevel = firstLevel;
    /** 当前等级在给出的等级区间中的索引 -- 指那一段的索引 **/
    public int currentIndex;

    /** 等级间分隔线坐标 **/
    public float[] levelLines;

    /** 进度颜色 **/
    public int activeColor = defaultPointColor;

    /** 总进度颜色 **/
    public int inactiveColor = defaultProgressColor;

    /**
     * Receives start, change and end callbacks from dispatchTouchEvent; may be null.
     */
    public ScaleChangeListener scaleListener;

    public StickyProgressBar(Context context) {
        this(context, null);
    }

    public StickyProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Set the new color for the segments finished, and the segments not yet finished respectively
     * anew.
     */
    public void setSegmentColors(int activeColor, int inActiveColor) {
        this.activeColor = activeColor;
        this.inactiveColor = inActiveColor;
        invalidate();
    }

    /**
     * Set the range of level, from firstValue to lastValue
     *
     * @param firstLevel the position of first level
     * @param levelCount the total level count
     */
    public void setLevelRange(int firstLevel ,  int levelCount) {
        // At least two levels are needed because onSizeChanged divides the track by levelCount -
        // 1.
        if (levelCount < 2) {
            throw new IllegalArgumentException("The levels cannot less than 2.");
        }

        StickyProgressBar.firstLevel = firstLevel;
        this.levelCount = levelCount;
        // Before layout nothing is computed here; the ticks are built when the real onSizeChanged
        // arrives.
        if (getWidth() > 0) {
            onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
            invalidate();
        }
    }

    @Override
    public void drawExtras(Canvas canvas) {
        paint.setStrokeWidth(3);
        // The first and last ticks are skipped, so only the levelCount - 2 inner dividers are
        // drawn; a divider counts as active when its x lies left of the progress point.
        for (int i = 0; i < levelCount; i++) {
            if (i == 0 || i == levelCount - 1) {
                continue;
            }
            float startX = levelLines[i * 4];
            float startY = levelLines[i * 4 + 1];
            float stopX = levelLines[i * 4 + 2];
            float stopY = levelLines[i * 4 + 3];
            paint.setColor(stopX < getProgressPointX() ? activeColor : inactiveColor);
            canvas.drawLine(startX, startY, stopX, stopY, paint);
            paint.setColor(Color.BLACK);
        }
    }

    @Override
    public void updateProgressFromTouch(MotionEvent event) {
        float eventX = event.getX();
        seekToX(eventX, true);
    }
    
    /**
     * With isSticky the x snaps to a tick and currentLevel and currentIndex follow it; without it
     * the x is used as given and the level fields are left alone. Either way progress is that x
     * mapped to 0..100 between the inherited startX and endX.
     */
    public final void seekToX(float eventX, boolean isSticky) {
        float newX = eventX;
        if (isSticky) {
            // Positions left of the first tick or right of the last clamp to those end ticks.
            if (eventX <= levelLines[0]) {
                newX = levelLines[0];
                currentLevel = firstLevel;
                currentIndex = 0;
            } else if (eventX >= levelLines[(levelCount - 1) * 4]) {
                newX = levelLines[(levelCount - 1) * 4];
                currentLevel = firstLevel + levelCount - 1;
                currentIndex = levelCount - 1;
            } else {
                for (int i = 0; i < levelCount - 1; i++) {
                    float startX = levelLines[i * 4];
                    float stopX = levelLines[(i + 1) * 4];
                    if (eventX >= startX && eventX <= stopX) {
                        // 吸附到较近的一端
                        if (eventX - startX > stopX - eventX) {
                            newX = stopX;
                            currentLevel = firstLevel + i + 1;
                            currentIndex = i + 1;
                        } else {
                            newX = startX;
                            currentLevel = firstLevel + i;
                            currentIndex = i;
                        }
                        break;
                    }
                }
            }
        }

        // startX and endX here are the inherited fields, not the loop locals above.
        float newProgress = 100F * (newX - startX) / (endX - startX);
        if (newProgress <= 0) {
            newProgress = 0;
        }
        if (newProgress >= 100) {
            newProgress = 100;
        }
        // dragging is true only when the value actually changed, which lets ACTION_MOVE skip
        // repeated onScaleChange calls.
        if (this.progress != newProgress) {
            dragging = true;
            this.progress = newProgress;
            invalidate();
        } else {
            dragging = false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event is consumed and super is never called, so all touch handling goes through
        // this switch; actions other than down, move and up are ignored.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                updateProgressFromTouch(ev);
                if (scaleListener != null) {
                    scaleListener.onScaleStart(currentLevel, currentIndex);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                updateProgressFromTouch(ev);
                if (scaleListener != null && dragging) {
                    scaleListener.onScaleChange(currentLevel, currentIndex);
                }
                break;

            case MotionEvent.ACTION_UP:
                updateProgressFromTouch(ev);
                if (scaleListener != null) {
                    scaleListener.onScaleEnd(currentLevel, currentIndex);
                }
                break;
        }
        return true;
    }

    public void setOnScaleChangeListener(ScaleChangeListener listener) {
        scaleListener = listener;
    }

    /**
     * Clamps scale into firstLevel .. firstLevel + levelCount - 1, e.g. firstLevel 0 with 10
     * levels turns 12 into 9 and -3 into 0, then seeks there without snapping; with no ticks yet
     * only currentLevel is stored.
     */
    public void setScale(int scale) {
        if (scale <= firstLevel) {
            scale = firstLevel;
        }
        int lastLevel = firstLevel + levelCount - 1;
        currentLevel = scale >= lastLevel ? lastLevel : scale;
        for (int i = 0; i < levelCount; i++) {
            if (levelLines == null) {
                break;
            }
            if (firstLevel + i == currentLevel) {
                seekToX(levelLines[i * 4], false);
            }
        }
        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (levelCount > 0 && getWidth() > 0) {
            // Four floats per level: x, top y, x, bottom y of a 27 px vertical tick centred on the
            // view's middle.
            levelLines = new float[levelCount * 4];
            // Ticks run from height/2 to width - height/2, e.g. width 500, height 50 and 10 levels
            // give steps 450/9 = 50 and ticks at 25, 75, ..., 475.
            float steps = (float) (getWidth() - getHeight()) * 1 / (levelCount - 1);
            for (int i = 0; i < levelCount; i++) {
                levelLines[i * 4] = (float) getHeight() / 2 + steps * i;
                levelLines[i * 4 + 1] = (float) (getHeight() - 27) / 2;
                levelLines[i * 4 + 2] = (float) getHeight() / 2 + steps * i;
                levelLines[i * 4 + 3] = (float) (getHeight() + 27) / 2;
            }
        }
        // Puts the thumb back on the stored level's tick after every resize.
        for (int i = 0; levelLines != null && i < levelCount; i++) {
            if (firstLevel + i == currentLevel) {
                seekToX(levelLines[i * 4], false);
                return;
            }
        }
    }
}
