package ad.hypertext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.baidu.searchbox.novel.view.activity.NovelLightBrowserActivity;

import org.geometerplus.fbreader.fbreader.HyperLinkTextManager;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.novel.NovelAdData;
import app.reader.ReaderManager;
import bridge.AdBridge;
import prefs.PrefsHelper;
import sdk.service.TestSdkHost;

/** Job: the reader's ad words: the word list is kept, a word's ad is loaded ahead, and tapping the word opens its ad page. */
@RunWith(RobolectricTestRunner.class)
public class HypertextAdManagerTest {

    private static final String AD = "{\"ad_type_new\":1,\"afd\":{\"ad\":[{\"adInfo\":[{\"id\":\"w1\","
            + "\"extra\":[{\"k\":\"extraParam\",\"v\":\"{}\"}],"
            + "\"material\":[{\"info\":[{\"jumpurl\":\"https://ad.example/dragon\",\"name\":\"Dragon Shop\"}]}]}]}]}}";

    private Application app;
    private AdBridge bridge;
    private HypertextAdManager words;

    /** The SDK and the reader's manager started, with no earlier test's word ads. */
    @Before
    public void startReader() {
        TestSdkHost.start();
        app = RuntimeEnvironment.getApplication();
        account.NovelUtils.initReaderManager();
        bridge = ReaderManager.getInstance(app).launcher;
        words = HypertextAdManager.getInstance();
        words.adCache.clear();
        words.pendingRequests.clear();
    }

    @Test
    public void wordListIsKeptAndATappedWordOpensItsAd() throws Exception {
        // the word-list reply goes to the reader and is kept for the next start; a reply with an
        // empty list hands the reader the kept one again
        String list = "{\"version\":\"3\",\"page_limit\":\"2\",\"list\":[\"龙\",\"剑\"]}";
        new WordDataCallback(words, "").onSuccess(list);
        new WordDataCallback(words, list).onSuccess("{\"version\":\"4\",\"list\":[]}");
        assertEquals(list, PrefsHelper.get("NOVEL_SP_AD").sharedPreferences.getString("key_hypertext_word_list", ""));
        assertEquals(Arrays.asList("龙", "剑"), HyperLinkTextManager.words);

        // the page with the word comes up: its ad is asked for once
        bridge.notifyReader("NOTIFY_PRELOAD_HYPERTEXT_WORD_AD", "龙");
        bridge.notifyReader("NOTIFY_PRELOAD_HYPERTEXT_WORD_AD", "龙");
        assertEquals(1, words.pendingRequests.size());
        words.pendingRequests.get("龙").callback.onSuccess(new NovelAdData(new JSONObject(AD)));
        assertEquals(0, words.pendingRequests.size());
        assertNull(shadowOf(app).getNextStartedActivity());

        // the user taps the word: the loaded ad's page opens
        bridge.notifyReader("NOTIFY_SHOW_HYPERTEXT_WORD_AD", "龙");
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(NovelLightBrowserActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://ad.example/dragon", page.getStringExtra("bdsb_light_start_url"));
    }

    @Test
    public void aWordsAdWithoutExtrasStillOpensItsPage() throws Exception {
        // the word's ad comes with no "extra" list: its material is still read, and a tap opens its page
        bridge.notifyReader("NOTIFY_PRELOAD_HYPERTEXT_WORD_AD", "剑");
        words.pendingRequests.get("剑").callback.onSuccess(new NovelAdData(new JSONObject(AD.replace("\"extra\":[{\"k\":\"extraParam\",\"v\":\"{}\"}],", ""))));
        bridge.notifyReader("NOTIFY_SHOW_HYPERTEXT_WORD_AD", "剑");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://ad.example/dragon", shadowOf(app).getNextStartedActivity().getStringExtra("bdsb_light_start_url"));
    }
}
