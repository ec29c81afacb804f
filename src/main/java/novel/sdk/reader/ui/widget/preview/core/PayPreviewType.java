package novel.sdk.reader.ui.widget.preview.core;

/**
 * Which panel a pay preview shows: the multi-chapter purchase, the half-screen recharge, or the
 * discount detail.
 */
public enum PayPreviewType {
    /**
     * Kept as spelled; name() and valueOf() go by this spelling.
     */
    MUTIBUY,
    HALFBUY,
    DISCOUNT
}
