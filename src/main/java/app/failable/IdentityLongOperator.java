/*
 * A single shared long operator whose applying, andThen and compose all forward to
 * FailableLongOperators; the private constructor leaves INSTANCE as the only object.
 */
package app.failable;

import org.apache.commons.lang3.function.FailableLongUnaryOperator;

public final class IdentityLongOperator implements FailableLongUnaryOperator {
    /**
     * It holds no state, so this one instance serves every caller.
     */
    public static final IdentityLongOperator INSTANCE = new IdentityLongOperator();

    private IdentityLongOperator() {
    }

    @Override
    public FailableLongUnaryOperator andThen(FailableLongUnaryOperator after) {
        return FailableLongOperators.andThen(this, after);
    }

    @Override
    public final long applyAsLong(long value) {
        return FailableLongOperators.applyAsIs(value);
    }

    @Override
    public FailableLongUnaryOperator compose(FailableLongUnaryOperator before) {
        return FailableLongOperators.compose(this, before);
    }
}
