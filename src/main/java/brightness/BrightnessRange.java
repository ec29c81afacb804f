package brightness;

/**
 * The range that the reader's brightness level is held in.
 */
public class BrightnessRange {
    public final int min;
    public final int max;

    /**
     * Both bounds are final and taken as given, so a range never changes once made.
     */
    public BrightnessRange(int min, int max) {
        this.min = min;
        this.max = max;
    }
}
