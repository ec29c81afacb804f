/*
 * Abstract class with no members, usable only as a base type.
 */
package reader2;

public abstract class ReaderStub {
}
