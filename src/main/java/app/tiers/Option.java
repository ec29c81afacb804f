/*
 * Declares five fixed options, each an index with enabled and flagged flags, stored in VALUES at
 * the position equal to its index.
 */
package app.tiers;

public class Option {
    public static final Option OPTION_0 = new Option(0, true, false);
    /**
     * The only option with flagged set.
     */
    @Deprecated public static final Option OPTION_1 = new Option(1, true, true);
    public static final Option OPTION_2 = new Option(2, false, false);
    public static final Option OPTION_3 = new Option(3,true,false);
    public static final Option OPTION_4 = new Option(4,true,false);

    public static final Option VALUES[] = {OPTION_0, OPTION_1, OPTION_2,OPTION_3,OPTION_4};





    public final int index;
    public final boolean enabled;
    public final boolean flagged;



    /**
     * Protected, so subclasses can create options beyond the five constants here.
     */
    protected Option(
            final int sIndex,
            final boolean sEnabled,
            final boolean sFlagged
    ) { this.index = sIndex; this.enabled = sEnabled; this.flagged = sFlagged; }






























}
