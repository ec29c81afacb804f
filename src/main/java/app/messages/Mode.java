package app.messages;

/**
 * The mode field of Item: its wire number and the value it decodes from.
 */
public enum Mode {
    ORGANIZED_REMOTE(0),
    PLAIN_LOCAL(1),
    ORGANIZED_LOCAL(2),
    ORGANIZED_MIXTURE(3),
    LOCAL_TXT(4);

    /**
     * This is the wire number, not the ordinal; forNumber and the parser go by this value.
     */
    public final int number;

    Mode(int number) {
        this.number = number;
    }

    /**
     * The constant for a wire number, or null for a number this version does not know.
     */
    public static Mode forNumber(int number) {
        // A linear search. Any number outside 0 to 4 gives null, which Catalog's parser ignores.
        for (Mode mode : values()) {
            if (mode.number == number) {
                return mode;
            }
        }
        return null;
    }
}
