/*
 * Plain holder that pairs a name string with a value string.
 */
package app.novel.shelf;

public class GroupNameValuePair {

    public String name;
    public String value;

    public GroupNameValuePair(String name, String value, String groupId) {
        this.name = name;
        this.value = value;
    }
}
