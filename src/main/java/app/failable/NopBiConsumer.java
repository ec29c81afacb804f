package app.failable;

import org.apache.commons.lang3.function.FailableBiConsumer;

/**
 * A single shared FailableBiConsumer, reached through INSTANCE, whose accept goes to
 * BiConsumerOperators.applyAsIs. That calls the empty apply, so nothing happens and nothing is
 * thrown.
 */
public final class NopBiConsumer implements FailableBiConsumer {
    public static final NopBiConsumer INSTANCE = new NopBiConsumer();

    private NopBiConsumer() {
    }

    @Override
    public final void accept(Object in1, Object in2) {
        BiConsumerOperators.applyAsIs(in1, in2);
    }

    @Override
    public FailableBiConsumer andThen(FailableBiConsumer next) {
        return BiConsumerOperators.andThen(this, next);
    }
}
