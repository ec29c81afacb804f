package app.failable;

import org.apache.commons.lang3.function.FailableDoubleToIntFunction;

/**
 * apply returns 0 for every double. applyAsIs calls it and rethrows any Throwable unchecked
 * through rethrow. nop hands out the library's NOP instance under whatever E the caller asks for.
 */
public final class DoubleToIntFunctions<E extends Throwable> {

    private static final FailableDoubleToIntFunction NOP = FailableDoubleToIntFunction.NOP;

    /**
     * The erased cast lets a checked throwable leave applyAsIs without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable throwable) throws T {
        throw (T) throwable;
    }

    public static <E extends Throwable> FailableDoubleToIntFunction<E> nop() {
        return NOP;
    }

    public static int apply(final double number) throws Throwable {
        return 0;
    }

    public static int applyAsIs(final double value) {
        try {
            return apply(value);
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }
}
