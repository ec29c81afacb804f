package base;

/**
 * Base of the light app types, typed by the value they carry; it adds nothing of its own.
 */
public abstract class TypedBase<T> {
}
