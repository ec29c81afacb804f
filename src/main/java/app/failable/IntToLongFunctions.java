package app.failable;

import org.apache.commons.lang3.function.FailableIntToLongFunction;

/**
 * apply maps every int to 0L. applyAsIs calls it and lets any Throwable out unchecked through
 * rethrow. nop returns the library's NOP instance, typed for the caller's E.
 */
public final class IntToLongFunctions<E extends Throwable> {

    private static final FailableIntToLongFunction NOP = FailableIntToLongFunction.NOP;

    /**
     * The erased cast lets checked throwables escape without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable throwable) throws T {
        throw (T) throwable;
    }

    public static <E extends Throwable> FailableIntToLongFunction<E> nop() {
        return NOP;
    }

    public static long apply(final int number) throws Throwable {
        return 0;
    }

    public static long applyAsIs(final int value) {
        try {
            return apply(value);
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }
}
