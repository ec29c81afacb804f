/*
 * Captures the HashMap<Long, ShelfEntry> type that ShelfCache hands to Gson; the constructor keeps
 * nothing from its argument.
 */
package app.shelf;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public class ShelfMapTypeToken extends TypeToken<HashMap<Long, ShelfEntry>> {
    public ShelfMapTypeToken(ShelfCache shelfCache) {
    }
}
