package qe;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;

import org.json.JSONObject;

import java.util.List;

import app.novel.browser2.NovelAppHelper;
import app.novel.catalog.CatalogMenuHolder;
import app.novel.dialog2.PageController;
import app.novel.ui.toast.ToastBuilder;
import app.reader.ReadProgress;
import contract.VoicePresenter;
import download.task.NovelTaskManager;
import novel.util.NovelActivityUtils;
import novel.voice.ReaderMessageSender;
import novelsdk.core.reader.member.pay.MemberLauncher;
import pay.PayPopupController;
import reader.playback.PlaybackController;
import reader.playback.ReaderState;
import text.StringUtils;
import tts.countdown.CountdownManager;
import tts.countdown.CountdownTimerTask;
import tts.player.TtsPlayerController;

/**
 * The voice player screen's presenter (NovelVoicePlayerActivity): holds the player view and the
 * book being read aloud, and turns the screen's buttons into playback, menu and navigation calls.
 */
public class LocalBroadcastSender implements VoicePresenter {
    /** Timer choices of the timer dialog, in minutes; 0 turns the timer off. */
    private static final int[] TIMER_MINUTES = {0, 15, 30, 60, 90};

    /** Set when the user leaves for the VIP purchase, and when the player is back in front after it. */
    public static boolean vipPurchaseStarted;
    public static boolean vipPurchaseReturned;

    public PageController view;
    public PayPopupController payPopup;
    /** The reader message types (1000..1003) that this presenter's menu handler answers. */
    public List<Integer> subscribedEvents;
    public ReadProgress bookInfo;
    public final Handler menuHandler = new Handler(Looper.getMainLooper(), new TtsMenuMessageHandler(this, null));

    /**
     * Hands a reader message (voice.GidParser) to the menu handler of the voice player that is
     * up, when its presenter subscribed to the message's type.
     */
    public static void deliver(Message message) {
        PageController player = ReaderState.getInstance().player;
        VoicePresenter presenter = player instanceof NovelVoicePlayerActivity ? ((NovelVoicePlayerActivity) player).presenterImpl : null;
        if (presenter instanceof LocalBroadcastSender) {
            LocalBroadcastSender sender = (LocalBroadcastSender) presenter;
            if (sender.subscribedEvents != null && sender.subscribedEvents.contains(message.what)) {
                sender.menuHandler.sendMessage(message);
            }
        }
    }

    /** Takes the book from the intent ("book_info") and starts reading it aloud when asked to. */
    public void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        ReadProgress book = (ReadProgress) intent.getSerializableExtra("book_info");
        if (book != null) {
            bookInfo = book;
            ReaderState.getInstance().setBookInfo(book);
            if (intent.getBooleanExtra("key_open_new_book", false)) {
                PlaybackController.getInstance().startVoice();
            }
        }
    }

    /** The view is ready: it becomes the shared player and shows the chapter being read. */
    public void onViewCreated() {
        ReaderState.getInstance().player = view;
        PlaybackController.getInstance().showChapterName();
        PlaybackController.getInstance().syncChapterState(view);
    }

    /**
     * Back in front after the VIP purchase, the round trip is marked as returned; the activity then
     * fetches the book's VIP state (VipStateListener).
     */
    public void onResume() {
        if (vipPurchaseStarted) {
            vipPurchaseReturned = true;
        }
    }

    public void onPause() {
        PlaybackController.getInstance().storePosition();
    }

    public void detachView(PageController pageView) {
        if (ReaderState.getInstance().player == pageView) {
            ReaderState.getInstance().player = null;
        }
        if (view == pageView) {
            view = null;
        }
        menuHandler.removeCallbacksAndMessages(null);
    }

    /** Closes the player and, once the reader is in front, shows the page being read. */
    public void openTextContent() {
        if (view != null) {
            view.close();
        }
        new Thread(new WaitForReaderRunnable(this, System.currentTimeMillis())).start();
    }

    public void locateCurrentPosition() {
        PlaybackController.getInstance().gotoPosition();
    }

    public void openCatalog() {
        CatalogMenuHolder.getInstance().createMenuView().show();
    }

    public void onChapterNameClick() {
        openCatalog();
    }

    /** The reader side fills the voice menu that it asks the host for (ToneMenuController). */
    public void showTimbreDialog() {
        ReaderMessageSender.getInstance().sendMessage("READER_MSG_SHOW_TONE_MENU", "false");
    }

    /** The reader side builds the speed bar into the popup that it asks the host for (SpeedMenu). */
    public void showSpeedDialog() {
        ReaderMessageSender.getInstance().sendMessage("READER_MSG_SHOW_TTS_SPEED_MENU", null);
    }

    /** Lets the user pick how long playback goes on; the countdown shows on the player. */
    public void showTimerDialog() {
        Activity activity = view != null ? view.getActivity() : null;
        if (activity == null) {
            return;
        }
        String[] items = new String[TIMER_MINUTES.length];
        for (int i = 0; i < items.length; i++) {
            items[i] = TIMER_MINUTES[i] == 0 ? "不开启" : TIMER_MINUTES[i] + "分钟";
        }
        new AlertDialog.Builder(activity).setItems(items, (dialog, which) -> {
            int minutes = TIMER_MINUTES[which];
            CountdownManager.countdownMinutes = minutes;
            if (minutes == 0) {
                CountdownTimerTask timer = CountdownManager.getTimer();
                if (timer != null) {
                    timer.cancel();
                }
                CountdownManager.timer = null;
                CountdownManager.updateDisplay(null);
            } else {
                CountdownManager.startTimer(minutes * 60 * 1000L).start();
            }
        }).show();
    }

    /** Adds the book to the shelf. */
    public void onBookshelfClick() {
        if (bookInfo == null) {
            return;
        }
        NovelTaskManager.getInstance().saveTask(bookInfo);
        ToastBuilder.makeText(NovelAppHelper.getContext(), "已加入书架").show();
    }

    /** Pauses while playing; otherwise resumes, unless the reward time has run out. */
    public void togglePlay() {
        if (PlaybackController.getInstance().isPlaying()) {
            PlaybackController.getInstance().pause();
        } else {
            new SpeedCallback(this).onResult(null);
        }
    }

    public void playPrevious() {
        TtsPlayerController.getInstance().skipToPrevious();
    }

    public void playNext() {
        TtsPlayerController.getInstance().skipToNext();
    }

    public void openBookCity() {
        NovelHomeActivity.start(getContext(), "tts", NovelHomeActivity.Tab.RECOMMEND);
    }

    public void openVip() {
        vipPurchaseStarted = true;
        MemberLauncher.getInstance(NovelAppHelper.getContext()).launch("memberReaderTTS");
    }

    public void onBookNameClick() {
        openBookDetail();
    }

    public void onBookCoverClick() {
        openBookDetail();
    }

    /** Opens the book's detail page, as the shelf does for a book id. */
    private void openBookDetail() {
        long gid = getGid();
        if (gid <= 0) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("gid", String.valueOf(gid));
            data.put("fromaction", "novel");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Context context = getContext();
        Intent it = new Intent(context, DiscoveryNovelDetailActivity.class);
        it.putExtra("key_request_url", NovelActivityUtils.getSearchUrl() + "&type=detail");
        it.putExtra("key_request_method", "post");
        it.putExtra("key_request_postdata", StringUtils.startBuilder("data=").append(data.toString()).toString());
        it.putExtra("key_novel_title", "书籍详情");
        it.putExtra("key_need_params", true);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NovelActivityUtils.startActivitySafely(context, it);
    }

    private Context getContext() {
        Activity activity = view != null ? view.getActivity() : null;
        return activity != null ? activity : NovelAppHelper.getContext();
    }

    private long getGid() {
        if (bookInfo == null || TextUtils.isEmpty(bookInfo.id)) {
            return -1;
        }
        try {
            return Long.parseLong(bookInfo.id);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
