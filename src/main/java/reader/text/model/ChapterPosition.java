package reader.text.model;

/**
 * A page relative to the current one: two back, one back, the current page, one on, two on. The
 * order gives the page bitmap cache its slots (0..4).
 */
public enum ChapterPosition {
    more_previous,
    previous,
    /**
     * current is slot 2, with two slots on either side.
     */
    current,
    next,
    more_next
}
