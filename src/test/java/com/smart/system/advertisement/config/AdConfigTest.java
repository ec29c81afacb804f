/*
 * Checks how strategy config moves from JSON into AdDataParser's static ad cache and into
 * AdConfigStore. setUp clears the store's and the manager's singletons and the cache, so each test
 * starts with nothing stored or cached. One test fetches the config from the server that StandIn
 * starts and checks both the cache and the stored JSON. The others parse fixed strings and check
 * place order, parsed fields, global limits, and which of the stored or built-in config wins.
 */
package com.smart.system.advertisement.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.common.prefs.AdConfigStore;
import com.smart.system.advertisement.AdSdkConfig;
import com.smart.system.advertisement.request.AdRequestManager;
import com.smart.system.advertisement.request.RequestException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;

import server.StandIn;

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
        Field manager = JJAdManager.class.getDeclaredField("sInstance");
        manager.setAccessible(true);
        manager.set(null, null);
        AdDataParser.adCache.clear();
    }

    @Test
    public void configIsFetchedFromServerAndStored() throws Exception {
        // the ad platform at the app's setting (the stand-in), as init sets it
        StandIn.start();
        JJAdManager.getInstance().init(app, new AdSdkConfig.Builder().setNeedReqServerConfig(false)
                .setSmartLibsAppID("appid").setSmartLibsChannel("ch").build());
        // getAdConfig must fill the cache with the server's places, A934 among them, and store the
        // raw JSON.
        AdRequestManager.getInstance(app).getAdConfig();
        assertTrue(AdDataParser.getAdCache().containsKey("A934"));
        String stored = AdConfigStore.getInstance(app).getConfigJson();
        assertTrue(stored, stored.contains("\"A934\""));

        // an unreachable server leaves the stored config as it was
        StandIn.stop();
        // With the server stopped, the request must throw RequestException. The finally block
        // restarts the server so later code can still reach it.
        try {
            AdRequestManager.getInstance(app).getAdConfig();
            org.junit.Assert.fail("an unreachable server is a request error");
        } catch (RequestException expected) {
        } finally {
            StandIn.start();
        }
        // A failed fetch must not overwrite the stored JSON.
        assertEquals(stored, AdConfigStore.getInstance(app).getConfigJson());
    }

    @Test
    public void parseFillsCacheSortedByPriority() throws Exception {
        // s1 has two sources listed in reverse priority order, s2 has no sources, and s3 has a
        // 0:90 ratio. conf carries the global intervals and limits.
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
        // mod 45 is read as 0.45, and bratio 600:150 as 150 / 600 = 0.25.
        assertEquals(0.45, s1.get(1).getmAdMod(), 1e-9);
        assertEquals(0.25f, s1.get(1).getBanner_ratio(), 1e-6);
        assertFalse("a slot without sources is dropped", AdDataParser.getAdCache().containsKey("s2"));
        // 0:90 has a zero width, so the only check is that the ratio is not infinite.
        assertFalse("a zero width keeps the default ratio",
                Float.isInfinite(AdDataParser.getAdCache().get("s3").get(0).getBanner_ratio()));
        assertEquals(1000, AdDataParser.refreshInterval);
        assertEquals(7000, AdDataParser.sdkSpotLimit);
        // spot 0 leaves spotLimit at its earlier, positive value.
        assertTrue("a zero spot limit keeps the last one", AdDataParser.spotLimit > 0);

        // an empty config keeps the cache
        AdDataParser.parseConfig("{\"data\":[]}");
        assertTrue(AdDataParser.getAdCache().containsKey("s1"));
    }

    @Test(expected = Exception.class)
    public void brokenJsonThrows() throws Exception {
        // An unquoted key followed by cut-off text must make parseConfig throw.
        AdDataParser.parseConfig("{data:");
    }

    @Test
    public void storedConfigWinsOverTheBuiltInOne() {
        AdConfigStore.getInstance(app).saveConfig("{\"data\":[{\"i\":\"stored\",\"sourceArr\":[{\"i\":\"JJ\"}]}]}");
        // load reads the saved JSON back into the cache.
        AdConfigStore.getInstance(app).load();
        assertTrue(AdDataParser.getAdCache().containsKey("stored"));

        // While a stored config exists, initConfigData ignores the built-in JSON it is given.
        JJAdManager.getInstance().initConfigData(app, "{\"data\":[{\"i\":\"builtin\",\"sourceArr\":[{\"i\":\"JJ\"}]}]}");
        assertFalse(AdDataParser.getAdCache().containsKey("builtin"));

        AdConfigStore.getInstance(app).clear();
        // Once the store is cleared, the same call loads the built-in JSON.
        JJAdManager.getInstance().initConfigData(app, "{\"data\":[{\"i\":\"builtin\",\"sourceArr\":[{\"i\":\"JJ\"}]}]}");
        assertTrue(AdDataParser.getAdCache().containsKey("builtin"));
    }
}
