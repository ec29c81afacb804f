/*
 * Inflates the reader's bottom menu and turns its taps into MenuListener calls. The progress bar
 * reports only when a drag ends. The read-aloud button and its label share one click handler.
 * Callers set the enabled states, texts and the read-aloud image. applyNightTheme sets the panel
 * colour and recolours every word through the shared colorWords helper, which MoreSettingPop also
 * uses.
 */
package com.smart.app.jijia.freenovel.reader.view.popupwindow;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.smart.app.jijia.JJPelneVel.databinding.PopReadMenuBinding;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

/**
 * The reader's bottom menu (pop_read_menu): chapter progress bar between previous and next
 * chapter, catalogue, night mode and settings, and the read-aloud button with its timer line.
 */
public class ReadBottomMenu extends LinearLayout {
    public interface MenuListener {
        void onToastRes(int resId);

        void onNightToggle();

        void onReadAloudNext();

        void onPrevChapter();

        void onMenuHide();

        void dismiss();

        void onBottomHidden();

        void onSeekProgress(int progress);

        void onPlayClick();

        void onResumeClick();

        void onChapterListClick();
    }

    private final PopReadMenuBinding binding;
    private final TextView readAloudText;
    private MenuListener listener;

    public ReadBottomMenu(Context context) {
        this(context, null);
    }

    public ReadBottomMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = PopReadMenuBinding.inflate(LayoutInflater.from(context), this, true);
        // The read-aloud label is found by its view id, not through the binding.
        readAloudText = findViewById(R.id.tv_read_aloud);
        binding.readProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only the position at release is reported, so a drag gives one seek and not one
                // per step.
                if (listener != null) listener.onSeekProgress(seekBar.getProgress());
            }
        });
        binding.catalogLayout.setOnClickListener(v -> { if (listener != null) listener.onChapterListClick(); });
        // the button and its word under it
        OnClickListener play = v -> { if (listener != null) listener.onPlayClick(); };
        binding.fabReadAloud.setOnClickListener(play);
        // The label and the button share the same handler, so tapping either one does the same
        // thing.
        readAloudText.setOnClickListener(play);
        binding.nightMenuLayout.setOnClickListener(v -> { if (listener != null) listener.onNightToggle(); });
        // The settings entry hides the bottom menu through onBottomHidden.
        binding.settingLayout.setOnClickListener(v -> { if (listener != null) listener.onBottomHidden(); });
        binding.preText.setOnClickListener(v -> { if (listener != null) listener.onPrevChapter(); });
        // The next-chapter word calls onReadAloudNext.
        binding.nextText.setOnClickListener(v -> { if (listener != null) listener.onReadAloudNext(); });
    }

    public void setListener(MenuListener listener) {
        this.listener = listener;
    }

    /**
     * Callers set the bar's maximum and progress directly on the returned SeekBar.
     */
    public SeekBar getReadProgress() {
        return binding.readProgressBar;
    }

    public void setNavigationBarHeight(int height) {
        ViewGroup.LayoutParams params = binding.navigationBarView.getLayoutParams();
        // The height is in pixels and sizes the spacer kept for the navigation bar.
        params.height = height;
        binding.navigationBarView.setLayoutParams(params);
    }

    public void setTvPre(boolean enabled) {
        // A disabled word is greyed by the disabled state of the colorWords colour list.
        binding.preText.setEnabled(enabled);
    }

    public void setTvNext(boolean enabled) {
        binding.nextText.setEnabled(enabled);
    }

    public void setFabReadAloudText(String text) {
        readAloudText.setText(text);
    }

    public void setFabReadAloudImage(int resId) {
        binding.fabReadAloud.setImageResource(resId);
    }

    /**
     * Both methods share one name: a boolean shows or hides the timer row, and a string sets its
     * text.
     */
    public void setReadAloudTimer(boolean visible) {
        binding.readAloudTimerLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setReadAloudTimer(String text) {
        binding.readAloudTimerText.setText(text);
    }

    public void refreshColors() {
        // This only redraws the panel; it does not reapply colours.
        invalidate();
    }

    /** Dark or light panel; its words in a colour that reads on it, greyed where a control is off. */
    public void applyNightTheme(boolean night) {
        setBackgroundColor(night ? Color.BLACK : Color.WHITE);
        // The label names the mode the button switches to: "日间" when night is on.
        binding.themeText.setText(night ? "日间" : "夜间");
        colorWords(this, night);
    }

    /** Colours every word of a reader panel to read on its day or night background. */
    static void colorWords(View panel, boolean night) {
        // The disabled state comes first, because a ColorStateList uses the first entry that
        // matches. The empty entry covers every other state. At night, enabled words are light and
        // disabled words dark grey; by day the shades are swapped.
        colorWords(panel, new ColorStateList(new int[][]{{-android.R.attr.state_enabled}, {}},
                new int[]{night ? 0xFF555555 : 0xFFBBBBBB, night ? 0xFFDDDDDD : 0xFF333333}));
    }

    /**
     * Goes through the whole view tree. Every TextView, including subclasses such as buttons, gets
     * the colours, and every ViewGroup is searched. Other views, such as images, are left as they
     * are.
     */
    private static void colorWords(View view, ColorStateList words) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(words);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                colorWords(((ViewGroup) view).getChildAt(i), words);
            }
        }
    }
}
