package source;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The statistics tags ("slog") that came with each book (by gid) when it was opened. */
public class NovelFrom {
    private static final Map<String, List<String>> SLOGS = new HashMap<>();

    /**
     * Every tag is kept, duplicates included, in the order added; synchronized because the shared
     * map is not thread-safe.
     */
    public static synchronized void addSlogToList(String gid, String slog) {
        List<String> list = SLOGS.get(gid);
        if (list == null) {
            list = new ArrayList<>();
            SLOGS.put(gid, list);
        }
        list.add(slog);
    }
}
