package sdk.service;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import app.tts.control.ReaderActions;
import app.reader.ReadProgress;
import app.novel2.NovelBookInfo2;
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
import app.player.state.PlayerState;
import app.threads.ThreadPools;
import app.ui.hooks.ActivityTracker;
import app.context.AppContext;
import host.AppHost;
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
        if (ZLibrary.Instance() instanceof ReaderApp) {
            ((ReaderApp) ZLibrary.Instance()).widget = null;
            ((ReaderApp) ZLibrary.Instance()).activity = null;   // no earlier test's reading screen takes this one's events
        }
        ReaderState.getInstance().playState = PlayerState.REFRESHING;   // no earlier test's voice is playing
        NovelSDKApplication.getInstance().hasSDKInited = false;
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
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        reset();
        SdkContextHelper.getInstance().initSdk();
    }

    /** Waits until the SDK's database threads and the main looper have nothing left to do. */
    public static void settle() throws Exception {
        Field worker = Class.forName("app.task.engine.Task").getDeclaredField("WORKER");
        worker.setAccessible(true);
        for (int i = 0; i < 4; i++) {
            drain(ThreadPools.executor);
            drain(DbCursorControl.getInstance(RuntimeEnvironment.getApplication()).executor);
            drain((Executor) worker.get(null));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Settles until the condition holds (the answer of a server request has come), up to ten seconds. */
    public static void await(BooleanSupplier condition) throws Exception {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > deadline) {
                throw new AssertionError("the SDK's work did not come to an end");
            }
            settle();
            Thread.sleep(10);
        }
    }

    private static void drain(Executor executor) throws Exception {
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
     * The voice player as the SDK reader opens it: the reader start opens the book in the reader,
     * which hands its book to the voice session and opens the player for it (OpenVoicePlayerTask).
     */
    public static NovelVoicePlayerActivity openVoicePlayer(boolean openNewBook) {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, ReaderStartActivity.class);
        start.setAction("com.baidu.searchbox.reader.action.VIEW");
        start.putExtra("book_info", new NovelBookInfo2("4315647001", "Sea Tale", 1, "", "7"));
        Robolectric.buildActivity(ReaderStartActivity.class, start).setup();
        FBReader reader = Robolectric.buildActivity(FBReader.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ReadProgress book = FBReader.l(reader);
        ReaderActions.getInstance().setBookInfo(book);
        Intent intent = new Intent(app, NovelVoicePlayerActivity.class);
        intent.putExtra("book_info", book);
        if (openNewBook) {
            intent.putExtra("key_open_new_book", true);
        }
        NovelVoicePlayerActivity page = Robolectric.buildActivity(NovelVoicePlayerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }
}
