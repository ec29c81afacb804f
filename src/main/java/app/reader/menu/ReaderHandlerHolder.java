/*
 * Holds one BubbleTip, created with a null argument when the field is initialised; the constructor
 * does nothing with its argument.
 */
package app.reader.menu;

public class ReaderHandlerHolder {
    public BubbleTip handlerHolder = new BubbleTip(null);

    public ReaderHandlerHolder(ArrowLayoutTask handler) {
    }
}
