package commentcache;

import java.util.HashMap;

import commentmodel.CommentListResult;

/** The parsed comment answers, kept per chapter id (app.novel.request.CommentListRequest). */
public final class GidParser {
    public static HashMap<String, CommentListResult> resultCache;

    private GidParser() {
    }
}
