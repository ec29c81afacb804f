/*
 * Holds two failable long operators and hands each call to FailableLongOperators: applyAsLong
 * passes both with the input to applyAndThenQuietly, while andThen and compose pass this object as
 * one side of a longer chain, with the new operator given as after or before.
 */
package app.failable;

import org.apache.commons.lang3.function.FailableLongUnaryOperator;

/**
 * Runs first, then second on a long.
 */
public final class AndThenLongOperator implements FailableLongUnaryOperator {

    public final FailableLongUnaryOperator first;
    public final FailableLongUnaryOperator second;

    public AndThenLongOperator(FailableLongUnaryOperator first, FailableLongUnaryOperator second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public FailableLongUnaryOperator andThen(FailableLongUnaryOperator after) {
        return FailableLongOperators.andThen(this, after);
    }

    @Override
    public final long applyAsLong(long value) {
        return FailableLongOperators.applyAndThenQuietly(first, second, value);
    }

    @Override
    public FailableLongUnaryOperator compose(FailableLongUnaryOperator before) {
        return FailableLongOperators.compose(this, before);
    }
}
