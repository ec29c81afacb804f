/*
 * Base for file types, holding a display name fixed at construction.
 */
package filetype;

public abstract class FileType {
    public final String name;

    public FileType(String name) {
        this.name = name;
    }
}
