package com.smart.system.advertisement;

import static org.junit.Assert.assertEquals;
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
import java.util.List;
import java.util.Map;

/** The ad layer's manager: init, loading a feed ad through the ad SDK, the new-user protection and splash rules. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JJAdManagerTest {
    private static final String CONFIG = "{\"data\":[{\"i\":\"feed1\",\"n\":\"feed\",\"t\":1,\"svd\":1,\"vd\":1,"
            + "\"max\":%d,\"rate\":%d,"
            + "\"sourceArr\":[{\"ai\":\"app1\",\"si\":\"pos1\",\"i\":\"JJ\",\"t\":1}]}]}";

    private Application app;
    private Activity activity;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Field f = JJAdManager.class.getDeclaredField("sInstance");
        f.setAccessible(true);
        f.set(null, null);
        AdDataParser.adCache.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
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

    /** Loads one feed ad as the book city's ad places do. */
    private List<AdBaseView> loadFeed() {
        final List<AdBaseView> shown = new ArrayList<>();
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
        init(-1, 100, 5);

        List<AdBaseView> shown = loadFeed();

        assertEquals(1, shown.size());
        TextView adView = findText(shown.get(0));
        assertNotNull("the ad's view sits in the ad container", adView);
        assertTrue(events.toString(), events.contains("ad_exp"));
        adView.performClick();
        assertTrue(events.toString(), events.contains("ad_click"));

    }

    @Test
    public void newUserInsideProtectionPeriodGetsNoAd() throws Exception {
        init(-1, 100, 1); // thresholds are 1 day; counters must strictly exceed them

        assertTrue(loadFeed().isEmpty());
    }

    @Test
    public void nothingLoadsBeforeInit() {
        AdDataParser.adCache.clear();
        assertTrue(loadFeed().isEmpty());
        assertTrue(events.isEmpty());
    }

    private String[] splash(final Intent close) {
        final String[] error = new String[1];
        FrameLayout container = new FrameLayout(activity);
        JJAdManager.getInstance().showSplashAd(activity, "pos", container, "feed1", new SplashListener() {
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
        assertEquals("main", shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());

        activity = Robolectric.buildActivity(Activity.class).setup().get();
        init(1, 100, 5);
        AdPrefsManager.getInstance(app).setSplashDate(System.currentTimeMillis());
        AdPrefsManager.getInstance(app).setSplashShowedCount(1, "feed1");
        assertEquals("splash showed over count", splash(main)[0]);
        assertEquals("main", shadowOf(activity).getNextStartedActivity().getAction());

        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdDataParser.parseConfig(String.format(CONFIG, -1, 0));
        assertEquals("splash beyond probability range", splash(main)[0]);
        assertEquals("main", shadowOf(activity).getNextStartedActivity().getAction());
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
