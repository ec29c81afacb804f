package com.baidu.searchbox.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.novel2.NovelBookInfo2;
import sdk.service.TestSdkHost;

/** ReaderStartActivity: the SDK's entry to the reader hands the book on to the reading screen and closes. */
@RunWith(RobolectricTestRunner.class)
public class ReaderStartActivityTest {

    @Test
    public void theBookIsOpenedInTheReader() throws Exception {
        TestSdkHost.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, ReaderStartActivity.class);
        start.setAction("com.baidu.searchbox.reader.action.VIEW");
        start.putExtra("book_info", new NovelBookInfo2("4315647001", "Sea Tale", 1, "", "7"));

        ReaderStartActivity trampoline = Robolectric.buildActivity(ReaderStartActivity.class, start).setup().get();
        assertTrue(trampoline.isFinishing());
        Intent reader = shadowOf(app).getNextStartedActivity();
        assertEquals(FBReader.class.getName(), reader.getComponent().getClassName());

        FBReader screen = Robolectric.buildActivity(FBReader.class, reader).setup().get();
        TestSdkHost.settle();
        assertFalse(screen.isFinishing());
        assertEquals("4315647001", FBReader.l(screen).id);
        assertEquals("Sea Tale", FBReader.l(screen).displayName);
    }
}
