package common;

/** Book ids (gid) as the cloud shelf sends them: decimal text. */
public final class GidParser {
    private GidParser() {
    }

    /**
     * The id as plain decimal text, e.g. 1024 gives "1024"; a negative id keeps its minus sign.
     */
    public static String toGidString(long gid) {
        return String.valueOf(gid);
    }
}
