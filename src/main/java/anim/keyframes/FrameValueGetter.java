/*
 * Single-method contract that computes a value from a FrameValueProvider.
 */
package anim.keyframes;

public interface FrameValueGetter<T> {
    T getValue(FrameValueProvider<T> paramFrameValueProvider);
}
