/*
 * Builds the read-aloud pay flow end to end under Robolectric. The helper opens the reader through
 * its start activity and puts an unpaid chapter 5 with server buy info into the voice engine's
 * model cache. It then opens the voice player and reports an unpaid-chapter error, which leaves a
 * PayPopupController in GidParser's static payPopup field. The tests inspect the popup's card: its
 * single-chapter texts, the auto-buy toggle, an offline buy that ends in a failure toast, a short
 * balance that opens the recharge panel, and the closing slide. They also check that the reader
 * bridge's getPayPreviewView gives a view for a chapter built with buy info and null for one built
 * without it.
 */
package pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayContainerView;
import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;
import com.baidu.searchbox.story.DataServiceCallbackImpl;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.baidu.searchbox.story.ReaderStartActivity;
import com.example.novelaarmerge.R;

import app.novel.reader.NovelPrefs;
import app.pay.PayManager;
import app.novel2.NovelBookInfo2;
import app.purchase.ChapterContent;
import app.reader.PayStatus;
import app.reader.ReadProgress;
import app.tts.control.ChapterAdvanceCallback;
import app.tts.control.ReaderSession;
import app.tts.control.VoiceController;
import book.BookModel;
import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.fbreader.tts.controller.impl.VoiceBookControllerImpl;
import pay.preview.PayPreviewView;
import reader.model.Chapter;
import sdk.service.TestSdkHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Job: reading aloud reaches an unpaid chapter; the voice player's pay pop-up asks to buy it, and a buy that cannot start fails. */
@RunWith(RobolectricTestRunner.class)
public class PayPopupControllerTest {

    @Before
    public void startSdk() {
        TestSdkHost.start();
    }

    @After
    public void dropHeldPayState() {
        // VoiceController, GidParser and PayManager hold this state statically, so it is cleared
        // after each test to keep the next test from seeing a stale engine, popup or callback.
        VoiceController.getInstance().engine = null;
        base.GidParser.payPopup = null;
        PayManager.getInstance().callback = null;
    }

    /** Opens the voice player on the reader's book, with the engine's chapter 5 paid by the given buy info. */
    private static PayPopupController openPopupForPaidChapter(String buyInfo) {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, ReaderStartActivity.class);
        // The start activity expects the view action together with the book_info extra.
        start.setAction("com.baidu.searchbox.reader.action.VIEW");
        start.putExtra("book_info", new NovelBookInfo2("4315647001", "Sea Tale", 1, "", "7"));
        Robolectric.buildActivity(ReaderStartActivity.class, start).setup();
        // getNextStartedActivity returns the intent that ReaderStartActivity launched, so FBReader
        // is built from exactly that intent.
        FBReader reader = Robolectric.buildActivity(FBReader.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Work that the reader posted during setup runs before its book info is read.
        shadowOf(Looper.getMainLooper()).idle();
        ReadProgress book = FBReader.getBookInfo(reader);
        ReaderSession.getInstance().bookInfo = book;   // the reader's book is the voice session's
        // The server's chapter 5 is paid: its content comes with the buy info (DataServiceCallbackImpl).
        ChapterContent content = new ChapterContent();
        content.setTitle("第五章");
        content.setContent("");
        content.setBuyInfo(buyInfo);
        // The chapter is built the way DataServiceCallbackImpl builds server content, so the buy
        // info reaches it through the same path.
        Chapter chapter = DataServiceCallbackImpl.buildChapterContent("c5", content, 4315647001L, "c5");
        // The unpaid status is set explicitly after building.
        chapter.payStatus = PayStatus.STATUS_NOT_PAY;
        VoiceBookControllerImpl voice = new VoiceBookControllerImpl(app);
        voice.bookModel = new BookModel();
        // Chapter 5 goes straight into the model cache under key 5, matching currentIndex below
        // without any load.
        voice.bookModel.modelCache.put(5, chapter);
        VoiceController controller = VoiceController.getInstance();
        controller.engine = voice;
        controller.currentIndex = 5;

        Intent intent = new Intent(app, NovelVoicePlayerActivity.class);
        // The player is opened on the same book that the voice session holds.
        intent.putExtra("book_info", book);
        Robolectric.buildActivity(NovelVoicePlayerActivity.class, intent).setup();

        // The voice engine cannot load the chapter because it is unpaid (error 1): the pay pop-up opens.
        new ChapterAdvanceCallback(controller, 4).onError(1, 5);
        // The popup is set up on the main thread, so the looper is idled before the static field
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The cast fails if payPopup holds some other type, and the result is null if no popup was
        // stored.
        return (PayPopupController) base.GidParser.payPopup;
    }

    @Test
    public void unpaidChapterOpensPayPopupAndOfflineBuyFails() {
        Application app = RuntimeEnvironment.getApplication();
        // This buy info differs from the next test's in pay_type and in its price fields, and the
        // submit text differs with it.
        PayPopupController popup = openPopupForPaidChapter("{\"type\":\"chapter\",\"pay_type\":1,\"price_label\":\"30书豆\",\"count\":1}");
        assertTrue(popup.isShowing());
        PayContainerView card = popup.containerView;
        assertEquals("购买本章", card.titleView.getText().toString());
        assertEquals(app.getString(R.string.novel_pay_preview_total_pay_siglechapter), card.submitButton.getText().toString());
        // startsWith lets text follow the price label in that row.
        assertTrue(((TextView) card.singleView.findViewById(R.id.tts_pay_tv_price)).getText().toString().startsWith("30书豆"));

        // Auto-buy starts on; a tap turns it off and the choice is kept.
        card.singleView.autoBuyContainer.performClick();
        assertFalse(NovelPrefs.isAutoBuyEnabled());

        // Offline, the buy cannot start: the user is told it failed and the spinner goes away.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network, the device looks offline to any code that asks
        // ConnectivityManager.
        shadowOf(cm).setActiveNetworkInfo(null);
        card.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.novel_pay_preview_buy_failed), ShadowToast.getTextOfLatestToast());
        // The failed buy hides the loading view and leaves the popup showing.
        assertEquals(View.GONE, card.loadingView.getVisibility());
        assertTrue(popup.isShowing());

        // The close icon slides the pop-up out and closes it when the slide ends.
        card.closeIcon.performClick();
        // The close slide is timed on the main looper's clock, so advancing 200 ms lets the slide
        // and the dismissal after it run.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertFalse(popup.isShowing());
    }

    @Test
    public void shortBalanceTapOpensRechargePanelInsteadOfBuying() {
        Application app = RuntimeEnvironment.getApplication();
        // With pay_type 0 and total_price 30, the submit button shows the recharge-and-pay text
        // instead of the plain pay text.
        PayPopupController popup = openPopupForPaidChapter("{\"type\":\"chapter\",\"pay_type\":0,\"total_price\":30,\"count\":1}");
        PayContainerView card = popup.containerView;
        assertEquals(app.getString(R.string.novel_pay_preview_total_pay_rechage_siglechapter), card.submitButton.getText().toString());

        card.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PayPreviewView recharge = card.singleView.payPreviewView;
        // Tapping submit with a short balance shows the recharge panel's half-screen buy view
        // rather than starting a purchase.
        assertEquals(View.VISIBLE, recharge.halfBuyView.getVisibility());
        // The account price shown is total_price, 30, from the buy info.
        assertEquals("30", recharge.accountPriceText.getText().toString());
        assertEquals(View.GONE, card.loadingView.getVisibility());
    }

    @Test
    public void readerHandsOutPayPanelOnlyForChapterWithBuyInfo() {
        Application app = RuntimeEnvironment.getApplication();
        ChapterContent content = new ChapterContent();
        content.setTitle("第五章");
        content.setContent("");
        // This buy info uses other keys than the popup tests use, and the chapter still gets a pay
        // view.
        content.setBuyInfo("{\"buy_type\":\"chapter\",\"total_price\":30,\"balance_status\":1}");
        Chapter paid = DataServiceCallbackImpl.buildChapterContent("c5", content, 4242L, "c5");
        paid.payStatus = PayStatus.STATUS_NOT_PAY;
        // The reader asks its bridge for the pay page of a chapter that failed for payment.
        NovelCoreReaderManagerCallbackImpl bridge = new NovelCoreReaderManagerCallbackImpl(app);
        assertNotNull(bridge.getPayPreviewView(app, paid));

        // This chapter is built directly with only an id JSON and no buy info, so even though it
        // is marked unpaid the bridge returns null.
        Chapter free = new Chapter("c6", "第六章", "", "{\"gid\":4242,\"cid\":\"c6\"}");
        free.payStatus = PayStatus.STATUS_NOT_PAY;
        assertNull(bridge.getPayPreviewView(app, free));
    }
}
