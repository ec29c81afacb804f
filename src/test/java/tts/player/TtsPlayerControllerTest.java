package tts.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;
import app.novel.act.BroadcastSender;

import app.novel2.NovelBookInfo2;
import app.reader.ReadProgress;
import app.tts.control.ReaderActions;
import app.tts.control.VoiceController;
import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;
import com.baidu.searchbox.story.ReaderStartActivity;
import com.example.novelaarmerge.R;
import org.geometerplus.android.fbreader.FBReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: the voice player's next and previous buttons move the reading aloud one step on and back. */
@RunWith(RobolectricTestRunner.class)
public class TtsPlayerControllerTest {

    /** The player's buttons drop a tap within a second (real time) of the last one; no earlier test's tap counts here. */
    @Before
    @After
    public void clearTapGuard() throws Exception {
        Field last = BroadcastSender.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    @Test
    public void nextAndPreviousMoveThePlayer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, ReaderStartActivity.class);
        start.setAction("com.baidu.searchbox.reader.action.VIEW");
        start.putExtra("book_info", new NovelBookInfo2("4315647001", "Sea Tale", 1, "", "7"));
        Robolectric.buildActivity(ReaderStartActivity.class, start).setup();
        FBReader reader = Robolectric.buildActivity(FBReader.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ReadProgress book = FBReader.l(reader);
        ReaderActions.getInstance().setBookInfo(book);
        Intent intent = new Intent(app, NovelVoicePlayerActivity.class);
        intent.putExtra("book_info", book);
        intent.putExtra("key_open_new_book", true);
        NovelVoicePlayerActivity page = Robolectric.buildActivity(NovelVoicePlayerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        VoiceController voice = VoiceController.getInstance();
        assertEquals(0, voice.currentIndex);
        TtsPlayerController player = TtsPlayerController.getInstance();
        player.lastSkipTime = 0;

        page.findViewById(R.id.novel_voice_sib_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, voice.currentIndex);
        // A second skip within a second of the last is dropped.
        player.skipToNext();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, voice.currentIndex);

        player.lastSkipTime = 0;
        player.skipToPrevious();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, voice.currentIndex);
        // At the first step, previous stays there.
        player.lastSkipTime = 0;
        player.skipToPrevious();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, voice.currentIndex);
    }
}
