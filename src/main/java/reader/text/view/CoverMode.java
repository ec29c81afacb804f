package reader.text.view;

/**
 * Which images are fitted to the screen: none, covers only, or all.
 */
public enum CoverMode {
    /**
     * With none, no image is fitted to the screen.
     */
    none,
    covers,
    all
}
