/*
 * Image view for novel pages that adds a string-based setImage on top of SmartImageView. A null or
 * empty address is ignored, so the view keeps whatever it showed before. Any other address is
 * handed to the inherited Glide-based setImageUrl.
 */
package com.baidu.searchbox.novel.base.image;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;

public class BaseNovelImageView extends SmartImageView {
    public static Handler mainHandler;

    private Handler getMainHandler()
    {
        if (mainHandler == null) {
            synchronized (BaseNovelImageView.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    /**
     * Returns before any load starts when the string is null or empty. Such a call leaves the
     * current drawable unchanged rather than clearing it.
     */
    public void setImage(final String s) {
        if (TextUtils.isEmpty(s)) {
            return;
        }
        setImageUrl(s);
    }
    public BaseNovelImageView(Context context) {
        super(context);
    }

    public BaseNovelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseNovelImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
