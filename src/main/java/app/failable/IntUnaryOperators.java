package app.failable;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableIntUnaryOperator;

public final class IntUnaryOperators<E extends Throwable> {

    /**
     * Throws the Throwable unchanged, checked or not, because the cast to T is unchecked. The
     * return type only lets callers write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * Only second is null-checked. A null first fails when the chain is applied.
     */
    public static FailableIntUnaryOperator andThen(FailableIntUnaryOperator first, FailableIntUnaryOperator second) {
        Objects.requireNonNull(second);
        return new IntUnaryFirstSecond(first, second);
    }

    public static FailableIntUnaryOperator compose(FailableIntUnaryOperator first, FailableIntUnaryOperator before) {
        // Only before is null-checked.
        Objects.requireNonNull(before);
        // Unlike DoubleUnaryOperators.compose, the arguments keep their order here.
        return new IntUnaryComposed(first, before);
    }

    /**
     * Runs first, then second, rethrowing any Throwable undeclared.
     */
    public static int applyThen(FailableIntUnaryOperator first, FailableIntUnaryOperator second, int value) {
        try {
            return second.applyAsInt(first.applyAsInt(value));
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Runs second, then first: applyInverse(first, second, v) is first(second(v)).
     */
    public static int applyInverse(FailableIntUnaryOperator first, FailableIntUnaryOperator second, int value) {
        try {
            // With first = x + 1 and second = x * 2 and value 3: second gives 6, then first gives
            // 7. applyThen would give 8.
            return first.applyAsInt(second.applyAsInt(value));
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }
}
