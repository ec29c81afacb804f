package novel.toast;

/**
 * A toast text colour for day and for night mode.
 */
public class ToastTextColor {
    public final int dayColor;
    public final int nightColor;

    /**
     * Both colour ints are stored as given, with no check or default.
     */
    public ToastTextColor(int dayColor, int nightColor) {
        this.dayColor = dayColor;
        this.nightColor = nightColor;
    }
}
