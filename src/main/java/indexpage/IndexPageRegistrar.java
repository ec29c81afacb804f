package indexpage;

/** Remembers that the reader was opened from a page that came with a page log (the "slog" of the scheme). */
public final class IndexPageRegistrar {
    public static volatile boolean registered;

    private IndexPageRegistrar() {
    }

    public static void register() {
        registered = true;
    }
}
