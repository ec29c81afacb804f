/*
 * Static helpers around FailableBiConsumer. andThen pairs two consumers into an AndThenBiConsumer,
 * and applyThen runs one consumer and then the next on the same two arguments. The AsIs variants
 * call apply or applyThen and let any Throwable out without declaring it.
 */
package app.failable;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableBiConsumer;

public final class BiConsumerOperators<T, U, E extends Throwable> {

    private static final FailableBiConsumer NOP = FailableBiConsumer.NOP;

    /**
     * T is inferred as RuntimeException at each call site and the cast is erased, so the original
     * throwable, checked or not, is thrown unchanged. The return type only lets callers write
     * throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable throwable) throws T {
        throw (T) throwable;
    }

    public static FailableBiConsumer andThen(FailableBiConsumer first, FailableBiConsumer second) {
        // Only second is checked here; first is passed on as it is.
        Objects.requireNonNull(second);
        return new AndThenBiConsumer(first, second);
    }

    public static <T, U, E extends Throwable> FailableBiConsumer<T, U, E> nop() {
        return NOP;
    }

    public static void apply(Object t, Object u) throws Throwable {}

    public static void applyThen(
            FailableBiConsumer current, FailableBiConsumer next,
            Object t, Object u) throws Throwable {
        // If current throws, next is never called.
        current.accept(t, u);
        next.accept(t, u);
    }

    public static void applyAsIs(final Object in1, final Object in2) {
        try {
            apply(in1, in2);
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    public static void applyThenAsIs(FailableBiConsumer current, FailableBiConsumer next,
                                     Object t, Object u) {
        try {
            applyThen(current, next, t, u);
        } catch (final Throwable t2) {
            throw rethrow(t2);
        }
    }
}
