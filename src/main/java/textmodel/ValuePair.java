/*
 * Mutable pair of two values of the same type, with field-by-field equality, an XOR hash and a
 * Pair{first second} text form.
 */
package textmodel;

import androidx.core.util.Pair;
import text.StringUtils;

public class ValuePair<T> {
    public T first;
    public T second;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair<?, ?> other = (Pair<?, ?>) o;
        Object otherFirst = other.first;
        T t = this.first;
        // Null-safe check: two nulls match; otherwise equals is called on the other object's
        // field.
        if (otherFirst == t || (otherFirst != null && otherFirst.equals(t))) {
            Object otherSecond = other.second;
            T t2 = this.second;
            if (otherSecond == t2 || (otherSecond != null && otherSecond.equals(t2))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        T t = this.first;
        int i = 0;
        int hashCode = t == null ? 0 : t.hashCode();
        T t2 = this.second;
        if (t2 != null) {
            i = t2.hashCode();
        }
        // For example, hashes 3 and 5 give 6. Swapping the fields gives the same hash, and two
        // fields with the same hash give 0.
        return hashCode ^ i;
    }

    @Override
    public String toString() {
        return StringUtils.newBuilder("Pair{").append(String.valueOf(this.first)).append(" ").append(String.valueOf(this.second)).append("}").toString();
    }
}
