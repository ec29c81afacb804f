package commentmodel;

import java.util.List;

import bulletscreen.BulletScreenInfo;
import chaptercomment.ChapterCommentInfo;

/** A chapter's comment answer: the pages asked for, their bullet screen and the comment entry. */
public class CommentListResult {
    public List<PageInfo> pageInfos;
    public BulletScreenInfo bulletScreenInfo;
    public ChapterCommentInfo chapterCommentInfo;
}
