package config;

/**
 * The settings handed to OverlayManager.bindConfig for an overlay.
 */
public class NovelDatabaseHelper {
}
