package com.smart.system.advertisement.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.common.prefs.AdConfigStore;
import com.smart.system.advertisement.config2.ServerUrls;
import com.smart.system.advertisement.request.AdRequestManager;
import com.smart.system.advertisement.request.RequestException;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import java.util.List;

/** The ad strategy config: parsing the server's JSON into the ad cache, and the stored config. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdConfigTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Field f = AdConfigStore.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        AdDataParser.adCache.clear();
    }

    private HttpServer serve(final int code, final String body, final AtomicReference<String> query) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            query.set(exchange.getRequestURI().toString());
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        });
        server.start();
        ServerUrls.navUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        return server;
    }

    @Test
    public void configIsFetchedFromServerAndStored() throws Exception {
        String body = "{\"data\":[{\"i\":\"remote\",\"sourceArr\":[{\"i\":\"JJ\",\"si\":\"p\"}]}]}";
        AtomicReference<String> query = new AtomicReference<>();
        HttpServer server = serve(200, body, query);
        try {
            AdRequestManager.getInstance(app).getAdConfig();
        } finally {
            server.stop(0);
        }
        assertTrue(query.get(), query.get().startsWith("/spot?"));
        assertTrue(query.get(), query.get().contains("sdks="));
        assertTrue(AdDataParser.getAdCache().containsKey("remote"));
        assertEquals(body, AdConfigStore.getInstance(app).getConfigJson().trim());

        // a failing server leaves the stored config as it was
        server = serve(500, "", query);
        try {
            AdRequestManager.getInstance(app).getAdConfig();
            org.junit.Assert.fail("a 500 answer is a request error");
        } catch (RequestException expected) {
        } finally {
            server.stop(0);
        }
        assertEquals(body, AdConfigStore.getInstance(app).getConfigJson().trim());
    }

    @Test
    public void parseFillsCacheSortedByPriority() throws Exception {
        AdDataParser.parseConfig("{\"data\":["
                + "{\"i\":\"s1\",\"t\":2,\"ploy\":3,\"bratio\":\"600:150\",\"sourceArr\":["
                + "{\"i\":\"TC\",\"si\":\"p2\",\"priority\":5,\"mod\":45,\"cs\":1},"
                + "{\"i\":\"JJ\",\"si\":\"p1\",\"priority\":1}]},"
                + "{\"i\":\"s2\",\"t\":1},"
                + "{\"i\":\"s3\",\"bratio\":\"0:90\",\"sourceArr\":[{\"i\":\"JJ\"}]}],"
                + "\"conf\":{\"ri\":1000,\"li\":2000,\"lm\":3,\"spot\":0,\"sdkspot\":7000}}");

        List<AdConfigData> s1 = AdDataParser.getAdCache().get("s1");
        assertEquals(2, s1.size());
        assertEquals("p1", s1.get(0).partnerPosId); // lower priority number first
        assertEquals("TC", s1.get(1).getPartnerName());
        assertEquals(3, s1.get(1).getAdPloy());
        assertEquals(0.45, s1.get(1).getmAdMod(), 1e-9);
        assertEquals(0.25f, s1.get(1).getBanner_ratio(), 1e-6);
        assertFalse("a slot without sources is dropped", AdDataParser.getAdCache().containsKey("s2"));
        assertFalse("a zero width keeps the default ratio",
                Float.isInfinite(AdDataParser.getAdCache().get("s3").get(0).getBanner_ratio()));
        assertEquals(1000, AdDataParser.refreshInterval);
        assertEquals(7000, AdDataParser.sdkSpotLimit);
        assertTrue("a zero spot limit keeps the last one", AdDataParser.spotLimit > 0);

        // an empty config keeps the cache
        AdDataParser.parseConfig("{\"data\":[]}");
        assertTrue(AdDataParser.getAdCache().containsKey("s1"));
    }

    @Test(expected = Exception.class)
    public void brokenJsonThrows() throws Exception {
        AdDataParser.parseConfig("{data:");
    }

    @Test
    public void storedConfigWinsOverTheBuiltInOne() {
        AdConfigStore.getInstance(app).saveConfig("{\"data\":[{\"i\":\"stored\",\"sourceArr\":[{\"i\":\"JJ\"}]}]}");
        AdConfigStore.getInstance(app).load();
        assertTrue(AdDataParser.getAdCache().containsKey("stored"));

        JJAdManager.getInstance().initConfigData(app, "{\"data\":[{\"i\":\"builtin\",\"sourceArr\":[{\"i\":\"JJ\"}]}]}");
        assertFalse(AdDataParser.getAdCache().containsKey("builtin"));

        AdConfigStore.getInstance(app).clear();
        JJAdManager.getInstance().initConfigData(app, "{\"data\":[{\"i\":\"builtin\",\"sourceArr\":[{\"i\":\"JJ\"}]}]}");
        assertTrue(AdDataParser.getAdCache().containsKey("builtin"));
    }
}
