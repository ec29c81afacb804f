package book;

/**
 * A run of chapters (offset and length) that the book model loaded recently; two keys are equal
 * when they cover the same run.
 */
public class RecentKey {
    public final int offset;
    public final int length;

    public RecentKey(int offset, int length) {
        this.offset = offset;
        this.length = length;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RecentKey)) {
            return false;
        }
        RecentKey other = (RecentKey) o;
        return offset == other.offset && length == other.length;
    }

    @Override
    public int hashCode() {
        // Uses both fields, as equals does; offset 2 and length 5 give 2 * 31 + 5 = 67. Large
        // values wrap.
        return offset * 31 + length;
    }
}
