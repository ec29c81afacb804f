package novel.novel.reader.book.ad;

/**
 * One piece of text waiting to be read aloud.
 */
public class TtsTask {
    /**
     * Stored as given, without copy or trim.
     */
    public String content;

    public TtsTask(String content) {
        this.content = content;
    }
}
