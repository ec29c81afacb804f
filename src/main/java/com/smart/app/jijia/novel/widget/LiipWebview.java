/*
 * WebView whose constructors pass their context through wrapContext. On API 21 and 22 this swaps
 * it for a context derived from a new, default Configuration; other versions get the context
 * unchanged.
 */
package com.smart.app.jijia.novel.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class LiipWebview extends WebView {
    public LiipWebview(Context context) {
        super(wrapContext(context));
    }

    public LiipWebview(Context context, AttributeSet attrs) {
        super(wrapContext(context), attrs);
    }

    public LiipWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(wrapContext(context), attrs, defStyleAttr);
    }

    public static Context wrapContext(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Configuration config = new Configuration();
            // The WebView then holds this derived context rather than the one the caller passed
            // in.
            return context.createConfigurationContext(config);
        }
        return context;
    }
}
