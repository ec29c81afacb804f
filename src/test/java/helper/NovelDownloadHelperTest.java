package helper;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.net.Uri;

import org.junit.Test;
import java.util.concurrent.TimeUnit;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sdk.service.TestSdkHost;

/** A web page's transReaderPreload scheme: offline the catalog fetch fails, and the SDK is free for the next preload. */
@RunWith(RobolectricTestRunner.class)
public class NovelDownloadHelperTest {

    @Test
    public void failedPreloadFreesTheNextOne() throws Exception {
        TestSdkHost.start();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        String preload = "baiduboxapp://novel/transReaderPreload?param=" + Uri.encode("{\"gid\":\"4315647001\",\"cid\":\"17\"}");

        account.NovelUtils.openUrlCompat(page, preload);   // marks a preload running, then fetches off the main thread
        // The fetch runs on another thread, so the flag is polled for up to 10 seconds instead of
        // idling the main looper.
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (NovelDownloadHelper.downloading && System.nanoTime() < deadline) {
            Thread.yield();
        }
        // The flag must clear even when the fetch fails; otherwise every later preload would be
        // refused.
        assertFalse(NovelDownloadHelper.downloading);

        // a gid that is no number starts nothing
        account.NovelUtils.openUrlCompat(page, "baiduboxapp://novel/transReaderPreload?param=" + Uri.encode("{\"gid\":\"x1\"}"));
        // An invalid gid must never set the flag.
        assertFalse(NovelDownloadHelper.downloading);
    }
}
