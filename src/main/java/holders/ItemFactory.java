/*
 * createItem always returns null; the inner Item class is empty and non-static.
 */
package holders;

public class ItemFactory {
    public Item createItem() {
        return null;
    }

    public class Item {

    }
}
