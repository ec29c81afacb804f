/*
 * Drives a text-to-speech control panel for the reader. It offers an online or offline quality
 * choice, four tone slots, a seven-step speed bar with clickable labels, a sleep-timer grid, an
 * exit button and a multi-role panel taken from the host bridge. User actions write to TtsSettings
 * and AppSettings, then stop, pause or resume the current ReaderController's VoicePlayManager and
 * send a stat event through the novel bridge. Most methods use view fields that
 * getFooterContentView assigns, so that method has to run first. The selected layouts carry a
 * "checked" tag, which applyTheme reads when it redraws after a day/night switch. The timer choice
 * is kept in TtsSettings.unusedCounter, which the timer grid, its labels and the countdown timer
 * all share.
 */
package com.baidu.searchbox.reader.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import app.reader.ReadProgress;
import app.reader.ReaderManager;
import app.reader.controller.ReaderController;
import app.reader.api.ReaderEvents;

import bridge.AdBridge;
import app.bridge.SpeakerState;

import reader2.ReaderHost;
import reader2.ReaderScrollListener;

import app.reader.menu.CountDown120ClickListener;
import app.reader.menu.CountDown60ClickListener;
import app.reader.menu.OfflineSpeechClickListener;
import app.reader.menu.OnlineSpeechClickListener;
import menu.QualityRefreshTask;
import app.reader.menu.ThemeRefreshCallback;
import app.reader.menu.ReaderUtility;
import app.reader.menu.SpeechMenuHideTask;
import menu.TimerCloseClickListener;
import app.reader.menu.TimerOption15ClickListener;
import app.reader.menu.TimerOption30ClickListener;
import app.reader.menu.TimingChapterClickListener;

import novel.ui.NovelUtils;

import app.novel.tasks.Logger;

import reader.util.ThreadUtils;

import app.reader.misc.TimerCallback;
import app.reader.misc.TtsConfig;
import app.reader.misc.TtsSettings;

import app.reader.data.AdDelegateHolder;

import app.voice.AppSettings;

import java.util.ArrayList;
import java.util.List;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import org.json.JSONObject;

/**
 * One onClick serves the tone slots, the speed labels, the multi-role switch and the exit button,
 * and tells them apart by view identity. The TimerCallback methods onTick2 and onFinish2 come from
 * the AppSettings listener list, which getFooterContentView joins.
 */
public class SpeechControlMenuView extends BMenuView implements View.OnClickListener, TimerCallback {
    /**
     * Used as a width in dp, not as a layout weight. refreshToneNames converts it with dpToPx and
     * gives it to the first one or two tone slots when the tone list has only one or two entries.
     */
    private static final float TONE_LAYOUT_WEIGHT = 134f;

    /**
     * Set through setMenuClickListener. When it is null, onClick still handles tone slots and the
     * multi-role switch, but it returns early for the exit button and the speed labels.
     */
    public BMenuView.MenuClickListener menuClickListener;
    /**
     * Receives the value of counting when the countdown finishes and when closeMenu runs. In both
     * cases the value has already been set to false.
     */
    public BMenuView.SpeechTimerListener speechTimerListener;
    /**
     * Section title TextViews that applyTheme recolors with GC4 on a forced refresh.
     */
    public int[] titleIds = {R.id.quality_text,
            R.id.timbre_text,
            R.id.speed_text,
            R.id.count_down_timer_title};
    /**
     * Label TextViews of the two quality options and the four tone slots, recolored with GC1 in
     * applyTheme.
     */
    public int[] toneIds = {R.id.tv_speech_quality_normal,
            R.id.tv_speech_quality_high,
            R.id.tv_speech_tune_1,
            R.id.tv_speech_tune_2,
            R.id.tv_speech_tune_3,
            R.id.tv_speech_tune_4};
    /**
     * Label TextViews of the six timer options, recolored with GC1 in applyTheme.
     */
    public int[] minuteIds = {R.id.tv_minutes_no,
            R.id.tv_minutes_15,
            R.id.tv_minutes_30,
            R.id.tv_minutes_60,
            R.id.tv_minutes_120,
            R.id.tv_chapter_finish};

    /**
     * Rebuilt on every getFooterContentView call in the order normal, high, tone 1 to tone 4.
     * applyTheme gives each one the checked or the default drawable depending on its tag.
     */
    public List<LinearLayout> qualityAndToneLayouts;
    /**
     * Timer option layouts in the same order as unusedCounter values 0 to 5: none, 15, 30, 60, 120
     * minutes, end of chapter. The list is rebuilt with each footer build.
     */
    public List<LinearLayout> minuteLayouts;
    /**
     * Built lazily by refreshToneNames with the four tone text ids. Position i in this list
     * matches slot i in toneLayoutViews.
     */
    public List<Integer> toneIdList;

    /**
     * Root of the inflated speech menu. Every findViewById lookup in this class goes through it,
     * and onTouchEvent uses its bounds to decide whether a touch is consumed.
     */
    public View menuLayout;
    /**
     * View supplied by the host's launcher. Its children are found by string tag rather than by
     * id, and it is added into multiRoleLayout.
     */
    public View multiRoleView;

    public TextView titleText;
    public View viewLine;
    public View lineLayout;
    public View multiRoleRoot;
    /**
     * Started in setTTSToneSelectType when multi-role mode is on and stopped when it is off, with
     * 0 for day and 1 for night.
     */
    public ReaderScrollListener voiceAnimView;
    public View vipBannerLayout;
    public View nightMask;
    public CheckBox multiRoleSwitch;
    public TextView subTitleText;
    public ImageView userVipTag;
    public TextView tryListenText;
    /**
     * Seven labels created by initSpeedViews. The label at index i stands for the stored speed
     * value i + 3.
     */
    public TextView[] speedTexts;
    public ImageView toneRedPoint;

    public LinearLayout normalQualityLayout;
    public LinearLayout highQualityLayout;
    /**
     * Four tone slots. bindClickListeners tags each one with its own index, and selectTone writes
     * that index as the "speaker" setting.
     */
    public View[] toneLayoutViews;
    public LinearLayout minutesNoLayout;
    public LinearLayout chapterFinishLayout;
    public LinearLayout minutes15Layout;
    public TextView minutes15Text;
    public LinearLayout minutes30Layout;
    public TextView minutes30Text;
    public LinearLayout minutes60Layout;
    public TextView minutes60Text;
    public LinearLayout minutes120Layout;
    public TextView minutes120Text;
    public SpeechSeekBar speedSeekBar;
    public SpeechProgressBar speedProgressBar;

    public BackgroundMenuLayout speedValueContainer;
    public LinearLayout speechMenuLayout;
    public TextView speechButton;
    public View exitTopLine;

    /**
     * Read once from resources in getFooterContentView; applyTheme applies it to speechButton in
     * day mode.
     */
    public int dayTextColor;
    /**
     * Read once from resources in getFooterContentView; applyTheme applies it to speechButton in
     * night mode.
     */
    public int nightTextColor;

    /**
     * Index of the highlighted speed label, starting at 0. setSpeedIndex changes it only after a
     * range check, so it stays a valid index into a non-empty speedTexts array.
     */
    public int speedIndex;

    /**
     * True while a countdown started through updateCountDown is running. The exit button reads it
     * to decide whether to reset the timer first.
     */
    public boolean counting;
    /**
     * Set to true when a quality or tone change restarts playback. While it is true, selectTone
     * returns at once and ignores further tone clicks.
     */
    public boolean toneSwitching;

    /**
     * At most one countdown runs at a time, because updateCountDown cancels the previous timer
     * before it replaces it.
     */
    public SpeechCountDownTimer countDownTimer;
    public Logger speechEngine;
    public LinearLayout multiRoleLayout;

    public SpeechControlMenuView(Context context) {
        super(context);
    }

    public SpeechControlMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeechControlMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Builds one TextView per speed name and adds it to speedValueContainer. Each label is 25dp
     * wide, centered, with 9dp text in GC4, and its clicks go to onClick. speedValueContainer must
     * already be looked up, so this runs in getFooterContentView after that lookup.
     */
    public final void initSpeedViews() {
        // The position in this array is the speed index. For example "1x" sits at index 2, which
        // stores speed 5, and "2x" sits at index 6, which stores 9.
        String[] speedNames = {"0.5x", "0.75x", "1x", "1.25x", "1.5x", "1.75x", "2x"};
        speedTexts = new TextView[speedNames.length];
        for (int i = 0; i < speedTexts.length; i++) {
            TextView textView = new TextView(getContext());
            textView.setText(speedNames[i]);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_9dp));
            textView.setTextColor(NovelUtils.getResourceColor(R.color.GC4));
            textView.setOnClickListener(this);
            int width = getResources().getDimensionPixelSize(R.dimen.dimen_25dp);
            textView.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.START_OF);
            speedTexts[i] = textView;
            speedValueContainer.addView(textView, layoutParams);
        }
    }

    /**
     * Writes tone display names into the tone slots and hides slots that have no tone. With one or
     * two tones, it also widens the remaining slots. showMenu calls it on every show, so the names
     * follow the current tone list.
     */
    public final void refreshToneNames() {

        // Loads the TTS configuration the first time it is needed, before any tone list is read.
        if (!TtsSettings.initialized) {
            TtsSettings.loadTtsConfig();
        }
        List<TtsConfig> toneList = null;
        // When skipUiThread is set, the static VoicePlayManager.tones list is used and created
        // empty if absent, so this branch never returns early. The online voice list on the other
        // branch may be null, and then nothing changes.
        if (skipUiThread) {
            if (VoicePlayManager.tones == null) {
                VoicePlayManager.tones = new ArrayList<>();
            }
            toneList = VoicePlayManager.tones;
        } else {
            toneList = VoicePlayManager.getOnlineVoices();
        }
        if (toneList == null) {
            return;
        }
        if (toneIdList == null) {
            toneIdList = new ArrayList<>();
            toneIdList.add(R.id.tv_speech_tune_1);
            toneIdList.add(R.id.tv_speech_tune_2);
            toneIdList.add(R.id.tv_speech_tune_3);
            toneIdList.add(R.id.tv_speech_tune_4);
        }
        int toneSize = toneList.size();
        int textViewSize = toneIdList.size();
        // Only as many slots as there are tones receive names. For example, 3 tones and 4 slots:
        // slots 0 to 2 get names, slot 3's parent is hidden, and the widening below is skipped
        // because 3 > 2.
        int maxCount = textViewSize < toneSize ? textViewSize : toneSize;
        for (int i = 0; i < maxCount; i++) {
            TextView textView = menuLayout.findViewById(toneIdList.get(i));
            textView.setText(toneList.get(i).displayName);
        }
        // This method only hides parents, never shows them. A slot hidden on an earlier call stays
        // GONE here even if the tone list later grows.
        if (textViewSize > toneSize) {
            //隐藏多余的text
            for (int i = maxCount; i < textViewSize; i++) {
                TextView textView = menuLayout.findViewById(toneIdList.get(i));
                View parent = (View) textView.getParent();
                if (parent != null) {
                    parent.setVisibility(View.GONE);
                }
            }
            // With an empty list, all four parents are hidden and this block is skipped. With two
            // tones, slots 2 and 3 are hidden and slots 0 and 1 are each set to TONE_LAYOUT_WEIGHT
            // dp wide.
            if (toneSize <= 2 && toneSize > 0) {
                TextView textView1 = menuLayout.findViewById(toneIdList.get(0));
                View parent1 = (View) textView1.getParent();
                if (parent1 != null) {
                    LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) parent1.getLayoutParams();
                    param.width = AdDelegateHolder.dpToPx(getContext(), TONE_LAYOUT_WEIGHT);
                    parent1.setLayoutParams(param);
                }
                if (toneSize == 2) {
                    TextView textView2 = menuLayout.findViewById(toneIdList.get(1));
                    View parent2 = (View) textView2.getParent();
                    LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) parent2.getLayoutParams();
                    param2.width = AdDelegateHolder.dpToPx(getContext(), TONE_LAYOUT_WEIGHT);
                    parent2.setLayoutParams(param2);
                }
            }
        }
    }

    /**
     * Called after speed, quality and multi-role changes. The stopFromMenu step runs only when the
     * controller reports voice as active. resumeAfterStop(true) runs whenever a controller and its
     * voice manager exist, whether or not voice was active.
     */
    public final void stopPlayback() {
        ReaderController controller = (ReaderController) ReaderHost.current;
        if (controller != null && controller.isVoiceActive()) {
            VoicePlayManager voiceManager = controller.voicePlayManager;
            if (voiceManager != null) {
                voiceManager.stopFromMenu();
            }
        }
        ReaderController controller2 = (ReaderController) ReaderHost.current;
        if (controller2 != null) {
            VoicePlayManager voiceManager = controller2.voicePlayManager;
            if (voiceManager != null) {
                voiceManager.resumeAfterStop(true);
            }
        }
    }

    /**
     * Restores the previously highlighted label to 9dp and GC4, then enlarges the new one to
     * 10.5dp in NC1. An index outside 0..length-1, or a missing label array, changes nothing and
     * leaves speedIndex as it was.
     */
    public final void setSpeedIndex(int index) {
        if (speedTexts == null || speedTexts.length == 0) {
            return;
        }
        if (index >= 0 && index < speedTexts.length) {
            TextView speedText = speedTexts[speedIndex];
            speedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_9dp));
            speedText.setTextColor(NovelUtils.getResourceColor(R.color.GC4));

            TextView newSpeedText = speedTexts[index];
            newSpeedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_10_5dp));
            newSpeedText.setTextColor(NovelUtils.getResourceColor(R.color.NC1));
            speedIndex = index;
        }
    }

    /**
     * The exit button sets this so that the hideMenu which follows skips pauseForMenu. hideMenu
     * clears it on every call, so it affects only one hide.
     */
    public boolean suppressPause = false;

    /**
     * Ticks once per countDownInterval and renders the remaining time as zero-padded minutes and
     * seconds in the selected timer label.
     */
    private class SpeechCountDownTimer extends CountDownTimer {
        public SpeechCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds, rounded down. For example 125500 ms gives 125 seconds, which is 2
            // minutes and 5 seconds, shown as "02:05". Minutes are not capped, so 7200 seconds
            // shows "120:00". The label is passed with shouldStart false, so no new timer is
            // created.
            long v1 = millisUntilFinished / 1000;
            int totalSeconds = (int) v1;
            int minutes = totalSeconds / 60;
            int seconds = totalSeconds % 60;
            String text = "";
            if (minutes < 10) {
                text += "0";
            }
            text += minutes + ":";
            if (seconds < 10) {
                text += "0";
            }
            text += seconds;
            updateCountDown(text, v1, false);
            // counting drops in the last second; onFinish still clears the timer option.
            if (v1 <= 1) {
                counting = false;
            }
        }

        @Override
        public void onFinish() {
            // The timer selection is set to "none" (0) and its labels are cleared before
            // listeners are told.
            counting = false;
            TtsSettings.unusedCounter = 0;
            updateTimerSelection();
            updateCountDown("", 0, false);
            // The listener always receives false here, because counting was cleared at the start
            // of onFinish.
            if (speechTimerListener != null) {
                speechTimerListener.onSpeechTimerToggle(counting);
            }
            // The end-of-countdown toast appears only when ReaderManager has a launcher.
            AdBridge launcher = ReaderManager.getInstance(SpeechControlMenuView.this.getContext()).launcher;
            if (launcher != null) {
                launcher.showToastByType("normal", getResources().getString(R.string.bdreader_speech_count_down_end_text));
            }
        }
    }

    /**
     * The speech menu supplies no header content of its own.
     */
    @Override
    public View getHeaderContentView() {
        return null;
    }

    /**
     * Falls back to a freshly constructed ReadProgress when there is no current controller or no
     * open book. getRightContentView passes the result to the host.
     */
    private ReadProgress getBookInfo() {
        ReadProgress bookInfo = new ReadProgress();
        ReaderController controller = (ReaderController) ReaderHost.current;
        if (controller != null) {
            Book book = controller.book;
            if (book != null) {
                bookInfo = book.createBookInfo();
            }
        }
        return bookInfo;
    }

    /**
     * Returns the launcher's mode, or 0 when ReaderManager has no launcher.
     */
    private int getRealMode() {
        AdBridge launcher = ReaderManager.getInstance(getContext()).launcher;
        if (launcher != null) {
            return launcher.getMode();
        }
        return 0;
    }

    /**
     * Builds the footer panel. It starts new layout lists, inflates the menu, attaches the host's
     * multi-role view, sets up the speed bar and its labels, and looks up the quality, tone and
     * timer layouts. It then syncs the speed, quality and timer display with the stored settings
     * and binds the click handlers. The later steps use the fields assigned by the earlier
     * lookups, so their order matters.
     */
    @Override
    public View getFooterContentView() {
        qualityAndToneLayouts = new ArrayList<>();
        minuteLayouts = new ArrayList<>();

        AppSettings settings = AppSettings.getInstance();
        // The contains check keeps repeated footer builds from registering this view twice.
        if (!settings.listeners.contains(this)) {
            settings.listeners.add(this);
        }
        menuLayout = LayoutInflater.from(getContext()).inflate(R.layout.bdreader_speech_menu_layout, null, false);
        ReaderManager readerManager = ReaderManager.getInstance(getContext());
        AdBridge launcher = readerManager.launcher;
        // Without a launcher, the multi-role view fields stay null and multiRoleLayout is never
        // assigned. updateMultiRoleState checks for that null before changing visibility.
        if (launcher != null) {
            multiRoleView = launcher.getReaderView("GET_TTS_PLAYINT_ANIM_VIEW", null);
            multiRoleRoot = multiRoleView.findViewWithTag("layoutMRTRoot");
            viewLine = multiRoleView.findViewWithTag("viewLine");
            lineLayout = multiRoleView.findViewWithTag("rlViewLineLayout");
            titleText = multiRoleView.findViewWithTag("textTitle");
            voiceAnimView = (ReaderScrollListener) multiRoleView.findViewWithTag("image_voice_anim");
            vipBannerLayout = multiRoleView.findViewWithTag("layout_charge_vip");
            nightMask = multiRoleView.findViewWithTag("vNightMask");
            multiRoleSwitch = multiRoleView.findViewWithTag("checkbox_muti_role_switch");
            subTitleText = multiRoleView.findViewWithTag("text_sub_title");
            userVipTag = multiRoleView.findViewWithTag("image_user_vip_tag");
            tryListenText = multiRoleView.findViewWithTag("text_try_listen");

            multiRoleSwitch.setOnClickListener(this);
            multiRoleLayout = menuLayout.findViewById(R.id.layout_multy_tts);
            multiRoleLayout.addView(multiRoleView);
        }

        speechMenuLayout = menuLayout.findViewById(R.id.speech_menu);
        speedProgressBar = menuLayout.findViewById(R.id.speed_scale_progress);
        speedProgressBar.setProgressIcon(R.drawable.bdreader_seekbar_thumb);
        int dotColor = NovelUtils.getResourceColor(R.color.GC17);
        int normalColor = NovelUtils.getResourceColor(R.color.GC37);
        speedProgressBar.setSegmentColors(dotColor, dotColor);
        speedProgressBar.setLevelRange(0, 7);
        speedProgressBar.setColors(normalColor, normalColor);
        speedValueContainer = menuLayout.findViewById(R.id.speed_value_container);
        initSpeedViews();
        // Both onScaleStart and onScaleEnd store a new speed, while onScaleChange only moves the
        // highlight.
        speedProgressBar.setOnScaleChangeListener(new StickyProgressBar.ScaleChangeListener() {
            @Override
            public void onScaleStart(int relativeIndex, int oldIndex) {
                // The highlight follows the bar's oldIndex, while the stored speed is derived from
                // relativeIndex.
                setSpeedIndex(oldIndex);
                int oldSpeed = TtsSettings.getSpeed();
                // The bar index maps to the stored speed by adding 3, so index 0 ("0.5x") stores 3
                // and index 6 ("2x") stores 9. The old value is read through getSpeed, so the
                // early return compares against the stored speed.
                int newSpeed = relativeIndex + 3;
                if (oldSpeed == newSpeed) {
                    return;
                }
                // Playback is stopped and resumed only when setStringSetting returns true. The
                // stats below are sent whenever the speed value differs.
                if (TtsSettings.setStringSetting("speed", String.valueOf(newSpeed))) {
                    stopPlayback();
                }
                flushStat();
                AdBridge launcher = ReaderUtility.getNovelBridge();
                if (launcher != null) {
                    JSONObject jSONObject = new JSONObject();
                    try {
                        // Every stat payload in this class carries isLegal as the inverse of
                        // skipUiThread.
                        jSONObject.put("isLegal", !skipUiThread);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    launcher.notifyReader("NOTIFY_STAT_TTS_YUSU_CLICK", jSONObject);
                }
            }

            // If onScaleStart already stored the speed for the same relativeIndex, getSpeed now
            // matches newSpeed and this returns before sending a second stat.
            @Override
            public void onScaleEnd(int relativeIndex, int oldIndex) {
                setSpeedIndex(oldIndex);
                int oldSpeed = TtsSettings.getSpeed();
                int newSpeed = relativeIndex + 3;
                if (oldSpeed == newSpeed) {
                    return;
                }
                if (TtsSettings.setStringSetting("speed", String.valueOf(newSpeed))) {
                    stopPlayback();
                }
                flushStat();
                AdBridge launcher = ReaderUtility.getNovelBridge();
                if (launcher != null) {
                    JSONObject jSONObject = new JSONObject();
                    try {
                        jSONObject.put("isLegal", !skipUiThread);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    launcher.notifyReader("NOTIFY_STAT_TTS_YUSU_CLICK", jSONObject);
                }
            }

            // Only moves the label highlight while dragging. It writes no setting.
            @Override
            public void onScaleChange(int integer, int oldIntegr) {
                setSpeedIndex(oldIntegr);
            }
        });
        normalQualityLayout = menuLayout.findViewById(R.id.ll_speech_quality_normal);
        highQualityLayout = menuLayout.findViewById(R.id.ll_speech_quality_high);
        // Slot order matches the tags from bindClickListeners and the speaker index used in
        // selectTone and setTTSToneSelectType.
        toneLayoutViews = new View[4];
        toneLayoutViews[0] = menuLayout.findViewById(R.id.ll_speech_tune_1);
        toneLayoutViews[1] = menuLayout.findViewById(R.id.ll_speech_tune_2);
        toneLayoutViews[2] = menuLayout.findViewById(R.id.ll_speech_tune_3);
        toneLayoutViews[3] = menuLayout.findViewById(R.id.ll_speech_tune_4);
        qualityAndToneLayouts.add(normalQualityLayout);
        qualityAndToneLayouts.add(highQualityLayout);
        qualityAndToneLayouts.add((LinearLayout) toneLayoutViews[0]);
        qualityAndToneLayouts.add((LinearLayout) toneLayoutViews[1]);
        qualityAndToneLayouts.add((LinearLayout) toneLayoutViews[2]);
        qualityAndToneLayouts.add((LinearLayout) toneLayoutViews[3]);
        toneRedPoint = menuLayout.findViewById(R.id.tv_speech_tune_1_red_point);
        minutes15Layout = menuLayout.findViewById(R.id.ll_minutes_15);
        minutes15Text = menuLayout.findViewById(R.id.tv_minutes_15);
        minutesNoLayout = menuLayout.findViewById(R.id.ll_minutes_no);
        chapterFinishLayout = menuLayout.findViewById(R.id.ll_chapter_finish);
        minutes30Layout = menuLayout.findViewById(R.id.ll_minutes_30);
        minutes30Text = menuLayout.findViewById(R.id.tv_minutes_30);
        minutes60Layout = menuLayout.findViewById(R.id.ll_minutes_60);
        minutes60Text = menuLayout.findViewById(R.id.tv_minutes_60);
        minutes120Layout = menuLayout.findViewById(R.id.ll_minutes_120);
        minutes120Text = menuLayout.findViewById(R.id.tv_minutes_120);
        minuteLayouts.add(minutesNoLayout);
        minuteLayouts.add(minutes15Layout);
        minuteLayouts.add(minutes30Layout);
        minuteLayouts.add(minutes60Layout);
        minuteLayouts.add(minutes120Layout);
        minuteLayouts.add(chapterFinishLayout);
        if (speedSeekBar != null) {
            // Converts the stored speed back to a bar index, with a floor of 0. For example,
            // stored 5 gives index 2 ("1x"), and stored 2 or less gives 0.
            int index = Math.max(TtsSettings.getSpeed() - 3, 0);
            speedSeekBar.setProgress(index);
        }
        if (speedProgressBar != null) {
            // The index has no upper cap. A stored speed of 12 would give index 9, and
            // setSpeedIndex ignores that because it is beyond the seven labels.
            int index = Math.max(TtsSettings.getSpeed() - 3, 0);
            speedProgressBar.setScale(index);
            setSpeedIndex(index);
        }
        // These three calls use the quality, timer and tone fields found above, so they must stay
        // after the lookups.
        updateQualityState();
        updateTimerSelection();
        bindClickListeners();
        speechButton = menuLayout.findViewById(R.id.speech_button);
        exitTopLine = menuLayout.findViewById(R.id.exit_btn_top_line);
        speechButton.setOnClickListener(this);
        getResources().getColor(R.color.ff333333);
        getResources().getColor(R.color.ff666666);
        // The button colors are read once here rather than on each theme change.
        dayTextColor = getResources().getColor(R.color.ff333333);
        nightTextColor = getResources().getColor(R.color.ff666666);
        getResources().getColor(R.color.ff333333);
        getResources().getColor(R.color.ff666666);
        return menuLayout;
    }

    /**
     * Decides, for every method that picks drawables, whether the day or the night variant is
     * used.
     */
    public final boolean isDayMode() {
        return getAlphaMode() == AlphaMode.Day;
    }

    /**
     * Posts a QualityRefreshTask to run 1000 ms later. Both quality selectors post it after every
     * click, whether or not the mode changed.
     */
    public final void postDelayedRefresh() {
        long delay = 1000;
        ThreadUtils.postDelayedElastic(new QualityRefreshTask(this), delay);
    }

    /**
     * Each quality and timer option gets its own listener object that holds this view. The four
     * tone slots are tagged with their index and routed to onClick, which passes them to
     * selectTone.
     */
    public final void bindClickListeners() {

        highQualityLayout.setOnClickListener(new OnlineSpeechClickListener(this));
        normalQualityLayout.setOnClickListener(new OfflineSpeechClickListener(this));
        for (int i = 0; i < toneLayoutViews.length; i++) {
            toneLayoutViews[i].setTag(R.string.novel_tts_tag_tone_click, i);
            toneLayoutViews[i].setOnClickListener(this);
        }
        minutesNoLayout.setOnClickListener(new TimerCloseClickListener(this));
        chapterFinishLayout.setOnClickListener(new TimingChapterClickListener(this));
        minutes15Layout.setOnClickListener(new TimerOption15ClickListener(this));
        minutes30Layout.setOnClickListener(new TimerOption30ClickListener(this));
        minutes60Layout.setOnClickListener(new CountDown60ClickListener(this));
        minutes120Layout.setOnClickListener(new CountDown120ClickListener(this));
    }

    /**
     * Reports the voice state through AdDelegateHolder; the speed bar calls this after each stored
     * speed change.
     */
    public final void flushStat() {
        AdDelegateHolder.reportVoiceState();
    }

    /**
     * When isOnlineType is true, normalQualityLayout gets the checked tag and highQualityLayout's
     * tag is cleared. Otherwise highQualityLayout gets the checked tag and normalQualityLayout's
     * tag is left as it was. Backgrounds use the day or night drawable pair.
     */
    public final void updateQualityState() {
        if (TtsSettings.isOnlineType()) {
            normalQualityLayout.setTag("checked");
            highQualityLayout.setTag(null);
            if (!isDayMode()) {
                normalQualityLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked_night));
                highQualityLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default_night));
            } else {
                normalQualityLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked));
                highQualityLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default));
            }
        } else {
            highQualityLayout.setTag("checked");
            if (!isDayMode()) {
                highQualityLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked_night));
                normalQualityLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default_night));
            } else {
                highQualityLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked));
                normalQualityLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default));
            }
        }
    }

    /**
     * unusedCounter selects one option: 0 none, 1 15 min, 2 30 min, 3 60 min, 4 120 min, 5 end of
     * chapter. For example, 3 gives the 60-minute layout the checked drawable and all others the
     * default. A value outside 0..5 leaves every option unchecked.
     */
    public final void updateTimerSelection() {
        if (isDayMode()) {
            minutesNoLayout.setBackground(getResources().getDrawable(TtsSettings.unusedCounter == 0 ? R.drawable.bdreader_menu_item_checkable_checked : R.drawable.bdreader_menu_item_checkable_default));
            minutes15Layout.setBackground(getResources().getDrawable(TtsSettings.unusedCounter == 1 ? R.drawable.bdreader_menu_item_checkable_checked : R.drawable.bdreader_menu_item_checkable_default));
            minutes30Layout.setBackground(getResources().getDrawable(TtsSettings.unusedCounter == 2 ? R.drawable.bdreader_menu_item_checkable_checked : R.drawable.bdreader_menu_item_checkable_default));
            minutes60Layout.setBackground(getResources().getDrawable(TtsSettings.unusedCounter == 3 ? R.drawable.bdreader_menu_item_checkable_checked : R.drawable.bdreader_menu_item_checkable_default));
            minutes120Layout.setBackground(getResources().getDrawable(TtsSettings.unusedCounter == 4 ? R.drawable.bdreader_menu_item_checkable_checked : R.drawable.bdreader_menu_item_checkable_default));
            chapterFinishLayout.setBackground(getResources().getDrawable(TtsSettings.unusedCounter == 5 ? R.drawable.bdreader_menu_item_checkable_checked : R.drawable.bdreader_menu_item_checkable_default));
        } else {
            minutesNoLayout.setBackground(getResources().getDrawable(TtsSettings.unusedCounter == 0 ? R.drawable.bdreader_menu_item_checkable_checked_night : R.drawable.bdreader_menu_item_checkable_default_night));
            minutes15Layout.setBackground(getResources().getDrawable(TtsSettings.unusedCounter == 1 ? R.drawable.bdreader_menu_item_checkable_checked_night : R.drawable.bdreader_menu_item_checkable_default_night));
            minutes30Layout.setBackground(getResources().getDrawable(TtsSettings.unusedCounter == 2 ? R.drawable.bdreader_menu_item_checkable_checked_night : R.drawable.bdreader_menu_item_checkable_default_night));
            minutes60Layout.setBackground(getResources().getDrawable(TtsSettings.unusedCounter == 3 ? R.drawable.bdreader_menu_item_checkable_checked_night : R.drawable.bdreader_menu_item_checkable_default_night));
            minutes120Layout.setBackground(getResources().getDrawable(TtsSettings.unusedCounter == 4 ? R.drawable.bdreader_menu_item_checkable_checked_night : R.drawable.bdreader_menu_item_checkable_default_night));
            chapterFinishLayout.setBackground(getResources().getDrawable(TtsSettings.unusedCounter == 5 ? R.drawable.bdreader_menu_item_checkable_checked_night : R.drawable.bdreader_menu_item_checkable_default_night));
        }
    }

    /**
     * Sends the quality-click stat with the given value when a novel bridge is available; nothing
     * is sent without one.
     */
    public final void logYinzhiClick(String switchValue) {
        AdBridge launcher = ReaderUtility.getNovelBridge();
        if (launcher != null) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("isLegal", !skipUiThread);
                jSONObject.put("yinzhiValue", switchValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
            launcher.notifyReader("NOTIFY_STAT_TTS_YINZHI_CLICK", jSONObject);
        }
    }

    /**
     * Marks high quality visually and by tag before the setting is written. The return value of
     * setOfflineType(false) decides whether playback restarts, and a restart also sets
     * toneSwitching.
     */
    public final void selectHighQuality() {
        if (isDayMode()) {
            highQualityLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked));
            normalQualityLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default));
        } else {
            highQualityLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked_night));
            normalQualityLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default_night));
        }
        highQualityLayout.setTag("checked");
        normalQualityLayout.setTag(null);
        boolean modeChanged = TtsSettings.setOfflineType(false);
        updateMultiRoleState();
        if (modeChanged) {
            toneSwitching = true;
            stopPlayback();
        }
        postDelayedRefresh();
    }

    /**
     * Besides switching to offline, this turns multi-role off and resets and stops the trial
     * timer. That happens before updateMultiRoleState, so the panel redraws in its off state.
     */
    public final void selectNormalQuality() {
        if (isDayMode()) {
            normalQualityLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked));
            highQualityLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default));
        } else {
            normalQualityLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked_night));
            highQualityLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default_night));
        }
        highQualityLayout.setTag(null);
        normalQualityLayout.setTag("checked");
        boolean offlineTypeChanged = TtsSettings.setOfflineType(true);
        AppSettings.getInstance().setMultiRoleOn(false);
        AppSettings.getInstance().resetTrial();
        AppSettings.getInstance().stopTrialTimer();
        updateMultiRoleState();
        if (offlineTypeChanged) {
            toneSwitching = true;
            stopPlayback();
        }
        postDelayedRefresh();
    }

    /**
     * Ignored while toneSwitching is set. The trial is reset even when the click then returns
     * because the slot is already checked.
     */
    public final void selectTone(View view) {
        if (toneSwitching) {
            return;
        }

        AppSettings.getInstance().resetTrial();
        // The index comes from the tag that bindClickListeners attached, so it is 0 to 3.
        int index = (int) view.getTag(R.string.novel_tts_tag_tone_click);
        if (isDayMode()) {
            for (int i = 0; i < toneLayoutViews.length; i++) {
                if (i == index) {
                    // Clicking the already-checked slot returns here, with no setting written and
                    // no stat sent.
                    if (CHECKED_TAG.equals(toneLayoutViews[i].getTag())) {
                        return;
                    }
                    toneLayoutViews[i].setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked));
                    toneLayoutViews[i].setTag(CHECKED_TAG);
                } else {
                    toneLayoutViews[i].setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default));
                    toneLayoutViews[i].setTag(null);
                }
            }
        } else {
            for (int i = 0; i < toneLayoutViews.length; i++) {
                if (i == index) {
                    if (CHECKED_TAG.equals(toneLayoutViews[i].getTag())) {
                        return;
                    }
                    toneLayoutViews[i].setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked_night));
                    toneLayoutViews[i].setTag(CHECKED_TAG);
                } else {
                    toneLayoutViews[i].setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default_night));
                    toneLayoutViews[i].setTag(null);
                }
            }
        }
        // The speaker is stored as the decimal string of the slot index, so slot 2 stores "2".
        TtsSettings.setStringSetting("speaker", "" + index);
        AppSettings.getInstance().setMultiRoleOn(false);
        AppSettings.getInstance().stopTrialTimer();
        updateMultiRoleState();
        toneSwitching = true;
        // Online tones go through pauseFromMenu and resumeAfterPause(true). Offline tones go
        // through the full stop-and-resume in stopPlayback.
        if (TtsSettings.isOnlineType()) {
            ReaderController controller = (ReaderController) ReaderHost.current;
            if (controller != null && controller.isVoiceActive()) {
                VoicePlayManager voiceManager = controller.voicePlayManager;
                if (voiceManager != null) {
                    voiceManager.pauseFromMenu();
                }
            }
            ReaderController controller2 = (ReaderController) ReaderHost.current;
            if (controller2 != null) {
                VoicePlayManager voiceManager = controller2.voicePlayManager;
                if (voiceManager != null) {
                    voiceManager.resumeAfterPause(true);
                }
            }
        } else {
            stopPlayback();
        }
        // Posts a SpeechMenuHideTask 1500 ms after the tone change.
        ThreadUtils.postDelayedElastic(new SpeechMenuHideTask(this), 1500);
        // Choosing slot 0 hides the red point and stores the flag that updateMultiRoleState and
        // setTTSToneSelectType read back under the same key.
        if (index == 0) {
            toneRedPoint.setVisibility(View.GONE);
            AppSettings.getInstance().putBoolean("key_speech_tune_is_click", true);
        }

        AdDelegateHolder.reportVoiceState();
        // The stat carries the speaker value returned by AdDelegateHolder for the current reader
        // type and quality mode, not the raw slot index.
        String chosenTone2 = AdDelegateHolder.getVoiceSpeaker(skipUiThread, TtsSettings.isOnlineType());
        AdBridge launcher = ReaderUtility.getNovelBridge();
        if (launcher != null) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("isLegal", !skipUiThread);
                jSONObject.put("yinseValue", chosenTone2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            launcher.notifyReader("NOTIFY_STAT_TTS_YINSE_CLICK", jSONObject);
        }
    }

    /**
     * Sends the timer-click stat with the given value when a novel bridge is available.
     */
    public final void logTimerClick(String timerValue) {
        AdBridge launcher = ReaderUtility.getNovelBridge();
        if (launcher != null) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("isLegal", !skipUiThread);
                jSONObject.put("dingshiValue", timerValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
            launcher.notifyReader("NOTIFY_STAT_TTS_DINGSHI_CLICK", jSONObject);
        }
    }

    /**
     * Recolors every speed label, NC1 for speedIndex and GC4 for the rest, without changing text
     * sizes. applyTheme uses it after a mode switch.
     */
    public final void updateSpeedColors() {
        if (speedTexts == null || speedTexts.length == 0) {
            return;
        }
        for (int i = 0; i < speedTexts.length; i++) {
            int textColor = NovelUtils.getResourceColor(speedIndex == i ? R.color.NC1 : R.color.GC4);
            speedTexts[i].setTextColor(textColor);
        }
    }

    /**
     * Refreshes the timer selection, then redraws the multi-role panel from the current
     * SpeakerState and finally the tone red point. It runs after quality, tone and switch changes,
     * on menu reset, and when the trial timer finishes.
     */
    @SuppressLint("SetTextI18n")
    public void updateMultiRoleState() {
        updateTimerSelection();
        SpeakerState status = AppSettings.getInstance().getSpeakerState();
        // The show stat is sent on each call while the multi-role button is shown, not only the
        // first time.
        if (status.showMultiRole) {
            AdBridge launcher = ReaderUtility.getNovelBridge();
            if (launcher != null) {
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("isLegal", !skipUiThread);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                launcher.notifyReader("NOTIFY_STAT_TTS_MULTI_ROLE_BTN_SHOW", jSONObject);
            }
        }
        // With the panel hidden, the menu gets its regular background and the tone slots return to
        // normal single-tone selection.
        if (!status.showMultiRole) {
            if (multiRoleLayout != null) {
                multiRoleLayout.setVisibility(View.GONE);
            }
            Drawable bgDrawable = ReaderUtility.getResDrawable("bdreader_menu_background");
            speechMenuLayout.setBackground(bgDrawable);
            setTTSToneSelectType(false);
        } else {
            if (multiRoleLayout != null) {
                multiRoleLayout.setVisibility(View.VISIBLE);
            }
            // With the panel visible, the speech menu takes a plain NC41 color so the panel above
            // it shows through.
            int transColor = NovelUtils.getResourceColor(R.color.NC41);
            speechMenuLayout.setBackgroundColor(transColor);
            // Multi-role unavailable: the switch is unchecked, any trial timer stops and the
            // subtitle shows the fixed promotional text.
            if (!status.multiRoleAvailable) {
                multiRoleSwitch.setChecked(false);
                AppSettings.getInstance().stopTrialTimer();
                setTTSToneSelectType(false);
                subTitleText.setText("智能识别小说角色，会员专享特权");
            } else {
                multiRoleSwitch.setChecked(true);

                // Multi-role available for a VIP: the trial label and banner are hidden, the VIP
                // tag is selected and the subtitle shows status.remaining. Tone-select mode
                // follows multiRoleOn.
                if (status.isVip) {
                    tryListenText.setVisibility(View.GONE);
                    vipBannerLayout.setVisibility(View.GONE);
                    userVipTag.setSelected(true);
                    subTitleText.setText("会员专项AI多角色朗读特权，还剩下" + status.remaining);
                    if (!AppSettings.getInstance().multiRoleOn) {
                        setTTSToneSelectType(false);
                    } else {
                        setTTSToneSelectType(true);
                    }
                } else {
                    AdBridge launcher = ReaderUtility.getNovelBridge();
                    if (launcher != null) {
                        JSONObject jSONObject = new JSONObject();
                        try {
                            jSONObject.put("isLegal", !skipUiThread);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        launcher.notifyReader("NOTIFY_STAT_TTS_MULTI_ROLE_VIP_ICON_SHOW", jSONObject);
                    }
                    userVipTag.setSelected(false);
                    // The try-listen label is shown only while getTrialSeconds(true) returns more
                    // than zero. It is white in day mode and half-transparent white (alpha 0x7F)
                    // at night.
                    int leftTime = AppSettings.getInstance().getTrialSeconds(true);
                    if (leftTime > 0) {
                        tryListenText.setVisibility(View.VISIBLE);
                        if (getAlphaMode() == AlphaMode.Day) {
                            tryListenText.setSelected(false);
                            tryListenText.setTextColor(0xFFFFFFFF);
                        } else {
                            tryListenText.setSelected(true);
                            tryListenText.setTextColor(0x7FFFFFFF);
                        }
                    } else {
                        tryListenText.setVisibility(View.GONE);
                    }
                    if (!AppSettings.getInstance().multiRoleOn) {
                        subTitleText.setText("智能识别小说角色，会员专享特权");
                        setTTSToneSelectType(false);
                    } else {
                        setTTSToneSelectType(true);
                        // While a non-VIP trial is on, the subtitle shows the remaining trial
                        // time. For example, 95 seconds renders as 1 minute 35 seconds.
                        int seconds = AppSettings.getInstance().trialSeconds;
                        showCountDownTime(seconds);
                    }
                }
            }
        }
        // The red point stays visible until the tone-click flag has been stored.
        boolean shown = AppSettings.getInstance().context.getSharedPreferences("NOVEL_SP_READER", Context.MODE_PRIVATE).getBoolean("key_speech_tune_is_click", false);
        if (toneRedPoint != null) {
            if (!shown) {
                toneRedPoint.setVisibility(View.VISIBLE);
            } else {
                toneRedPoint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Tag value that marks the selected quality or tone layout. applyTheme compares against it to
     * restore backgrounds.
     */
    private static final String CHECKED_TAG = "checked";

    /**
     * Asks the host for its add-to-bookshelf view, passing the current book's info. Returns null
     * when there is no launcher.
     */
    @Override
    public View getRightContentView() {
        ReaderManager readerManager = ReaderManager.getInstance(getContext());
        AdBridge launcher = readerManager.launcher;
        if (launcher != null) {
            return launcher.getReaderView("MAIN_MENU_VIEW_ADD_TO_BOOK_SHELF_VIEW", getBookInfo());
        }
        return null;
    }

    /**
     * Consumes touches that fall inside the visible menu's rectangle so that the base class does
     * not handle them. Only the first pointer is checked, and other touches go to the base class.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX(0);
        int y = (int) event.getY(0);
        if (menuLayout != null) {
            int l = menuLayout.getLeft();
            int t = menuLayout.getTop();
            int r = l + menuLayout.getWidth();
            int b = t + menuLayout.getHeight();
            Rect bgRect = new Rect(l, t, r, b);
            if (menuLayout.getVisibility() == View.VISIBLE && bgRect.contains(x, y)) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setMenuClickListener(MenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }

    /**
     * Stores the flag in skipUiThread, which this class reads to pick the tone source and the
     * isLegal value and to decide whether the header is shown. For bookshelf books, the right view
     * is detached and set to null, so showMenu no longer animates it.
     */
    @Override
    public void setReaderType(boolean isBookShelfBook) {
        skipUiThread = isBookShelfBook;
        if (isBookShelfBook && rightView != null && rightView.getParent() instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) rightView.getParent();
            viewGroup.removeView(rightView);
            rightView = null;
        }
    }

    /**
     * Pauses playback for the menu unless the exit button set suppressPause. The flag is cleared
     * on every call before the base class hides the menu.
     */
    @Override
    public void hideMenu() {
        ReaderController controller = (ReaderController) ReaderHost.current;
        if (controller != null && !suppressPause) {
            VoicePlayManager manager = controller.voicePlayManager;
            if (manager != null) {
                manager.pauseForMenu();
            }
        }
        suppressPause = false;
        super.hideMenu();
    }

    /**
     * Runs the show animations only when the menu is hidden. When skipUiThread is set, the header
     * is hidden but headerState is still set to Show. Tone names and the quality marking are
     * refreshed on every call, even when the menu was already showing.
     */
    @Override
    public void showMenu() {
        boolean readerType = skipUiThread;
        if (isHidden()) {
            FBReader reader = ReaderUtility.getFBReader();
            if (reader != null) {
                reader.enterFullScreen();
            }
            if (stateListener != null) {
                stateListener.onMenuShow();
            }
            // resetReadingState applies the theme and the multi-role state before the header,
            // right and footer views start animating in.
            resetReadingState();
            if (!readerType) {
                if (headerView != null && headerInAnimation != null) {
                    headerView.clearAnimation();
                    headerView.startAnimation(headerInAnimation);
                    headerView.setVisibility(View.VISIBLE);
                    headerState = BMenuView.VisibilityState.Show;
                }
            } else {
                if (headerView != null) {
                    headerView.setVisibility(View.GONE);
                }
                headerState = BMenuView.VisibilityState.Show;
            }
            if (rightView != null && rightInAnimation != null) {
                rightView.clearAnimation();
                rightView.startAnimation(rightInAnimation);
                rightView.setVisibility(View.VISIBLE);
            }
            if (footerView != null && footerInAnimation != null) {
                footerView.clearAnimation();
                footerView.startAnimation(footerInAnimation);
                footerView.setVisibility(View.VISIBLE);
                footerState = BMenuView.VisibilityState.Animation;
            }
            if (bgColorAnimEnabled) {
                backgroundAnimator.start();
            }
        }
        refreshToneNames();
        // Uses the same mapping as updateQualityState: the online type marks the normal layout and
        // the offline type marks the high one. Only the display changes, not any setting.
        if (TtsSettings.isOnlineType()) {
            restoreNormalQuality();
        } else {
            restoreHighQuality();
        }
        if (!skipUiThread) {
            Activity activity = ReaderUtility.getFBReader();
            if (activity != null) {
                activity.getWindow().setAttributes(activity.getWindow().getAttributes());
            }
        }
    }

    /**
     * Brings the menu's day/night mode in line with the controller's color profile. A
     * "defaultDark" profile in day mode, or any other profile in night mode, toggles the mode and
     * forces a full recolor. Otherwise only the timer selection, speed colors and bar colors are
     * refreshed.
     */
    public final void applyTheme() {
        boolean forceRefresh = false;
        ReaderController controller = (ReaderController) ReaderHost.current;

        if (controller != null && controller.getColorProfile() != null) {
            if (controller.getColorProfile().equals("defaultDark") && getAlphaMode() == AlphaMode.Day
                    || !controller.getColorProfile().equals("defaultDark") && getAlphaMode() == AlphaMode.Night) {
                toggleAlphaMode();
                forceRefresh = true;
            }
        }
        // These run on every call, whether or not the mode changed.
        updateTimerSelection();
        updateSpeedColors();
        int textColor = NovelUtils.getResourceColor(R.color.GC4);
        int textColor1 = NovelUtils.getResourceColor(R.color.GC1);
        int normalColor = NovelUtils.getResourceColor(R.color.GC37);
        int dotColor = NovelUtils.getResourceColor(R.color.GC17);
        speedProgressBar.setColors(normalColor, normalColor);
        speedProgressBar.setSegmentColors(dotColor, dotColor);
        if (forceRefresh) {
            AlphaMode alphaMode = getAlphaMode();
            int highlightLineColor;
            if (AlphaMode.Day == alphaMode) {
                speedProgressBar.setProgressIcon(R.drawable.bdreader_seekbar_thumb);
                speechMenuLayout.setBackgroundResource(R.drawable.bdreader_menu_background);
                if (lineLayout != null) {
                    lineLayout.setBackgroundColor(0xFFFFFFFF);
                }
                tryListenText.setTextColor(0xFFFFFFFF);
                multiRoleRoot.setBackgroundColor(0xFFFFFFFF);
                viewLine.setBackgroundColor(0xFFD8D8D8);
                titleText.setTextColor(0xFF333333);
                nightMask.setVisibility(View.GONE);
                subTitleText.setTextColor(0xFF999999);
                userVipTag.setAlpha(1.0f);
                Drawable defaultDrawable = getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default);
                Drawable checkedDrawable = getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked);
                for (int j : titleIds) {
                    ((TextView) menuLayout.findViewById(j)).setTextColor(textColor);
                }
                for (int j : toneIds) {
                    ((TextView) menuLayout.findViewById(j)).setTextColor(textColor1);
                }
                for (int j : minuteIds) {
                    ((TextView) menuLayout.findViewById(j)).setTextColor(textColor1);
                }
                // The checked tag, not the stored setting, decides which quality or tone layout
                // gets the checked drawable.
                for (LinearLayout layout : qualityAndToneLayouts) {
                    if (layout.getTag() != null && layout.getTag().equals(CHECKED_TAG)) {
                        layout.setBackground(checkedDrawable);
                    } else {
                        layout.setBackground(defaultDrawable);
                    }
                }
                for (LinearLayout minuteLayout : minuteLayouts) {
                    minuteLayout.setBackground(defaultDrawable);
                }
                speechButton.setTextColor(dayTextColor);
                highlightLineColor = 0xFFD8D8D8;
            } else {
                speedProgressBar.setProgressIcon(R.drawable.bdreader_seekbar_thumb_night);
                speechMenuLayout.setBackgroundResource(R.drawable.bdreader_menu_background_night);
                if (lineLayout != null) {
                    lineLayout.setBackgroundColor(0xFF191919);
                }
                tryListenText.setTextColor(0x7FFFFFFF);
                multiRoleRoot.setBackgroundColor(0xFF191919);
                viewLine.setBackgroundColor(0xFF303030);
                titleText.setTextColor(0xFF666666);
                nightMask.setVisibility(View.VISIBLE);
                subTitleText.setTextColor(0xFF444444);
                userVipTag.setAlpha(0.5f);
                Drawable defaultDrawable = getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default_night);
                Drawable checkedDrawable = getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked_night);
                for (int resourceId : titleIds) {
                    ((TextView) menuLayout.findViewById(resourceId)).setTextColor(textColor);
                }
                for (int resourceId : toneIds) {
                    ((TextView) menuLayout.findViewById(resourceId)).setTextColor(textColor1);
                }
                for (int resourceId : minuteIds) {
                    ((TextView) menuLayout.findViewById(resourceId)).setTextColor(textColor1);
                }
                for (LinearLayout layout : qualityAndToneLayouts) {
                    if (layout.getTag() != null && layout.getTag().equals(CHECKED_TAG)) {
                        layout.setBackground(checkedDrawable);
                    } else {
                        layout.setBackground(defaultDrawable);
                    }
                }
                for (LinearLayout minuteLayout : minuteLayouts) {
                    minuteLayout.setBackground(defaultDrawable);
                }
                speechButton.setTextColor(nightTextColor);
                highlightLineColor = 0xFF303030;
            }
            // The top line of the exit button uses the same divider color chosen for the current
            // mode.
            exitTopLine.setBackgroundColor(highlightLineColor);
        }
        // The multi-role view supplied by the host refreshes itself only if it implements
        // ThemeRefreshCallback.
        if (multiRoleView instanceof ThemeRefreshCallback) {
            ((ThemeRefreshCallback) multiRoleView).onDone();
        }
    }

    /**
     * Splits the seconds into minutes and seconds and lets AdDelegateHolder build the styled text,
     * with a night flag when not in day mode. For example, 125 becomes 2 and 5. Nothing happens
     * before subTitleText is bound.
     */
    public void showCountDownTime(int seconds) {
        if (subTitleText != null) {
            int minutes = seconds / 60;
            int secondsInMinute = seconds % 60;
            CharSequence timeText = AdDelegateHolder.buildCountdownText(minutes, secondsInMinute, getAlphaMode() != AlphaMode.Day);
            subTitleText.setText(timeText);
        }
    }

    /**
     * Always rewrites the timer labels. A new countdown starts only when shouldStart is true:
     * counting is set, any running timer is cancelled and a timer of duration ms ticking every
     * 1000 ms begins. For example, a duration of 60000 first shows about "01:00".
     */
    public void updateCountDown(String time, long duration, boolean shouldStart) {
        setTimerLabels(time);
        if (shouldStart) {
            counting = true;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new SpeechCountDownTimer(duration, 1000);
            countDownTimer.start();
        }
    }

    /**
     * Only the option matching unusedCounter 1 to 4 shows the given label, and the others show
     * their fixed minute strings. With counter 0 or 5, all four show fixed strings. The
     * end-of-chapter label is never changed here.
     */
    public final void setTimerLabels(String label) {
        minutes15Text.setText(TtsSettings.unusedCounter == 1 ? label : getResources().getString(R.string.bdreader_count_down_15min));
        minutes30Text.setText(TtsSettings.unusedCounter == 2 ? label : getResources().getString(R.string.bdreader_count_down_30min));
        minutes60Text.setText(TtsSettings.unusedCounter == 3 ? label : getResources().getString(R.string.bdreader_count_down_60min));
        minutes120Text.setText(TtsSettings.unusedCounter == 4 ? label : getResources().getString(R.string.bdreader_count_down_120min));
    }

    /**
     * Hands the event to the reader's statistic listener (dropped when none is registered).
     */
    public final void dispatchEvent(String eventType, String... eventData) {
        // Forwards the event type and data to AdDelegateHolder; resetReadingState calls this with
        // the menu-show event.
        AdDelegateHolder.dispatchEvent(eventType, eventData);
    }

    /**
     * With isActive true, multi-role mode is drawn: a VIP banner and its stat for non-VIPs, the
     * animation started, the switch checked, every tone slot unchecked and high quality checked.
     * With false, the animation stops, the banner hides, the switch unchecks and the slot for the
     * stored speaker is checked again.
     */
    public void setTTSToneSelectType(boolean isActive) {
        if (isActive) {
            SpeakerState state = AppSettings.getInstance().getSpeakerState();
            if (state.isVip) {
                vipBannerLayout.setVisibility(View.GONE);
            } else {
                vipBannerLayout.setVisibility(View.VISIBLE);
                AdBridge launcher = ReaderUtility.getNovelBridge();
                if (launcher != null) {
                    JSONObject jSONObject = new JSONObject();
                    try {
                        jSONObject.put("isLegal", !skipUiThread);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    launcher.notifyReader("NOTIFY_STAT_TTS_MULTI_ROLE_VIP_BANNER_SHOW", jSONObject);
                }
            }
            voiceAnimView.onScrollStarted(getAlphaMode() == AlphaMode.Day ? 0 : 1);
            multiRoleSwitch.setChecked(true);
            if (isDayMode()) {
                for (int i = 0; i < toneLayoutViews.length; i++) {
                    toneLayoutViews[i].setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default));
                    toneLayoutViews[i].setTag(null);
                }
            } else {
                for (int i = 0; i < toneLayoutViews.length; i++) {
                    toneLayoutViews[i].setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default_night));
                    toneLayoutViews[i].setTag(null);
                }
            }
            if (isDayMode()) {
                highQualityLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked));
                normalQualityLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default));
            } else {
                highQualityLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked_night));
                normalQualityLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default_night));
            }
            highQualityLayout.setTag(CHECKED_TAG);
            normalQualityLayout.setTag(null);
        } else {
            voiceAnimView.onScrollStopped(getAlphaMode() == AlphaMode.Day ? 0 : 1);
            vipBannerLayout.setVisibility(View.GONE);
            multiRoleSwitch.setChecked(false);
            int tone = TtsSettings.getSpeaker();
            // A stored speaker of -1 counts as slot 0. Slot 0 then hides the red point and stores
            // the clicked flag. A speaker of 3 checks slot 3 and leaves the red point to the
            // stored flag. A value of 4 or more checks no slot.
            tone = tone == -1 ? 0 : tone;
            if (tone == 0) {
                if (toneRedPoint != null) {
                    toneRedPoint.setVisibility(View.GONE);
                }
                AppSettings.getInstance().putBoolean("key_speech_tune_is_click", true);
            } else {
                boolean shown = AppSettings.getInstance().context.getSharedPreferences("NOVEL_SP_READER", Context.MODE_PRIVATE).getBoolean("key_speech_tune_is_click", false);
                if (!shown) {
                    toneRedPoint.setVisibility(View.VISIBLE);
                } else {
                    toneRedPoint.setVisibility(View.GONE);
                }
            }
            for (int i = 0; i < toneLayoutViews.length; i++) {
                if (isDayMode()) {
                    if (i == tone) {
                        toneLayoutViews[i].setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked));
                        toneLayoutViews[i].setTag(CHECKED_TAG);
                    } else {
                        toneLayoutViews[i].setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default));
                        toneLayoutViews[i].setTag(null);
                    }
                } else {
                    if (i == tone) {
                        toneLayoutViews[i].setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked_night));
                        toneLayoutViews[i].setTag(CHECKED_TAG);
                    } else {
                        toneLayoutViews[i].setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default_night));
                        toneLayoutViews[i].setTag(null);
                    }
                }
            }
        }
    }

    /**
     * Only changes the tags and backgrounds so that high quality appears selected. It writes no
     * setting and does not touch playback.
     */
    public final void restoreHighQuality() {
        highQualityLayout.setTag(CHECKED_TAG);
        normalQualityLayout.setTag(null);
        if (isDayMode()) {
            normalQualityLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default));
            highQualityLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked));
        } else {
            normalQualityLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default_night));
            highQualityLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked_night));
        }
    }

    /**
     * Only changes the tags and backgrounds so that normal quality appears selected. It writes no
     * setting and does not touch playback.
     */
    public final void restoreNormalQuality() {
        normalQualityLayout.setTag(CHECKED_TAG);
        highQualityLayout.setTag(null);
        if (isDayMode()) {
            normalQualityLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked));
            highQualityLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default));
        } else {
            normalQualityLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked_night));
            highQualityLayout.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default_night));
        }
    }

    /**
     * Resets the countdown and the trial timer, then tells the listener, which receives false.
     */
    public void closeMenu() {
        resetTimer();
        if (speechTimerListener != null) {
            speechTimerListener.onSpeechTimerToggle(counting);
        }
    }

    /**
     * The theme is applied before updateMultiRoleState, so that isDayMode already matches the
     * color profile when the panel picks its drawables. The menu-show event is sent last, with
     * empty data.
     */
    @Override
    public void resetReadingState() {
        applyTheme();
        updateMultiRoleState();
        super.resetReadingState();
        dispatchEvent(ReaderEvents.EVENT_TTS_MENU_SHOW, new String[0]);
    }

    /**
     * Also stops the AppSettings trial timer. The countdown is cancelled, the timer choice goes
     * back to none (0) and the labels return to their fixed minute text.
     */
    public void resetTimer() {
        AppSettings.getInstance().stopTrialTimer();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        counting = false;
        TtsSettings.unusedCounter = 0;
        updateTimerSelection();
        updateCountDown("", 0, false);
    }

    @Override
    public void onFinish2(int finishType) {
        // A finished trial timer redraws the multi-role panel from the new speaker state.
        updateMultiRoleState();
    }

    @Override
    public void onTick2(int tickType, int tickValue) {
        // Each trial tick carries the remaining seconds and shows them in the subtitle.
        showCountDownTime(tickValue);
    }

    @Override
    public void setSpeechTimerListener(SpeechTimerListener speechTimerListener) {
        this.speechTimerListener = speechTimerListener;
    }

    @Override
    public int getRightViewVisibility() {
        // The right view is requested as visible on every call; setReaderType can still remove it
        // for bookshelf books.
        return View.VISIBLE;
    }

    /**
     * Handles the multi-role switch, the tone slots, the exit button and the speed labels in that
     * order. A null view is ignored.
     */
    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }

        // The switch acts only when multi-role is available. Otherwise the click just unchecks it
        // again.
        if (v == multiRoleSwitch) {
            SpeakerState state = AppSettings.getInstance().getSpeakerState();
            if (state.multiRoleAvailable) {
                // Turning multi-role off stops the trial and restores the offline type from
                // isOfflineMultiType. It refreshes quality and panel, then restarts playback.
                if (AppSettings.getInstance().multiRoleOn) {
                    AppSettings.getInstance().setMultiRoleOn(false);
                    AppSettings.getInstance().stopTrialTimer();
                    AppSettings.getInstance().setSwitchOpen(false);
                    TtsSettings.setOfflineType(TtsSettings.isOfflineMultiType());
                    updateQualityState();
                    updateMultiRoleState();
                    stopPlayback();
                } else {
                    // checkMultiRole decides the outcome. 0 keeps multi-role off. Values below
                    // 101, negatives included, are passed to setSpeed. 101 and above turn it on,
                    // where 102 starts a trial with getTrialSeconds(true) and 103 one with
                    // getTrialSeconds(false).
                    int tone = AppSettings.getInstance().checkMultiRole(false);
                    if (tone == 0) {
                        AppSettings.getInstance().setMultiRoleOn(false);
                        updateMultiRoleState();
                        stopPlayback();
                    } else if (tone < 101) {
                        ReaderController controller = (ReaderController) ReaderHost.current;
                        VoicePlayManager voiceManager = controller.voicePlayManager;
                        if (voiceManager != null) {
                            voiceManager.setSpeed(tone);
                        }
                    } else {
                        TtsSettings.setOfflineType(TtsSettings.isOnlineType());
                        AppSettings.getInstance().setSwitchOpen(true);
                        AppSettings.getInstance().setMultiRoleOn(true);
                        if (tone == 102) {
                            int leftSeconds = AppSettings.getInstance().getTrialSeconds(true);
                            AppSettings.getInstance().startTrial(leftSeconds, tone);
                        } else if (tone == 103) {
                            int leftSeconds = AppSettings.getInstance().getTrialSeconds(false);
                            AppSettings.getInstance().startTrial(leftSeconds, tone);
                        }
                        updateMultiRoleState();
                        stopPlayback();
                    }
                    // The click stat is sent on every turn-on attempt, whatever checkMultiRole
                    // returned, but not when turning multi-role off.
                    AdBridge launcher = ReaderUtility.getNovelBridge();
                    if (launcher != null) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("isLegal", !skipUiThread);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        launcher.notifyReader("NOTIFY_STAT_TTS_MULTI_ROLE_BTN_CLICK", jsonObject);
                    }
                }
                // Recorded for both the on and the off path, but only when multi-role is
                // available.
                AppSettings.getInstance().putBoolean("key_tts_isSwitchClickOpen", true);
            } else {
                multiRoleSwitch.setChecked(false);
            }
        } else {
            // Tone slots are matched before the menuClickListener check, so tone selection works
            // even when no listener is set.
            for (int j = 0; j < toneLayoutViews.length; j++) {
                if (v == toneLayoutViews[j]) {
                    selectTone(v);
                    return;
                }
            }
            if (menuClickListener == null) {
                return;
            }
            // Exit clears a running countdown and sets suppressPause so that hideMenu will not
            // pause, then reports the exit. The stat and the resume of menu-paused voice happen
            // only when a novel bridge exists.
            if (v.getId() == R.id.speech_button) {
                if (counting) {
                    resetTimer();
                }
                suppressPause = true;
                menuClickListener.onExitClick(1);
                AdBridge launcher = ReaderUtility.getNovelBridge();
                if (launcher != null) {
                    JSONObject jSONObject = new JSONObject();
                    try {
                        jSONObject.put("isLegal", !skipUiThread);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    launcher.notifyReader("NOTIFY_STAT_TTS_EXIT_BTN_CLICK", jSONObject);

                    ReaderController controller = (ReaderController) ReaderHost.current;
                    if (controller != null) {
                        VoicePlayManager controller2 = controller.voicePlayManager;
                        if (controller2 != null && controller2.isPausedByMenu()) {
                            FBReader reader = ReaderUtility.getFBReader();
                            if (reader != null) {
                                reader.resumeVoice();
                                controller2.setPausedByMenu(false);
                            }
                        }
                    }
                }
            } else {
                // A label click at the current speedIndex is ignored. Otherwise the label is
                // highlighted, index + 3 is stored, playback restarts if the write reports a
                // change, the bar is moved and the state and stat are reported. For example, index
                // 4 ("1.5x") stores "7".
                for (int index = 0; index < speedTexts.length; index++) {
                    if (speedTexts[index] == v) {
                        if (speedIndex != index) {
                            setSpeedIndex(index);
                            int newSpeed = index + 3;
                            if (TtsSettings.setStringSetting("speed", String.valueOf(newSpeed))) {
                                stopPlayback();
                            }
                            speedProgressBar.setScale(index);
                            AdDelegateHolder.reportVoiceState();
                            AdBridge launcher = ReaderUtility.getNovelBridge();
                            if (launcher != null) {
                                JSONObject jSONObject = new JSONObject();
                                try {
                                    jSONObject.put("isLegal", !skipUiThread);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                launcher.notifyReader("NOTIFY_STAT_TTS_YUSU_CLICK", jSONObject);
                            }
                            return;
                        }
                        break;
                    }
                }
            }
        }
    }
}
