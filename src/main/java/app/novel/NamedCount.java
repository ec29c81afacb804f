/*
 * Pairs a name with a count and exposes both through getters.
 */
package app.novel;

public class NamedCount {

    public String name;
    public int count;

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

}
