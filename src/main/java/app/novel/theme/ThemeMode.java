package app.novel.theme;

/**
 * The theme a dialog of the reader is drawn in (AdStats.showAdNotificationDialog starts from the
 * light one).
 */
public enum ThemeMode {
    /**
     * LIGHT is the only value, so every dialog is drawn light.
     */
    LIGHT
}
