/*
 * Returns the text of a wrapped BaseText by calling that object's getText each time it is asked.
 */
package messaging;

public class DelegatingText extends TextSource {
    public BaseText delegate;

    public String getText() {
        return this.delegate.getText();
    }

    public DelegatingText(BaseText text, String filename) {
        this.delegate = text;
    }
}
