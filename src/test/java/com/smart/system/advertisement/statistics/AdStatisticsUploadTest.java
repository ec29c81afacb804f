package com.smart.system.advertisement.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import com.smart.system.advertisement.config2.ServerUrls;
import com.smart.system.advertisement.monitor.DisplayChangeManager;
import com.smart.system.advertisement.statistics.db.CommonStatisticTable;
import com.smart.system.advertisement.statistics.db.StatisticsDbHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.Callable;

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
        AdDataParser.parseConfig("{\"data\":[{\"i\":\"feed1\",\"t\":1,\"svd\":1,\"vd\":1,"
                + "\"sourceArr\":[{\"ai\":\"app1\",\"si\":\"pos1\",\"i\":\"JJ\",\"t\":1}]}]}");
        AdPrefsManager.getInstance(app).setEffectiveDays(5);
        AdPrefsManager.getInstance(app).setContinueEffectDays(5);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JJAdManager.getInstance().getFeedAdView(activity, "pos", "feed1", 1, false, new JJAdManager.ADUnifiedListener() {
            public void loadAdSuccess(List<AdBaseView> list) { }
            public void removeView(AdBaseView baseView) { }
        }, new AdPosition.Builder().setWidth(300).build());
        final CommonStatisticTable table = CommonStatisticTable.getInstance(app);
        await(() -> table.count() > 0);

        final BlockingQueue<String> posted = new LinkedBlockingQueue<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
            }
            posted.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body.size());
            byte[] ok = "{\"code\":0}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, ok.length);
            exchange.getResponseBody().write(ok);
            exchange.close();
        });
        server.start();
        try {
            ServerUrls.navUrl = "http://127.0.0.1:" + server.getAddress().getPort();
            app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
            shadowOf(Looper.getMainLooper()).idle();

            String request = posted.poll(10, TimeUnit.SECONDS);
            assertNotNull("the stored events are uploaded", request);
            await(() -> table.count() == 0);
        } finally {
            server.stop(0);
        }
    }
}
