package app.failable;

import org.apache.commons.lang3.function.FailableDoubleUnaryOperator;

/**
 * A FailableDoubleUnaryOperator that holds two operators. applyAsDouble passes both, with the
 * input, to DoubleUnaryOperators.applyThen. andThen and compose wrap this whole object through
 * DoubleUnaryOperators, so a longer chain is a nest of these objects rather than a flat list.
 */
public final class DoubleUnaryChained
        implements FailableDoubleUnaryOperator {

    public final FailableDoubleUnaryOperator first;
    public final FailableDoubleUnaryOperator second;

    public DoubleUnaryChained(FailableDoubleUnaryOperator first, FailableDoubleUnaryOperator second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public FailableDoubleUnaryOperator andThen(FailableDoubleUnaryOperator other) {
        return DoubleUnaryOperators.andThen(this, other);
    }

    @Override
    public final double applyAsDouble(double value) {
        return DoubleUnaryOperators.applyThen(first, second, value);
    }

    @Override
    public FailableDoubleUnaryOperator compose(FailableDoubleUnaryOperator other) {
        return DoubleUnaryOperators.compose(this, other);
    }
}
