/*
 * Passes canned replies and errors to NovelTaskCallback with a TaskRewardTask and checks what
 * follows. A reply with errno 0 and interact 2 starts the float guide activity of the adopt type,
 * with the reply's popup text as its extra. A network error or a non-zero errno shows the
 * adopt-failure string as a toast. A successful reply whose interact is 0 neither starts an
 * activity nor shows a toast.
 */
package novel.newuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.example.novelaarmerge.R;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import novel.util.NovelTaskCallback;
import sdk.service.TestSdkHost;

/** Job: claiming a reading task's reward (the reader's bottom bar): the server's answer opens the adopt pop-up; a failed claim is told. */
@RunWith(RobolectricTestRunner.class)
public class TaskRewardTaskTest {
    private Application app;

    @Before
    public void startSdk() {
        TestSdkHost.start();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void anAdoptedRewardOpensTheAdoptPopup() {
        TaskRewardTask task = new TaskRewardTask("onClick", "t1");
        // the reply as the HTTP client hands it to the task's callback
        new NovelTaskCallback(task).onResponse("{\"errno\":0,\"data\":{\"novel\":{\"taskrewardget\":"
                + "{\"interact\":2,\"popup\":\"7 days free\"}}}}", 200);

        Intent popup = shadowOf(app).getNextStartedActivity();
        assertEquals(NovelFloatGuideActivity.class.getName(), popup.getComponent().getClassName());
        assertEquals("new_act_task_adopt_dlg", popup.getStringExtra("guide_type"));
        assertEquals("7 days free", popup.getStringExtra("extra"));
    }

    @Test
    public void aFailedOrRefusedClaimShowsTheFailureToastAndOpensNothing() {
        // Read from resources so the expected text follows the string resource.
        String fail = app.getString(R.string.novel_read_task_adopt_fail);
        new NovelTaskCallback(new TaskRewardTask("onClick", "t1")).onError(new IOException("offline"));
        assertEquals(fail, ShadowToast.getTextOfLatestToast());

        // Reset between cases so each check sees only the toast from the call just made.
        ShadowToast.reset();
        new NovelTaskCallback(new TaskRewardTask("onClick", "t1")).onResponse("{\"errno\":5,\"data\":{}}", 200);
        assertEquals(fail, ShadowToast.getTextOfLatestToast());

        // an answer without a known interaction does nothing
        ShadowToast.reset();
        // Interact 0 is not one of the handled interactions, so this reply is neither a pop-up nor
        // a failure.
        new NovelTaskCallback(new TaskRewardTask("onClick", "t1")).onResponse(
                "{\"errno\":0,\"data\":{\"novel\":{\"taskrewardget\":{\"interact\":0}}}}", 200);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
