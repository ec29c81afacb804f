package app.novel.pirated;

/**
 * Both getters always return null.
 */
public class NovelSourceInfo {

    public String getSourceUrl() {
        return null;
    }

    public String getSourceName() {
        return null;
    }
}
