package tts.player;

/**
 * Has no members; nothing here sets up configuration.
 */
public class ConfigInitializer {
}
