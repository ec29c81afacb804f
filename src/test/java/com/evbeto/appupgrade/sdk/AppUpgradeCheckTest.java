/*
 * Runs the app-upgrade SDK's version check against the server that StandIn starts, at the url in
 * the app's update_check_url resource. It checks the callback results, the AppUpgradeImpl State
 * left behind, the stored NewVersion and a download that fails. It also calls VersionParser,
 * VerifyFileStrategy and UpgradeHelper.isVersionNewer directly. setUp clears the module's static
 * singletons by reflection, so each test gets a fresh AppUpgradeImpl and AsyncWorkService. check
 * and await turn the asynchronous callbacks into a list that the assertions compare as a string,
 * such as "[result:true]".
 */
package com.evbeto.appupgrade.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import com.evbeto.appupgrade.impl.UpgradeHelper;
import com.evbeto.appupgrade.sdk.logic.AppUpgradeImpl;
import com.evbeto.appupgrade.sdk.logic.CheckManager;
import com.evbeto.appupgrade.sdk.logic.DownloadManager;
import com.evbeto.appupgrade.sdk.logic.State;
import com.evbeto.appupgrade.sdk.logic.vo.NewVersion;
import com.evbeto.appupgrade.sdk.logic.vo.SSUINewVersion;
import com.evbeto.appupgrade.sdk.net.AsyncWorkService;
import com.evbeto.appupgrade.sdk.net.version.VersionParser;
import com.evbeto.appupgrade.sdk.verify.VerifyFileStrategy;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.StandIn;

/** The app-upgrade version check: request to the upgrade server (the stand-in, at the app's setting), parsing, storage and file checks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppUpgradeCheckTest {
    /**
     * A full-package answer: parserReadsFullAndPatchPackages reads fm back through getChannel and
     * fid through getVersionId.
     */
    private static final String FULL = "{\"status\":1001,\"data\":{\"vc\":205,\"vn\":\"2.0.5\",\"rn\":\"notes\",\"um\":1,"
            + "\"full\":{\"fm\":\"abc123\",\"fu\":\"http://127.0.0.1/a.apk\",\"fs\":4096,\"fid\":77}}}";

    /**
     * Set in setUp from the Robolectric application and passed to every SDK call.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The module keeps process-wide singletons; each test starts from a fresh process state.
        reset(AppUpgradeImpl.class, "instance", null);
        reset(AsyncWorkService.class, "instance", null);
        ((Map<?, ?>) field(AppUpgrade.class, "instances").get(null)).clear();
        // The server has to be up before any check; the tests that stop it start it again in a
        // finally block.
        StandIn.start();
    }

    /**
     * Opens a private static field by reflection; the name must match the declaration exactly, or
     * getDeclaredField throws.
     */
    private static Field field(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static void reset(Class<?> c, String name, Object value) throws Exception {
        // A null target is how Field.set writes a static field.
        field(c, name).set(null, value);
    }

    /** Runs a check as the host does and returns the callback results ("result:x" / "error:n"). */
    private List<String> check(boolean ignore) throws Exception {
        // Both callbacks append to this one list, so a check that called back twice would show two
        // entries in the compared string.
        final List<String> results = new ArrayList<>();
        CheckManager.CheckCallBack cb = new CheckManager.CheckCallBack() {
            @Override
            public void onResult(boolean hasNewVersion) {
                results.add("result:" + hasNewVersion);
            }

            @Override
            public void onError(int errorCode) {
                results.add("error:" + errorCode);
            }
        };
        // With ignore false and a version already in READY_TO_DOWNLOAD,
        // checkStatesAndServerAnswers gets its answer from the stored state.
        CheckManager.Request request = new CheckManager.Request().setChannel("ch1").setIgnore(ignore).setCallBack(cb);
        // The address comes from the app's own string resource, so the request goes wherever the
        // app is configured to check.
        request.setCheckUrl(context.getString(R.string.update_check_url));
        AppUpgrade.with(context, context.getPackageName()).checkAppVersion(request);
        // Returns after the first result or after the timeout; an empty list then means no
        // callback came within ten seconds.
        await(results);
        return results;
    }

    /** Waits up to ten seconds, running the main looper, until a callback result has come. */
    private static void await(List<String> results) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Sleeping gives the worker thread time, and idling the main looper delivers any callback
        // posted to it; on timeout the list stays empty and the caller's comparison fails.
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void checkFindsNewVersionOnServerAndStoresIt() throws Exception {
        // "[result:true]" shows exactly one callback, which reported a newer version.
        assertEquals("[result:true]", check(true).toString());

        assertEquals(State.READY_TO_DOWNLOAD, AppUpgradeImpl.getInstance(context, context.getPackageName()).getState());
        NewVersion stored = AppUpgrade.with(context, context.getPackageName()).getNewVersionStorageStrategy().getNewVersion();
        assertTrue(stored.getVersionCode() > 1); // newer than the app's version code (the manifest's 1)
        assertTrue(stored.getDownloadFileSize() > 0);
    }

    @Test
    public void checkStatesAndServerAnswers() throws Exception {
        // no new version (the app is newer than the server's version): back to INITIAL, result false
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionCode = 1000;
        // Once the installed versionCode is 1000, the server's version is not newer, which comes
        // back as result false and not as an error.
        assertEquals("[result:false]", check(true).toString());
        AppUpgradeImpl impl = AppUpgradeImpl.getInstance(context, context.getPackageName());
        assertEquals(State.INITIAL, impl.getState());

        // a version already waiting and the check not forced: answered from the stored state
        impl.setState(State.READY_TO_DOWNLOAD);
        // setState above moves the state without any server answer, so with ignore false the
        // stored READY_TO_DOWNLOAD alone yields true.
        assertEquals("[result:true]", check(false).toString());

        // a download running: no check
        impl.setState(State.DOWNLOADING);
        // With the state DOWNLOADING, the check reports error 2002 instead of a result.
        assertEquals("[error:2002]", check(true).toString());
    }

    @Test
    public void unreachableServerReportsError() throws Exception {
        // With the server stopped the request cannot connect; the finally block restarts it even
        // if the assertion fails.
        StandIn.stop();
        try {
            assertEquals("[error:1002]", check(true).toString());
        } finally {
            StandIn.start();
        }
        // A failed check leaves the state at INITIAL.
        assertEquals(State.INITIAL, AppUpgradeImpl.getInstance(context, context.getPackageName()).getState());
    }

    @Test
    public void downloadThatCannotReachTheServerReportsAFailure() throws Exception {
        // A successful check first sets READY_TO_DOWNLOAD and stores a version for the download to
        // use.
        assertEquals("[result:true]", check(true).toString());
        File dir = context.getCacheDir();
        // Registers 1000 total, free and available blocks for the cache directory that the
        // download writes into.
        ShadowStatFs.registerStats(dir, 1000, 1000, 1000); // room for the download
        final List<String> results = new ArrayList<>();
        DownloadManager.DownloadCallBack cb = new DownloadManager.DownloadCallBack() {
            @Override
            public void onError(int errorCode) {
                results.add("error:" + errorCode);
            }

            @Override
            public void onEvent(DownloadManager.EventType eventType) {
            }

            @Override
            public void onDownloading(int bytesDownload, int bytesTotal) {
            }
        };
        StandIn.stop();
        try {
            // The server is stopped before the call, so only the download request itself can fail.
            AppUpgrade.with(context, context.getPackageName())
                    .downloadApk(new DownloadManager.Request().setLocalDirectory(dir.getPath() + File.separator).setCallBack(cb));
            await(results);
        } finally {
            StandIn.start();
        }
        // Only onError records anything, since onEvent and onDownloading are empty, so the list
        // holds just the failure code.
        assertEquals("[error:3003]", results.toString());
        // After the failed download the state is back at READY_TO_DOWNLOAD, not INITIAL, and the
        // stored version is kept.
        assertEquals(State.READY_TO_DOWNLOAD, AppUpgradeImpl.getInstance(context, context.getPackageName()).getState());
    }

    @Test
    public void parserReadsFullAndPatchPackages() throws Exception {
        VersionParser parser = new VersionParser(context, context.getPackageName());

        SSUINewVersion full = parser.parse(FULL);
        assertFalse(full.isPatchFile());
        assertEquals("abc123", full.getChannel()); // the full package md5
        assertEquals(77, full.getVersionId());

        // status 1002 with a patch object: the patch's ps of 100 becomes the download size and the
        // full package's fs of 900 the total, as the asserts below trace.
        String patch = "{\"status\":1002,\"data\":{\"vc\":3,\"vn\":\"3\",\"full\":{\"fm\":\"fullmd5\",\"fs\":900,\"fid\":1},"
                + "\"patch\":{\"pm\":\"patchmd5\",\"pu\":\"u\",\"ps\":100,\"ptid\":55}}}";
        SSUINewVersion p = parser.parse(patch);
        assertTrue(p.isPatchFile());
        assertEquals(100, p.getDownloadFileSize());
        assertEquals(900, p.getTotalFileSize());
        assertEquals(55, p.getVersionId());
        // For a patch, getDisplayName carries the full package's md5, which VerifyFileStrategy
        // compares against in verifierChecksDownloadedFileMd5.
        assertEquals("fullmd5", p.getDisplayName());

        // a patch that failed before is replaced by the full package
        long fired = UpgradeHelper.getFireOutPatchId(context);
        // Setting ptid to the id that UpgradeHelper keeps as fired out makes the parser drop the
        // patch, so the download size falls back to fs, 900.
        String firedPatch = patch.replace("\"ptid\":55", "\"ptid\":" + fired);
        SSUINewVersion f = parser.parse(firedPatch);
        assertFalse(f.isPatchFile());
        assertEquals(900, f.getDownloadFileSize());
    }

    @Test(expected = com.evbeto.appupgrade.sdk.exception.AppUpgradeParserException.class)
    public void parserRejectsNonJson() throws Exception {
        // Text that is not JSON must surface as AppUpgradeParserException, which the annotation
        // expects.
        new VersionParser(context, context.getPackageName()).parse("<html>");
    }

    @Test
    public void verifierChecksDownloadedFileMd5() throws Exception {
        File apk = new File(context.getCacheDir(), "new.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write("hello".getBytes(StandardCharsets.UTF_8));
        }
        SSUINewVersion v = new SSUINewVersion();
        v.setPatchFile(false);
        v.setChannel("5D41402ABC4B2A76B9719D911017C592"); // md5("hello"), case-insensitive
        assertTrue(new VerifyFileStrategy().verify(context, v, apk.getPath()));

        v.setChannel("00000000000000000000000000000000");
        assertFalse(new VerifyFileStrategy().verify(context, v, apk.getPath()));

        // a patch is checked against the full package md5
        v.setPatchFile(true);
        // For a patch the verifier reads the expected md5 from getDisplayName instead of
        // getChannel, given here in lower case.
        v.setDisplayName("5d41402abc4b2a76b9719d911017c592");
        assertTrue(new VerifyFileStrategy().verify(context, v, apk.getPath()));
    }

    @Test
    public void versionComparison() {
        // Parts compare as numbers, not as text: 10 is above 9, so "1.10" is newer although it
        // sorts lower as a string.
        assertTrue(UpgradeHelper.isVersionNewer("1.10", "1.9"));
        // The first differing part decides: 2 is below 3, so the left side's extra part never
        // counts.
        assertFalse(UpgradeHelper.isVersionNewer("1.2.3", "1.3"));
        // Equal leading parts with a longer right side count as not newer.
        assertFalse(UpgradeHelper.isVersionNewer("1.2", "1.2.5"));
        // A version counts as newer than an empty string.
        assertTrue(UpgradeHelper.isVersionNewer("1.0", ""));
        // Parts that are not numbers give false.
        assertFalse(UpgradeHelper.isVersionNewer("1.a", "1.bb"));
        // A null left side gives false.
        assertFalse(UpgradeHelper.isVersionNewer(null, "1.0"));
    }
}
