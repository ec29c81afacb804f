/*
 * Holds no state: its constructor takes a tag string and keeps nothing.
 */
package reader.util2;

public class ReaderLogTag {

    public ReaderLogTag(String tag) {
    }

}
