/*
 * Feeds canned server replies straight to NovelTaskCallback.onResponse with an AddGuestCouponTask,
 * without the network. A granted coupon sets the claim flag in the one-time-flags preferences and
 * starts the float guide activity with the success image. A refused one shows the server's tip as
 * a toast. When the task is built for a guest, a refusal shows and starts nothing, and the flag
 * stays unset.
 */
package novel.newuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import novel.util.NovelTaskCallback;
import sdk.service.TestSdkHost;
import vendor.vendor.lib.guide.model.data.GuideExtra;

/** Job: the new user's one-day-free coupon (login bonus pop-up): a granted coupon is recorded and its success pop-up opens. */
@RunWith(RobolectricTestRunner.class)
public class AddGuestCouponTaskTest {
    private Application app;

    @Before
    public void startSdk() {
        TestSdkHost.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Wraps the coupon object in the envelope the task reads: errno 0, then
     * data.novel.addguestcoupon.
     */
    private static String reply(String coupon) {
        return "{\"errno\":0,\"data\":{\"novel\":{\"addguestcoupon\":" + coupon + "}}}";
    }

    /**
     * Reads false when the flag was never written, as in the refusal test.
     */
    private boolean claimed() {
        return app.getSharedPreferences("novel_one_time_flags", Context.MODE_PRIVATE)
                .getBoolean("novel_1day_free_claim_state", false);
    }

    @Test
    public void aGrantedCouponIsRecordedAndOpensTheSuccessPopup() {
        // got_guest_oneday_free 1 marks the coupon as granted; the success image URL is handed on
        // to the pop-up.
        new NovelTaskCallback(new AddGuestCouponTask(false)).onResponse(
                reply("{\"got_guest_oneday_free\":1,\"success_img_url\":\"https://img/ok.png\"}"), 200);

        assertTrue(claimed());
        Intent popup = shadowOf(app).getNextStartedActivity();
        assertEquals(NovelFloatGuideActivity.class.getName(), popup.getComponent().getClassName());
        assertEquals("new_user_bonus", popup.getStringExtra("guide_type"));
        assertEquals("https://img/ok.png", ((GuideExtra) popup.getSerializableExtra("extra")).imageUrl);
    }

    @Test
    public void aRefusedCouponShowsTheServersTipToAUserOnly() {
        String refused = reply("{\"got_guest_oneday_free\":0,\"tip\":\"already claimed\"}");
        new NovelTaskCallback(new AddGuestCouponTask(false)).onResponse(refused, 200);
        assertEquals("already claimed", ShadowToast.getTextOfLatestToast());

        // Reset so that the null check below sees only what the guest task shows.
        ShadowToast.reset();
        new NovelTaskCallback(new AddGuestCouponTask(true)).onResponse(refused, 200);   // a guest
        assertNull(ShadowToast.getTextOfLatestToast());
        // Nothing is started and the flag stays false, so a refusal records no claim.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(claimed());
    }
}
