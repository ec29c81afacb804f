package app.voice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import app.bridge.SpeakerState;
import app.context.AppContext;
import app.reader.misc.TimerCallback;

/**
 * The TTS multi-role (AI roles) state: the switch, the chosen voice type, the VIP-only role
 * playing and its timed trial, kept in the reader's preferences ("NOVEL_SP_READER"). The VIP
 * check stays in force: only a speaker state that the host marks as VIP passes it.
 */
public class AppSettings {
    private static final String SP_NAME = "NOVEL_SP_READER";
    /**
     * volatile lets the double-checked getInstance see a fully built instance.
     */
    private static volatile AppSettings instance;

    public Context context;
    public final List<TimerCallback> listeners = new ArrayList<>();
    public BroadcastReceiver receiver;
    public boolean receiverRegistered;
    public boolean multiRoleOn;
    public boolean multiRoleActive;
    public boolean aiEnabled;
    public boolean aiRoleEnabled;
    public boolean useDefaultVoice;
    public int count;
    public int trialSeconds;
    public int leftTime;
    public Class<?> serviceOwner;
    public TimerCallback callback;
    private SpeakerState speakerState;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable trialTick;

    public static AppSettings getInstance() {
        if (instance == null) {
            synchronized (AppSettings.class) {
                if (instance == null) {
                    instance = new AppSettings();
                }
            }
        }
        // Checked on every call, so an instance made before the app context existed picks it up
        // later.
        if (instance.context == null) {
            instance.context = AppContext.getAppContext();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        // apply() writes to disk asynchronously, but the new value can be read back at once.
        prefs().edit().putBoolean(key, value).apply();
    }

    public SpeakerState getSpeakerState() {
        if (speakerState == null) {
            speakerState = new SpeakerState();
        }
        return speakerState;
    }

    /** Multi-role playing is enabled: the switch was opened and the user is a VIP. */
    public boolean isEnabled() {
        // Both conditions are needed, so an opened switch alone does not enable it for a non-VIP
        // user.
        return prefs().getBoolean("key_tts_isSwitchClickOpen", false) && getSpeakerState().isVip;
    }

    public boolean isAiMode() {
        // Once multi-role has been entered, this is true even with the checkbox unchecked.
        return multiRoleActive || prefs().getBoolean("key_tts_ai_checkbox_checked", false);
    }

    public boolean isAutoSelect() {
        return prefs().getBoolean("key_tts_ai_checkbox_checked", false);
    }

    public void setSwitchOpen(boolean open) {
        putBoolean("key_tts_isSwitchClickOpen", open);
        getSpeakerState().switchOn = open;
    }

    public void setMultiRoleOn(boolean on) {
        multiRoleOn = on;
        // aiRoleEnabled always follows multiRoleOn.
        aiRoleEnabled = on;
    }

    public void setMultiRoleActive(boolean active) {
        multiRoleActive = active;
        // useDefaultVoice always follows multiRoleActive.
        useDefaultVoice = active;
    }

    public void enterMultiRole() {
        setMultiRoleActive(true);
    }

    /**
     * The voice type that the multi-role switch may start: 0 (none), 1-100 a role, 101 and up the
     * AI roles (102 on the free time, 103 on the rewarded time). Only a VIP passes the check.
     */
    public int checkMultiRole(boolean online) {
        return getVoiceType(online);
    }

    public int getVoiceType(boolean online) {
        // A VIP always gets 101; anyone else gets 0.
        return getSpeakerState().isVip ? 101 : 0;
    }

    public int getIndex(boolean online) {
        return getVoiceType(online);
    }

    /** Seconds left on the free time (true) or on the time a reward ad gave (false). */
    public int getLeftTime(boolean free) {
        // The value is stored as long and cast to int seconds. It is 0 when nothing was saved.
        return (int) prefs().getLong(free ? "key_tts_multi_free_total_left_time" : "key_tts_multi_reward_total_left_time", 0L);
    }

    public void updateLeftTime(boolean free, int seconds) {
        prefs().edit().putLong(free ? "key_tts_multi_free_total_left_time" : "key_tts_multi_reward_total_left_time", seconds).apply();
    }

    public int getTrialSeconds(boolean free) {
        return getLeftTime(free);
    }

    public int getCount(boolean free) {
        return getLeftTime(free);
    }

    public int getVoiceCount(boolean free) {
        return getLeftTime(free);
    }

    public void setCallback(TimerCallback callback) {
        this.callback = callback;
    }

    public void startService(Class<?> owner) {
        serviceOwner = owner;
    }

    /** Counts the trial down once a second, telling the listeners and saving what is left. */
    public void startTrial(final int seconds, final int type) {
        // Any running countdown is stopped first, so only one tick chain is ever pending.
        stopTrialTimer();
        trialSeconds = seconds;
        leftTime = seconds;
        // Zero or negative seconds set both fields and start no ticking.
        if (seconds <= 0) {
            return;
        }
        trialTick = new Runnable() {
            @Override
            public void run() {
                trialSeconds--;
                leftTime = trialSeconds;
                // Type 102 writes the free counter and any other type the reward counter. The
                // count is saved on every tick.
                updateLeftTime(type == 102, trialSeconds);
                // Listeners are copied so a callback can change the list during the loop.
                List<TimerCallback> targets = new ArrayList<>(listeners);
                // The callback is told too, but only once when it is also a listener.
                if (callback != null && !targets.contains(callback)) {
                    targets.add(callback);
                }
                // At zero the targets get onFinish2 instead of a tick, and nothing more is posted.
                // For example, startTrial(3, 102) gives onTick2(102, 2), onTick2(102, 1), then
                // onFinish2(102), one second apart.
                if (trialSeconds <= 0) {
                    trialTick = null;
                    for (TimerCallback target : targets) {
                        target.onFinish2(type);
                    }
                    return;
                }
                for (TimerCallback target : targets) {
                    target.onTick2(type, trialSeconds);
                }
                handler.postDelayed(this, 1000L);
            }
        };
        handler.postDelayed(trialTick, 1000L);
    }

    public void startRewardPlay(int seconds, int type) {
        startTrial(seconds, type);
    }

    public void stopTrialTimer() {
        if (trialTick != null) {
            // Removes the pending tick from the main handler.
            handler.removeCallbacks(trialTick);
            trialTick = null;
        }
    }

    public void resetTrial() {
        stopTrialTimer();
        trialSeconds = 0;
        leftTime = 0;
    }

    public void clearState() {
        resetTrial();
        // This also clears useDefaultVoice.
        setMultiRoleActive(false);
        callback = null;
        serviceOwner = null;
    }
}
