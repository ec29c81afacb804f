/*
 * A node of a tree-based map that also threads every entry through a doubly linked list. parent,
 * left, right and height serve the tree, while next and prev give iteration order. The header
 * node's list is circular.
 */
package serial;

import java.util.Map;

public final class LinkedNode<K, V> implements Map.Entry<K, V> {
    public LinkedNode<K, V> parent;
    public LinkedNode<K, V> left;
    public LinkedNode<K, V> right;
    public LinkedNode<K, V> next;
    public LinkedNode<K, V> prev;
    public final K key;
    public V value;
    public int height;

    /**
     * Create the header entry.
     */
    public LinkedNode() {
        key = null;
        // A self-linked header marks an empty list, since both of its neighbours are the header
        // itself.
        next = prev = this;
    }

    /** Create a normal entry. */
    public LinkedNode(LinkedNode<K, V> parent, K key, LinkedNode<K, V> next, LinkedNode<K, V> prev) {
        this.parent = parent;
        this.key = key;
        // A new node starts as a leaf, with height 1.
        this.height = 1;
        this.next = next;
        this.prev = prev;
        // Splices this node in between prev and next; passing the header as next and header.prev
        // as prev places the node last in iteration order.
        prev.next = this;
        next.prev = this;
    }

    public K getKey() {
        return key;
    }

    public V getValue() {
        return value;
    }

    public V setValue(V value) {
        V oldValue = this.value;
        this.value = value;
        return oldValue;
    }

    public boolean equals(Object o) {
        if (o instanceof Map.Entry) {
            Map.Entry other = (Map.Entry) o;
            // Equality and hashing follow the Map.Entry contract: key and value are compared
            // null-safely and the hash is the key hash XOR the value hash, so an entry of any
            // other Map.Entry type holding the same pair compares equal.
            return (key == null ? other.getKey() == null : key.equals(other.getKey()))
                    && (value == null ? other.getValue() == null : value.equals(other.getValue()));
        }
        return false;
    }

    public int hashCode() {
        return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
    }

    public String toString() {
        return key + "=" + value;
    }
}
