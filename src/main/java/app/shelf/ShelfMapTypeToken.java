package app.shelf;

import java.util.HashMap;

import typeinfo.TypeHolder;

/**
 * Carries the generic map type so JSON can be read back as HashMap<Long, ShelfEntry>.
 */
public class ShelfMapTypeToken extends TypeHolder<HashMap<Long, ShelfEntry>> {
    public ShelfMapTypeToken(ShelfCache shelfCache) {
    }
}
