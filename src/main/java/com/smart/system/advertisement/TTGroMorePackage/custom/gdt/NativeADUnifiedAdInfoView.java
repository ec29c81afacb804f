package com.smart.system.advertisement.TTGroMorePackage.custom.gdt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.ArrayList;
import java.util.List;

/**
 * The text part of a full-screen GDT draw ad: its title, its description and an action button
 * whose label follows the state of the advertised app.
 */
public class NativeADUnifiedAdInfoView extends LinearLayout {
    private final TextView titleView;
    private final TextView descView;
    private final Button actionButton;

    public NativeADUnifiedAdInfoView(Context context) {
        this(context, null);
    }

    /**
     * The children are built in code and added as title, description, button, which is their order
     * on screen.
     */
    public NativeADUnifiedAdInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        descView = new TextView(context);
        actionButton = new Button(context);
        addView(titleView);
        addView(descView);
        addView(actionButton);
    }

    /**
     * data must not be null. The label is set here too, so a later state change needs only
     * updateAdAction.
     */
    public void setAdInfo(NativeUnifiedADData data) {
        titleView.setText(data.getTitle());
        descView.setText(data.getDesc());
        updateAdAction(data);
    }

    /** Sets the button label from the app's state: not installed, installed, downloading, done. */
    public void updateAdAction(NativeUnifiedADData data) {
        // A non-app ad always gets this label, whatever its app status.
        if (!data.isAppAd()) {
            actionButton.setText("浏览");
            return;
        }
        // Only statuses 1, 4 and 8 have their own labels; any other value gets the default label.
        switch (data.getAppStatus()) {
            case 1:
                actionButton.setText("启动");
                break;
            case 4:
                actionButton.setText("下载中");
                break;
            case 8:
                actionButton.setText("安装");
                break;
            default:
                actionButton.setText("下载");
                break;
        }
    }

    /** Draws attention to the action button once the ad has played for a while. */
    public void playAnim() {
        // The button grows to 1.1 times its size over 300 ms and is not shrunk back here; resetUI
        // does that.
        actionButton.animate().scaleX(1.1f).scaleY(1.1f).setDuration(300).start();
    }

    /** Puts the view back as it was before {@link #playAnim}. */
    public void resetUI() {
        // A running scale-up is cancelled first, so it can't overwrite the reset values.
        actionButton.animate().cancel();
        actionButton.setScaleX(1f);
        actionButton.setScaleY(1f);
    }

    /**
     * A new list on each call, so the caller may change it. All three views are clickable.
     */
    public List<View> getClickableViews() {
        List<View> views = new ArrayList<>();
        views.add(titleView);
        views.add(descView);
        views.add(actionButton);
        return views;
    }
}
