/*
 * A FailableBiFunction that keeps a core function and a mapper. apply hands both arguments, with
 * core and mapper, to BiFunctionOperators.applyThen, and andThen wraps this object through
 * BiFunctionOperators.andThen, so chains nest one wrapper per call.
 */
package app.failable;

import org.apache.commons.lang3.function.FailableBiFunction;
import org.apache.commons.lang3.function.FailableFunction;

public final class BiFunctionChained
        implements FailableBiFunction {

    /**
     * Public and final, so the pair is fixed once the constructor has run.
     */
    public final FailableBiFunction core;
    public final FailableFunction mapper;

    public BiFunctionChained(FailableBiFunction core, FailableFunction mapper) {
        this.core = core;
        this.mapper = mapper;
    }

    @Override
    public FailableBiFunction andThen(FailableFunction post) {
        return BiFunctionOperators.andThen(this, post);
    }

    @Override
    public final Object apply(Object t, Object u) {
        return BiFunctionOperators.applyThen(core, mapper, t, u);
    }
}
