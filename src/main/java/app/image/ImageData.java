package app.image;

/**
 * An image of a book model: the id under which the text refers to it and the file that holds it.
 */
public class ImageData {
    /**
     * Both are set once, and neither is null-checked.
     */
    public final String id;
    public final String path;

    public ImageData(String id, String path) {
        this.id = id;
        this.path = path;
    }
}
