/*
 * Drives the reader's voice playback controls and seek bar from a lazily created singleton that
 * registers on the event bus for HookEvent when constructed. It keeps progress and duration and
 * pushes them to the page controller held by ReaderState. Seek bar drags and JSON requests are
 * posted to the main thread as SeekTask, PlayFromBeginningTask and ValidateSourceTask, which call
 * back into seekTo, restartPlayback and getSource. Play state changes go to ReaderState and
 * DownloadStatsManager, skips go out as reader messages, and restartPlayback takes audio focus
 * through the shared AudioFocusHolder state.
 */
package tts.player;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.widget.SeekBar;

import com.baidu.searchbox.novel.reader.tts.processor.NetworkProcessor;

import app.novel.browser2.NovelAppHelper;
import app.novel.dialog2.PageController;
import app.novel.stats.DownloadStatsManager;
import app.novel.util.ScreenUtils;
import app.reader.ReadProgress;
import app.player.state.PlayerState;
import hooks.HookEvent;

import voice.GidParser;

import handler.ResultHandlerJob;

import eventbus.EventBusHolder;

import novel.stats.NovelUtils;
import novel.voice.GuideTtsUtils;
import novel.voice.ReaderMessageSender;

import reader.playback.AudioFocusHolder;
import reader.playback.AudioFocusListener;
import reader.playback.AudioFocusState;
import reader.playback.PlaybackController;
import reader.playback.ReaderState;

import text.StringUtils;

import org.json.JSONObject;

public class TtsPlayerController implements SeekBar.OnSeekBarChangeListener {
    /**
     * Static, so it is shared by every controller; set by playFrom and setPlayPending, cleared by
     * finishPlayback, and read by onResume.
     */
    public static boolean playPending;
    /**
     * Current position in the same units as duration; seekTo clamps each new value to duration.
     */
    public int progress = 0;
    /**
     * Total length; setDuration and setDurationFromText ignore -1.
     */
    public int duration = 0;
    public boolean seekable = true;
    public String currentId = null;
    public boolean needsRestart = false;
    public static TtsPlayerController instance;
    public NetworkProcessor networkProcessor;

    public String idKey = "id";
    public String categoryKey = "category";
    public String categoryValue = "novel";

    public boolean ttsEnabled = false;

    /**
     * Static index recorded by playFrom; it stays at -1 until playFrom runs.
     */
    public static int pendingSeek = -1;

    /** Last skip timestamp for debounce. */
    public long lastSkipTime;

    /**
     * Registers this instance for HookEvent with a ResultHandlerJob wrapping a PlayerRef to it,
     * then creates and initialises the network processor with the application context.
     */
    public TtsPlayerController() {
        PlayerRef ref = new PlayerRef(this);
        ResultHandlerJob handlerJob = new ResultHandlerJob(ref);
        final Class readerMsgClass = HookEvent.class;
        EventBusHolder.getInstance().register(this, readerMsgClass, handlerJob);
        if (networkProcessor == null) {
            networkProcessor = new NetworkProcessor(NovelAppHelper.getContext());
        }
        networkProcessor.init();
    }

    /**
     * The second check runs under the class lock, so concurrent first calls construct the
     * controller, and register it on the event bus, only once.
     */
    public static TtsPlayerController getInstance() {
        if (instance == null) {
            synchronized (TtsPlayerController.class) {
                if (instance == null) {
                    instance = new TtsPlayerController();
                }
            }
        }
        return instance;
    }

    public void onActivityCreate(final Activity activity) {
    }

    public void onActivityPause(final Activity activity) {
    }

    public void onAttachContext(final Context context) {
    }

    public void onActivityDestroy(final Activity activity) {
    }

    public void onNetworkChanged(final boolean isConnected, final boolean isWifi) {
    }

    public void onStart() {
    }

    /** The reader's activity stopped; like the other activity hooks, nothing to do here. */
    public void onStop(final Activity activity) {
    }

    /** The reader's main menu was hidden while the voice plays; nothing to do here either. */
    public void onMenuHidden() {
    }

    /**
     * Refreshes the voice, then goes on only while voice playback has started and either a play is
     * pending or the current book is of type 4 with the voice playing.
     */
    public void onResume(final Activity activity) {
        GidParser.refreshVoice();
        if (PlaybackController.getInstance().voiceStarted) {
            if (!playPending) {
                ReadProgress progress = ReaderState.getInstance().getBookInfo();
                if (progress == null || progress.type != 4 || !GidParser.isVoicePlaying()) {
                    return;
                }
            }
            if (needsRestart) {
                NovelAppHelper.getContext();
                ScreenUtils.dpToPx(20.0f);
                ReaderState.getInstance().getBookInfo();
            }
        }
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // Only user drags seek; the seek is posted to the main thread while the time label updates
        // at once, e.g. progress 65 and duration 300 show formatTime(65000)/formatTime(300000).
        if (fromUser) {
            NovelUtils.postToMainThreadSafe(new SeekTask(this, progress));
            PageController controller = ReaderState.getInstance().player;
            if (controller != null) {
                String timeText = StringUtils.join(
                        GidParser.formatTime(progress * 1000),
                        "/",
                        GidParser.formatTime(duration * 1000)
                );
                controller.showMessage(progress, duration, timeText);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
        seekable = false;
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
    }

    /**
     * pause, play and stop each set the shared ReaderState play state, then call reset, stop or
     * flush respectively on the download stats manager.
     */
    public void pause() {
        ReaderState state = ReaderState.getInstance();
        state.playState = PlayerState.PAUSE;
        DownloadStatsManager statsManager = DownloadStatsManager.getInstance();
        statsManager.reset();
    }

    public void play() {
        ReaderState state = ReaderState.getInstance();
        state.playState = PlayerState.PLAYING;
        DownloadStatsManager statsManager = DownloadStatsManager.getInstance();
        statsManager.stop();
    }

    /**
     * Debounced through lastSkipTime, which skipToPrevious shares: after a skip at 10,000 ms, one
     * at 10,800 ms is dropped and one at 11,001 ms passes.
     */
    public void skipToNext() {
        long now = System.currentTimeMillis();
        if (now - lastSkipTime > 1000) {
            lastSkipTime = now;
            ReaderMessageSender sender = ReaderMessageSender.getInstance();
            sender.sendMessage("READER_MSG_PLAY_NEXT", null);
        }
    }

    /**
     * Same one-second window as skipToNext, so a previous right after a next is also dropped.
     */
    public void skipToPrevious() {
        long now = System.currentTimeMillis();
        if (now - lastSkipTime > 1000) {
            lastSkipTime = now;
            ReaderMessageSender sender = ReaderMessageSender.getInstance();
            sender.sendMessage("READER_MSG_PLAY_PREVIOUS", null);
        }
    }

    public void stop() {
        ReaderState state = ReaderState.getInstance();
        state.playState = PlayerState.STOP;
        DownloadStatsManager statsManager = DownloadStatsManager.getInstance();
        statsManager.flush();
    }

    /**
     * Does nothing when the current book is of type 4; otherwise records index as the pending seek
     * and marks a play pending before starting playback.
     */
    public void playFrom(final int newId, final int index, int duration, int count, final Activity activity) {
        ReadProgress progress = ReaderState.getInstance().getBookInfo();
        if (progress != null) {
            boolean isListeningMode = progress.type == 4;
            if (isListeningMode) {
                return;
            }
        }

        pendingSeek = index;
        playPending = true;

        GidParser.startPlayback();
    }

    public void onPlayNewBeginning(final String json) {
        NovelUtils.postToMainThreadSafe(new PlayFromBeginningTask(this, json));
    }

    /**
     * Integer division by 5 truncates: 14 gives 2, and -7 gives -1.
     */
    public int scaleIndex(final int raw) {
        int result = raw / 5;
        return result;
    }

    /**
     * Any value but -1 becomes the seek bar maximum and the button text, e.g. 300 shows
     * formatTime(300000).
     */
    public void setDuration(final int dur) {
        if (dur == -1) {
            return;
        }
        PageController controller = ReaderState.getInstance().player;
        duration = dur;
        if (controller != null) {
            controller.setSeekBarMax(dur);
            controller.setButtonText(GidParser.formatTime(dur * 1000));
        }
    }

    /**
     * Null or non-integer text leaves dur at -1 and returns with nothing changed, as does the text
     * -1 itself; otherwise this acts like setDuration.
     */
    public void setDurationFromText(final String text) {
        int dur = -1;
        try {
            dur = Integer.parseInt(text);
        } catch (Exception ignored) {

        }
        if (dur == -1) {
            return;
        }
        PageController controller = ReaderState.getInstance().player;
        duration = dur;
        if (controller != null) {
            controller.setSeekBarMax(dur);
            controller.setButtonText(GidParser.formatTime(dur * 1000));
        }
    }

    /**
     * Clamps only the displayed position to duration; the progress field is left unchanged.
     */
    public void refreshProgress(final boolean showDuration) {
        PageController controller = ReaderState.getInstance().player;
        int pos = progress;
        if (pos > duration) {
            pos = duration;
        }
        if (controller != null) {
            controller.setMaxCount(pos);
            controller.setIcon(GidParser.formatTime(pos * 1000));
            if (showDuration) {
                controller.setSeekBarMax(duration);
                controller.setButtonText(GidParser.formatTime(duration * 1000));
            }
        }
    }

    /**
     * Clamps only from above, e.g. with duration 300 a position of 350 becomes 300, while a
     * negative position is kept as given; a value equal to the current progress changes nothing.
     */
    public void seekTo(final int position) {
        PageController controller = ReaderState.getInstance().player;
        int pos = position;
        if (pos > duration) {
            pos = duration;
        }

        if (progress != pos) {
            progress = pos;

            if (controller != null) {
                controller.setMaxCount(pos);
                String text = GidParser.formatTime(pos * 1000);
                controller.setIcon(text);
            }

            // Reaching the end shows the paused state, except for ids that isNonGuideId accepts.
            if (!GuideTtsUtils.isNonGuideId(currentId)
                    && pos >= duration && controller != null) {
                controller.updatePlayState(PlayerState.PAUSE);
            }
        }
    }

    /**
     * playPending is cleared before the checks, so it is reset even when an audio book returns
     * early; playback restarts only when isFbReaderActive is true.
     */
    public void finishPlayback() {
        playPending = false;
        ReaderState state = ReaderState.getInstance();
        boolean isAudio = state.isAudioBook();
        if (isAudio) {
            return;
        }
        boolean isFbActive = ReaderState.isFbReaderActive();
        if (isFbActive) {
            GidParser.startPlayback();
        }
    }

    public void validateSource(final String json) {
        NovelUtils.postToMainThreadSafe(new ValidateSourceTask(this, json));
    }

    public void releaseFocus(final Context context) {
        GidParser.refreshVoice();
    }

    public void setPlayPending(final boolean pending) {
        playPending = pending;
    }

    /**
     * Sets needsRestart, clears the current id and rewinds to 0; if progress is already 0, seekTo
     * updates nothing.
     */
    public static void restartPlayback(final TtsPlayerController player) {
        player.needsRestart = true;

        player.currentId = null;
        player.seekTo(0);
        AudioFocusState focusState = AudioFocusHolder.focusState;
        // Focus is requested only until granted; the AudioManager and listener are created on the
        // shared focus state the first time they are needed and reused afterwards.
        if (!focusState.focusGranted) {
            if (focusState.audioManager == null) {
                Context context = NovelAppHelper.getContext();
                focusState.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            }
            if (focusState.focusListener == null) {
                focusState.focusListener = new AudioFocusListener(focusState, null);
            }
            // Requests focus for the music stream (3) with a lasting gain hint (1).
            int result = focusState.audioManager.requestAudioFocus(
                    focusState.focusListener, 3, 1);
            // AUDIOFOCUS_REQUEST_GRANTED = 1
            focusState.focusGranted = (result == 1);
        }
    }


    /**
     * Puts the current id and category under their configured keys; while currentId is null,
     * org.json's put removes the id key instead of storing a null.
     */
    public void buildStatsJson() {
        JSONObject info = new JSONObject();
        try {
            info.put(this.idKey, this.currentId);
            info.put(this.categoryKey, this.categoryValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getSource(final TtsPlayerController player) {
        return player.currentId;
    }

    public static int echoIndex(final TtsPlayerController player, final int index) {
        // Devuelve el mismo valor de entrada
        return index;
    }
}
