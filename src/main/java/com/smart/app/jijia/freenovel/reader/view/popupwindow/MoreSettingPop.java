package com.smart.app.jijia.freenovel.reader.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.smart.app.jijia.JJPelneVel.databinding.PopMoreSettingBinding;
import com.smart.app.jijia.freenovel.reader.ReadSettings;

/**
 * More-settings panel of the reader: text size bar (10 to 40), white and black backgrounds (the
 * day and night themes, the only page backgrounds the settings hold) and auto turn. Its other
 * controls have no setting behind them yet.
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

    private static final int MIN_TEXT_SIZE = 10;
    private static final int MAX_TEXT_SIZE = 40;

    private final ReadSettings settings = ReadSettings.getInstance();
    private final PopMoreSettingBinding binding;
    private SettingListener listener;

    public MoreSettingPop(Context context) {
        this(context, null);
    }

    public MoreSettingPop(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = PopMoreSettingBinding.inflate(LayoutInflater.from(context), this, true);
        binding.readingSettingsSbTextSize.setMax(MAX_TEXT_SIZE - MIN_TEXT_SIZE);
        binding.readingSettingsSbTextSize.setOnSeekBarChangeListener((bar, progress, fromUser) -> {
            if (!fromUser) return;
            settings.setTextSize(MIN_TEXT_SIZE + progress);
            if (listener != null) listener.onLayoutReset();
        });
        binding.civBgWhite.setOnClickListener(v -> setNightTheme(false));
        binding.civBgBlack.setOnClickListener(v -> setNightTheme(true));
        binding.fabAutoPage.setOnClickListener(v -> { if (listener != null) listener.onAutoTurnClick(); });
        refreshContent();
    }

    private void setNightTheme(boolean night) {
        settings.setNightTheme(night);
        if (listener != null) listener.onThemeChanged();
    }

    public void setCallback(Activity activity, SettingListener listener) {
        this.listener = listener;
    }

    public void refreshContent() {
        binding.readingSettingsSbTextSize.setProgress(settings.getTextSize() - MIN_TEXT_SIZE);
    }

    public void setBackgroundUri(Uri uri) {
        if (listener != null) listener.onThemeChanged();
    }

    public void applyTheme() {
        applyNightTheme(settings.isNightTheme());
    }

    public void applyNightTheme(boolean night) {
        setBackgroundColor(night ? Color.BLACK : Color.WHITE);
    }
}
