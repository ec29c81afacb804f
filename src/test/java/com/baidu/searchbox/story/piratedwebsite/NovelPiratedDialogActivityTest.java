/*
 * Checks what NovelCoreReaderManagerCallbackImpl.releaseReaderState does when a book from a
 * pirated site is left. It posts a start of NovelPiratedDialogActivity carrying a dialog_type and
 * the book in a bundle, and the test builds the dialog from that intent. In these calls the first
 * argument picks the type: true gives 0 (close hint) and false gives 1. The static dialogVisible
 * flag is set while the dialog shows and cleared by its cancel button. The ids 12345 and x, passed
 * with true, start no dialog at all.
 */
package com.baidu.searchbox.story.piratedwebsite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.example.novelaarmerge.R;

import app.reader.ReadProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: leaving a pirated-site book asks whether to close it (NovelPiratedDialogActivity); closing ends the dialog. */
@RunWith(RobolectricTestRunner.class)
public class NovelPiratedDialogActivityTest {

    /**
     * Builds a ReadProgress with just an id and a display name; the tests vary only the id.
     */
    private static ReadProgress book(String id) {
        ReadProgress book = new ReadProgress();
        book.id = id;
        book.displayName = "盗版书";
        return book;
    }

    @Test
    public void leavingPiratedBookAsksToCloseAndCloseEndsIt() {
        Application app = RuntimeEnvironment.getApplication();
        new NovelCoreReaderManagerCallbackImpl(app).releaseReaderState(true, false, "https://pirate.example/b/1", book("777"));
        // The start is posted to the main looper, so the looper must be idled before the queue of
        // started intents is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(NovelPiratedDialogActivity.class.getName(), intent.getComponent().getClassName());
        // The default of -1 keeps a missing extra apart from type 0.
        assertEquals(0, intent.getIntExtra("dialog_type", -1));

        NovelPiratedDialogActivity dialog = Robolectric.buildActivity(NovelPiratedDialogActivity.class, intent).setup().get();
        assertEquals(app.getString(R.string.novel_close_hint_title),
                ((TextView) dialog.findViewById(R.id.novel_pirated_dig_title)).getText().toString());
        // dialogVisible is static and is read without an instance; the cancel click below must
        // turn it back to false.
        assertTrue(NovelPiratedDialogActivity.dialogVisible);
        dialog.findViewById(R.id.novel_cancel_btn).performClick();
        assertTrue(dialog.isFinishing());
        assertFalse(NovelPiratedDialogActivity.dialogVisible);
    }

    @Test
    public void bookOffShelfIsOfferedTheShelfAndUnknownBookGetsNoDialog() {
        Application app = RuntimeEnvironment.getApplication();
        NovelCoreReaderManagerCallbackImpl reader = new NovelCoreReaderManagerCallbackImpl(app);
        reader.releaseReaderState(false, false, "https://pirate.example/b/1", book("777"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("dialog_type", -1));
        // The book is nested in a bundle under book_info_bundle, so its id is read from that
        // bundle's serializable and not from the intent itself.
        assertEquals("777", ((ReadProgress) intent.getBundleExtra("book_info_bundle").getSerializable("book_info")).id);

        reader.releaseReaderState(true, false, "https://pirate.example/b/2", book("12345"));
        reader.releaseReaderState(true, false, "https://pirate.example/b/3", book("x"));
        shadowOf(Looper.getMainLooper()).idle();
        // Both calls are idled together, so null shows that neither of them queued any start.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
