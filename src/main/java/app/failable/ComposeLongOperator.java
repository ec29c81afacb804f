/*
 * Keeps two long operators and forwards applying, andThen and compose to static helpers in
 * FailableLongOperators, so this class holds only the pair.
 */
package app.failable;

import org.apache.commons.lang3.function.FailableLongUnaryOperator;

/**
 * Runs before, then first on a long: first(before(v)).
 */
public final class ComposeLongOperator implements FailableLongUnaryOperator {

    public final FailableLongUnaryOperator first;
    public final FailableLongUnaryOperator before;

    public ComposeLongOperator(FailableLongUnaryOperator first, FailableLongUnaryOperator before) {
        this.first = first;
        this.before = before;
    }

    @Override
    public FailableLongUnaryOperator andThen(FailableLongUnaryOperator after) {
        return FailableLongOperators.andThen(this, after);
    }

    @Override
    public final long applyAsLong(long value) {
        // first is the outer operator and before the inner one: with first = x+1 and before = x*2,
        // value 3 becomes 6 and then 7.
        return FailableLongOperators.applyComposeQuietly(first, before, value);
    }

    @Override
    public FailableLongUnaryOperator compose(FailableLongUnaryOperator other) {
        return FailableLongOperators.compose(this, other);
    }
}
