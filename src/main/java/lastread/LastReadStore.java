package lastread;

import org.json.JSONObject;

/** The last read book that the shelf reported, and whether it must be loaded again. */
public class LastReadStore {
    public static JSONObject lastReadBook;

    public static boolean needRefresh;
}
