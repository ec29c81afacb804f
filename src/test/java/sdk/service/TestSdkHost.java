package sdk.service;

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

import com.baidu.searchbox.noveladapter.sdkinterface.novelinterface.ServiceRegistry;
import com.baidu.searchbox.noveladapter.sdkinterface.novelinterface.externalservice.IContextService;
import com.baidu.searchbox.novelinterface.NovelAPI;
import com.baidu.searchbox.novelinterface.NovelAPIDelegate;
import com.baidu.searchbox.sdkenvironment.application.NovelSDKApplication;

import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.json.JSONObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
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
import reader.playback.PlaybackController;
import reader.playback.ReaderState;
import server.StandIn;

/**
 * The host's side of the embedded reading SDK in tests: the context service a host registers
 * before it opens an SDK screen, and a wait for the SDK's background database work.
 */
public final class TestSdkHost implements IContextService {
    public static final String CUID = "test-cuid";

    @Override public Application getApplicationContext() { return RuntimeEnvironment.getApplication(); }
    @Override public String getHostName() { return "test"; }
    @Override public String getHostPakageName() { return RuntimeEnvironment.getApplication().getPackageName(); }
    @Override public String getHostVersion() { return "1.0"; }
    @Override public String getUnisdkVersion() { return "1.0"; }
    @Override public String getAppsid() { return ""; }

    /**
     * Registers the host and starts the SDK on this test's application, as a host does before it
     * opens an SDK screen. The SDK's stores are singletons: they are made again for this test's
     * application, so they start empty. The device is offline, so the SDK's requests take their
     * no-network branch.
     */
    public static void start() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        startSdk();
    }

    /**
     * As start, but online, with the SDK's server the stand-in (server.StandIn): the host is a
     * debug build, whose SDK reads its server from its debug setting, here this machine's stand-in.
     */
    public static void startWithStandIn() {
        StandIn.start();
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        startSdk();
    }

    private static void startSdk() {
        ActivityTracker.instance = null;   // the SDK tracks this test's activities
        TaskDispatcher.instance = null;    // the reader's task thread and screen ended with the test before
        if (ZLibrary.Instance() instanceof ReaderApp) {
            ((ReaderApp) ZLibrary.Instance()).widget = null;
            ((ReaderApp) ZLibrary.Instance()).activity = null;   // no earlier test's reading screen takes this one's events
        }
        ReaderState.getInstance().playState = PlayerState.REFRESHING;   // no earlier test's voice is playing
        ServiceRegistry.registerContextService(TestSdkHost.class);
        NovelSDKApplication.getInstance().hasSDKInited = false;
        BookDataStore.instance = null;
        DbHelper.instance = null;
        DbCursorControl.instance = null;
        NovelShelfGroupControl.instance = null;
        ShelfGroupManager.instance = null;
        BookShelfSync.pendingCount = 0;   // no earlier test's shelf sync is under way
        // the host's device ids: the SDK keeps each user's books and groups under the cuid
        NovelAPI.setDelegate((NovelAPIDelegate) Proxy.newProxyInstance(TestSdkHost.class.getClassLoader(),
                new Class<?>[]{NovelAPIDelegate.class},
                (proxy, method, args) -> "getSystemIds".equals(method.getName()) ? new JSONObject().put("cuid", CUID) : null));
        SdkContextHelper.getInstance().initSdk();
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
        Intent start = new Intent(application, ReaderStartActivity.class);
        start.setAction("com.baidu.searchbox.reader.action.VIEW");
        start.putExtra("book_info", new NovelBookInfo2("1001", "青云剑歌", 1, "", ""));
        Robolectric.buildActivity(ReaderStartActivity.class, start).setup();
        FBReader reader = Robolectric.buildActivity(FBReader.class, shadowOf(application).getNextStartedActivity()).setup().get();
        awaitChapters(reader, 1);
        for (int next = 1; next <= chapter; next++) {
            tapPage(reader, 9);   // the chapter's end: the next one is fetched
            awaitChapters(reader, next + 1);
            tapPage(reader, 9);
        }
        tapPage(reader, 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));   // the menu slides in
        Taps.tap(reader.findViewById(R.id.reader_action_bar_tts_container));
        settle();
        Fragment guide = reader.getFragmentManager().findFragmentByTag(TtsDialogFragment.Builder.class.getName());
        if (guide != null) {
            Taps.tap(((TtsDialogFragment<?>) guide).button1);
            settle();
        }
        NovelVoicePlayerActivity page = Robolectric.buildActivity(NovelVoicePlayerActivity.class, shadowOf(application).getNextStartedActivity()).setup().get();
        await(() -> ReaderState.getInstance().isPlaying());   // its chapter has come: it reads aloud
        return page;
    }

    /** Waits until the reader holds this many chapters' text and its task thread waits for more. */
    private static void awaitChapters(FBReader reader, int count) throws Exception {
        await(() -> reader.engine.getTextModel().modelList.size() >= count && !DataServiceCallbackImpl.reloadCatalog);
        TaskDispatcher tasks = TaskDispatcher.instance;
        await(() -> !tasks.reader.pending && tasks.handler.isIdle() && tasks.handler.queue.totalSize() == 0
                && tasks.handler.getState() == Thread.State.WAITING);
    }

    private static void tapPage(FBReader reader, int tenths) throws Exception {
        int x = reader.widget.getWidth() * tenths / 10, y = reader.widget.getHeight() / 2;
        reader.widget.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        reader.widget.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }
}
