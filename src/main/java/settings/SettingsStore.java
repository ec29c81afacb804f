package settings;

import java.util.HashMap;

import entry.SettingsEntry;

/**
 * Lazily created process-wide holder of settings entries keyed by name.
 */
public class SettingsStore {
    /**
     * A plain HashMap with no locking, so callers on several threads must synchronize themselves.
     */
    public HashMap<String, SettingsEntry> entries = new HashMap<>();

    public static volatile SettingsStore sInstance;

    public SettingsStore() {

    }

    /**
     * Double-checked creation; the volatile field makes the published instance visible across
     * threads.
     */
    public static SettingsStore getInstance() {
        if (sInstance == null) {
            synchronized (SettingsStore.class) {
                if (sInstance == null)
                    sInstance = new SettingsStore();
            }
        }

        return sInstance;
    }

    /** Drops every entry (a chapter opened in load mode 4 starts from no stored settings). */
    public void reset() {
        entries.clear();
    }
}
