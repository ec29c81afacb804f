package reader.util;

/**
 * Mutable int holder that starts at zero and is shared by reference.
 */
public class CounterHolder {
    public int count = 0;
}
