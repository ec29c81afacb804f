package commentcache;

import java.util.HashMap;

import commentmodel.CommentListResult;

/** The parsed comment answers, kept per chapter id (app.novel.request.CommentListRequest). */
public final class GidParser {
    /**
     * Null until filled. The lookups below then return null.
     */
    public static HashMap<String, CommentListResult> resultCache;

    private GidParser() {
    }

    /** The cached answer of the chapter, or null when none was parsed yet. */
    public static CommentListResult parse(String chapterId) {
        HashMap<String, CommentListResult> cache = resultCache;
        // A null id gives null without a lookup.
        return cache != null && chapterId != null ? cache.get(chapterId) : null;
    }
}
