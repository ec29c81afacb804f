/*
 * Routes text messages from the listen-to-book reader, keyed by a message id, to playback
 * singletons such as PlaybackController, TtsPlayerController, ReaderState and the reward manager.
 * It answers each message with a string. Query ids reply "true"/"false" or a class name, command
 * ids mostly echo their own id, and unknown ids get null. The shared PageController is read from
 * ReaderState once per call and may be null, so each use is guarded. Cached menu bounds and the
 * previous/next flags live in those singletons, so replies depend on earlier messages.
 */
package novel.voice;

import android.app.Activity;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import app.novel.browser2.NovelAppHelper;
import app.novel.dialog2.PageController;
import app.novel.reward.PlayerPauseListener;
import app.novel.reward.ReaderTtsRewardManager;

import voice.GidParser;

import ttsdata.VoiceRoleParser;

import novel.stats.NovelUtils;

import reader.playback.PlaybackController;
import reader.playback.ReaderState;

import tts.ReaderFlowStat;
import tts.TtsClickStat;
import tts.player.TtsPlayerController;

import app.player.state.PlayerState;
import novel.novel.reader.ui.tts.core.core.VoiceRoleInfo;
import app.novel.ui.toast.ToastBuilder;


/**
 * 小说听书消息处理类
 */
public class NovelMessageHandler {


    public static NovelMessageHandler instance;

    /**
     * Creates the handler on first use, checking again under the class lock before constructing
     * it. The handler keeps no state of its own.
     */
    public static NovelMessageHandler getInstance() {
        if (instance == null) {
            synchronized (NovelMessageHandler.class) {
                if (instance == null) {
                    instance = new NovelMessageHandler();
                }
            }
        }
        return instance;
    }

    /**
     * The format of msg depends on msgId: JSON for menu bounds and role choices, an integer for
     * seeking, a boolean string for the previous/next flags, plain text otherwise.
     */
    public String handleMessage(String msgId, String msg) {
        PageController player = ReaderState.getInstance().player;

        switch (msgId) {
            case "NOVEL_MSG_SHOW_TING_FLOAT_MENU":
                // 听书模式-操作菜单逻辑
                try {
                    JSONObject object = new JSONObject(msg);
                    int left = object.optInt("left");
                    int top = object.optInt("top");
                    int right = object.optInt("right");
                    int bottom = object.optInt("bottom");
                    // 先缓存参数
                    PlaybackController controller = PlaybackController.getInstance();
                    // A top of 0 or less, including a missing key, keeps the bounds cached
                    // earlier. For example, {"left":10,"top":200,"right":300,"bottom":400}
                    // replaces the cache, while {} reopens the menu at the last cached place.
                    if (top > 0) {
                        controller.menuLeft = left;
                        controller.menuTop = top;
                        controller.menuRight = right;
                        controller.menuBottom = bottom;
                    }
                    // Nothing is shown until some message has cached a positive top. The activity
                    // passed on can be null if no reference was set or it has been cleared.
                    if (controller.menuTop > 0) {
                        WeakReference<Activity> activityRef = controller.activityRef;
                        TtsPlayerController.getInstance().playFrom(
                                controller.menuLeft,
                                controller.menuTop,
                                controller.menuRight,
                                controller.menuBottom,
                                activityRef != null ? activityRef.get() : null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return "NOVEL_MSG_SHOW_TING_FLOAT_MENU";
            case "NOVEL_MSG_DISMISS_TING_FLOAT_MENU":
                // 隐藏听书操作菜单
                PlaybackController.getInstance().onResume();
                return "NOVEL_MSG_DISMISS_TING_FLOAT_MENU";
            case "NOVEL_MSG_SHOW_CHARGE_MENU":
                // 显示充值弹窗
                GidParser.showChargeMenu();
                return "NOVEL_MSG_SHOW_CHARGE_MENU";
            case "NOVEL_MSG_TYPE_PROGRESS_CHANGED":
                // 播放位置调整
                TtsPlayerController ttsPlayerController = TtsPlayerController.getInstance();
                // Progress messages are dropped entirely while the player is not seekable.
                if (ttsPlayerController.seekable) {
                    // -1 marks a payload that didn't parse, so "abc" or null skips the seek. A
                    // literal "-1" is treated the same way.
                    int progress = -1;
                    try {
                        progress = Integer.parseInt(msg);
                    } catch (Exception ignored) {
                    }
                    if (progress != -1) {
                        ttsPlayerController.seekTo(progress);
                    }
                }
                return "NOVEL_MSG_TYPE_PROGRESS_CHANGED";
            case "NOVEL_MSG_TYPE_IS_PLAYING":
                // 是否正在播放
                return Boolean.valueOf(ReaderState.getInstance().isPlaying()).toString();
            case "NOVEL_MSG_IS_VOICE_PLAYING":
                // 语音是否正在播放
                return Boolean.valueOf(GidParser.isVoicePlaying()).toString();
            case "NOVEL_MSG_IS_OPEN":
                // 听书是否打开
                return Boolean.valueOf(PlaybackController.getInstance().isActive()).toString();
            case "NOVEL_MSG_VOICE_SETTINGS_CHANGE":
                // 设置语音切换
                TtsPlayerController.getInstance().validateSource(msg);
                PlaybackController.getInstance().play();
                return "NOVEL_MSG_VOICE_SETTINGS_CHANGE";
            case "NOVEL_MSG_TYPE_IS_PREVIOUS_ENABLE":
                // 上一个是否可用
                try {
                    // Boolean.parseBoolean does not throw: any text except a case-insensitive
                    // "true", including null, gives false.
                    boolean canResume = Boolean.parseBoolean(msg);

                    // The previous flag is kept in ReaderState.canPlay and the next flag in
                    // canResume. Each of the two messages updates its own field, then passes both
                    // to onNetworkChanged in (previous, next) order, so the player always gets the
                    // latest pair.
                    ReaderState.getInstance().canPlay = canResume;
                    boolean canRewind = ReaderState.getInstance().canResume;
                    TtsPlayerController.getInstance().onNetworkChanged(canResume, canRewind);
                    if (player != null) {
                        // Mirrors the previous flag onto the page's cancelable setting.
                        player.setCancelable(canResume);
                    }
                } catch (Exception ignored) {
                }

                return "NOVEL_MSG_TYPE_IS_PREVIOUS_ENABLE";
            case "NOVEL_MSG_TYPE_IS_NEXT_ENABLE":
                // 下一个是否可用
                try {
                    boolean canRewind = Boolean.parseBoolean(msg);

                    // Stores the next flag so a later previous-flag message can pair with it.
                    ReaderState.getInstance().canResume = canRewind;
                    boolean canResume = ReaderState.getInstance().canPlay;
                    TtsPlayerController.getInstance().onNetworkChanged(canResume, canRewind);
                    if (player != null) {
                        // Mirrors the next flag onto the page's hint visibility.
                        player.setHintVisible(canRewind);
                    }
                } catch (Exception ignored) {
                }
                return "NOVEL_MSG_TYPE_IS_NEXT_ENABLE";
            case "NOVEL_MSG_TYPE_START_VOICE_TO_TTS":
                // 开始播放tts
                boolean needShow = ReaderTtsRewardManager.getInstance().checkRewardExpire(true);
                if (needShow) {
                    ReaderTtsRewardManager rewardManager = ReaderTtsRewardManager.getInstance();
                    if (rewardManager.ttsRewardInfo != null) {
                        // The pending callback and its code are set before event 1001 is
                        // dispatched, so they already exist if the dispatch is handled at once.
                        account.NovelUtils.pendingCallbackCode = 1;
                        account.NovelUtils.pendingCallback = new PlayerPauseListener(rewardManager);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("entity", rewardManager.ttsRewardInfo);
                        GidParser.dispatch(1001, bundle);
                    }
                } else {
                    // play() is called once before and once after the new payload is handed to the
                    // TTS player.
                    PlaybackController.getInstance().play();
                    TtsPlayerController.getInstance().onPlayNewBeginning(msg);
                    PlaybackController.getInstance().play();
                }
                // Runs on both branches, so entering the reader is recorded even when a reward is
                // shown instead of playback.
                ReaderFlowStat.getInstance().onEnterReader();
                return "NOVEL_MSG_TYPE_START_VOICE_TO_TTS";
            case "NOVEL_MSG_TYPE_START_VOICE_TO_TOAST":
                // 开始播放toast
                TtsPlayerController.getInstance().onPlayNewBeginning(msg);
                // The same payload feeds the TTS player and the letter count, and the count also
                // sets the duration when its scaled value is positive.
                GuideTtsUtils.parseLetterCount(msg);
                // 开始播放toast，初始状态为等待播放
                ReaderState.getInstance().playState = PlayerState.PAUSE_PLAYING;
                // 延迟500毫秒切换为播放状态
                int delayMills = 500;
                NovelUtils.postToMainThread(new PlayingStateRunnable(this), delayMills);
                return "NOVEL_MSG_TYPE_START_VOICE_TO_TOAST";
            case "NOVEL_MSG_TYPE_MAX_PROGRESS_CHANGED":
                // 最大进度变化
                TtsPlayerController.getInstance().setDurationFromText(msg);
                return "NOVEL_MSG_TYPE_MAX_PROGRESS_CHANGED";
            case "NOVEL_MSG_TYPE_IS_SUPPORT_TTS_MULTIROLES":
                // tts多角色发音，发音人是否支持切换
                VoiceRoleInfo p = VoiceRoleParser.parse(msg);
                // A null parse result counts as unsupported, so a malformed payload replies
                // "false".
                boolean enabled = p != null && p.supportMultiRoles;
                return String.valueOf(enabled);
            case "NOVEL_MSG_SELECTED_MULTI_ROLES":
                // tts多角色发音切换日志
                try {
                    JSONObject object = new JSONObject(msg);
                    // The values under "quality" and "choose" go to resolveTone, and its result is
                    // the logged value of event 753.
                    String addedTime = object.optString("quality");
                    String tone = object.optString("choose");
                    String result = TtsClickStat.getInstance().resolveTone(addedTime, tone);
                    NovelUtils.logEventWithExt("753", "click", "reader_setting",
                            result, "novel", null,
                            null);
                    ReaderFlowStat.getInstance().updateTone();
                } catch (Exception ignored) {
                }
                return "NOVEL_MSG_SELECTED_MULTI_ROLES";
            case "NOVEL_MSG_START_TO_OPEN_PLAYER":
                // 开始打开播放器
                PlaybackController.getInstance().reload();
                return "NOVEL_MSG_START_TO_OPEN_PLAYER";
            case "NOVEL_MSG_GET_TOP_ACTIVITY":
                // 获取最顶层的activity
                Activity activity = NovelUtils.getCurrentActivityObject();

                // Replies with the top activity's class name, or echoes the id when there is no
                // current activity.
                return (activity != null) ? activity.getClass().getName() : "NOVEL_MSG_GET_TOP_ACTIVITY";
            case "NOVEL_MSG_UPDATE_TONE_TEXT":
                // 更新发音人文案
                if (player != null) {
                    player.setMessage(msg);
                }
                return "NOVEL_MSG_UPDATE_TONE_TEXT";
            case "NOVEL_MSG_EXIT_VOICE":
                // Clears the started flag and pauses only if playback is currently running.
                PlaybackController.getInstance().voiceStarted = false;
                if (PlaybackController.getInstance().isPlaying()) {
                    PlaybackController.getInstance().pause();
                }
                return "NOVEL_MSG_EXIT_VOICE";
            case "NOVEL_MSG_LOAD_CHAPTER_FAIL":
                // On a failed chapter load, playback is stopped and the started flag cleared. The
                // chapter name is shown and the duration refreshed before a toast reports the
                // failure.
                PlaybackController.getInstance().stop();
                PlaybackController.getInstance().voiceStarted = false;
                PlaybackController.getInstance().showChapterName();
                if (PlaybackController.getInstance().isPlaying()) {
                    PlaybackController.getInstance().pause();
                }
                PlaybackController.getInstance().updateDuration();
                ToastBuilder.makeText(NovelAppHelper.getContext(), "内容获取失败").show(false);
                return "NOVEL_MSG_LOAD_CHAPTER_FAIL";
            case "NOVEL_MSG_DISSMIS_HOVER":
                // 隐藏悬浮层
                if (PlaybackController.getInstance().isPlaying()) {
                    PlaybackController.getInstance().pause();
                }
                return "NOVEL_MSG_DISSMIS_HOVER";
            case "NOVEL_MSG_CLICK_MULTI_ROLES":
                // 点击多角色发音
                TtsClickStat.getInstance().clickMultiRole(msg);
                ReaderFlowStat.getInstance().updateTone();
                return "NOVEL_MSG_CLICK_MULTI_ROLES";
            // Acknowledged with its id; no other action is taken.
            case "NOVEL_MSG_SELECTED_SPEED":
                // tts语速切换
                return "NOVEL_MSG_SELECTED_SPEED";

            case "NOVEL_MSG_IS_IN_BACK":
                // 是否在后台
                return String.valueOf(!PlaybackController.getInstance().foreground);
            default:
        }
        // Unknown ids reply null. A null msgId throws NullPointerException at the switch instead
        // of reaching here.
        return null;
    }

}
