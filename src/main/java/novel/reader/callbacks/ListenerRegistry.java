package novel.reader.callbacks;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class ListenerRegistry {

    /**
     * Shared static map keyed by name; not synchronized, so access from several threads needs
     * outside coordination.
     */
    public static HashMap<String, ArrayList<LogListener>> listeners = new HashMap<>();

    /**
     * Currently a no-op: nothing is removed from the map.
     */
    public static void removeListeners(String listener) {
    }

    /**
     * Opens the named list of log listeners (empty until listeners join it); a name already
     * registered keeps its list.
     */
    public static void register(String name) {
        if (name != null && !listeners.containsKey(name)) {
            listeners.put(name, new ArrayList<LogListener>());
        }
    }
}
