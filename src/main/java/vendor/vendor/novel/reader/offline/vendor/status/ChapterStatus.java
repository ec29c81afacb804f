package vendor.vendor.novel.reader.offline.vendor.status;

/**
 * Selection state of a chapter or a chapter group in the offline download list.
 */
public enum ChapterStatus {
    /** Selectable and not selected. */
    STATUS_NO_CHECK,
    /** Selected for download. */
    STATUS_YES_CHECK,
    /** A group with some of its chapters selected. */
    STATUS_PART_CHECK,
    /** Not selectable. */
    STATUS_CANT_NOT_CHECK,
    /** Already downloaded. */
    STATUS_DOWNLOADED
}
