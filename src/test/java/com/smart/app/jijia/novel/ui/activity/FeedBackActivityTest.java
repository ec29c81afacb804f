/*
 * Builds FeedBackActivity and enters text into its input, then taps the send button. Whitespace
 * alone must leave the screen open and show no toast, and real text must close it after exactly
 * one toast.
 */
package com.smart.app.jijia.novel.ui.activity;

import static com.smart.app.jijia.freenovel.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Feedback (the "mine" tab's feedback row): blank text is not sent; a text is sent, confirmed and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Test
    public void sendsOnlyNonBlankText() {
        Activity feedback = Robolectric.buildActivity(FeedBackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class)).setup().get();
        // The layout's root is the first child of the content view, with the input as child 0 and
        // the send button as child 1.
        ViewGroup root = (ViewGroup) ((ViewGroup) feedback.findViewById(android.R.id.content)).getChildAt(0);
        EditText input = (EditText) root.getChildAt(0);

        // Whitespace alone counts as blank, so it must not be sent.
        input.setText("   ");
        tap(root.getChildAt(1));
        assertFalse(feedback.isFinishing());
        // No toast has been shown in this test so far.
        assertNull(ShadowToast.getLatestToast());

        input.setText("章节加载太慢");
        tap(root.getChildAt(1));
        assertTrue(feedback.isFinishing());
        // Exactly one toast across both taps, and the blank tap added none.
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
