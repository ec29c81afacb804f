package app.novel.shelf;

public class NameValuePair2 {

    public String name;
    public String value;

    /**
     * groupId is accepted but not stored.
     */
    public NameValuePair2(String name, String value, String groupId) {
        this.name = name;
        this.value = value;
    }
}
