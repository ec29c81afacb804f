/*
 * Orders objects by their own compareTo; a pair that is not mutually comparable throws
 * ClassCastException.
 */
package serial;

import java.util.Comparator;

public final class NaturalComparator implements Comparator {
    public int compare(Object a, Object b) {
        return ((Comparable) a).compareTo(b);
    }

}
