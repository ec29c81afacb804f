package app.failable;

import org.apache.commons.lang3.function.FailableObjDoubleConsumer;

/**
 * apply ignores both arguments and does nothing. applyAsIs calls it and rethrows any Throwable
 * unchecked. nop returns the library's NOP instance, typed for the caller's T and E.
 */
public final class ObjDoubleConsumers<T, E extends Throwable> {

    private static final FailableObjDoubleConsumer NOP = FailableObjDoubleConsumer.NOP;

    /**
     * The erased cast lets a checked throwable leave applyAsIs without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable throwable) throws T {
        throw (T) throwable;
    }

    public static void applyAsIs(final Object in1, final double value) {
        try {
            apply(in1, value);
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    public static <T, E extends Throwable> FailableObjDoubleConsumer<T, E> nop() {
        return NOP;
    }

    public static void apply(Object obj, double value) throws Throwable {}
}
