// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: one plain template ad (a titled view) that reports render, show and click.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Render reports success at once with a size of 0 by 0, and a show is reported on every attach to
 * a window. Events that come before setExpressInteractionListener is called are dropped.
 */
class StandInExpressAd implements TTNativeExpressAd {
    private final FrameLayout view;
    private ExpressAdInteractionListener listener;

    StandInExpressAd(Context context) {
        view = new FrameLayout(context);
        view.setBackgroundColor(Color.LTGRAY);
        TextView title = new TextView(context);
        title.setText("广告");
        title.setTextColor(Color.DKGRAY);
        title.setGravity(Gravity.CENTER);
        view.addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(v, getInteractionType());
                }
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdShow(v, getInteractionType());
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    @Override
    public View getExpressAdView() {
        return view;
    }

    @Override
    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    }

    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void render() {
        if (listener != null) {
            listener.onRenderSuccess(view, 0, 0);
        }
    }
}
