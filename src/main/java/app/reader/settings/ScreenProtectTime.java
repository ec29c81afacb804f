package app.reader.settings;

/**
 * How long the screen stays on while reading: two minutes, or never turned off by the reader.
 * value is the option's stored number (minutes, -1 for never), timeout the same in milliseconds.
 */
public enum ScreenProtectTime {
    Minute2(2),
    Never(-1);

    public final int value;
    public final long timeout;

    ScreenProtectTime(int minutes) {
        this.value = minutes;
        // Never keeps -1 in both fields. Minute2 gives 2 * 60 * 1000 = 120000 ms, and 60L keeps
        // the product in long.
        this.timeout = minutes < 0 ? -1L : minutes * 60L * 1000L;
    }
}
