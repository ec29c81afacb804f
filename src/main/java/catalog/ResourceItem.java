package catalog;

/**
 * One source a chapter can be read from: its id (the source url), its name, the JSON the reader
 * gets for it, and the id and name with blanks trimmed off.
 */
public class ResourceItem {
    public String id;
    public String name;
    public String extra;
    /**
     * The constructor leaves these null, and they are filled in from id and name separately.
     */
    public String trimmedId;
    public String trimmedName;

    public ResourceItem(String id, String name, String extra) {
        this.id = id;
        this.name = name;
        this.extra = extra;
    }
}
