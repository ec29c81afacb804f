/*
 * Drives the ad manager end to end under Robolectric. Each test resets the manager's singleton and
 * the shared ad cache, and installs a stat agent that records event names. It then loads a
 * strategy config through AdDataParser and sets the prefs day counters before asking for an ad.
 * Listeners are reached through the main looper, so helpers idle it before reading what was
 * collected. Feed, splash, interstitial, banner and reward paths are checked through listener
 * calls, recorded events, shown dialogs and the next started activity.
 */
package com.smart.system.advertisement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.smart.system.advertisement.common.prefs.AdPrefsManager;
import com.smart.system.advertisement.config.AdDataParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The ad layer's manager: init, loading a feed ad through the ad SDK, the new-user protection and splash rules. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JJAdManagerTest {
    /**
     * One feed place, feed1, with one source. The two %d slots take max and then rate, which init
     * fills from maxSplash and rate. Other helpers rewrite this string by plain text replacement,
     * so its exact spelling matters to them.
     */
    private static final String CONFIG = "{\"data\":[{\"i\":\"feed1\",\"n\":\"feed\",\"t\":1,\"svd\":1,\"vd\":1,"
            + "\"max\":%d,\"rate\":%d,"
            + "\"sourceArr\":[{\"ai\":\"app1\",\"si\":\"pos1\",\"i\":\"JJ\",\"t\":1}]}]}";

    private Application app;
    private Activity activity;
    /**
     * Event names from every onEvent overload land here in call order. Tests only check whether a
     * name is present.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Clears sInstance by reflection so that getInstance builds a fresh manager for each test.
     * Also empties adCache, which is static and would otherwise carry places over from an earlier
     * test.
     */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Field f = JJAdManager.class.getDeclaredField("sInstance");
        f.setAccessible(true);
        f.set(null, null);
        AdDataParser.adCache.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each overload drops its label or map, so only the event name is kept.
        JJAdManager.setAppStatAgent(new JJAdManager.AppStatAgent() {
            @Override
            public void onEvent(Context context, String event) {
                events.add(event);
            }

            @Override
            public void onEvent(Context context, String event, String label) {
                events.add(event);
            }

            @Override
            public void onEvent(Context context, String event, Map<String, String> label) {
                events.add(event);
            }
        });
    }

    /**
     * Order matters here. init runs first, then parseConfig puts the test place in the cache after
     * whatever init loaded, then both day counters are set. With usedDays 5 the new-user
     * protection is passed; with 1 it is not.
     */
    private void init(int maxSplash, int rate, int usedDays) throws Exception {
        JJAdManager.getInstance().init(app, new AdSdkConfig.Builder()
                .setNeedReqServerConfig(false)
                .setSmartLibsAppID("appid")
                .setSmartLibsChannel("ch")
                .build());
        AdDataParser.parseConfig(String.format(CONFIG, maxSplash, rate));
        AdPrefsManager.getInstance(app).setEffectiveDays(usedDays);
        AdPrefsManager.getInstance(app).setContinueEffectDays(usedDays);
    }

    /** The test place's config with the given ploy (how its sources are asked: 1 and 2 in turn, 3 at once). */
    private static String configWithPloy(String ploy) {
        // Inserts the ploy right after the place's own type field. For ploy 3 the text "t":1,"svd"
        // becomes "t":1,"ploy":3,"svd". That text occurs once, since the source's "t":1 is
        // followed by a brace.
        return String.format(CONFIG, -1, 100).replace("\"t\":1,\"svd\"", "\"t\":1,\"ploy\":" + ploy + ",\"svd\"");
    }

    /** Loads one feed ad as the book city's ad places do. */
    private List<AdBaseView> loadFeed() {
        final List<AdBaseView> shown = new ArrayList<>();
        // Asks for one ad (count 1) at width 300, and the listener only collects the views. The
        // main looper is then drained so the success callback has run before the list is returned.
        // An empty list means no ad was delivered.
        JJAdManager.getInstance().getFeedAdView(activity, "pos", "feed1", 1, false, new JJAdManager.ADUnifiedListener() {
            @Override
            public void loadAdSuccess(List<AdBaseView> list) {
                shown.addAll(list);
            }

            @Override
            public void removeView(AdBaseView baseView) {
            }
        }, new AdPosition.Builder().setWidth(300).build());
        shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }

    /**
     * Depth-first search that returns the first view, the given one included, that is an instance
     * of type. Returns null when no such view exists.
     */
    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * Same depth-first walk as find, fixed to TextView.
     */
    private static TextView findText(View v) {
        if (v instanceof TextView) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) v).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    @Test
    public void feedAdIsLoadedShownAndClickReported() throws Exception {
        // No splash cap, rate 100 and five days of use, so no rule stands in the way of the load.
        init(-1, 100, 5);

        List<AdBaseView> shown = loadFeed();

        assertEquals(1, shown.size());
        TextView adView = findText(shown.get(0));
        assertNotNull("the ad's view sits in the ad container", adView);
        // ad_exp must be reported once the view is delivered, before any click.
        assertTrue(events.toString(), events.contains("ad_exp"));
        adView.performClick();
        assertTrue(events.toString(), events.contains("ad_click"));

    }

    @Test
    public void aPlaceWhoseSourcesAreAskedAtOnceShowsTheFirstOnesAd() throws Exception {
        init(-1, 100, 5);
        // Replaces the place with the same one set to ploy 3, the at-once order.
        AdDataParser.parseConfig(configWithPloy("3"));

        assertEquals(1, loadFeed().size());
    }

    @Test
    public void aPreloadWhoseEverySourceFailsReportsNoAd() throws Exception {
        init(-1, 100, 5);
        final List<Boolean> results = new ArrayList<>();
        // Runs both in-turn orders against a source whose partner is renamed none. Each preload
        // must call back exactly once with false, giving [false, false].
        for (String ploy : new String[] {"1", "2"}) {
            AdDataParser.parseConfig(configWithPloy(ploy).replace("\"i\":\"JJ\"", "\"i\":\"none\""));
            JJAdManager.getInstance().preLoadFeedAd(activity, "pos", "feed1", 1, new JJAdManager.PreLoadAdEventListener() {
                @Override
                public void preLoadedAd(boolean isSuccess) {
                    results.add(isSuccess);
                }
            }, new AdPosition.Builder().setWidth(300).build());
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList(false, false), results);
    }

    @Test
    public void newUserInsideProtectionPeriodGetsNoAd() throws Exception {
        init(-1, 100, 1); // thresholds are 1 day; counters must strictly exceed them

        assertTrue(loadFeed().isEmpty());
    }

    @Test
    public void eachNewDayOfUseIsCountedOnce() throws Exception {
        AdPrefsManager prefs = AdPrefsManager.getInstance(app);
        prefs.setEffectiveDays(0);
        prefs.setContinueEffectDays(0);
        // A timestamp from yesterday makes the first init count a new day. The second init on the
        // same day must not count again, so both counters go from 0 to 1, not to 2.
        prefs.setLastUpdateTime(System.currentTimeMillis() - 24 * 3600 * 1000L); // last launched yesterday
        for (int launch = 0; launch < 2; launch++) { // two launches today
            // Resetting the singleton makes each init run as a fresh launch would.
            Field f = JJAdManager.class.getDeclaredField("sInstance");
            f.setAccessible(true);
            f.set(null, null);
            JJAdManager.getInstance().init(app, new AdSdkConfig.Builder().setNeedReqServerConfig(false)
                    .setSmartLibsAppID("appid").setSmartLibsChannel("ch").build());
        }
        assertEquals(1, prefs.getEffectiveDays());
        assertEquals(1, prefs.getContinueEffectDays());
    }

    @Test
    public void nothingLoadsBeforeInit() {
        AdDataParser.adCache.clear();
        // Without init the request delivers nothing, and no event is reported either.
        assertTrue(loadFeed().isEmpty());
        assertTrue(events.isEmpty());
    }

    private String[] splash(final Intent close) {
        return splash(close, "feed1");
    }

    /**
     * Starts a splash into a fresh container and returns a one-slot array holding the onError
     * message, or null if there was none. The close intent is what the manager starts when it
     * moves on.
     */
    private String[] splash(final Intent close, String place) {
        final String[] error = new String[1];
        FrameLayout container = new FrameLayout(activity);
        JJAdManager.getInstance().showSplashAd(activity, "pos", container, place, new SplashListener() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                error[0] = errorMsg;
            }

            @Override
            public Intent getSplashCloseIntent() {
                return close;
            }
        });
        return error;
    }

    @Test
    public void splashRulesMoveOnToTheNextScreen() throws Exception {
        Intent main = new Intent("main");

        // not initialised: no ad, straight on to the next screen
        splash(main);
        // On the failure path the close intent is started and the splash activity is finished.
        assertEquals("main", shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());

        // A fresh activity, so getNextStartedActivity and isFinishing reflect only the next case.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Cap of one splash (max 1), with one already shown today, so the count rule rejects
        // before anything else.
        init(1, 100, 5);
        AdPrefsManager.getInstance(app).setSplashDate(System.currentTimeMillis());
        AdPrefsManager.getInstance(app).setSplashShowedCount(1, "feed1");
        assertEquals("splash showed over count", splash(main)[0]);
        assertEquals("main", shadowOf(activity).getNextStartedActivity().getAction());

        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Rate 0 and no cap: the count no longer blocks, so the probability rule rejects instead.
        AdDataParser.parseConfig(String.format(CONFIG, -1, 0));
        assertEquals("splash beyond probability range", splash(main)[0]);
        assertEquals("main", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void aNewDayClearsTheSplashCountOfEveryPlace() throws Exception {
        init(1, 0, 5);
        String one = String.format(CONFIG, 1, 0);
        // Strips the "{"data":[" prefix and the "]}" suffix to get the place object alone. It is
        // then joined with a copy renamed to feed2; only the id contains feed1, so only the id
        // changes.
        String entry = one.substring("{\"data\":[".length(), one.length() - "]}".length());
        AdDataParser.parseConfig("{\"data\":[" + entry + "," + entry.replace("feed1", "feed2") + "]}");
        // The last splash was two days ago, so both counts of 1 must be cleared. With max 1 and
        // rate 0, each place then gets the probability error rather than the count error.
        AdPrefsManager.getInstance(app).setSplashDate(System.currentTimeMillis() - 2 * 86400000L);
        AdPrefsManager.getInstance(app).setSplashShowedCount(1, "feed1");
        AdPrefsManager.getInstance(app).setSplashShowedCount(1, "feed2");

        Intent main = new Intent("main");
        assertEquals("splash beyond probability range", splash(main, "feed1")[0]);
        assertEquals("splash beyond probability range", splash(main, "feed2")[0]);
    }

    /** A reward listener that writes down what it is told. */
    private static JJAdManager.LoadRewardListener rewardListener(final List<String> calls) {
        return new JJAdManager.LoadRewardListener() {
            public void onLoaded() { calls.add("loaded"); }
            public void onError(String errorMsg) { calls.add("error " + errorMsg); }
            public void onDownloadStarted(String packageName) {}
            public void onDownloadFinished(String packageName, String filePath) {}
            public void onInstalled(String packageName, String filePath) {}
            public void onClicked() {}
            public void onClosed() { calls.add("closed"); }
            public void onShowed() { calls.add("showed"); }
            public void onVideoComplete() {}
            public void onRewarded() { calls.add("rewarded"); }
        };
    }

    /** Plays a reward video; closed early it gives nothing, watched its time it rewards. */
    private List<String> playReward(long watchedSeconds) throws Exception {
        final List<String> calls = new ArrayList<>();
        JJAdManager.getInstance().showRewardAd(activity, "pos", "reward1", rewardListener(calls));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(watchedSeconds));
        android.app.Dialog page = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(calls.toString(), page);
        page.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        return calls;
    }

    @Test
    public void rewardOnlyWhenTheVideoPageStayedOpenItsTime() throws Exception {
        init(-1, 100, 5);
        // With this reward place, 1 second open must give no reward and 6 seconds must give one.
        place("reward1", 10, "SM", 6);

        List<String> early = playReward(1);
        assertTrue(early.toString(), early.contains("showed") && early.contains("closed"));
        assertFalse(early.toString(), early.contains("rewarded"));

        // A fresh activity before the second play, so the first play's dialog is not reused.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> watched = playReward(6);
        assertTrue(watched.toString(), watched.contains("rewarded") && watched.contains("closed"));
    }

    @Test
    public void rewardVideoPlaysAgainAfterOneShownFromItsPreload() throws Exception {
        init(-1, 100, 5);
        place("reward2", 10, "TT", 6);
        final List<String> calls = new ArrayList<>();
        JJAdManager.LoadRewardListener listener = rewardListener(calls);
        JJAdManager.getInstance().loadRewardAd(activity, "pos", "reward2", listener);
        // One preload, then two shows on the same listener. calls is cleared each round, so the
        // second show must raise its own showed after the preloaded ad has been used.
        for (int i = 0; i < 2; i++) {
            calls.clear();
            JJAdManager.getInstance().showRewardAd(activity, "pos", "reward2", listener);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(i + " " + calls, calls.contains("showed"));
            org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** One ad place with one source. */
    private static void place(String id, int adType, String partner, int partnerType) throws Exception {
        AdDataParser.parseConfig("{\"data\":[{\"i\":\"" + id + "\",\"t\":" + adType + ",\"svd\":1,\"vd\":1,"
                + "\"sourceArr\":[{\"ai\":\"app1\",\"si\":\"p_" + id + "\",\"i\":\"" + partner + "\",\"t\":" + partnerType + "}]}]}");
    }

    /**
     * Records each callback's name in order and keeps the view passed to onAdLoaded.
     */
    private static class Events implements JJAdManager.AdEventListener {
        final List<String> calls = new ArrayList<>();
        AdBaseView view;
        public void onAdLoaded(AdBaseView adBaseView) { view = adBaseView; calls.add("loaded"); }
        public void onAdClose() { calls.add("close"); }
        public void onAdClick() { calls.add("click"); }
        public void onError() { calls.add("error"); }
        public void onADExposure() { calls.add("exposure"); }
        public void onADDismissed() { calls.add("dismissed"); }
    }

    @Test
    public void interstitialIsShownAsAPageAndItsCloseReported() throws Exception {
        init(-1, 100, 5);
        place("inter1", 2, "SM", 7);
        Events e = new Events();

        // The interstitial must open as a dialog, and dismissing that dialog must report close.
        JJAdManager.getInstance().getInterstitialAd(activity, "pos", "inter1", e);
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog page = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(e.calls.toString(), e.calls.contains("loaded") && page != null && page.isShowing());
        page.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(e.calls.toString(), e.calls.contains("close"));
    }

    @Test
    public void bannerViewIsHandedOverAndItsClickReported() throws Exception {
        init(-1, 100, 5);
        place("banner1", 6, "TC", 4);
        Events e = new Events();

        JJAdManager.getInstance().getBannerAdView(activity, "pos", "banner1", e);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(e.calls.toString(), e.view);
        // Attaches the delivered view to the activity's window before the click. Exposure and
        // click are then both expected.
        activity.setContentView(e.view);
        shadowOf(Looper.getMainLooper()).idle();
        // Clicks the SDK's banner view inside the delivered wrapper, found by its class.
        find(e.view, com.qq.e.ads.banner2.UnifiedBannerView.class).performClick();

        assertTrue(e.calls.toString(), e.calls.contains("exposure") && e.calls.contains("click"));
    }

    /**
     * Same as loadFeed() but for any place id.
     */
    private List<AdBaseView> loadFeed(String place) {
        final List<AdBaseView> shown = new ArrayList<>();
        JJAdManager.getInstance().getFeedAdView(activity, "pos", place, 1, false, new JJAdManager.ADUnifiedListener() {
            public void loadAdSuccess(List<AdBaseView> list) { shown.addAll(list); }
            public void removeView(AdBaseView baseView) { }
        }, new AdPosition.Builder().setWidth(300).build());
        shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }

    @Test
    public void nativeFeedAdIsRenderedAndItsClickReported() throws Exception {
        init(-1, 100, 5);
        place("native1", 3, "TC", 3);

        List<AdBaseView> shown = loadFeed("native1");
        assertEquals(1, shown.size());
        activity.setContentView(shown.get(0));
        shadowOf(Looper.getMainLooper()).idle();
        // btn_download in the rendered native layout is expected to report ad_click when clicked.
        shown.get(0).findViewById(R.id.btn_download).performClick();

        assertTrue(events.toString(), events.contains("ad_click"));
    }

    @Test
    public void nativeFeedAdReachesASecondLoadOfItsPlace() throws Exception {
        init(-1, 100, 5);
        place("native1", 3, "TC", 3);

        // Two loads in a row must each deliver one ad, so the first load must not use up the
        // place.
        assertEquals(1, loadFeed("native1").size());
        assertEquals(1, loadFeed("native1").size());
    }

    @Test
    public void expressFeedAdIsShownAndItsClickReported() throws Exception {
        init(-1, 100, 5);
        place("express1", 3, "TC", 2);

        List<AdBaseView> shown = loadFeed("express1");
        assertEquals(1, shown.size());
        activity.setContentView(shown.get(0));
        shadowOf(Looper.getMainLooper()).idle();
        // The click goes to the SDK's express view found inside the delivered wrapper.
        find(shown.get(0), com.qq.e.ads.nativ.NativeExpressADView.class).performClick();

        assertTrue(events.toString(), events.contains("ad_exp") && events.contains("ad_click"));
    }

    @Test
    public void splashIsShownInItsContainerThenMovesOn() throws Exception {
        init(-1, 100, 5);
        place("splash1", 1, "TC", 1);
        // The container is put on screen so the splash can be shown in it.
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        final List<String> calls = new ArrayList<>();

        JJAdManager.getInstance().showSplashAd(activity, "pos", container, "splash1", new SplashListener() {
            public void onError(String errorCode, String errorMsg) { calls.add("error"); }
            public Intent getSplashCloseIntent() { return new Intent("main"); }
            public void onADExposure() { calls.add("exposure"); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(calls.toString(), container.getChildCount() > 0 && calls.contains("exposure"));
        JJAdManager.getInstance().onResume(java.util.Collections.singletonList("splash1")); // the splash screen resumes
        // Clicking the ad's text must end the splash and start the close intent, main.
        findText(container).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(calls.toString(), "main", shadowOf(activity).getNextStartedActivity().getAction());
    }

    /** Splash callbacks the test does not look at. */
    private abstract static class SplashListener implements JJAdManager.LoadSplashListener {
        public void onADDismissed() {}
        public void onAdLoaded() {}
        public void onAdClick() {}
        public void onAdClose() {}
        public void onAdSkip() {}
        public void onADExposure() {}
        public void onTimeout() {}
        public void onGlobalTimeout() {}
        public void onTTAdClick() {}
    }
}
