/*
 * Writes a two-chapter plain-text book to a temporary file and opens it as an offline Book whose
 * JSON extra carries the file path. It then drives VoiceBookControllerImpl's asynchronous
 * loadChapter and its synchronous buildChapter. loadChapter answers through a TtsCallback from the
 * reader's task thread, so the load helper records each answer in a list and polls until a new one
 * arrives. The tests check how buildChapter cuts chapter text into spoken sentences and what
 * offset each gets. They also check how a saved position picks the sentence to resume at, and that
 * bad chapter indices answer error 0 and build null.
 */
package org.geometerplus.fbreader.fbreader.tts.controller.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.geometerplus.fbreader.book.Book;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import account.NovelUtils;
import book.BookModel;
import reader.text.model.BookIdentity;
import sdk.service.TestSdkHost;
import ttsapi.TtsCallback;
import ttsmodel.TtsChapter;

/** The voice reader loads a chapter of a local book and cuts its text into the sentences it speaks. */
@RunWith(RobolectricTestRunner.class)
public class VoiceBookControllerImplTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private VoiceBookControllerImpl voice;
    /**
     * Answers from all loads pile up in order, so a test reads each load's answer by its list
     * index.
     */
    private final List<String> answers = new ArrayList<>();

    @Before
    public void openBook() throws Exception {
        TestSdkHost.start();
        NovelUtils.initReaderManager();
        File file = tmp.newFile("book.txt");
        Files.write(file.toPath(), ("第一章 开端\n天亮了。\n第二章 归来\n她回来了！真的？是的。\n"
                + "他说:  hello world; 再见\n").getBytes("UTF-8"));
        Book book = new Book("voice-1", "书", null, BookIdentity.PLAIN_OFFLINE,   // as VoiceController makes it
                new JSONObject().put("file_path", file.getPath()).toString());
        voice = new VoiceBookControllerImpl(RuntimeEnvironment.getApplication());
        voice.setBook(book);
    }

    private void load(int chapter, String position) {
        // Counting the answers before the call lets the wait loop notice the one answer this call
        // adds.
        int before = answers.size();
        voice.loadChapter(chapter, position, new TtsCallback() {
            @Override public void onSuccess(int index) { answers.add("ok " + index); }
            @Override public void onError(int errorCode, int index) { answers.add("error " + errorCode); }
        });
        // If the deadline passes with no answer, the helper returns anyway, and the test's later
        // answers.get call fails with an index error instead of hanging.
        long deadline = System.nanoTime() + 20_000_000_000L;        // the load runs on the reader's task thread
        while (answers.size() == before && System.nanoTime() < deadline) {
            Thread.yield();
            // Idling the main looper runs anything the task thread posted there, in case the
            // callback is delivered on the main thread.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aChapterIsCutIntoSentences() {
        // Chapter indices start at 0, so index 1 is the second chapter, the one titled 第二章.
        load(1, null);

        assertEquals("ok 1", answers.get(0));
        TtsChapter chapter = voice.buildChapter(1, null);
        assertEquals(6, chapter.sentences.size());
        // The title line is the chapter's first sentence.
        assertEquals("第二章 归来", chapter.sentences.get(0).text);
        assertEquals("她回来了！", chapter.sentences.get(1).text);
        assertEquals("真的？", chapter.sentences.get(2).text);
        assertEquals("是的。", chapter.sentences.get(3).text);
        // The double space after the colon comes back as a single space, and the sentence ends at
        // the semicolon, leaving the rest of the line as a sentence of its own.
        assertEquals("他说: hello world;", chapter.sentences.get(4).text);
        assertEquals("再见", chapter.sentences.get(5).text.trim());
        // The offset 11 is the six characters of the title line plus the five characters of the
        // first sentence.
        assertEquals(11, chapter.sentences.get(2).offset);
        // The duration equals the text length, one unit per character.
        assertEquals(chapter.text.length(), chapter.duration);
        assertNull(chapter.info);                                    // read from the chapter's start
    }

    @Test
    public void speechResumesAtTheSentenceOfThePositionAndBadChaptersFail() {
        load(1, BookModel.formatPosition(1, 5, 0));                  // at "真的？" of the second paragraph
        // The position falls in the third sentence, so the zero-based sentenceIndex is 2, after
        // the title and 她回来了！.
        assertEquals(2, voice.buildChapter(1, BookModel.formatPosition(1, 5, 0)).info.sentenceIndex);

        load(-1, null);
        // Index 1 holds the negative chapter's answer, because the first load left its answer at
        // index 0.
        assertEquals("error 0", answers.get(1));
        load(7, null);                                               // the book has two chapters
        assertEquals("error 0", answers.get(2));
        // For a chapter that does not exist, buildChapter returns null rather than throwing.
        assertNull(voice.buildChapter(7, null));
    }
}
