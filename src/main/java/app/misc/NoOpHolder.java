package app.misc;

/**
 * Holds no state; reset has nothing to clear.
 */
public class NoOpHolder {

    // Intentionally empty.
    public void reset() {
    }

}
