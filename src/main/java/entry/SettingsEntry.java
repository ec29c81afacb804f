package entry;

/** One named entry of settings.SettingsStore; no caller reads a member of it yet. */
public class SettingsEntry {
}
