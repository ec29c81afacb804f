package app.novel.download.state;

/**
 * The check state of a chapter (or a chapter group) in the chapter download list.
 */
public enum ChapterStatus {
    /** Chosen for download. */
    STATUS_YES_CHECK,
    /** Not chosen. */
    STATUS_NO_CHECK,
    /** A group with some of its chapters chosen. */
    STATUS_PART_CHECK,
    /** Already downloaded. */
    STATUS_DOWNLOADED,
    /** Can't be chosen. */
    STATUS_CANT_NOT_CHECK
}
