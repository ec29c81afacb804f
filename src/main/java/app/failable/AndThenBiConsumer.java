/*
 * Holds two failable bi-consumers and, on accept, passes both with the pair of arguments to
 * BiConsumerOperators.applyThenAsIs; andThen hands this whole object to that helper class as the
 * earlier step.
 */
package app.failable;

import org.apache.commons.lang3.function.FailableBiConsumer;

/**
 * current runs before next, with the same arguments.
 */
public final class AndThenBiConsumer implements FailableBiConsumer {

    public final FailableBiConsumer current;
    public final FailableBiConsumer next;

    public AndThenBiConsumer(FailableBiConsumer current, FailableBiConsumer next) {
        this.current = current;
        this.next = next;
    }

    @Override
    public FailableBiConsumer andThen(FailableBiConsumer after) {
        return BiConsumerOperators.andThen(this, after);
    }

    @Override
    public final void accept(Object t, Object u) {
        BiConsumerOperators.applyThenAsIs(current, next, t, u);
    }
}
