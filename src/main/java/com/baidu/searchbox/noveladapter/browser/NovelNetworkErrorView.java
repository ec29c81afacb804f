/*
 * Builds its children in code, top to bottom: the title, a button that shows the platform's OK
 * text until the caller changes it, and a bottom row with the network button and one more button.
 * Only the network button has a click action of its own; the caller sets the first button's
 * listener, the title, which buttons show and the theme.
 */
package com.baidu.searchbox.noveladapter.browser;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Page shown when a page can't load: a title, a retry button, a button that opens the network
 * settings and a bottom area. Theme mode 0 is day, 2 is night.
 */
public class NovelNetworkErrorView extends LinearLayout {
    public TextView titleView;
    public Button textButton;
    public Button networkButton;
    public Button emptyButton;
    public LinearLayout bottomLayout;
    public int themeMode;

    public NovelNetworkErrorView(Context context) {
        this(context, null);
    }

    public NovelNetworkErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView);
        textButton = new Button(context);
        textButton.setText(android.R.string.ok);
        addView(textButton);
        bottomLayout = new LinearLayout(context);
        bottomLayout.setGravity(Gravity.CENTER);
        networkButton = new Button(context);
        networkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no activity handles the wireless settings or the start fails, the exception
                // is dropped and the click does nothing.
                try {
                    // FLAG_ACTIVITY_NEW_TASK lets the settings screen start even when the context
                    // is not an activity.
                    getContext().startActivity(new android.content.Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS)
                            .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (Exception ignored) {
                }
            }
        });
        bottomLayout.addView(networkButton);
        emptyButton = new Button(context);
        bottomLayout.addView(emptyButton);
        addView(bottomLayout);
        // Called last, once titleView exists, so a new view starts in the day theme.
        setThemeMode(0);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setTextButtonClickListener(View.OnClickListener listener) {
        textButton.setOnClickListener(listener);
    }

    public void setNetworkButtonShow(boolean show) {
        networkButton.setVisibility(show ? VISIBLE : GONE);
    }

    public void setEmptyButtonVisiblity(int visibility) {
        emptyButton.setVisibility(visibility);
    }

    public LinearLayout getBottomLayout() {
        return bottomLayout;
    }

    public void setThemeMode(int mode) {
        themeMode = mode;
        // Only 2 means night; any other mode, 1 included, gets the day colours.
        boolean night = mode == 2;
        setBackgroundColor(night ? 0xFF191919 : Color.WHITE);
        // This replaces any colour set by setTitleColor, so call setTitleColor after a theme
        // change to keep a colour of your own.
        titleView.setTextColor(night ? 0xFF666666 : 0xFF333333);
    }

    public void setMode(int mode) {
        setThemeMode(mode);
    }
}
