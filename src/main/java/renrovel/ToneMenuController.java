/*
 * Runs the TTS tone menu: eight tone views, where indices 0 to 3 are the plain tones and 4 to 7
 * (tags ending in "_low") are the online variants, plus an AI multi-role switch with a reward
 * countdown. initViews must run first; until it assigns toneMenuView, refreshState does nothing,
 * and most other methods dereference views it sets. User clicks reach onClick, which calls
 * applyTone to store the speaker and then selectTone to move the highlight. Both end in
 * refreshState, which reads the shared SpeakerState from AppSettings and the stored speaker and
 * type from TtsSettings. Playback results come back through ToneSwitchCallback, and countdown
 * ticks come back through the TimerCallback methods. One instance is shared through getInstance.
 */
package renrovel;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import bridge.AdBridge;
import app.bridge.SpeakerState;
import novel.ui.NovelUtils;
import app.reader.ReaderManager;
import app.reader.controller.ReaderController;
import app.reader.data.AdDelegateHolder;
import app.reader.menu.ReaderUtility;
import app.reader.misc.TimerCallback;
import app.reader.misc.TtsConfig;
import app.reader.misc.TtsSettings;
import app.tts.control.ReaderActions;
import app.tts.control.VoiceController;
import app.voice.AppSettings;

import reader2.ReaderHost;
import reader2.ReaderScrollListener;
import reader.util.ThreadUtils;
import reader.view.ShiftPageViewController;

import text.StringUtils;

import meltador.VoiceMessageSender;

import util.CidUtils;

import java.util.List;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;

public class ToneMenuController implements View.OnClickListener, TimerCallback {

    public ViewGroup multiRoleView;

    public View toneContainer;

    public TextView subTitle;

    public CheckBox multiRoleSwitch;

    public ViewGroup toneSelectView;

    /**
     * The highlighted tone view. setMultiRoleVisible(true) sets it to null, so no tone is
     * highlighted while AI multi-role is shown.
     */
    public ViewGroup selectedToneGroup;

    /**
     * Online voice list used for labels. getToneName needs at least four entries and otherwise
     * returns "".
     */
    public List<TtsConfig> toneNames;

    public TextView tryListenText;

    public ImageView vipTag;

    /**
     * Passed to voicePlayManager.play, so its onPositionChanged receives the playback outcome for
     * this controller.
     */
    public ToneSwitchCallback switchListener;

    /**
     * Volatile so the double-checked locking in getInstance never sees a partly built controller.
     */
    public static volatile ToneMenuController INSTANCE;

    public ReaderScrollListener voiceAnim;

    public View toneMenuView;

    public boolean enabled = true;

    /**
     * Eight slots filled by initViews in a fixed tag order. Index i is also the tone index given
     * to applyTone and getToneName.
     */
    public View[] toneViews;

    public boolean resumePending = false;

    /**
     * Maps a view index to a speaker and stores it. Indices above 3 are reduced mod 4, so index 6
     * sends speaker id "1" with type "2" and stores speaker "2". The type flag records which group
     * was chosen.
     */
    public final void applyTone(int index) {
        String speakerId;
        // indices 0-3 are the plain tones, 4-7 their multi-role counterparts
        if (index <= 3) {
            // Only when CidUtils reports network type 0 is the launcher bridge, if present, set to
            // state 1.
            if (CidUtils.getNetworkType(ShiftPageViewController.getContext()) == 0) {
                AdBridge bridge = ReaderManager.getInstance(ShiftPageViewController.getContext()).launcher;
                if (bridge != null) {
                    bridge.setState(1);
                }
            }
            TtsSettings.setType(false);
            speakerId = "0";
        } else {
            // Selecting an online variant enters multi-role in AppSettings before the type flag is
            // set to true.
            AppSettings.getInstance().enterMultiRole();
            index = index % 4;
            TtsSettings.setType(true);
            speakerId = "1";
        }
        String speakerType = String.valueOf(index);
        VoiceMessageSender.getInstance().selectedMultiRolesMessage(speakerId, speakerType);
        // The multi-role active flag is always cleared here, so choosing any single tone ends an
        // active AI session flag.
        AppSettings.getInstance().setMultiRoleActive(false);
        TtsSettings.setStringSetting("speaker", "" + index);
        ReaderActions.getInstance().restoreState();
    }

    /**
     * Handles two kinds of click. The multi-role switch toggles AI mode; a tone view applies and
     * highlights that tone. Clicks on the already selected tone, or on views outside toneViews,
     * change nothing.
     */
    @Override
    public void onClick(View view) {
        int index;
        ViewGroup toneView;
        // The voiceAvailable flag is refreshed from the playback state before it is read.
        if (view == this.multiRoleSwitch) {
            SpeakerState state = AppSettings.getInstance().getSpeakerState();
            state.voiceAvailable = VoiceController.getInstance().isPlaybackState();
            // When SpeakerState says the switch may not be on, the box is unchecked again to undo
            // the tap.
            if (state.switchOn) {
                // AI mode is already on, so this turns it off: the session is reset, the type
                // falls back to the offline multi-role type, and the online tones keep their
                // highlight only if one of them is selected.
                if (AppSettings.getInstance().isAiMode()) {
                    VoiceMessageSender.getInstance().clickMultiRolesMessage(String.valueOf(false));
                    setAiChecked(false);
                    scheduleReset();
                    AppSettings.getInstance().setMultiRoleActive(false);
                    TtsSettings.setType(TtsSettings.isOfflineMultiType());
                    refreshState();
                    boolean lowToneSelected = false;
                    if (this.selectedToneGroup != null) {
                        index = 4;
                        // Scans only slots 4 to 7, so a selected plain tone leaves lowToneSelected
                        // false and updateToneColors resets every online-tone highlight.
                        while (index < this.toneViews.length) {
                            if (this.toneViews[index] == this.selectedToneGroup) {
                                lowToneSelected = true;
                                break;
                            }
                            index++;
                        }
                    }
                    updateToneColors(lowToneSelected);
                    ReaderActions.getInstance().restoreState();
                } else {
                    VoiceMessageSender.getInstance().clickMultiRolesMessage(String.valueOf(true));
                    // Turning AI on branches on the voice type: 0 aborts, values below 101 play
                    // that multi-role voice directly, and values of 101 and above start the AI
                    // flow.
                    index = AppSettings.getInstance().getVoiceType(false);
                    updateToneColors(false);
                    if (index == 0) {
                        setAiChecked(false);
                        refreshState();
                        ReaderActions.getInstance().restoreState();
                    } else if (index < 101) {
                        startMultiRole(index, true);
                    } else {
                        TtsSettings.setOfflineType(TtsSettings.isOnlineType());
                        AppSettings.getInstance().setMultiRoleActive(true);
                        setAiChecked(true);
                        // Only 102 and 103 start a countdown, reading getLeftTime(true) and
                        // getLeftTime(false) respectively. Other types of 101 and above set the
                        // flags but start no timer.
                        if (index == 102) {
                            int remaining = AppSettings.getInstance().getLeftTime(true);
                            startAiTone(remaining, index);
                        } else if (index == 103) {
                            int remaining = AppSettings.getInstance().getLeftTime(false);
                            startAiTone(remaining, index);
                        }
                        refreshState();
                        ReaderActions.getInstance().restoreState();
                    }
                }
                // Recorded after either branch, so the flag is set whether the tap turned AI on or
                // off.
                AppSettings.getInstance().putBoolean("key_tts_isSwitchClickOpen", true);
            } else {
                this.multiRoleSwitch.setChecked(false);
            }
            return;
        }
        // Matching is by identity against toneViews, and the first match decides the index.
        if (this.selectedToneGroup != view) {
            index = 0;
            while (index < this.toneViews.length) {
                View view1 = this.toneViews[index];
                if (!(view1 instanceof ViewGroup) || view != view1) {
                    index++;
                    continue;
                }
                toneView = (ViewGroup) view1;
                // Any active AI session is unchecked and reset before the new tone is applied.
                if (AppSettings.getInstance().isAiMode()) {
                    setAiChecked(false);
                    scheduleReset();
                }
                applyTone(index);
                selectTone(index, toneView);
                return;
            }
        }
    }

    /**
     * The flag is kept in memory and persisted together. Checking it also forces the single-tone
     * type to false; unchecking leaves the type unchanged.
     */
    public final void setAiChecked(boolean checked) {
        AppSettings.getInstance().aiEnabled = checked;
        if (checked) {
            TtsSettings.setType(false);
        }
        AppSettings.getInstance().putBoolean("key_tts_ai_checkbox_checked", checked);
    }

    /**
     * The service is started in every case. When SpeakerState reports multiRoleFree, the method
     * returns there with no countdown, so onTick2 and onFinish2 are not driven from this call.
     */
    public final void startAiTone(int remainingTime, int voiceType) {
        AppSettings.getInstance().startService(INSTANCE.getClass());
        SpeakerState state = AppSettings.getInstance().getSpeakerState();
        if (state.multiRoleFree) {
            return;
        }
        // Registering the shared instance as the callback routes countdown ticks and the finish
        // event back to onTick2 and onFinish2.
        AppSettings.getInstance().setCallback(INSTANCE);
        AppSettings.getInstance().startRewardPlay(remainingTime, voiceType);
    }

    /**
     * The restart is posted with zero delay instead of run inline, so it happens after the current
     * click handling returns.
     */
    public final void scheduleReset() {
        ThreadUtils.postDelayedElastic(new RestartTtsTask(this), 0L);
    }

    /**
     * Does nothing unless AI is enabled. In that case it schedules a reset and sets resumePending.
     */
    public void markResumePending() {
        if (AppSettings.getInstance().aiEnabled) {
            scheduleReset();
            this.resumePending = true;
        }
    }

    /**
     * Saves reader state first so it can be restored later, unchecks AI, and asks the host's voice
     * player to play the given multi-role voice. The prepare flag is passed through unchanged.
     */
    public void startMultiRole(int index, boolean prepare) {
        ReaderActions.getInstance().saveState();
        setAiChecked(false);
        ReaderController host = (ReaderController) ReaderHost.instance;
        // With no voice player, nothing plays, but the state is still saved and AI is still
        // unchecked.
        if (host.voicePlayManager != null) {
            if (this.switchListener == null) {
                this.switchListener = new ToneSwitchCallback(this, null);
            }
            host.voicePlayManager.play(index, this.switchListener, prepare);
        }
    }

    /**
     * Indices 0 to 3 give displayName; 4 and above give displayNameOff of index mod 4. For
     * example, 5 gives entry 1's displayNameOff. Negative indices, a null list, or fewer than four
     * entries give "".
     */
    public final String getToneName(int index) {
        String toneName;
        if (index >= 0 && this.toneNames != null && this.toneNames.size() >= 4) {
            if (index < 4) {
                toneName = this.toneNames.get(index).displayName;
            } else {
                index = index % 4;
                toneName = this.toneNames.get(index).displayNameOff;
            }
        } else {
            toneName = "";
        }
        return toneName;
    }

    /**
     * Resets every TextView in online slots 4 to 7 to the unselected NC3 normal style. It then
     * restyles the selected group in bold NC1 only when activeGroup is true. Plain slots 0 to 3
     * are never touched here.
     */
    public final void updateToneColors(boolean activeGroup) {
        int i = 4;
        while (i < this.toneViews.length) {
            View view = this.toneViews[i];
            if (view instanceof RelativeLayout) {
                RelativeLayout layout = (RelativeLayout) view;
                int j = 0;
                while (j < layout.getChildCount()) {
                    View child = layout.getChildAt(j);
                    if (child instanceof TextView) {
                        TextView tv = (TextView) child;
                        ShiftPageViewController.getContext();
                        tv.setTextColor(NovelUtils.getResourceColor(R.color.NC3));
                        tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        // The night drawable is used only in the default dark theme; otherwise
                        // both states share the same background.
                        Drawable bg = ReaderUtility.getResDrawable(ReaderUtility.isDefaultDark() ? "novel_tts_tone_background_night_unselect" : "novel_tts_tone_background");
                        tv.setBackground(bg);
                    }
                    j++;
                }
            }
            i++;
        }
        // The bold style is applied only when the selected group is a RelativeLayout, because only
        // RelativeLayout tone views were reset above.
        if (this.selectedToneGroup != null && activeGroup) {
            if (this.selectedToneGroup instanceof RelativeLayout) {
                int index = 0;
                while (index < this.selectedToneGroup.getChildCount()) {
                    View child = this.selectedToneGroup.getChildAt(index);
                    if (child instanceof TextView) {
                        TextView tv = (TextView) child;
                        ShiftPageViewController.getContext();
                        int color = NovelUtils.getResourceColor(R.color.NC1);
                        tv.setTextColor(color);
                        tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        Drawable bg = ReaderUtility.getResDrawable(ReaderUtility.isDefaultDark() ? "novel_tts_tone_background_night_select" : "novel_tts_tone_background");
                        tv.setBackground(bg);
                    }
                    index++;
                }
            }
        }
    }

    /**
     * Returns the label for the status text. It is the fixed AI label only while playing in AI
     * mode with a ready context; otherwise it is the stored speaker's tone name.
     */
    public String getCurrentToneName() {
        String toneName;
        if (VoiceController.getInstance().isPlaybackState() && AppSettings.getInstance().isAiMode()) {
            if (CidUtils.isContextReady(ShiftPageViewController.getContext())) {
                // With a usable reader context the AI label is shown instead of a tone name.
                toneName = "AI\u591a\u89d2\u8272";
            } else {
                // A stored -1 counts as speaker 0. The online type adds 4, so speaker 2 online
                // gives index 6, which is entry 2's displayNameOff.
                int speaker = TtsSettings.getSpeaker();
                if (speaker == -1) {
                    speaker = 0;
                }
                int index = TtsSettings.isOnlineType() ? speaker + 4 : speaker;
                toneName = this.getToneName(index);
            }
        } else {
            int speaker = TtsSettings.getSpeaker();
            if (speaker == -1) {
                speaker = 0;
            }
            int index = TtsSettings.isOnlineType() ? speaker + 4 : speaker;
            toneName = this.getToneName(index);
        }
        return toneName;
    }

    /**
     * With refresh true and views already built, it only calls refreshState. Otherwise it
     * refetches the host's tone menu view, rewires all eight tone views and the multi-role
     * widgets, and then highlights the stored speaker.
     */
    public void initViews(boolean refresh) {
        // Config and voice names are reloaded whenever either is missing, so the labels set below
        // have data.
        if (!TtsSettings.initialized || this.toneNames == null) {
            ShiftPageViewController.getContext();
            TtsSettings.loadTtsConfig();
            this.toneNames = VoicePlayManager.getOnlineVoices();
        }
        if (this.toneMenuView == null || !refresh) {
            AdBridge bridge = ReaderManager.getInstance(ShiftPageViewController.getContext()).launcher;
            if (bridge != null) {
                this.toneMenuView = bridge.getReaderView("GET_TONE_MENU_VIEW", null);
                // Two tag levels: the menu view's tag is the inner menu View, and that view's tag
                // is the tone container.
                Object tag = this.toneMenuView.getTag();
                if (tag instanceof View) {
                    View menu = (View) tag;
                    Object toneTag = menu.getTag();
                    if (toneTag instanceof ViewGroup) {
                        this.toneContainer = (ViewGroup) toneTag;
                    }
                    this.toneSelectView = (ViewGroup) menu.findViewWithTag("tone_select_view");
                    this.multiRoleView = (ViewGroup) menu.findViewWithTag("multi_role_view");
                    // Filled in the plain-then-online order that every index rule in this class
                    // assumes.
                    this.toneViews = new View[8];
                    this.toneViews[0] = this.toneSelectView.findViewWithTag("rl_tone_high_male");
                    this.toneViews[1] = this.toneSelectView.findViewWithTag("rl_tone_high_female");
                    this.toneViews[2] = this.toneSelectView.findViewWithTag("rl_tone_normal_male");
                    this.toneViews[3] = this.toneSelectView.findViewWithTag("rl_tone_normal_female");
                    this.toneViews[4] = this.toneSelectView.findViewWithTag("rl_tone_high_male_low");
                    this.toneViews[5] = this.toneSelectView.findViewWithTag("rl_tone_high_female_low");
                    this.toneViews[6] = this.toneSelectView.findViewWithTag("rl_tone_normal_male_low");
                    this.toneViews[7] = this.toneSelectView.findViewWithTag("rl_tone_normal_female_low");
                    int i = 0;
                    while (i < this.toneViews.length) {
                        View view = this.toneViews[i];
                        // Every slot gets this controller as click listener, and each TextView
                        // child gets the slot's tone name.
                        view.setOnClickListener(this);
                        if (view instanceof RelativeLayout) {
                            RelativeLayout layout = (RelativeLayout) view;
                            int j = 0;
                            while (j < layout.getChildCount()) {
                                View child = layout.getChildAt(j);
                                if (child instanceof TextView) {
                                    ((TextView) child).setText(this.getToneName(i));
                                }
                                j++;
                            }
                        }
                        i++;
                    }
                    View multiRoot = this.multiRoleView.findViewWithTag("layoutMRTRoot");
                    View divider = this.multiRoleView.findViewWithTag("viewLine");
                    TextView title = (TextView) this.multiRoleView.findViewWithTag("textTitle");
                    this.voiceAnim = (ReaderScrollListener) this.multiRoleView.findViewWithTag("image_voice_anim");
                    this.multiRoleSwitch = (CheckBox) this.multiRoleView.findViewWithTag("checkbox_muti_role_switch");
                    this.subTitle = (TextView) this.multiRoleView.findViewWithTag("text_sub_title");
                    this.vipTag = (ImageView) this.multiRoleView.findViewWithTag("image_user_vip_tag");
                    this.tryListenText = (TextView) this.multiRoleView.findViewWithTag("text_try_listen");
                    // Only the switch gets a listener; the other multi-role widgets are only
                    // displayed.
                    this.multiRoleSwitch.setOnClickListener(this);
                }
            }
        } else {
            refreshState();
            return;
        }
        if (this.toneViews == null) {
            return;
        }
        // A stored -1 becomes 0. For the online type the index is moved into 4 to 7, so speaker 1
        // online gives index 5 and offline speaker 3 gives index 3.
        int speaker = TtsSettings.getSpeaker();
        int index = Math.max(speaker, 0);
        if (TtsSettings.isOnlineType()) {
            index = index % 4 + 4;
        }
        this.selectTone(index, null);
    }

    /** The voice's play state changed (playing or resumed): the menu shows the current state. */
    public void onResume() {
        refreshState();
    }

    /**
     * Syncs visibility, the switch, the subtitle and the countdown with SpeakerState and the voice
     * type. Every path that does not return early ends with setMultiRoleVisible(false).
     */
    public final void refreshState() {
        // Views are unset before initViews, so calls arriving earlier, such as from timer
        // callbacks, do nothing.
        if (this.toneMenuView == null) return;
        SpeakerState state = AppSettings.getInstance().getSpeakerState();
        state.voiceAvailable = VoiceController.getInstance().isPlaybackState();
        if (state.voiceAvailable) {
            this.multiRoleView.setVisibility(View.VISIBLE);
            this.toneContainer.setVisibility(View.VISIBLE);
            // When the switch is not allowed on, the method returns straight after hiding
            // multi-role and showing the default subtitle.
            if (state.switchOn) {
                this.multiRoleSwitch.setChecked(true);
                // Free multi-role: the remaining time is appended to the subtitle and the session
                // is reset. Only AI mode keeps multi-role visible; otherwise execution falls
                // through to the final hide.
                if (state.multiRoleFree) {
                    this.tryListenText.setVisibility(View.GONE);
                    this.vipTag.setSelected(true);
                    this.scheduleReset();
                    this.subTitle.setText(StringUtils.newBuilder("\u4F1A\u5458\u4E13\u4EABAI\u591A\u89D2\u8272\u6717\u8BFB\u7279\u6743\uFF0C\u8FD8\u5269\u4E0B").append(state.remainingTime).toString());
                    if (AppSettings.getInstance().isAiMode()) {
                        this.setMultiRoleVisible(true);
                        return;
                    }
                } else {
                    this.vipTag.setSelected(false);
                    this.tryListenText.setVisibility(View.VISIBLE);
                    int voiceType = AppSettings.getInstance().getVoiceType(false);
                    // Types 102, 1 and 103 are the AI voices here; any other type hides the
                    // try-listen text while keeping its space, and unchecks the switch.
                    if (voiceType == 102 || voiceType == 1 || voiceType == 103) {
                        if (AppSettings.getInstance().isAiMode()) {
                            this.setMultiRoleVisible(true);
                            int leftTime = AppSettings.getInstance().leftTime;
                            // A cached time of 0 or less is replaced by a fresh lookup for 102
                            // (true) or 103 (false). Type 1 keeps the cached value as it is.
                            if (leftTime <= 0) {
                                if (voiceType == 102) {
                                    leftTime = AppSettings.getInstance().getLeftTime(true);
                                } else if (voiceType == 103) {
                                    leftTime = AppSettings.getInstance().getLeftTime(false);
                                }
                            }
                            setRemainingTime(leftTime);
                            return;
                        }
                        // Outside AI mode, the persisted checkbox flag is cleared so the switch
                        // does not come back checked.
                        AppSettings.getInstance().putBoolean("key_tts_ai_checkbox_checked", false);
                        this.subTitle.setText("\u667A\u80FD\u8BC6\u522B\u5C0F\u8BF4\u89D2\u8272\uFF0C\u4F1A\u5458\u4E13\u4EAB\u7279\u6743");
                    } else {
                        this.tryListenText.setVisibility(View.INVISIBLE);
                        this.multiRoleSwitch.setChecked(false);
                        this.subTitle.setText("\u667A\u80FD\u8BC6\u522B\u5C0F\u8BF4\u89D2\u8272\uFF0C\u4F1A\u5458\u4E13\u4EAB\u7279\u6743");
                    }
                }
            } else {
                this.multiRoleSwitch.setChecked(false);
                this.setMultiRoleVisible(false);
                this.subTitle.setText("\u667A\u80FD\u8BC6\u522B\u5C0F\u8BF4\u89D2\u8272\uFF0C\u4F1A\u5458\u4E13\u4EAB\u7279\u6743");
                return;
            }
        } else {
            this.multiRoleView.setVisibility(View.GONE);
            this.toneContainer.setVisibility(View.GONE);
        }
        this.setMultiRoleVisible(false);
    }

    /**
     * Called when the reward countdown ends. It clears the persisted AI flag, then plays
     * multi-role voice 1 after type 102 or voice 2 after type 103, without preparing. Other flags
     * only refresh.
     */
    @Override
    public void onFinish2(int fFlag) {
        AppSettings.getInstance().putBoolean("key_tts_ai_checkbox_checked", false);
        if (fFlag == 102) {
            this.startMultiRole(1, false);
        } else if (fFlag == 103) {
            this.startMultiRole(2, false);
        }
        this.refreshState();
    }

    /**
     * The value goes straight to setRemainingTime, which treats it as seconds.
     */
    @Override
    public void onTick2(int fFlag, int value) {
        this.setRemainingTime(value);
    }

    /**
     * Static helpers through which ToneSwitchCallback calls this controller's methods and reads
     * its switch.
     */
    public static void refreshMenu(ToneMenuController controller) {
        controller.refreshState();
    }

    public static void startAiToneOf(ToneMenuController controller, int remainingTime, int voiceType) {
        controller.startAiTone(remainingTime, voiceType);
    }

    public static void setAiCheckedOf(ToneMenuController controller, boolean checked) {
        controller.setAiChecked(checked);
    }

    public static CheckBox getMultiRoleSwitch(ToneMenuController controller) {
        return controller.multiRoleSwitch;
    }

    /**
     * Keeps the stored speaker's base tone and picks its online variant when the argument parses
     * as true, ignoring case. For example, speaker 2 with "true" gives index 6; null or any other
     * text gives index 2.
     */
    public void onRoleSelected(String genderValue) {
        boolean isMale = Boolean.parseBoolean(genderValue);
        int speaker = TtsSettings.getSpeaker();
        int index = Math.max(0, speaker) % 4;
        if (isMale) {
            index += 4;
        }
        // The tone is applied before any AI session is unchecked, which is the reverse of the
        // order used in onClick.
        this.applyTone(index);
        if (index < this.toneViews.length) {
            View view = this.toneViews[index];
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                if (AppSettings.getInstance().isAiMode()) {
                    setAiChecked(false);
                    scheduleReset();
                }
                selectTone(index, group);
            }
        }
    }

    /**
     * Loads TTS config only when needed, but always refetches the online voice names and creates a
     * fresh switch callback.
     */
    public ToneMenuController() {
        if (!TtsSettings.initialized) {
            ShiftPageViewController.getContext();
            TtsSettings.loadTtsConfig();
        }
        this.toneNames = VoicePlayManager.getOnlineVoices();
        this.switchListener = new ToneSwitchCallback(this, null);
    }

    public static ToneMenuController getInstance() {
        if (INSTANCE == null) {
            synchronized (ToneMenuController.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ToneMenuController();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * true shows the tone container, starts the animation, checks the switch, clears the tone
     * highlight and sends the AI label. false stops the animation, hides the container, unchecks
     * the switch, restores a highlight from the stored speaker and sends that tone's name.
     */
    public void setMultiRoleVisible(boolean visible) {
        int index;
        if (visible) {
            AppSettings.getInstance().getSpeakerState().voiceAvailable = VoiceController.getInstance().isPlaybackState();
            this.toneContainer.setVisibility(View.VISIBLE);
            // The animation gets 1 in the default dark theme and 0 otherwise; the same flag is
            // used when stopping it.
            this.voiceAnim.onScrollStarted(ReaderUtility.isDefaultDark() ? 1 : 0);
            this.multiRoleSwitch.setChecked(true);
            // The second child of a tone view is shown only on the highlighted tone, so it is
            // hidden before the selection is dropped.
            if (this.selectedToneGroup != null && this.selectedToneGroup.getChildAt(1) != null) {
                this.selectedToneGroup.getChildAt(1).setVisibility(View.GONE);
            }
            this.selectedToneGroup = null;
            VoiceMessageSender.getInstance().updateToneTextMessage("AI\u591A\u89D2\u8272");
        } else {
            this.voiceAnim.onScrollStopped(ReaderUtility.isDefaultDark() ? 1 : 0);
            this.toneContainer.setVisibility(View.GONE);
            this.multiRoleSwitch.setChecked(false);
            int speaker = TtsSettings.getSpeaker();
            if (speaker == -1) {
                speaker = 0;
            }
            // Same index rule as getCurrentToneName: a stored -1 becomes 0, and the online type
            // adds 4.
            index = TtsSettings.isOnlineType() ? speaker + 4 : speaker;
            String toneName = this.getToneName(index);
            VoiceMessageSender.getInstance().updateToneTextMessage(toneName);
            // An existing selection is kept; only a missing one is restored from the stored
            // speaker.
            if (this.selectedToneGroup == null && this.toneViews[index] instanceof ViewGroup) {
                this.selectedToneGroup = (ViewGroup) this.toneViews[index];
            }
            if (this.selectedToneGroup != null && this.selectedToneGroup.getChildAt(1) != null) {
                this.selectedToneGroup.getChildAt(1).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Splits seconds into minutes and seconds for the countdown text, so 125 becomes 2 and 5. It
     * does nothing before initViews has set the subtitle.
     */
    public void setRemainingTime(int remainingTime) {
        if (this.subTitle == null) return;
        CharSequence displayText = AdDelegateHolder.buildCountdownText(
                remainingTime / 60,
                remainingTime % 60,
                ReaderUtility.isDefaultDark());
        this.subTitle.setText(displayText);
    }

    /**
     * Moves the highlight to the given tone. When group is null it is looked up from toneViews. An
     * unresolved group, or the one already selected, returns with no change and no refresh.
     */
    public final void selectTone(int index, ViewGroup group) {
        if (group == null && index >= 0 && index < this.toneViews.length) {
            View view = this.toneViews[index];
            if (view instanceof ViewGroup) {
                group = (ViewGroup) view;
            }
        }
        if (group == null) return;
        ViewGroup old = this.selectedToneGroup;
        if (old == group) return;
        // Indices 4 to 7 count as the online group; this flag decides whether the old view's
        // backgrounds and the online highlight are restyled.
        boolean wasStopped = index > 3;
        this.selectedToneGroup = group;
        // On the old view, the second-child indicator is hidden and TextView children from child
        // index 4 onward are reset to NC3.
        if (old != null) {
            if (old.getChildAt(1) != null) {
                old.getChildAt(1).setVisibility(View.GONE);
                int i = 4;
                while (i < old.getChildCount()) {
                    View child = old.getChildAt(i);
                    if (child instanceof TextView) {
                        TextView tv = (TextView) child;
                        ShiftPageViewController.getContext();
                        int textColor = NovelUtils.getResourceColor(R.color.NC3);
                        tv.setTextColor(textColor);
                        if (wasStopped) {
                            String bgKey = ReaderUtility.isDefaultDark()
                                    ? "novel_tts_tone_background_night_unselect"
                                    : "novel_tts_tone_background";
                            Drawable bg = ReaderUtility.getResDrawable(bgKey);
                            tv.setBackground(bg);
                        }
                    }
                    i++;
                }
            }
        }
        // Restyled after the selection is swapped, so updateToneColors highlights the new group;
        // refreshState then syncs the multi-role area.
        this.updateToneColors(wasStopped);
        this.refreshState();
    }
}
