package ttssession;

import java.util.List;

import ttsmodel.TtsChapter;
import ttsmodel.TtsTextBuilder;

/**
 * The texts handed to the voice side during one reading session: a chapter to read, a notice to
 * say, and the current chapter again after the voice settings changed.
 */
public class TtsSession {
    /** The chapter last handed to the voice side. */
    public TtsChapter chapter;

    /** The chapter's text, from its resume sentence on; null when it has no sentences. */
    public String chapterMessage(TtsChapter chapter) {
        // Kept even when null, so a later settingsBuilder then builds nothing.
        this.chapter = chapter;
        TtsTextBuilder builder = new TtsTextBuilder(chapter);
        if (chapter != null && chapter.info != null) {
            builder.sentenceIndex = chapter.info.sentenceIndex;
        }
        return builder.build();
    }

    /** A builder over the current chapter, to which the caller sets the sentence to resume at. */
    public TtsTextBuilder settingsBuilder() {
        // A new builder each call, with sentenceIndex 0 until the caller sets it.
        return new TtsTextBuilder(chapter);
    }

    /** A notice (the given texts) under the id. */
    public String toastMessage(List<String> texts, String id) {
        // Not tied to the current chapter, which stays unchanged. Null or empty texts give a null
        // message.
        TtsTextBuilder builder = new TtsTextBuilder();
        builder.id = id;
        if (texts != null) {
            builder.sentences.addAll(texts);
        }
        return builder.build();
    }
}
