/*
 * A mutable pair whose equality is tested against android.util.Pair objects. A ValuePair is equal
 * to a Pair when both firsts and both seconds match, with two nulls counting as a match. The hash
 * uses the same XOR-of-element-hashes form, so a ValuePair can be looked up among Pair-keyed
 * entries.
 */
package animation;

import android.util.Pair;

public class ValuePair<T> {

    public T first;
    public T second;

    /** Compares against android.util.Pair values. */
    @Override
    public boolean equals(Object o) {
        // Any object that is not a Pair, including another ValuePair, gives false.
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair<?, ?> p = (Pair) o;
        Object otherFirst = p.first;
        T ownFirst = this.first;
        boolean firstEqual = otherFirst == ownFirst || (otherFirst != null && otherFirst.equals(ownFirst));
        if (!firstEqual) {
            return false;
        }
        Object otherSecond = p.second;
        T ownSecond = this.second;
        return otherSecond == ownSecond || (otherSecond != null && otherSecond.equals(ownSecond));
    }

    @Override
    public int hashCode() {
        T ownFirst = this.first;
        int secondHash = 0;
        int firstHash = ownFirst == null ? 0 : ownFirst.hashCode();
        T ownSecond = this.second;
        if (ownSecond != null) {
            secondHash = ownSecond.hashCode();
        }
        // A null element contributes 0. For example, element hashes 5 and 3 give 5 ^ 3 = 6.
        return firstHash ^ secondHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Pair{");
        sb.append(this.first);
        sb.append(" ");
        sb.append(this.second);
        sb.append("}");
        return sb.toString();
    }
}
