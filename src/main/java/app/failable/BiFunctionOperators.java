/*
 * Static helpers for failable two-argument chains: andThen checks the mapper and stores both
 * functions in a BiFunctionChained, and applyThen runs core and then mapper, letting any failure
 * escape unchecked.
 */
package app.failable;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableBiFunction;
import org.apache.commons.lang3.function.FailableFunction;

public final class BiFunctionOperators<T, U, R, E extends Throwable> {

    /**
     * T is inferred as RuntimeException at the call site, so even a checked throwable is thrown
     * unchanged without a throws clause; the return type lets callers write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable throwable) throws T {
        throw (T) throwable;
    }

    public static FailableBiFunction andThen(FailableBiFunction core, FailableFunction mapper) {
        // A null mapper fails here, when the chain is built; core is not checked.
        Objects.requireNonNull(mapper);
        return new BiFunctionChained(core, mapper);
    }

    /**
     * The two arguments go to core, and its result goes to mapper.
     */
    public static Object applyThen(FailableBiFunction core, FailableFunction mapper, Object t, Object u) {
        try {
            return mapper.apply(core.apply(t, u));
        } catch (final Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * The nop function: null for any arguments.
     */
    public static Object applyAsIs(Object t, Object u) {
        return null;
    }
}
