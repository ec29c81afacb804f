/*
 * Iterates a LinkedTree key set, returning the key of each node that the shared tree iterator
 * yields.
 */
package serial;

import base.core.lib.json.internal.tree.LinkedTree;

public class NodeIterator extends LinkedTree.TreeIterator {
    public NodeIterator(LinkedTree.KeySet keySet) {
        keySet.this$0.super();
    }

    public Object next() {
        return nextNode().key;
    }
}
