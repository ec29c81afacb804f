package novel.ui;

/** The web pages' font scale for each font level of the settings (small, standard, large). */
public final class FontScaleTable {
    /**
     * Index 0 is small, 1 standard, 2 large; any other index throws.
     */
    public static final Float[] scales = {0.9f, 1.0f, 1.15f};

    private FontScaleTable() {
    }
}
