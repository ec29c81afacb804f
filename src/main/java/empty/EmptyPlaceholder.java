/*
 * Declares an empty public class that holds no state and has no behaviour.
 */
package empty;

public class EmptyPlaceholder {
}
