package com.smart.app.jijia.freenovel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evbeto.appupgrade.impl.ConfirmDialog;
import com.evbeto.appupgrade.impl.MyUpgrade;
import com.evbeto.appupgrade.sdk.AppUpgrade;
import com.evbeto.appupgrade.sdk.logic.AppUpgradeImpl;
import com.evbeto.appupgrade.sdk.net.AsyncWorkService;
import com.google.android.material.tabs.TabLayout;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;
import com.smart.app.jijia.freenovel.bookshelf.BookshelfRepository;
import com.smart.app.jijia.freenovel.reader.view.ReadBookActivity;
import com.smart.app.jijia.freenovel.reader.view.ReadBookActivityTest;
import com.smart.app.jijia.freenovel.reader.view.ReaderInChapterAdContainer;
import com.smart.app.jijia.freenovel.utils.DatabaseHolder;
import com.smart.app.jijia.novel.entity.BookInfoBean;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.common.prefs.AdConfigStore;
import com.smart.system.advertisement.common.prefs.AdPrefsManager;
import com.smart.system.advertisement.config.AdDataParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import server.StandIn;
import support.AppPrefs;
import support.Prefs;

/** What the program gets from its servers at the start, through the app's settings and the stand-in server: its ads (the ad platform's config) and its upgrade. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityServersTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // the ad layer's singletons are made again for this test's application, as in a new process
        for (Class<?> c : new Class<?>[] {JJAdManager.class, AdConfigStore.class, AdPrefsManager.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        // The static ad cache is cleared, so config left by an earlier test cannot satisfy
        // firstStart's wait. The install time written next lies 86,400,000 ms (24 hours) back and
        // uses commit, so it is stored before the activity starts.
        AdDataParser.adCache.clear();
        // the ad layer first ran a day ago: a new user's first day has no ads
        RuntimeEnvironment.getApplication().getSharedPreferences("smart_ad_prefs", Context.MODE_PRIVATE).edit()
                .putLong("install_time", System.currentTimeMillis() - 24 * 60 * 60 * 1000L).commit();
    }

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    /** The first start: consent, a reading preference, and the ad config fetched. */
    private MainActivity firstStart() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The newest dialog at start is the consent dialog, and its positive button accepts.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveTextView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // btnMale picks the reading preference and btnGet confirms it, as MainActivityTabsTest
        // checks through preference_like.
        main.findViewById(R.id.btnMale).performClick();
        main.findViewById(R.id.btnGet).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The config is taken as fetched once the ad cache holds the key A934.
        await(() -> AdDataParser.getAdCache().containsKey("A934"));
        return main;
    }

    @Test
    public void aLaterStartShowsTheSplashUntilItClosesItself() throws Exception {
        firstStart();

        // Only create() runs, so the splash can be checked before the activity starts and resumes.
        ActivityController<MainActivity> later = Robolectric.buildActivity(MainActivity.class).create();
        View splash = later.get().findViewById(R.id.splash_ad);
        assertNotNull("the splash covers the main screen", splash);
        assertTrue(texts(splash), texts(splash).contains("广告"));

        long shown = SystemClock.uptimeMillis();
        later.start().postCreate(null).resume().visible();
        // idleFor moves Robolectric's paused clock forward six seconds, running each delayed task
        // that falls due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // findViewById returning null shows the splash was removed from the hierarchy, not just
        // hidden.
        assertNull("the splash has closed by itself", later.get().findViewById(R.id.splash_ad));
        assertTrue(SystemClock.uptimeMillis() - shown >= 5000);
        assertTrue(later.get().findViewById(R.id.tabLayout).isShown());
    }

    @Test
    public void theBookCityShowsAPlateAd() throws Exception {
        firstStart();

        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // the splash closes
        // The city page is taken as the parent of top_action, so the tab layout and list looked up
        // next come from that page and not another.
        ViewGroup city = (ViewGroup) later.findViewById(R.id.top_action).getParent();
        ((TabLayout) city.findViewById(R.id.tabLayout)).getTabAt(0).select(); // 推荐
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView plates = city.findViewById(R.id.rv);
        boolean adShown = false;
        // A RecyclerView binds only rows near the screen, so each position is scrolled into view
        // in turn. The loop stops at the first row that shows an ad, or after the last item.
        for (int i = 0; i < plates.getAdapter().getItemCount() && !adShown; i++) {
            plates.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            adShown = find(plates, NativeExpressADView.class) != null;
        }
        assertTrue("a plate's ad place shows the ad that the platform's config names", adShown);
    }

    @Test
    public void theShelfShowsItsPlateAd() throws Exception {
        firstStart();
        // the user has put a book on the shelf, which the app then opens on
        DatabaseHolder.getDaoSession().getBookShelfBeanDao().deleteAll(); // the book database outlives a test
        // The book has the id "shelf-1" and is added through the repository, as the app stores a
        // shelf book.
        BookInfoBean book = new BookInfoBean("shelf-1");
        book.setName("遮天");
        new BookshelfRepository().addBook(book);
        Prefs.putBoolean2("add_shelf_have_read", true);

        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // the splash closes
        await(() -> find(later.findViewById(R.id.bookshelf_ad_containner), NativeExpressADView.class) != null);
        // The clean-up runs only if the await passed; if it failed, the deleteAll at the start of
        // the next run covers it.
        DatabaseHolder.getDaoSession().getBookShelfBeanDao().deleteAll();
    }

    @Test
    public void comingBackToTheMainScreenShowsItsInterstitialAtMostEveryTenMinutes() throws Exception {
        firstStart();
        // firstStart's last dialog is the interstitial shown at start.
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue("the start shows the interstitial", texts(first.getWindow().getDecorView()).contains("广告"));
        // The back press closes it, as a user would.
        first.onBackPressed();

        ActivityController<MainActivity> later = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // the splash closes
        later.pause().stop().restart().start().resume(); // the user leaves the app and comes back at once
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is still the same object, so no new interstitial was shown.
        assertEquals("none again within homesiat", first, ShadowDialog.getLatestDialog());

        // eleven minutes later
        AppPrefs.putLong3("last_show_home_inter_ad_time", AppPrefs.getLong3("last_show_home_inter_ad_time", 0) - 11 * 60 * 1000);
        // With the stored last-shown time moved 660,000 ms (11 minutes) back, this return is past
        // the ten-minute gap, so a new dialog is expected.
        later.pause().stop().restart().start().resume();
        await(() -> ShadowDialog.getLatestDialog() != first);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("广告"));
    }

    @Test
    public void theReaderShowsItsBannerAndAnAdPageWhoseVideoTakesTheAdsAway() throws Exception {
        MainActivity main = firstStart();
        BookInfoBean book = new BookInfoBean("1001");
        book.setName("青云剑歌");
        // ReadBookActivity.start only records an intent on main, and the next line builds the
        // reader from that recorded intent.
        ReadBookActivity.start(main, book, "detail"); // as the detail page opens it
        ReadBookActivity reader = Robolectric.buildActivity(ReadBookActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View banner = reader.findViewById(R.id.reader_fl_ad_container);
        assertNotNull("the bottom banner shows under the text", find(banner, UnifiedBannerView.class));

        // A tap at nine tenths of the page height turns to the next page, which here is the ad
        // page.
        ReadBookActivityTest.tap(reader, 0.9f); // the page after the chapter's text
        View page = reader.findViewById(R.id.pageView);
        assertNotNull("the in-chapter ad shows", find(page, NativeExpressADView.class));
        // The banner stays attached but is no longer shown while the ad page is up.
        assertFalse("the banner gives the ad page room", banner.isShown());

        // Child 1 of the in-chapter ad container is the watch-video button.
        find(page, ReaderInChapterAdContainer.class).getChildAt(1).performClick(); // 看视频免广告
        // The wait ends once a dialog is showing that carries the ad label.
        await(() -> ShadowDialog.getLatestDialog().isShowing() && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("广告"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // the video plays to its end
        // The back press closes the finished video, and the reward toast follows.
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("分钟阅读器免广告特权"));
    }

    @Test
    public void aLaterDaysStartOffersTheNewerVersionAndInstallsIt() throws Exception {
        // a user who started the app on three earlier days, granted its storage, and last checked for an upgrade long ago
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // the device's external storage holds the app's external files (Robolectric keeps them apart), with room for a download
        File external = RuntimeEnvironment.getApplication().getExternalFilesDir(null).getParentFile().getParentFile().getParentFile();
        // Environment's external storage now points at that folder, so the download goes where the
        // app's external files are.
        ShadowEnvironment.setExternalStorageDirectory(external.toPath());
        // StatFs for that folder reports 1000 total, free and available blocks.
        ShadowStatFs.registerStats(external, 1000, 1000, 1000);
        // Consent and the reading preference are stored directly, so the start does not stop at
        // those screens.
        AppPrefs.putBoolean3("user_auth", true);
        AppPrefs.putInt2("preference_like", 1);
        AppPrefs.putLong3("alive_days", 3);
        AppPrefs.putString3("alive_days_last_day", "2000-01-01");
        // The upgrade library's singletons and its instances map are cleared, along with
        // MyUpgrade's held reference, so the upgrade check runs anew for this test.
        for (Class<?> c : new Class<?>[] {AppUpgradeImpl.class, AsyncWorkService.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        Field instances = AppUpgrade.class.getDeclaredField("instances");
        instances.setAccessible(true);
        ((java.util.Map<?, ?>) instances.get(null)).clear();
        Field upgrade = MyUpgrade.class.getDeclaredField("mAppUpgrade");
        upgrade.setAccessible(true);
        upgrade.set(MyUpgrade.getInstance(), null);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The upgrade check runs off the main thread, hence the wait for the confirm dialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本【V1.1】", ((TextView) dialog.findViewById(com.evbeto.appupgrade.sdk.R.id.title)).getText().toString());

        // Accepting starts the download; when it finishes, an install activity is started for a
        // result.
        dialog.findViewById(com.evbeto.appupgrade.sdk.R.id.yes).performClick();
        await(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        Intent install = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install intent's type is the APK MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    private static <T> T find(View view, Class<T> type) {
        // The search is depth first. A matching view that is not shown is passed over, but its
        // children are still searched, and the first match found is returned.
        if (type.isInstance(view) && view.isShown()) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // At most 100 rounds with a 50 ms sleep each, about five seconds of real time; the main
        // looper is idled each round so posted results land.
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The final check has no message, so a timeout fails only as a bare assertion error.
        assertTrue(done.call());
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Each TextView's text is put in brackets with a trailing space, in depth-first order, so
        // the result serves both contains checks and assertion messages.
        if (view instanceof TextView) out.append('[').append(((TextView) view).getText()).append("] ");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
