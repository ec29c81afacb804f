/*
 * Checks the spannable text that AdDelegateHolder.buildCountdownText builds for the voice trial
 * countdown. Minutes and seconds are zero-padded to two digits, and each field gets its own
 * RoundedBackgroundSpan whose colors depend on the night flag.
 */
package app.reader.data;

import static org.junit.Assert.assertEquals;

import android.text.SpannableString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ui.span.RoundedBackgroundSpan;

/** Job: the voice player's trial countdown text, whose minutes and seconds stand on rounded backgrounds. */
@RunWith(RobolectricTestRunner.class)
public class CountdownTextTest {

    @Test
    public void minutesAndSecondsEachGetAReadableRoundedBackground() {
        SpannableString day = AdDelegateHolder.buildCountdownText(5, 5, false);
        assertEquals("试听倒计时 05 : 05 ， 开通VIP立享畅听特权", day.toString());
        RoundedBackgroundSpan[] spans = day.getSpans(0, day.length(), RoundedBackgroundSpan.class);
        assertEquals(2, spans.length);
        // equal fields still get one span each: minutes first, then seconds
        assertEquals(6, day.getSpanStart(spans[0]));
        assertEquals(11, day.getSpanStart(spans[1]));
        assertEquals(0x80ffffff, spans[0].backgroundColor);
        assertEquals(0xff444444, spans[0].textColor);

        // 12 and 30 need no padding; the check reads the text under the second span to show it
        // covers exactly the seconds.
        SpannableString night = AdDelegateHolder.buildCountdownText(12, 30, true);
        RoundedBackgroundSpan[] nightSpans = night.getSpans(0, night.length(), RoundedBackgroundSpan.class);
        assertEquals("30", night.subSequence(night.getSpanStart(nightSpans[1]), night.getSpanEnd(nightSpans[1])).toString());
        // The night flag changes both the background and the text color of each span.
        assertEquals(0xffffffff, nightSpans[1].backgroundColor);
        assertEquals(0xff999999, nightSpans[1].textColor);
    }
}
