package app.failable;

import org.apache.commons.lang3.function.FailableBiFunction;
import org.apache.commons.lang3.function.FailableFunction;

/**
 * A single shared FailableBiFunction, reached through INSTANCE. Its apply and andThen both
 * delegate to BiFunctionOperators, and the private constructor keeps INSTANCE the only object.
 */
public final class NopBiFunction implements FailableBiFunction {
    public static final NopBiFunction INSTANCE = new NopBiFunction();

    private NopBiFunction() {
    }

    @Override
    public FailableBiFunction andThen(FailableFunction post) {
        return BiFunctionOperators.andThen(this, post);
    }

    @Override
    public final Object apply(Object a, Object b) {
        return BiFunctionOperators.applyAsIs(a, b);
    }
}
