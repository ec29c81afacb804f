package app.failable;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableLongUnaryOperator;

/**
 * Static helpers for FailableLongUnaryOperator. andThen and compose build wrapper objects, while
 * applyAndThen and applyCompose do the actual chaining. The Quietly variants and applyAsIs and
 * zeroValue call a throwing method and rethrow anything it throws unchecked. apply is the identity
 * and applyZero always gives 0.
 */
public final class FailableLongOperators<E extends Throwable> {

    private static final FailableLongUnaryOperator NOP = FailableLongUnaryOperator.NOP;

    private static <T extends Throwable> RuntimeException rethrow(final Throwable throwable) throws T {
        throw (T) throwable;
    }

    public static FailableLongUnaryOperator andThen(FailableLongUnaryOperator first, FailableLongUnaryOperator second) {
        // Only second is checked; a null first is not caught here.
        Objects.requireNonNull(second);
        return new AndThenLongOperator(first, second);
    }

    public static FailableLongUnaryOperator compose(FailableLongUnaryOperator first, FailableLongUnaryOperator second) {
        Objects.requireNonNull(second);
        return new ComposeLongOperator(first, second);
    }

    public static long applyAndThen(
            FailableLongUnaryOperator first, FailableLongUnaryOperator after, long t) throws Throwable {
        // Example: first adds 1, after doubles, t = 3 gives after(4) = 8.
        return after.applyAsLong(first.applyAsLong(t));
    }

    public static <E extends Throwable> FailableLongUnaryOperator<E> identity() {
        return IdentityLongOperator.INSTANCE;
    }

    public static <E extends Throwable> FailableLongUnaryOperator<E> nop() {
        return NOP;
    }

    public static long apply(final long number) throws Throwable {
        return number;
    }

    public static long applyAsIs(final long value) {
        try {
            return apply(value);
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    public static long applyAndThenQuietly(
            FailableLongUnaryOperator first, FailableLongUnaryOperator after, long t) {
        try {
            return applyAndThen(first, after, t);
        } catch (final Throwable t2) {
            throw rethrow(t2);
        }
    }

    /**
     * Here the second parameter runs first: prev = add 1, before = double, t = 3 gives before(4) =
     * 8, the reverse argument order of applyAndThen.
     */
    public static long applyCompose(
            FailableLongUnaryOperator before, FailableLongUnaryOperator prev, long t) throws Throwable {
        return before.applyAsLong(prev.applyAsLong(t));
    }

    /**
     * Ignores value; every input gives 0.
     */
    public static long applyZero(final long value) throws Throwable {
        return 0;
    }

    public static long applyComposeQuietly(
            FailableLongUnaryOperator before, FailableLongUnaryOperator prev, long t) {
        try {
            return applyCompose(before, prev, t);
        } catch (final Throwable t2) {
            throw rethrow(t2);
        }
    }

    /**
     * zeroValue(42) returns 0 and, since applyZero throws nothing, never reaches the catch.
     */
    public static long zeroValue(final long value) {
        try {
            return applyZero(value);
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }
}
