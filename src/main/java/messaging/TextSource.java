/*
 * Abstract source of a string, read through getText by the messaging classes.
 */
package messaging;

public abstract class TextSource {
    public abstract String getText();
}
