package pay.preview;

/**
 * The chapter count chosen in the multi-chapter panel, by option or by typing. Buying goes to the
 * preview's owner, which makes the purchase; nothing here marks a chapter as paid.
 */
public class ChapterSelector {
    public final PayPreviewView owner;
    /**
     * 0 until an option is chosen or a count is typed; refresh does nothing while it is 0 or
     * below.
     */
    public int count;

    public ChapterSelector(PayPreviewView owner) {
        this.owner = owner;
    }

    /** Marks the option that buys this many chapters, if there is one, and keeps the count. */
    public void selectCount(int count) {
        this.count = count;
        // markOption matches plans by chapter count, so a count that no plan has clears every
        // mark.
        this.owner.markOption(count);
    }

    /** Asks again for the price of the kept count. */
    public void refresh() {
        if (this.count > 0) {
            PayPreviewView.requestPrice(this.owner, this.count);
        }
    }

    public void buyChapters(int count) {
        this.count = count;
        // The count is kept before the owner chooses between buying and recharging first.
        this.owner.requestBuy(count);
    }

    /** A book on offer is bought through the same purchase; its price comes back from the owner. */
    public void buyLuckChapters(int count) {
        buyChapters(count);
    }
}
