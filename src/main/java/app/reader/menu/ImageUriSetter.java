/*
 * Declares one method that takes an image location as a URI string.
 */
package app.reader.menu;

public interface ImageUriSetter {
    void setImageURI(String uri);
}
