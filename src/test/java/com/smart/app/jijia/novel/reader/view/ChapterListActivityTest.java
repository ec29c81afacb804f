/*
 * Opens ReadBookActivity for book 1003 through ReadBookActivityTest's helpers, shows its menu and
 * clicks 目录. The test then builds ChapterListActivity from the intent that the reader started.
 * After it checks the three rows and the second title, it taps that row. The list must finish and
 * start an intent with clear-top and single-top set. The test hands that intent to the reader's
 * controller with newIntent(), as the system would deliver it to the reader that is already open.
 * Last, the reader's drawn text must show chapter two.
 */
package com.smart.app.jijia.novel.reader.view;

import static com.smart.app.jijia.freenovel.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smart.app.jijia.freenovel.reader.view.ReadBookActivity;
import com.smart.app.jijia.freenovel.reader.view.ReadBookActivityTest;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;

/** Chapter list job: the reader's catalogue button opens ChapterListActivity, which lists the chapters; a click turns the reader to that chapter. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY) // the page's drawn text is read from the legacy canvas
public class ChapterListActivityTest {

    @Test
    public void listsTheBooksChaptersAndTurnsTheOpenReaderToTheClickedOne() throws Exception {
        ActivityController<ReadBookActivity> controller = ReadBookActivityTest.openController("1003");
        ReadBookActivity reader = controller.get();
        ReadBookActivityTest.tap(reader, 0.5f);
        ReadBookActivityTest.click(reader.findViewById(R.id.read_menu_bottom), "目录");
        // Advances the main looper's clock by one second, so work posted with a delay runs before
        // the started intent is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent intent = shadowOf(reader).getNextStartedActivity();
        assertEquals(ChapterListActivity.class.getName(), intent.getComponent().getClassName());

        ChapterListActivity list = Robolectric.buildActivity(ChapterListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup rows = list.findViewById(R.id.rv_list);
        // Three laid-out rows, one for each chapter of the book.
        assertEquals(3, rows.getChildCount());
        assertEquals("第二章 芯片", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

        tap(rows.getChildAt(1).findViewById(R.id.ll_name));
        assertTrue(list.isFinishing());
        // the reader under the list is brought back to the top (clear top, single top) with the chapter
        Intent back = shadowOf(list).getNextStartedActivity();
        // The mask keeps only the two flags, so any other flag on the intent does not change the
        // comparison.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP,
                back.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        // Delivers the intent to the same reader instance, so the reader variable still points at
        // the activity on screen.
        controller.newIntent(back);
        shadowOf(Looper.getMainLooper()).idle();
        String shown = ReadBookActivityTest.shown(reader);
        // shown() separates the drawn lines with "|". The first line is the chapter title, and the
        // paragraph starts with two full-width spaces.
        assertTrue(shown, shown.startsWith("第二章 芯片|") && shown.contains("|　　这次他在控制室里捡到一枚芯片。|"));
    }

    @After
    public void reset() {
        // Clears any RxJava scheduler hooks left by the reader helpers, so later tests start with
        // the normal schedulers.
        RxJavaPlugins.reset();
    }
}
