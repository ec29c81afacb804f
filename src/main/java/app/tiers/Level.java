/*
 * Defines twelve fixed levels, each an index from 0 to 10 plus a paired flag, with methods that
 * order levels and step between them by looking them up in VALUES.
 */
package app.tiers;

public class Level {
    public static final Level LEVEL_0 = new Level(0, false);
    public static final Level LEVEL_1 = new Level(1, true);
    public static final Level LEVEL_2 = new Level(2, false);
    public static final Level LEVEL_3 = new Level(3, true);
    public static final Level LEVEL_4 = new Level(4, false);
    public static final Level LEVEL_5 = new Level(5, true);
    public static final Level LEVEL_6 = new Level(6, false);
    public static final Level LEVEL_7 = new Level(7, true);
    public static final Level LEVEL_8 = new Level(8, false);
    public static final Level LEVEL_9 = new Level(9, true);
    public static final Level LEVEL_10 = new Level(10, false);
    /**
     * Shares index 10 with LEVEL_10; only the paired flag tells them apart.
     */
    public static final Level LEVEL_10_PAIRED = new Level(10, true);

    /**
     * next and previous look up this array by index, so each position from 0 to 10 must hold the
     * level with that index.
     */
    public static final Level VALUES[] = {LEVEL_0, LEVEL_1, LEVEL_2, LEVEL_3, LEVEL_4, LEVEL_5, LEVEL_6, LEVEL_7, LEVEL_8, LEVEL_9, LEVEL_10, LEVEL_10_PAIRED};




    public final int index;
    public final boolean paired;

    private Level(final int sIndex, final boolean sPaired) { this.index = sIndex; this.paired = sPaired; }
    /**
     * Equal indexes count as before only when this level is unpaired or is LEVEL_9, so LEVEL_10 is
     * before LEVEL_10_PAIRED but not the reverse.
     */
    public boolean isBefore(final Level s) { return index < s.index || ((!paired || LEVEL_9 == this) && index == s.index); }
    /**
     * Paired levels return themselves, while LEVEL_10.next() reads VALUES[11] and gives
     * LEVEL_10_PAIRED.
     */
    public Level next() { return !paired ? VALUES[1 + index] : this; }
    public Level previous() {
        if (!paired) {
            return this;
        } else {
            // Steps down one index, but falls back to LEVEL_0 when the lower level is also paired,
            // so LEVEL_10_PAIRED looks at LEVEL_9 and returns LEVEL_0.
            final Level l = VALUES[-1 + index];
            return !l.paired ? l : LEVEL_0;
        }
    }




















}
