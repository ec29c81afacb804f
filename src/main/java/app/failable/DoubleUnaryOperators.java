/*
 * Static helpers that chain two failable double operators: andThen and compose both build a
 * DoubleUnaryChained and differ only in argument order, and applyThen runs such a pair.
 */
package app.failable;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableDoubleUnaryOperator;

public final class DoubleUnaryOperators<E extends Throwable> {

    private static <T extends Throwable> RuntimeException rethrow(final Throwable throwable) throws T {
        throw (T) throwable;
    }

    public static FailableDoubleUnaryOperator andThen(FailableDoubleUnaryOperator first, FailableDoubleUnaryOperator second) {
        Objects.requireNonNull(second);
        return new DoubleUnaryChained(first, second);
    }

    /**
     * before runs first, then first: the result is first(before(v)).
     */
    public static FailableDoubleUnaryOperator compose(FailableDoubleUnaryOperator first, FailableDoubleUnaryOperator before) {
        Objects.requireNonNull(before);
        // The arguments are swapped relative to andThen, so before takes the first slot: with
        // first = x+1 and before = x*2, 3 turns into 7.
        return new DoubleUnaryChained(before, first);
    }

    public static double applyThen(FailableDoubleUnaryOperator first, FailableDoubleUnaryOperator second, double value) {
        try {
            return second.applyAsDouble(first.applyAsDouble(value));
        } catch (final Throwable t) {
            // Checked or not, the throwable leaves as it is, because rethrow's type parameter is
            // inferred as unchecked.
            throw rethrow(t);
        }
    }
}
