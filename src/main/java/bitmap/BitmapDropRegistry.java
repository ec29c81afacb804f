package bitmap;

/** The handler that dropped bitmaps go to; none while nothing registers one. */
public class BitmapDropRegistry {
    /**
     * A single slot: setting a handler replaces the previous one, and it stays null until set.
     */
    public static BitmapDropHandler handler;
}
