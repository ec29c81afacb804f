package sdk.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Fragment;
import android.view.MotionEvent;
import app.novel.ui.tts.dialog.TtsDialogFragment;
import app.tts.TtsDialogs;
import app.reader.menu.ReaderUtility;
import app.novel2.NovelBookInfo2;
import com.baidu.searchbox.story.DataServiceCallbackImpl;
import com.example.novelaarmerge.R;
import com.smart.app.jijia.freenovel.Taps;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.geometerplus.android.fbreader.FBReader;
import com.baidu.searchbox.story.ReaderStartActivity;
import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.baidu.searchbox.sdkenvironment.application.NovelSDKApplication;

import org.geometerplus.zlibrary.core.library.ZLibrary;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.db.DbCursorControl;
import app.db.DbHelper;
import app.novel.act.BroadcastSender;
import app.novel.shelf.ShelfGroupManager;
import app.novel.store.BookDataStore;
import app.novel.store.NovelShelfGroupControl;
import app.novel.task.BookShelfSync;
import app.reader.ReaderManager;
import app.reader.controller.ReaderApp;
import app.reader.task2.TaskDispatcher;
import app.player.state.PlayerState;
import app.threads.ThreadPools;
import app.ui.hooks.ActivityTracker;
import app.context.AppContext;
import host.AppHost;
import reader.playback.PlaybackController;
import reader.playback.ReaderState;
import server.StandIn;

/**
 * The embedded reading SDK in tests, as the program runs it: its host services are the ones that
 * the program's application (MyApplication) registers at its start, NovelContextService and
 * NovelApiDelegate. A test first drops what the test before it left (reset), then starts the SDK
 * as its entries do (start, startWithStandIn), or lets its first entry start it.
 */
public final class TestSdkHost {
    private TestSdkHost() {
    }

    /**
     * Drops the state that one test leaves for the next, so that this test's application finds
     * the SDK as a fresh start of the program has it: not started, its stores made again for this
     * application (so they start empty), no earlier screen, voice, tap or shelf sync.
     */
    public static void reset() {
        ActivityTracker.instance = null;   // the SDK tracks this test's activities
        // instanceof is false on null as well, so the reader is touched only when it exists.
        if (ZLibrary.Instance() instanceof ReaderApp) {
            ((ReaderApp) ZLibrary.Instance()).widget = null;
            ((ReaderApp) ZLibrary.Instance()).activity = null;   // no earlier test's reading screen takes this one's events
        }
        ReaderState.getInstance().playState = PlayerState.REFRESHING;   // no earlier test's voice is playing
        // Marked as not started, so that initSdk runs its full start again.
        NovelSDKApplication.getInstance().hasSDKInited = false;
        // Each test has a new application. These singletons are dropped so that they are made
        // again on it and start empty.
        AppHost.application = null;
        AppContext.context = null;
        BookDataStore.instance = null;
        DbHelper.instance = null;
        DbCursorControl.instance = null;
        NovelShelfGroupControl.instance = null;
        ShelfGroupManager.instance = null;
        BookShelfSync.pendingCount = 0;   // no earlier test's shelf sync is under way
        ReaderManager.appContext = null;   // the reader starts its screens from this application
        // no tap before this test's: the SDK drops taps too close to the one before
        novel.ui.NovelUtils.sLastThrottleTime = 0L;
        // lastClickTime is private and static, so it is reached by reflection. A renamed field
        // fails the test with an AssertionError.
        try {
            Field lastTap = BroadcastSender.class.getDeclaredField("lastClickTime");
            lastTap.setAccessible(true);
            lastTap.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Starts the SDK on this test's application, as its entries do before they use it
     * (SdkContextHelper.initSdk), after reset. The device is offline, so the SDK's requests take
     * their no-network branch.
     */
    public static void start() {
        // Offline is set before reset and initSdk, so the start already sees no network.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        reset();
        SdkContextHelper.getInstance().initSdk();
    }

    /**
     * As start, but online, with the SDK's server the stand-in (server.StandIn): the host is a
     * debug build, whose SDK reads its server from its debug setting, which the host's start
     * points at this machine's stand-in.
     */
    public static void startWithStandIn() {
        StandIn.start();
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // A debuggable host makes the SDK read its server from the debug setting.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        reset();
        SdkContextHelper.getInstance().initSdk();
    }

    /** Waits until the SDK's database threads and the main looper have nothing left to do. */
    public static void settle() throws Exception {
        // Task's WORKER is private, so it is read by reflection.
        Field worker = Class.forName("app.task.engine.Task").getDeclaredField("WORKER");
        worker.setAccessible(true);
        // Several rounds, because work on one executor or the looper can queue work on another
        // that an earlier drain has already passed.
        for (int i = 0; i < 4; i++) {
            drain(ThreadPools.executor);
            drain(DbCursorControl.getInstance(RuntimeEnvironment.getApplication()).executor);
            drain((Executor) worker.get(null));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Settles until the condition holds (the answer of a server request has come), up to ten seconds. */
    public static void await(BooleanSupplier condition) throws Exception {
        // Measured with nanoTime, which does not move with wall-clock changes.
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > deadline) {
                throw new AssertionError("the SDK's work did not come to an end");
            }
            settle();
            // The sleep lets threads outside these pools, such as a server reply, make progress.
            Thread.sleep(10);
        }
    }

    private static void drain(Executor executor) throws Exception {
        // A pool is polled until it has no running and no queued task. Another ExecutorService is
        // waited for through a no-op task. Other executors are not waited for.
        if (executor instanceof ThreadPoolExecutor) {
            ThreadPoolExecutor pool = (ThreadPoolExecutor) executor;
            long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
            while (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) {
                if (System.nanoTime() > deadline) {
                    throw new AssertionError("the SDK's database work did not finish");
                }
                Thread.yield();
            }
        } else if (executor instanceof ExecutorService) {
            ((ExecutorService) executor).submit(() -> { }).get(10, TimeUnit.SECONDS);
        }
    }

    /**
     * The voice player as a user opens it: the reader start opens the stand-in's book 青云剑歌 in the
     * reader, the user reads on to the chapter (0 is the first), taps the page's middle for the menu
     * and its listening entry, and takes the listening guide's offer (立即体验) that the first
     * listening shows.
     */
    public static NovelVoicePlayerActivity openVoicePlayer(int chapter) throws Exception {
        startWithStandIn();
        // no earlier test's listening, dialog or tap (the reader's menu drops a tap too close to the one before)
        PlaybackController.getInstance().voiceStarted = false;
        TtsDialogs.disabled = false;
        ReaderUtility.lastClickTime = 0L;
        Application application = RuntimeEnvironment.getApplication();
        FBReader reader = openReader("1001", "青云剑歌").get();
        // For chapter 0 the loop does not run.
        for (int next = 1; next <= chapter; next++) {
            tapPage(reader, 9);   // the chapter's end: the next one is fetched
            // The tap at the chapter's end fetched the next chapter, so next + 1 chapters are
            // held.
            awaitChapters(reader, next + 1);
            // The second tap turns onto the chapter that has just come.
            tapPage(reader, 9);
        }
        // Five tenths is the page's middle, which opens the menu.
        tapPage(reader, 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));   // the menu slides in
        Taps.tap(reader.findViewById(R.id.reader_action_bar_tts_container));
        settle();
        // The guide shows only on a first listening. Otherwise it is null and the entry opens the
        // player directly.
        Fragment guide = reader.getFragmentManager().findFragmentByTag(TtsDialogFragment.Builder.class.getName());
        if (guide != null) {
            Taps.tap(((TtsDialogFragment<?>) guide).button1);
            settle();
        }
        NovelVoicePlayerActivity page = Robolectric.buildActivity(NovelVoicePlayerActivity.class, shadowOf(application).getNextStartedActivity()).setup().get();
        await(() -> ReaderState.getInstance().isPlaying());   // its chapter has come: it reads aloud
        return page;
    }

    /** The reader as the reader start opens it on the stand-in's book, once its first chapter has come. */
    public static ActivityController<FBReader> openReader(String gid, String name) throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Intent start = new Intent(application, ReaderStartActivity.class);
        start.setAction("com.baidu.searchbox.reader.action.VIEW");
        start.putExtra("book_info", new NovelBookInfo2(gid, name, 1, "", ""));
        // The start screen launches the reader. Its intent is the next started activity.
        Robolectric.buildActivity(ReaderStartActivity.class, start).setup();
        ActivityController<FBReader> reader = Robolectric.buildActivity(FBReader.class, shadowOf(application).getNextStartedActivity()).setup();
        awaitChapters(reader.get(), 1);
        return reader;
    }

    /**
     * Waits until the reader's book holds the text of this many chapters, the book is not to be
     * opened again for a catalogue that has just come (a first opening asks the server twice), and
     * the book has settled, as a user reads the page before turning it.
     */
    public static void awaitChapters(FBReader reader, int count) throws Exception {
        await(() -> reader.engine.getTextModel().modelList.size() >= count && !DataServiceCallbackImpl.reloadCatalog);
        // Exactly this many chapters. A chapter more than expected fails here.
        assertEquals(count, reader.engine.getTextModel().modelList.size());
        awaitSettled();
    }

    /**
     * Waits until the book has settled: the reader's task thread has run what the book's opening
     * queued (its catalogue, its chapter and the last-page request, which the host answers) and
     * waits for more.
     */
    public static void awaitSettled() throws Exception {
        TaskDispatcher tasks = TaskDispatcher.instance;
        // WAITING means the task thread is parked with nothing to run.
        await(() -> !tasks.reader.pending && tasks.handler.isIdle() && tasks.handler.queue.totalSize() == 0
                && tasks.handler.getState() == Thread.State.WAITING);
    }

    /** Taps the reader's page at tenths of its width from the left, halfway down. */
    public static void tapPage(FBReader reader, int tenths) throws Exception {
        // With a 1080-pixel width, tenths 9 gives x = 972.
        int x = reader.widget.getWidth() * tenths / 10, y = reader.widget.getHeight() / 2;
        reader.widget.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 10 ms after the down, so it counts as a tap.
        reader.widget.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }
}
