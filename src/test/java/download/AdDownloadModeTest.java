/*
 * Drives an ad's app download through Robolectric's shadow DownloadManager and package manager,
 * and checks the state, progress and button label that AdDownloadMode and the download button
 * derive from them. Each test builds an AdDownloadMode from an AdDownloadInfo and triggers it by a
 * click or by onDownloadClick. It then edits the shadow request's status and sizes and calls
 * refreshState so the mode re-reads them. The shadow request is found through the mode's
 * downloadId, so it can be looked up only after the mode has enqueued a download.
 */
package download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

import novel.common.reader.download.task.status.model.DownloadState;
import sdk.service.TestSdkHost;

/** An ad's app download: the ad's download button starts it, follows its progress and offers to open the app. */
@RunWith(RobolectricTestRunner.class)
public class AdDownloadModeTest {
    private Application app;
    /**
     * The download service whose shadow records the requests the mode enqueues; it is fetched
     * again before each test.
     */
    private DownloadManager downloads;

    @Before
    public void startSdk() {
        // Runs before every test, so each mode and view is built against a started SDK host.
        TestSdkHost.start();
        app = RuntimeEnvironment.getApplication();
        downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * The package name matches the PackageInfo installed in the first test, so installing it turns
     * the label into the open text. A null url models an ad with nothing to download.
     */
    private static AdDownloadInfo ad(String url) {
        AdDownloadInfo info = new AdDownloadInfo();
        info.name = "Game";
        info.packageName = "com.example.game";
        info.downloadUrl = url;
        return info;
    }

    /**
     * Meaningful only while downloadId names a request the mode has enqueued, not before the first
     * click and not after the id is reset to -1.
     */
    private ShadowDownloadManager.ShadowRequest request(AdDownloadMode mode) {
        return Shadow.extract(shadowOf(downloads).getRequest(mode.downloadId));
    }

    @Test
    public void theButtonStartsTheDownloadShowsItsProgressAndOpensTheInstalledApp() {
        AdDownloadMode mode = new AdDownloadMode(ad("https://example.com/game.apk"));
        NovelAdInnerDownloadBtnView button = new NovelAdInnerDownloadBtnView(app, null);
        button.setDownloadMode(mode);
        // Before any click the label shows the not-yet-downloaded text.
        assertEquals("立即下载", button.descView.getText().toString());

        // The click goes through the mode, which enqueues one request carrying the ad's URL, with
        // the ad's name as its title.
        button.performClick();
        assertEquals(DownloadState.STATE_DOWNLOADING, mode.state);
        assertEquals("https://example.com/game.apk", request(mode).getUri().toString());
        assertEquals("Game", request(mode).getTitle().toString());
        assertEquals("正在下载", button.descView.getText().toString());

        request(mode).setStatus(DownloadManager.STATUS_RUNNING);
        request(mode).setTotalSize(200);
        request(mode).setBytesSoFar(50);
        // refreshState reads the shadow's byte counts: 50 of 200 bytes gives progress 25 (50 * 100
        // / 200).
        mode.refreshState();
        assertEquals(25, mode.progress);
        request(mode).setStatus(DownloadManager.STATUS_PAUSED);
        mode.refreshState();
        assertEquals("继续下载", button.descView.getText().toString());

        // The request is still paused, yet once a package with the ad's name is installed the next
        // refresh shows the open label, so the installed app outranks the download status.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.game";
        shadowOf(app.getPackageManager()).installPackage(installed);
        mode.refreshState();
        assertEquals("立即打开", button.descView.getText().toString());
    }

    @Test
    public void failedWaitingFinishedAndVanishedDownloadsTakeTheirStates() {
        AdDownloadMode noUrl = new AdDownloadMode(ad(null));
        // An ad without a URL fails at once, before anything reaches the download service.
        noUrl.onDownloadClick();
        assertEquals(DownloadState.STATE_FAILED, noUrl.state);         // nothing to download from
        assertEquals(0, shadowOf(downloads).getRequestCount());

        AdDownloadMode mode = new AdDownloadMode(ad("https://example.com/game.apk"));
        mode.onDownloadClick();
        // Kept so the test can prove that the second click reuses this download instead of
        // enqueueing a new one.
        long id = mode.downloadId;
        request(mode).setStatus(DownloadManager.STATUS_PENDING);       // queued by the system
        mode.onDownloadClick();                                        // a waiting download is not started again
        assertEquals(DownloadState.STATE_WAITING, mode.state);
        assertEquals(id, mode.downloadId);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        request(mode).setStatus(DownloadManager.STATUS_FAILED);
        mode.refreshState();
        assertEquals(DownloadState.STATE_FAILED, mode.state);
        // No sizes were set on this request, so the 100 below comes from the successful status
        // itself, not from a byte ratio.
        request(mode).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        mode.refreshState();
        assertEquals(DownloadState.STATE_DOWNLOADED, mode.state);
        assertEquals(100, mode.progress);
        mode.onDownloadClick();                                        // a finished download is installed
        assertEquals(DownloadState.STATE_INSTALLING, mode.state);
        // The install is started as an activity whose intent carries the package-archive type.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        downloads.remove(id);                                          // removed from the system's downloads
        // After the system has dropped the id, the refresh resets both the state and downloadId.
        mode.refreshState();
        assertEquals(DownloadState.STATE_NONE, mode.state);
        assertEquals(-1L, mode.downloadId);
    }
}
