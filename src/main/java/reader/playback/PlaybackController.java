/*
 * Central singleton for read-aloud playback, linking the reader core and the TTS player
 * controller. The reader core is queried through ReaderQueryHandler and driven by string messages
 * through ReaderMessageSender. Commands that change playback (play, pause, resume, stop, page
 * turns, reload) are wrapped in small Runnable tasks posted through
 * NovelUtils.postToMainThreadSafe. Those tasks call back into this instance for shared steps such
 * as setRefreshing, repaintIfSameBook and gotoPosition. The play state and current book live in
 * ReaderState; this class keeps the saved reading position, menu bounds, activity reference and
 * flags.
 */
package reader.playback;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import app.reader.ReadProgress;
import novel.novel.reader.ui.tts.core.core.VoiceRoleInfo;
import app.player.state.PlayerState;
import app.novel.ui.toast.ToastBuilder;
import app.novel.browser2.NovelAppHelper;
import download.task.NovelTaskManager;
import app.novel.lifecycle.NovelLifecycleHandler;
import app.novel.tasks.Logger;
import meltador.ReaderQueryHandler;
import novel.voice.ReaderMessageSender;
import reader.model.Chapter;
import org.json.JSONObject;
import app.novel.dialog2.PageController;
import reader.repository.ReaderLifecycleDispatcher;
import tts.player.TtsPlayerController;
import novel.stats.NovelUtils;
import novel.voice.GuideTtsUtils;
import ttsdata.VoiceRoleParser;

public class PlaybackController {

    /**
     * Created on the first getInstance call.
     */
    private static PlaybackController instance;

    /** Bounds of the voice float menu, cached from the last message that had them. */
    public int menuLeft;
    public int menuTop;
    public int menuRight;
    public int menuBottom;

    /** Saved reading position before entering voice/play mode. */
    public String savedTextSize;
    /**
     * The saved index stays -1 when the reader query for the current chapter failed;
     * restoreAndStartVoice then keeps the book's own index.
     */
    public int savedChapterIndex;
    public String savedChapterId;
    /**
     * Makes a save and a restore happen once each: savePosition sets this flag only if it is
     * clear, and restoreAndStartVoice clears it before using the values.
     */
    public boolean hasSavedPosition;

    /**
     * A weak reference so this long-lived singleton does not keep an activity alive; clearActivity
     * drops it.
     */
    public WeakReference<Activity> activityRef;

    /**
     * Also set in the constructor; isActive reports true as well when NovelAppHelper.enabled is
     * set.
     */
    public boolean active = true;
    public boolean foreground = false;
    /**
     * Written through setNeedsReload.
     */
    public boolean needsReload = false;

    /** Set once voice playback has been started. */
    public boolean voiceStarted = false;

    public boolean pendingStop = false;

    public NovelLifecycleHandler listener;

    /**
     * Each construction registers one more lifecycle handler with ReaderLifecycleDispatcher, so
     * construction should go only through getInstance.
     */
    public PlaybackController() {
        if (this.listener == null) {
            this.listener = new NovelLifecycleHandler();
        }
        ReaderLifecycleDispatcher.getInstance().listeners.add(this.listener);
        GuideTtsUtils.getCurrentLetterIndex();
        GuideTtsUtils.getCurrentLetterIndex();
        GuideTtsUtils.getCurrentLetterIndex();
        GuideTtsUtils.getCurrentLetterIndex();
        this.active = true;
    }

    // -----------------------------------------------------------------------
    // Activity lifecycle
    // -----------------------------------------------------------------------

    public void attachActivity(Activity activity) {
        // An Exception from the TTS player is logged, not thrown, so the caller's lifecycle
        // callback goes on; onPause, attachContext and releaseContext use the same guard.
        try {
            TtsPlayerController.getInstance().onActivityCreate(activity);
        } catch (Exception e) {
            Logger.logMessage(e.toString());
        }
    }
    public void onPause(Activity activity) {
        try {
            TtsPlayerController.getInstance().onActivityPause(activity);
        } catch (Exception e) {
            Logger.logMessage(e.toString());
        }
    }

    public void attachContext(Context context) {
        try {
            TtsPlayerController.getInstance().onAttachContext(context);
        } catch (Exception e) {
            Logger.logMessage(e.toString());
        }
    }

    public void onResume() {
        // Unlike the methods around it, this call has no try block, so an exception reaches the
        // caller.
        TtsPlayerController.getInstance().finishPlayback();
    }

    public void releaseContext(Context context) {
        try {
            TtsPlayerController.getInstance().releaseFocus(context);
        } catch (Exception e) {
            Logger.logMessage(e.toString());
        }
    }

    /** Clears all activity-bound state unless the full reader is active. */
    public void clearActivity() {
        // While the full FBReader activity exists nothing is cleared; otherwise the foreground
        // flag, the activity reference and the play-pending flag are all reset.
        if (!ReaderState.isFbReaderActive()) {
            this.foreground = false;
            if (this.activityRef != null) {
                this.activityRef.clear();
                this.activityRef = null;
            }
            TtsPlayerController.getInstance().setPlayPending(false);
        }
    }

    // -----------------------------------------------------------------------
    // Voice / playback start
    // -----------------------------------------------------------------------

    /** Sends the current book info to the reader to start voice and marks the player as refreshing. */
    public void startVoice() {
        // With no current book nothing is sent and voiceStarted keeps its value.
        ReadProgress info = ReaderState.getInstance().bookInfo;
        if (info != null) {
            // The whole progress record goes to the reader as a JSON string payload.
            String json = info.toJson().toString();
            ReaderMessageSender.getInstance().sendMessage("READER_MSG_TYPE_START_VOICE", json);
            this.voiceStarted = true;
            setRefreshing();
        }
    }

    /** Fires a message to start the legacy voice player. */
    public void startOldVoice() {
        ReaderMessageSender.getInstance().sendMessage("READER_MSG_START_OLD_VOICE", null);
    }

    // -----------------------------------------------------------------------
    // State management
    // -----------------------------------------------------------------------

    public void reload() {
        NovelUtils.postToMainThreadSafe(new ReloadTask(this));
    }

    /** Loads book info from the reader, syncs it to the task manager, and starts voice. */
    public void loadBookAndStart() {
        // This asks the reader core, not the cached field; a null answer leaves the cached
        // bookInfo and the task manager as they were, and voice is not started.
        ReadProgress info = ReaderState.getInstance().getBookInfo();
        if (info != null) {
            // This does the same as ReaderState.setBookInfo, then starts voice with the fresh
            // info.
            ReaderState.getInstance().bookInfo = info;
            NovelTaskManager.getInstance().updateTask(info);
            startVoice();
        }
    }

    public void stop() {
        NovelUtils.postToMainThreadSafe(new StopTask(this));
    }

    public void play() {
        NovelUtils.postToMainThreadSafe(new PlayTask(this));
    }

    public void pausePlaying() {
        NovelUtils.postToMainThreadSafe(new PausePlayingTask(this));
    }

    public void resume() {
        NovelUtils.postToMainThreadSafe(new ResumeTask(this));
    }

    public void pause() {
        // The store-position message is sent at once, before the pause task is even posted.
        storePosition();
        NovelUtils.postToMainThreadSafe(new PauseTask(this));
    }

    public void nextPage() {
        // The network check targets the chapter after the current one; for example at chapter 5 it
        // asks about chapter 6, and a failed index query (-1) makes it ask about chapter 0.
        if (!checkNetwork(ReaderState.getInstance().getChapterIndex() + 1)) return;
        NovelUtils.postToMainThreadSafe(new NextPageTask(this));
    }

    public void previousPage() {
        // At chapter 0 this asks about chapter -1.
        if (!checkNetwork(ReaderState.getInstance().getChapterIndex() - 1)) return;
        NovelUtils.postToMainThreadSafe(new PreviousPageTask(this));
    }

    /**
     * Restores the saved position into the book info once, stops playback
     * and asks the reader to start voice from there.
     */
    public void restoreAndStartVoice() {
        // The flag is cleared first, so even without a current book the saved position is used up.
        if (!this.hasSavedPosition) return;
        this.hasSavedPosition = false;
        ReadProgress info = ReaderState.getInstance().bookInfo;
        if (info != null) {
            stop();
            // Saved values only override the book's fields when usable: an index of 0 or more, and
            // a non-empty offset or chapter id.
            if (this.savedChapterIndex >= 0) {
                info.chapterIndex = this.savedChapterIndex;
            }
            if (!TextUtils.isEmpty(this.savedTextSize)) {
                info.chapterOffset = this.savedTextSize;
            }
            if (!TextUtils.isEmpty(this.savedChapterId)) {
                info.chapterId = this.savedChapterId;
            }
            String json = info.toJson().toString();
            // This sends the same start-voice message as startVoice, but without marking
            // voiceStarted or the refreshing state.
            ReaderMessageSender.getInstance().sendMessage("READER_MSG_TYPE_START_VOICE", json);
        }
    }

    public void startPlayingTask() {
    }

    public void setNeedsReload(boolean needsReload) {
        this.needsReload = needsReload;
    }

    public boolean isActive() {
        return this.active || NovelAppHelper.enabled;
    }

    public boolean isPlaying() {
        return ReaderState.getInstance().isPlaying();
    }

    /** Stores the current chapter index, text-size-before offset and chapter id for position restore. */
    public void savePosition() {
        // Only the first save after a restore records anything; later calls keep the earliest
        // position until restoreAndStartVoice uses it.
        if (!this.hasSavedPosition) {
            this.hasSavedPosition = true;
            // This is null when the reader does not answer with a String.
            this.savedTextSize = ReaderState.getInstance().getTextSizeBefore();
            this.savedChapterIndex = ReaderState.getInstance().getChapterIndex();
            this.savedChapterId = ReaderState.getInstance().getChapterCid();
        }
    }

    public void storePosition() {
        ReaderMessageSender.getInstance().sendMessage("READER_MSG_STORE_POSITION", null);
    }

    public void hideMainMenu() {
        ReaderMessageSender.getInstance().sendMessage("READER_MSG_HIDE_MAIN_MENU_VIEW", null);
        // After hiding the menu, the TTS player is told only when the controller is active.
        onIdle();
    }

    public void updateDuration() {
        if (ReaderState.getInstance().player != null) {
            int totalTime = ReaderState.getInstance().getChapterTotalTime();
            // A failed query gives -1 and is skipped, as is a total of 0, so the previous duration
            // stays.
            if (totalTime > 0) {
                TtsPlayerController.getInstance().setDuration(totalTime);
            }
        }
    }

    public void showChapterName() {
        PageController player = ReaderState.getInstance().player;
        if (player != null) {
            String chapterName = ReaderState.getInstance().getChapterName();
            // A null or empty chapter name leaves the current footer in place.
            if (!TextUtils.isEmpty(chapterName)) {
                player.setFooter(chapterName);
            }
        }
    }

    public void setRefreshing() {
        PageController player = ReaderState.getInstance().player;
        // Without a player view, the shared playState is not changed either.
        if (player != null) {
            ReaderState.getInstance().playState = PlayerState.REFRESHING;
            player.updatePlayState(PlayerState.REFRESHING);
        }
    }

    public void repaintIfSameBook() {
        // The reader is repainted only when it shows the same book and reports the spoken word on
        // the current page; these are two separate queries.
        if (ReaderState.getInstance().isSameBook() && ReaderState.getInstance().isWordInPage()) {
            ReaderMessageSender.getInstance().sendMessage("READER_MSG_RESET_AND_REPAINT", null);
        }
    }

    /** Shows the current chapter on the player and marks playback as playing. */
    public void startPlaying(PageController player) {
        if (player != null) {
            String chapterName = ReaderState.getInstance().getChapterName();
            if (!TextUtils.isEmpty(chapterName)) {
                player.setFooter(chapterName);
            }
            // removeTask's result sets the player's bookshelf state.
            player.setSubtitleVisible(NovelTaskManager.getInstance().removeTask(ReaderState.getInstance().bookInfo));
            player.updatePlayState(PlayerState.PLAYING);
        }
        // voiceStarted and playState are set even when no player view exists.
        getInstance().voiceStarted = true;
        ReaderState.getInstance().playState = PlayerState.PLAYING;
        syncChapterState(player);
    }

    public void pauseAndSendMessage(String tag, String msg) {
        // The position is saved only if no save is pending. The state becomes PAUSE_PLAYING
        // without stopping the TTS player. A payload such as {"id":"tag","message":"msg"} goes to
        // the reader.
        getInstance().savePosition();
        ReaderState.getInstance().playState = PlayerState.PAUSE_PLAYING;
        JSONObject json = new JSONObject();
        try {
            json.put("id", tag);
            json.put("message", msg);
        } catch (Exception e) {
            // If a put fails, the JSON built so far is still sent.
            e.printStackTrace();
        }
        ReaderMessageSender.getInstance().sendMessage("READER_MSG_PLAY_MESSAGE", json.toString());
    }

    /**
     * Configures chapter context on the player view via a query to the reader core.
     */
    public void syncChapterState(PageController player) {
        if (player != null) {
            String chapterCid = ReaderState.getInstance().getChapterCid();
            // getChapterCid returns "" on failure, so the player flag is then left unchanged.
            if (TextUtils.isEmpty(chapterCid)) return;
            VoiceRoleInfo modeConfig = VoiceRoleParser.parse(chapterCid);
            boolean isAudioMode = modeConfig != null && modeConfig.audioMode;
            VoiceRoleInfo voiceRole = VoiceRoleParser.parse(chapterCid);
            // The mode is 0 when the parsed role has audioMode set, 1 when a role was parsed
            // without it, and -1 when parsing returned null.
            int mode = isAudioMode ? 0 : voiceRole != null ? 1 : -1;
            player.setFlag(mode, ReaderState.getInstance().isVoiceAvailable());
        }
    }

    /**
     * Performs a network-availability check before a page-turn action.
     *
     * @return false if there is no network and no next data — the caller should abort.
     */
    public final boolean checkNetwork(int nextChapterIndex) {
        Context context = NovelAppHelper.getContext();
        // This fails only when the device is offline and the reader has no data for that chapter;
        // offline with cached data, or online, returns true.
        if (!NovelUtils.isNetworkConnected(context) && !getInstance().hasNextData(nextChapterIndex)) {
            ToastBuilder.make(NovelAppHelper.getContext(), "网络已断开，请检查网络设置").show(false);
            // Pausing here also sends the store-position message.
            getInstance().pause();
            return false;
        }
        return true;
    }

    public void onIdle() {
        if (isActive()) {
            TtsPlayerController.getInstance().onMenuHidden();
        }
    }

    /** Returns true if the reader core has the next chapter data ready. */
    public boolean hasNextData(int chapterIndex) {
        Object result = ReaderQueryHandler.getInstance().handleQuery("READER_GET_HAS_NEXT_DATA", String.valueOf(chapterIndex));
        // A null or non-Boolean answer counts as no data.
        return result instanceof Boolean ? (Boolean) result : false;
    }

    public Chapter getPayPreviewChapter() {
        Object result = ReaderQueryHandler.getInstance().handleQuery("READER_GET_MSG_PAY_PREVIEW_CHAPTER", null);
        // Any answer that is not a Chapter gives null.
        return result != null && result instanceof Chapter ? (Chapter) result : null;
    }

    public void gotoPosition() {
        // For a different book the message is not sent, so the reader keeps its place.
        if (ReaderState.getInstance().isSameBook()) {
            ReaderMessageSender.getInstance().sendMessage("READER_MSG_GOTO_POSITION", null);
        }
    }

    /** Returns the singleton, initializing it on first call. */
    public static PlaybackController getInstance() {
        // Double-checked locking: the second null check inside the lock stops two threads racing
        // past the first check from building two instances.
        if (instance == null) {
            synchronized (PlaybackController.class) {
                if (instance == null) {
                    instance = new PlaybackController();
                }
            }
        }
        return instance;
    }
}
