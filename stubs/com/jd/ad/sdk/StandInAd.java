// Stand-in for the JD ad SDK, which no registry serves: the plain ad view that its ads show, no network.
package com.jd.ad.sdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class StandInAd {

    /** A titled placeholder view: shown is posted when it first reaches a window, clicked on each click. */
    public static View view(Context context, final Runnable shown, final Runnable clicked) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(Color.LTGRAY);
        view.setMinHeight(200);
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { clicked.run(); }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) { v.removeOnAttachStateChangeListener(this); v.post(shown); }
            @Override public void onViewDetachedFromWindow(View v) { }
        });
        return view;
    }
}
