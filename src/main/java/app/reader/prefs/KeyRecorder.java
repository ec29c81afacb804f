package app.reader.prefs;

import option.pref.StringOption;

/**
 * Stores which action a key runs, one option per key code and press kind, under the given
 * namespace.
 */
public final class KeyRecorder {
    public final String name;

    public KeyRecorder(String name) {
        this.name = name;
    }

    public void record(int keyCode, boolean longPress, String action) {
        // A long press stores under "<code>:Long", e.g. 24 gives "24:Long", so the two press kinds
        // never share an option.
        String key = longPress ? keyCode + ":Long" : String.valueOf(keyCode);
        new StringOption(name, key, "").setValue(action);
    }

    /** The action recorded for the key, or "" when none is. */
    public String getAction(int keyCode, boolean longPress) {
        // Must build the same key as record, or recorded actions are not found.
        String key = longPress ? keyCode + ":Long" : String.valueOf(keyCode);
        return new StringOption(name, key, "").getValue();
    }
}
