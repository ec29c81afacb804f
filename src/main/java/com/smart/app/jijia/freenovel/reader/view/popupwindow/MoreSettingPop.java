package com.smart.app.jijia.freenovel.reader.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import com.smart.app.jijia.freenovel.reader.ReadSettings;

/**
 * Reading settings panel: text size, line spacing and auto turn.
 */
public class MoreSettingPop extends LinearLayout {
    public interface SettingListener {
        void onUiRefresh();

        void onAutoTurnClick();

        void onRefreshPage();

        void onThemeChanged();

        void recreate();

        void refresh();

        void onLayoutReset();
    }

    private final ReadSettings settings = ReadSettings.getInstance();
    private SettingListener listener;
    private Activity activity;
    private Uri backgroundUri;
    private final Button lineSpacing;

    public MoreSettingPop(Context context) {
        this(context, null);
    }

    public MoreSettingPop(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        addView(row);
        add(row, "A-").setOnClickListener(v -> changeTextSize(-1));
        add(row, "A+").setOnClickListener(v -> changeTextSize(1));
        lineSpacing = add(row, "");
        lineSpacing.setOnClickListener(v -> {
            settings.setPageStyle(settings.getPageStyle() % 3 + 1);
            if (listener != null) listener.onLayoutReset();
            refreshContent();
        });
        add(row, "自动翻页").setOnClickListener(v -> { if (listener != null) listener.onAutoTurnClick(); });
        refreshContent();
    }

    private Button add(LinearLayout row, String text) {
        Button b = new Button(getContext());
        b.setText(text);
        row.addView(b, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return b;
    }

    private void changeTextSize(int delta) {
        int size = Math.max(10, Math.min(40, settings.getTextSize() + delta));
        settings.setTextSize(size);
        if (listener != null) listener.onLayoutReset();
    }

    public void setCallback(Activity activity, SettingListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void refreshContent() {
        lineSpacing.setText("行距" + settings.getPageStyle());
    }

    public void setBackgroundUri(Uri uri) {
        backgroundUri = uri;
        if (listener != null) listener.onThemeChanged();
    }

    public void applyTheme() {
        applyNightTheme(settings.isNightTheme());
    }

    public void applyNightTheme(boolean night) {
        setBackgroundColor(night ? Color.BLACK : Color.WHITE);
    }
}
