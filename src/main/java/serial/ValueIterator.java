/*
 * Iterates a LinkedTree entry set, returning each node that the shared tree iterator yields.
 */
package serial;

import base.core.lib.json.internal.tree.LinkedTree;

public class ValueIterator extends LinkedTree.TreeIterator {
    public ValueIterator(LinkedTree.EntrySet entrySet) {
        entrySet.this$0.super();
    }

    public Object next() {
        return nextNode();
    }
}
