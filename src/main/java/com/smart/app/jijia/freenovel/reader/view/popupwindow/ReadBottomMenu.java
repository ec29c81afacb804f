package com.smart.app.jijia.freenovel.reader.view.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The reader's bottom menu: chapter progress bar, previous/next chapter, catalogue, read aloud,
 * night mode and settings.
 */
public class ReadBottomMenu extends LinearLayout {
    public interface MenuListener {
        void onToastRes(int resId);

        void onNightToggle();

        void onReadAloudNext();

        void onMenuHide();

        void dismiss();

        void onBottomHidden();

        void onSeekProgress(int progress);

        void onPlayClick();

        void onResumeClick();

        void onChapterListClick();
    }

    private final SeekBar readProgress;
    private final Button tvPre, tvNext, catalog, readAloud, night, setting;
    private final TextView timer;
    private MenuListener listener;

    public ReadBottomMenu(Context context) {
        this(context, null);
    }

    public ReadBottomMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        readProgress = new SeekBar(context);
        addView(readProgress);
        timer = new TextView(context);
        addView(timer);
        LinearLayout row = new LinearLayout(context);
        addView(row);
        tvPre = add(row, "上一章");
        catalog = add(row, "目录");
        readAloud = add(row, "朗读");
        night = add(row, "夜间");
        setting = add(row, "设置");
        tvNext = add(row, "下一章");
        readProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) listener.onSeekProgress(seekBar.getProgress());
            }
        });
        catalog.setOnClickListener(v -> { if (listener != null) listener.onChapterListClick(); });
        readAloud.setOnClickListener(v -> { if (listener != null) listener.onPlayClick(); });
        night.setOnClickListener(v -> { if (listener != null) listener.onNightToggle(); });
        setting.setOnClickListener(v -> { if (listener != null) listener.onBottomHidden(); });
        tvNext.setOnClickListener(v -> { if (listener != null) listener.onReadAloudNext(); });
    }

    private Button add(LinearLayout row, String text) {
        Button b = new Button(getContext());
        b.setText(text);
        row.addView(b, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return b;
    }

    public void setListener(MenuListener listener) {
        this.listener = listener;
    }

    public SeekBar getReadProgress() {
        return readProgress;
    }

    public void setNavigationBarHeight(int height) {
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), height);
    }

    public void setTvPre(boolean enabled) {
        tvPre.setEnabled(enabled);
    }

    public void setTvNext(boolean enabled) {
        tvNext.setEnabled(enabled);
    }

    public void setFabReadAloudText(String text) {
        readAloud.setText(text);
    }

    public void setFabReadAloudImage(int resId) {
        readAloud.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }

    public void setReadAloudTimer(boolean visible) {
        timer.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setReadAloudTimer(String text) {
        timer.setText(text);
    }

    public void refreshColors() {
        invalidate();
    }

    public void applyNightTheme(boolean night) {
        setBackgroundColor(night ? Color.BLACK : Color.WHITE);
        int color = night ? Color.LTGRAY : Color.DKGRAY;
        timer.setTextColor(color);
    }
}
