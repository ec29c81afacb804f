/*
 * Group node holding a header value of type T, its child items of type S and an expanded flag that
 * toggleExpanded flips; hasItems treats a null list and an empty list alike.
 */
package model.group;

import java.util.List;

public class ExpandableGroup<T, S> extends GroupBase {
    private T value;
    private List<S> items;
    private boolean expanded;

    public List<S> getItems() {
        return items;
    }

    public T getValue() {
        return value;
    }

    public boolean hasItems() {
        return getItems() != null && !getItems().isEmpty();
    }

    public boolean getExpanded() {
        return expanded;
    }

    public void toggleExpanded() {
        expanded = !expanded;
    }
}
