package reader.settings.menu;

/**
 * Whether the pay preview shows over the page.
 */
public enum PayViewState {
    /**
     * Only two states: the preview is either over the page or not.
     */
    Show,
    Hide
}
