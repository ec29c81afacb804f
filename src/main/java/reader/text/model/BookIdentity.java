package reader.text.model;

/**
 * How a book is held: an online book organized by chapters, its downloaded or mixed form, a
 * plain offline book, or a local txt file.
 */
public enum BookIdentity {
    // The stored code (BookModel.readTypeCode / fromStoredCode) is the declaration order.
    ORGANIZED_ONLINE,
    PLAIN_OFFLINE,
    ORGANIZED_OFFLINE,
    ORGANIZED_MIXTURE,
    /**
     * New constants go last, since inserting one earlier shifts the stored code of every constant
     * after it.
     */
    LOCAL_TXT
}
