package ttsmodel;

/**
 * Where the voice reader resumes in a loaded chapter.
 */
public class TtsChapterInfo {
    /** The sentence to read first. */
    public int sentenceIndex;
}
