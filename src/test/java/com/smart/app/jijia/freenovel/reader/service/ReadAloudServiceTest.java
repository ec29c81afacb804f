package com.smart.app.jijia.freenovel.reader.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.widget.TextView;

import com.smart.app.jijia.freenovel.reader.view.ReadBookActivity;
import com.smart.app.jijia.freenovel.reader.view.ReadBookActivityTest;
import com.smart.app.jijia.pelnevel.reader.service.MediaButtonIntentReceiver;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;

/** Read-aloud job: 朗读 in the reader's menu starts the voice on the page, a media key and 朗读 pause and resume it, the book is read on chapter by chapter. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY) // the page's drawn text is read from the legacy canvas
public class ReadAloudServiceTest {
    /**
     * Kept so that after() can destroy it; null if the test fails before the service is built.
     */
    private ServiceController<ReadAloudService> service;

    @Test
    public void menuStartsReadingAloudAKeyPausesItAndTheBookIsReadToItsEnd() {
        // A tap at the page's middle opens the reader's menu.
        ReadBookActivity reader = ReadBookActivityTest.open("1005");
        ReadBookActivityTest.tap(reader, 0.5f);
        ReadBookActivityTest.click(reader.findViewById(R.id.read_menu_bottom), "朗读");
        // Built from the intent the reader sent, then created and started as the system would.
        service = Robolectric.buildService(ReadAloudService.class, shadowOf(reader).getNextStartedService()).create();
        service.startCommand(0, 1);
        TextView word = reader.findViewById(R.id.tv_read_aloud);

        // a headset's play key pauses it, 朗读 resumes it
        Intent key = new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        // True when the receiver handled the key.
        assertTrue(MediaButtonIntentReceiver.handleMediaButton(reader, key));
        shadowOf(Looper.getMainLooper()).idle();
        // The pause reaches the service only as a command sent through the reader.
        deliver(reader);
        assertEquals("朗读暂停", word.getText().toString());
        // Moves the main looper's clock on one second so that delayed posts run before the menu
        // opens again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ReadBookActivityTest.tap(reader, 0.5f); // the menu again
        ReadBookActivityTest.click(reader.findViewById(R.id.read_menu_bottom), "朗读暂停");
        deliver(reader);
        assertEquals("朗读", word.getText().toString());

        // the engine ready, the page is spoken from its start; each chapter done, the next is read
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // ShadowTextToSpeech never initialises by itself; reporting SUCCESS makes the engine
        // ready, and speaking starts.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Each round runs what the last chapter's end posted and hands the reader's next command
        // to the service.
        for (int chapter = 0; chapter < 3; chapter++) {
            shadowOf(Looper.getMainLooper()).idle();
            deliver(reader);
        }
        // Each chapter is spoken as one text: the title, then its paragraphs.
        assertEquals(Arrays.asList(
                "第一章 废丹田　　楚家少年楚南在比试中被人废了丹田。　　族人都说，他这辈子再也修不了行了。",
                "第二章 丹火　　深夜，楚南在后山找到一座倒塌的丹炉。　　他点燃炉火，火光映红了他的脸。",
                "第三章 第一炉丹　　第一炉丹药出炉时，满山都是药香。　　楚南服下丹药，丹田里升起了一缕暖意。"),
                shadowOf(tts).getSpokenTextList());
        assertTrue(ReadBookActivityTest.shown(reader).startsWith("第三章 第一炉丹|"));
        // At the book's end the reader stops the service.
        assertEquals(ReadAloudService.class.getName(), shadowOf(reader).getNextStoppedService().getComponent().getClassName()); // at the book's end
    }

    /** The commands the reader sent the service, handed to it as the system does. */
    private void deliver(ReadBookActivity reader) {
        // Each call takes one command off the queue and returns null once none is left.
        for (Intent command = shadowOf(reader).getNextStartedService(); command != null; command = shadowOf(reader).getNextStartedService()) {
            service.withIntent(command).startCommand(0, 1);
        }
    }

    /** The service's state is static: it ends with the test. */
    @After
    public void after() {
        // The service's state is static, so it is destroyed even when the test ended early.
        if (service != null) service.destroy();
        RxJavaPlugins.reset();
    }
}
