package app.failable;

import org.apache.commons.lang3.function.FailableIntUnaryOperator;

/**
 * A FailableIntUnaryOperator over two stored operators whose applyAsInt hands them and the value
 * to IntUnaryOperators.applyThen. andThen and compose wrap this object through IntUnaryOperators.
 * It differs from IntUnaryComposed only in which helper applyAsInt calls.
 */
public final class IntUnaryFirstSecond
        implements FailableIntUnaryOperator {

    public final FailableIntUnaryOperator first;
    public final FailableIntUnaryOperator second;

    public IntUnaryFirstSecond(FailableIntUnaryOperator first, FailableIntUnaryOperator second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public FailableIntUnaryOperator andThen(FailableIntUnaryOperator other) {
        return IntUnaryOperators.andThen(this, other);
    }

    @Override
    public final int applyAsInt(int value) {
        return IntUnaryOperators.applyThen(first, second, value);
    }

    @Override
    public FailableIntUnaryOperator compose(FailableIntUnaryOperator other) {
        return IntUnaryOperators.compose(this, other);
    }
}
