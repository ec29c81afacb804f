/*
 * Wraps a raw ExpandableGroup reference exposed through its getter.
 */
package model.group;

public class GroupHolder<T, S> {
    private ExpandableGroup group;

    public ExpandableGroup getGroup() {
        return group;
    }
}
