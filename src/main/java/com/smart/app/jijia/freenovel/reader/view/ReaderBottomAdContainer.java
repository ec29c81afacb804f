/*
 * A frame for the reader's bottom banner with a centred placeholder text. The caller shows or
 * hides the whole frame, and tells it when a banner is added or removed so the placeholder hides
 * or shows.
 */
package com.smart.app.jijia.freenovel.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Bottom banner area of the reader: a placeholder text until a banner is added.
 */
public class ReaderBottomAdContainer extends FrameLayout {
    private final TextView placeholder;

    public ReaderBottomAdContainer(Context context) {
        this(context, null);
    }

    public ReaderBottomAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        placeholder = new TextView(context);
        placeholder.setGravity(Gravity.CENTER);
        // The placeholder is added first, so views added later draw on top of it.
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void hideAd() {
        // Hiding the frame uses GONE, so it takes no space in the layout.
        setVisibility(GONE);
    }

    public void showAd() {
        setVisibility(VISIBLE);
    }

    public void onBannerAdded() {
        // Only the placeholder is hidden here; the banner and the frame keep their visibility.
        placeholder.setVisibility(GONE);
    }

    public void onBannerRemoved() {
        placeholder.setVisibility(VISIBLE);
    }

    public void setPlaceholderTextColor(int color) {
        placeholder.setTextColor(color);
    }
}
