package event;

/**
 * The event that novel.comment.binding.ChapterCommentPresenter waits for after it opened a
 * chapter's comment page, to load the chapter's comments again; it carries no data.
 */
public class AdListener {
}
