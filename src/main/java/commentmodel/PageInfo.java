package commentmodel;

/**
 * A page of a chapter that comments (danmu) are asked for: its number and the start and end
 * offsets of its text. The page number is the key the server answers under.
 */
public class PageInfo {
    public int pageIndex;
    public int startIndex;
    public int endIndex;

    /**
     * The key is the page number as decimal text, e.g. page 3 gives "3".
     */
    public String getPageKey() {
        return String.valueOf(pageIndex);
    }
}
