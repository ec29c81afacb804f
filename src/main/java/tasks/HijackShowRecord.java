package tasks;

import java.util.HashSet;
import java.util.Set;

/**
 * The chapters for which the pirated-site notice was already shown in this process.
 */
public final class HijackShowRecord {
    /**
     * Grows for the whole process: nothing here removes an id once added.
     */
    public static final Set<String> shown = new HashSet<>();

    private HijackShowRecord() {
    }

    public static synchronized boolean contains(String cid) {
        return shown.contains(cid);
    }

    public static synchronized void add(String cid) {
        shown.add(cid);
    }
}
