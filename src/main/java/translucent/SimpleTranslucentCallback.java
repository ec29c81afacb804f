package translucent;

/**
 * A translucency callback that callers extend with their own onResult.
 */
public abstract class SimpleTranslucentCallback implements TranslucentCallback {
    /**
     * Declared abstract again, so every subclass must supply onResult itself.
     */
    @Override
    public abstract void onResult(boolean success);
}
