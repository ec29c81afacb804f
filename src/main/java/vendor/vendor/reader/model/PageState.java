package vendor.vendor.reader.model;

/** The state that the reader's action bar stands in; MARK: the bar shows the bookmark icon. */
public enum PageState {
    /**
     * The only state; code switching on it has one case.
     */
    MARK
}
