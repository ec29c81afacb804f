/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package defaults;

public class EmptyModel {
}
