package commentmodel;

import java.util.List;

import bulletscreen.BulletScreenInfo;
import chaptercomment.ChapterCommentInfo;
import model.ToolResultInfo;

/** A chapter's comment answer: the pages asked for, their bullet screen and the comment entry. */
public class CommentListResult {
    /**
     * Any of these may be null. getResultInfo only checks chapterCommentInfo.
     */
    public List<PageInfo> pageInfos;
    public BulletScreenInfo bulletScreenInfo;
    public ChapterCommentInfo chapterCommentInfo;

    /**
     * The comment entry as the comment views take it: code the comment count, message the text,
     * detail the comment list url. Null without a comment entry.
     */
    public ToolResultInfo getResultInfo() {
        if (chapterCommentInfo == null) {
            return null;
        }
        // A new object on every call, so changing it does not change chapterCommentInfo.
        ToolResultInfo info = new ToolResultInfo();
        info.code = chapterCommentInfo.commentCount;
        info.message = chapterCommentInfo.text;
        info.detail = chapterCommentInfo.listUrl;
        return info;
    }
}
