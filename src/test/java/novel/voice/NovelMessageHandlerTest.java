/*
 * Sends event names with a string argument to the host callback's handleReaderEvent and checks
 * both its string answers and the shared singletons it changes. The load-failure event clears
 * PlaybackController's voiceStarted flag and posts a toast, and both are visible only after the
 * main looper is idled. Query events read TtsMultiRolesInfo entries from VoiceRoleParser's static
 * map and answer "true" or "false", while the enable events set ReaderState flags. An unknown
 * event answers null. Because the map and ReaderState live for the whole process, the second test
 * removes its map entry and resets the previous flag when it ends.
 */
package novel.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.tts.bean.TtsMultiRolesInfo;
import reader.playback.PlaybackController;
import reader.playback.ReaderState;
import sdk.service.TestSdkHost;

/** Job: the voice reader's messages to the host (handed on by the reader's event bridge): a failed chapter stops listening and is told. */
@RunWith(RobolectricTestRunner.class)
public class NovelMessageHandlerTest {
    private NovelCoreReaderManagerCallbackImpl reader;

    @Before
    public void startSdk() {
        TestSdkHost.start();
        reader = new NovelCoreReaderManagerCallbackImpl(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aChapterThatFailsToLoadStopsListeningAndIsTold() {
        // The flag is raised first, so the test can show that the failure event is what lowers it.
        PlaybackController.getInstance().voiceStarted = true;
        // The failure event is answered with its own name.
        assertEquals("NOVEL_MSG_LOAD_CHAPTER_FAIL", reader.handleReaderEvent("NOVEL_MSG_LOAD_CHAPTER_FAIL", null));
        // The stop and the toast are posted to the main thread, so the looper is drained before
        // either is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PlaybackController.getInstance().voiceStarted);
        assertEquals("内容获取失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theReadersQuestionsAreAnsweredFromThePlayersState() {
        TtsMultiRolesInfo roles = new TtsMultiRolesInfo();
        roles.supportMultiRoles = true;
        // Entries are keyed by the book id as a string.
        tts.VoiceRoleParser.multiRolesMap.put("9001", roles);
        assertEquals("true", reader.handleReaderEvent("NOVEL_MSG_TYPE_IS_SUPPORT_TTS_MULTIROLES", "9001"));
        // "99" has no entry in the map, so the answer is "false".
        assertEquals("false", reader.handleReaderEvent("NOVEL_MSG_TYPE_IS_SUPPORT_TTS_MULTIROLES", "99"));

        // The previous-enable event writes canPlay and the next-enable event writes canResume,
        // each parsed from the argument string.
        reader.handleReaderEvent("NOVEL_MSG_TYPE_IS_PREVIOUS_ENABLE", "false");
        reader.handleReaderEvent("NOVEL_MSG_TYPE_IS_NEXT_ENABLE", "true");
        assertFalse(ReaderState.getInstance().canPlay);       // no previous chapter
        assertTrue(ReaderState.getInstance().canResume);      // a next chapter
        // The playing query also answers as a string rather than a boolean.
        assertEquals("false", reader.handleReaderEvent("NOVEL_MSG_TYPE_IS_PLAYING", null));
        assertNull(reader.handleReaderEvent("NOVEL_MSG_UNKNOWN", null));
        // The static entry and the previous flag are put back so that later tests in the same
        // process do not inherit them.
        tts.VoiceRoleParser.multiRolesMap.remove("9001");
        reader.handleReaderEvent("NOVEL_MSG_TYPE_IS_PREVIOUS_ENABLE", "true");
    }
}
