/*
 * Checks that showing a feed ad writes statistic rows into the table, and that a screen-on
 * broadcast uploads and removes them. setUp nulls each static field of the listed classes whose
 * type is the class itself, plus StatisticsAgent.logger, so all of them are rebuilt for the test.
 * The config comes from the server StandIn starts, and the day counters are set past the new-user
 * limit before the load. The table is polled through await, since its rows change while the main
 * looper is idled between checks.
 */
package com.smart.system.advertisement.statistics;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdSdkConfig;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.common.prefs.AdPrefsManager;
import com.smart.system.advertisement.config.AdDataParser;
import com.smart.system.advertisement.monitor.DisplayChangeManager;
import com.smart.system.advertisement.request.AdRequestManager;
import com.smart.system.advertisement.statistics.db.CommonStatisticTable;
import com.smart.system.advertisement.statistics.db.StatisticsDbHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

import server.StandIn;

/** The ad statistics: events of a shown ad land in the statistics database and are uploaded when the screen comes on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdStatisticsUploadTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        for (Class<?> c : new Class<?>[] {JJAdManager.class, UploadStatisticsManager.class, StatisticsLoggerThread.class,
                CommonStatisticTable.class, StatisticsDbHelper.class, DisplayChangeManager.class, AdPrefsManager.class}) {
            for (Field f : c.getDeclaredFields()) {
                // Only fields typed as their own class are reset; other static state is kept.
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        Field logger = StatisticsAgent.class.getDeclaredField("logger");
        logger.setAccessible(true);
        logger.set(null, null);
        AdDataParser.adCache.clear();
    }

    /**
     * Polls up to 100 times, idling the main looper and sleeping 50 ms each round, so it waits
     * about 5 seconds at most. The final assert fails the test if done never became true.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.call());
    }

    @Test
    public void eventsAreStoredAndUploadedWhenTheScreenComesOn() throws Exception {
        JJAdManager.getInstance().init(app, new AdSdkConfig.Builder()
                .setNeedReqServerConfig(false).setSmartLibsAppID("appid").setSmartLibsChannel("ch").build());
        // the config from the ad platform at the app's setting (the stand-in), as init set it
        StandIn.start();
        // Loads the server's config, which must hold place E966.
        AdRequestManager.getInstance(app).getAdConfig();
        AdPrefsManager.getInstance(app).setEffectiveDays(5);
        AdPrefsManager.getInstance(app).setContinueEffectDays(5);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JJAdManager.getInstance().getFeedAdView(activity, "pos", "E966", 1, false, new JJAdManager.ADUnifiedListener() {
            public void loadAdSuccess(List<AdBaseView> list) { }
            public void removeView(AdBaseView baseView) { }
        }, new AdPosition.Builder().setWidth(300).build());
        final CommonStatisticTable table = CommonStatisticTable.getInstance(app);
        // At least one row means the ad's events reached the table.
        await(() -> table.count() > 0);

        // the uploads go to the same platform
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> table.count() == 0);
    }
}
