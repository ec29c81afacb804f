package app.chapter;

/**
 * Where a chapter's text lies: its cid, the start and end offsets (as text), the data file path,
 * the download url, the encrypt flag and the cached file name.
 */
public class ChapterRange {
    public String cid;
    /**
     * The offsets are kept as the text they came in; nothing here parses them.
     */
    public String startOffset;
    public String endOffset;
    public String dataPath;
    public String url;
    public String encrypt;
    public String fileName;
    /** Where the chapter's parsed text is cached, as the task that loads it names it. */
    public String cachePath;

    /**
     * cachePath is not set here and stays null until the loading task names it.
     */
    public ChapterRange(String cid, String startOffset, String endOffset, String dataPath, String url, String encrypt, String fileName) {
        this.cid = cid;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.dataPath = dataPath;
        this.url = url;
        this.encrypt = encrypt;
        this.fileName = fileName;
    }

    public String getDataPath() {
        return dataPath;
    }

    public String getUrl() {
        return url;
    }
}
