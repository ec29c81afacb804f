package com.baidu.searchbox.reader.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.core.library.ZLibrary;

import app.reader.controller.ReaderApp;
import app.reader.menu.BrightFollowSystemClickListener;
import app.reader.menu.BrightSeekListener;
import app.reader.menu.ReaderUtility;
import reader.settings.menu.ReadSettingsMenuView;

/**
 * The reader menu's brightness row: a slider (0..100) that sets the reading window's brightness,
 * and a "follow system" button that hands brightness back to the system. The slider's moves go
 * on to the menu's seek bar listener; a change of brightness goes to the brightness listener.
 */
public class BrightMenuView extends LinearLayout {

    public static final String TAG = "BrightMenuView";

    /** Told the new brightness (0..100) or, with isSystem, that the system's brightness applies. */
    public interface OnBrightnessChangeListener {
        void onBrightnessChanged(int brightness, boolean isSystem);
    }

    public SeekBar seekBar;
    public TextView followSystemView;
    public FBReader fbReader;
    public boolean liteReader;
    public boolean dayMode = true;
    public boolean followSystem;
    public boolean initialized;
    public BMenuView.SeekBarChangeListener menuSeekBarChangeListener;
    public OnBrightnessChangeListener onBrightnessChangeListener;

    public BrightMenuView(Context context) {
        super(context);
    }

    public BrightMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFBReader(FBReader fbReader) {
        this.fbReader = fbReader;
    }

    public void setLiteReader(boolean liteReader) {
        this.liteReader = liteReader;
    }

    public void setMenuSeekBarChangeListener(BMenuView.SeekBarChangeListener listener) {
        this.menuSeekBarChangeListener = listener;
    }

    public void setOnBrightnessChangeListener(OnBrightnessChangeListener listener) {
        this.onBrightnessChangeListener = listener;
    }

    /** Builds the row once: the slider and the follow-system button, then shows the current level. */
    public void initView() {
        // Later calls only refresh, so the slider and button are never added twice.
        if (initialized) {
            refresh();
            return;
        }
        initialized = true;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        seekBar = new SeekBar(getContext());
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new BrightSeekListener(this));
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        followSystemView = new TextView(getContext());
        followSystemView.setText(R.string.bdreader_bright_follow_system);
        followSystemView.setGravity(Gravity.CENTER);
        // 8dp in pixels, e.g. 16px at density 2.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        followSystemView.setPadding(padding, padding, padding, padding);
        followSystemView.setOnClickListener(new BrightFollowSystemClickListener(this));
        addView(followSystemView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Applies a day or night mode that was set before the button existed.
        setDayMode(dayMode);
        refresh();
    }

    public void init() {
        initView();
    }

    /** Shows the reader's current brightness level and the follow-system state. */
    public void refresh() {
        if (seekBar == null) {
            return;
        }
        ZLibrary library = ZLibrary.Instance();
        // Without a ReaderApp the slider keeps its last position.
        if (library instanceof ReaderApp) {
            seekBar.setProgress(((ReaderApp) library).getBrightnessLevel());
        }
        followSystemView.setSelected(followSystem);
    }

    public void setDayMode(boolean dayMode) {
        this.dayMode = dayMode;
        if (followSystemView != null) {
            followSystemView.setTextColor(dayMode ? Color.parseColor("#ff333333") : Color.parseColor("#ff999999"));
        }
    }

    /** Follows the reader's theme: night colours for a dark theme. */
    public void onThemeChanged(ReadSettingsMenuView menu, boolean changed) {
        setDayMode(!ReaderUtility.isDefaultDark());
        if (changed) {
            refresh();
        }
    }

    /** Closing the menu or pausing the reader leaves the row showing what applies. */
    public void onMenuHidden() {
        refresh();
    }

    public void pause() {
        refresh();
    }

    public void onSeekProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // setProgress from refresh also arrives here with fromUser false. Only a user's drag
        // leaves system brightness and changes the window.
        if (fromUser) {
            followSystem = false;
            followSystemView.setSelected(false);
            // Maps the slider's 0..100 onto the window's 0..1, e.g. progress 40 gives 0.4.
            applyToWindow(progress / 100f);
            if (onBrightnessChangeListener != null) {
                onBrightnessChangeListener.onBrightnessChanged(progress, false);
            }
        }
        // Every move, whether from the user or from refresh, goes on to the menu listener.
        if (menuSeekBarChangeListener != null) {
            menuSeekBarChangeListener.onProgressChanged(seekBar, progress, fromUser);
        }
    }

    public void onSeekStart(SeekBar seekBar) {
        if (menuSeekBarChangeListener != null) {
            menuSeekBarChangeListener.onStartTrackingTouch(seekBar);
        }
    }

    public void onSeekStop(SeekBar seekBar) {
        if (menuSeekBarChangeListener != null) {
            menuSeekBarChangeListener.onStopTrackingTouch(seekBar);
        }
    }

    /** Turns following the system's brightness on or off; on hands the window back to the system. */
    public static void setFollowSystem(BrightMenuView view, boolean followSystem) {
        view.followSystem = followSystem;
        if (view.followSystemView != null) {
            view.followSystemView.setSelected(followSystem);
        }
        if (followSystem) {
            // BRIGHTNESS_OVERRIDE_NONE lets the system's brightness apply. The listener gets -1
            // with isSystem true.
            view.applyToWindow(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
            if (view.onBrightnessChangeListener != null) {
                view.onBrightnessChangeListener.onBrightnessChanged(-1, true);
            }
        } else if (view.seekBar != null) {
            view.applyToWindow(view.seekBar.getProgress() / 100f);
        }
    }

    /** Sets the screen brightness of the activity that shows this view (0..1, or the system's). */
    public final void applyToWindow(float brightness) {
        Context context = getContext();
        // The view's context may be a wrapper around the activity. Unwrapping finds the activity
        // whose window is changed.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // If the view is not in an activity, or the activity has no window, nothing changes.
        if (!(context instanceof Activity) || ((Activity) context).getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        // The attributes must be set back on the window for the new brightness to take effect.
        params.screenBrightness = brightness;
        ((Activity) context).getWindow().setAttributes(params);
    }
}
