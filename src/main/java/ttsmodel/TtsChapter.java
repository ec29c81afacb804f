package ttsmodel;

import java.util.HashMap;
import java.util.Map;

/**
 * A chapter loaded for the voice reader: its text cut into sentences (keyed 0..n-1).
 */
public class TtsChapter {
    public int index;
    public String id;
    public String text;
    public String audioPath;
    /** Whether the chapter may be read aloud. */
    public boolean supportsVoice = true;
    /**
     * TtsTextBuilder reads keys 0 to size-1 only, so a sentence under any other key is never
     * spoken, and a missing key reads as an empty sentence.
     */
    public Map<Integer, TtsSentence> sentences = new HashMap<>();
    /** Where to resume, or null to start at the first sentence. */
    public TtsChapterInfo info;
    /** Length of the chapter's text in characters. */
    public int duration;
}
