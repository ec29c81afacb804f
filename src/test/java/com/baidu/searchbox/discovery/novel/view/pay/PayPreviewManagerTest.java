/*
 * Drives the reader's pay panel directly, with no activity around it. Each test builds a chapter
 * whose extraInfo JSON carries gid, cid and sometimes a buy_info object, hands it to updateData,
 * and then reads the panel's views. updateData reports whether the panel shows at all, and the
 * buy_info fields buy_type and balance_status pick the submit button's label. A not-logged-in
 * status swaps the pay view for a sign-in bar whose button starts ReaderLoginActivity. Only the
 * refused-buy test starts the SDK host, because only there does a click go on to a buy.
 */
package com.baidu.searchbox.discovery.novel.view.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.example.novelaarmerge.R;

import com.baidu.searchbox.story.ReaderLoginActivity;

import app.reader.PayStatus;
import reader.model.Chapter;

import org.junit.Test;
import sdk.service.TestSdkHost;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job: the reader's pay panel asks for payment of an unpaid chapter; a buy that the server refuses shows its error. */
@RunWith(RobolectricTestRunner.class)
public class PayPreviewManagerTest {

    /**
     * Builds a chapter marked STATUS_NOT_PAY. buyInfo is spliced raw into the extraInfo JSON, so
     * it must itself be JSON object text: passing {"total_price":30} yields
     * ..."buy_info":{"total_price":30}}.
     */
    private static Chapter unpaid(String buyInfo) {
        Chapter chapter = new Chapter();
        chapter.title = "第十章";
        chapter.content = "正文预览";
        chapter.payStatus = PayStatus.STATUS_NOT_PAY;
        chapter.extraInfo = "{\"gid\":4242,\"cid\":\"c10\",\"buy_info\":" + buyInfo + "}";
        return chapter;
    }

    @Test
    public void unpaidChapterAsksToPay() {
        Application app = RuntimeEnvironment.getApplication();
        PayPreviewManager panel = new PayPreviewManager(app);
        // A chapter buy type with balance_status 0 is the short-balance case, which the assertions
        // below tie to the recharge-for-one-chapter label.
        assertTrue(panel.updateData(unpaid("{\"buy_type\":\"chapter\",\"price_tip\":\"本章 \",\"total_price\":30,\"balance_status\":0}")));

        assertEquals(View.VISIBLE, panel.mPayViewRoot.getVisibility());
        assertEquals("第十章", panel.mTitleView.getText().toString());
        assertTrue(panel.mSinglePriceTipView.getText().toString().startsWith("本章 "));
        // The balance is short: the button asks to recharge for this chapter.
        assertEquals(app.getString(R.string.novel_pay_preview_total_pay_rechage_siglechapter), panel.mSubmitButton.getText().toString());

    }

    @Test
    public void aBuyThatTheServerRefusesShowsItsError() throws Exception {
        // The SDK host is running before the click, because the buy's answer comes back
        // asynchronously and TestSdkHost.await polls for the failure toast.
        TestSdkHost.startWithStandIn();
        Application app = RuntimeEnvironment.getApplication();
        PayPreviewManager panel = new PayPreviewManager(app);
        Chapter chapter = unpaid("{\"buy_type\":\"chapter\",\"total_price\":30,\"balance_status\":1}");
        // Swaps the ids to gid 1001 and cid 1001|3 and keeps buy_info. The searched text must
        // match the builder's exact spelling, or replace changes nothing and the old ids stay.
        chapter.extraInfo = chapter.extraInfo.replace("\"gid\":4242,\"cid\":\"c10\"", "\"gid\":1001,\"cid\":\"1001|3\"");
        assertTrue(panel.updateData(chapter));
        assertEquals(app.getString(R.string.novel_pay_preview_chapter_pay), panel.mSubmitButton.getText().toString());

        panel.mSubmitButton.performClick();       // the stand-in's billing answers unpaid: not bought
        String failed = app.getString(R.string.novel_pay_preview_buy_failed);
        TestSdkHost.await(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the button must take clicks again, so a failed buy does not leave the
        // panel stuck.
        assertTrue(panel.mSubmitButton.isClickable());
    }

    @Test
    public void balanceDecidesButtonAndChapterWithoutPayDataShowsNoPanel() {
        Application app = RuntimeEnvironment.getApplication();
        PayPreviewManager panel = new PayPreviewManager(app);
        // balance_status 1 with buy_type chapter gives the plain pay-for-chapter label. The same
        // status with buy_type all switches it to the whole-book label below.
        panel.updateData(unpaid("{\"buy_type\":\"chapter\",\"total_price\":30,\"balance_status\":1}"));
        assertEquals(app.getString(R.string.novel_pay_preview_chapter_pay), panel.mSubmitButton.getText().toString());

        PayPreviewManager whole = new PayPreviewManager(app);
        whole.updateData(unpaid("{\"buy_type\":\"all\",\"total_price\":500,\"balance_status\":1}"));
        assertEquals(app.getString(R.string.novel_pay_preview_total_pay_wholebook), whole.mSubmitButton.getText().toString());

        // There is no buy_info key here, so updateData returns false and a not-paid chapter
        // without pay data shows no panel.
        Chapter free = new Chapter();
        free.payStatus = PayStatus.STATUS_NOT_PAY;
        free.extraInfo = "{\"gid\":4242,\"cid\":\"c11\"}";
        assertFalse(new PayPreviewManager(app).updateData(free));
    }

    @Test
    public void signedOutReaderIsAskedToSignInBeforePaying() {
        Application app = RuntimeEnvironment.getApplication();
        // Relies on the application starting signed out; if sign-in state leaked in from
        // elsewhere, this precondition fails before any panel check.
        assertFalse(novel.util.NovelActivityUtils.isLoggedIn());
        Chapter chapter = new Chapter();
        chapter.title = "第十章";
        chapter.payStatus = PayStatus.STATUS_NOT_LOGIN;
        chapter.extraInfo = "{\"gid\":4242,\"cid\":\"c10\"}";
        PayPreviewManager panel = new PayPreviewManager(app);
        assertTrue(panel.updateData(chapter));
        assertEquals(View.VISIBLE, panel.mLoginBottomView.getVisibility());
        assertEquals(View.GONE, panel.mPayViewRoot.getVisibility());

        // The sign-in button is looked up under mPreviewRoot, since the pay view is hidden; its
        // click is expected to start ReaderLoginActivity with LOGIN_SOURCE set to novel_pay.
        panel.mPreviewRoot.findViewById(R.id.btn_novel_pay_login).performClick();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(ReaderLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("novel_pay", login.getStringExtra("LOGIN_SOURCE"));
    }
}
