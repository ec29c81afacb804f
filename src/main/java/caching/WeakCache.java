/*
 * Keeps values under weakly held keys in a power-of-two table of chained WeakEntry nodes, with
 * every public method synchronized on the cache. Before doing its work, each public method except
 * clear first drains the reference queue through expungeStaleEntries, so entries whose keys were
 * collected are unlinked before any lookup or count. clear empties the queue instead. Keys are
 * masked before hashing, so a null key is looked up as ShelfMenuHandler.NULL_KEY.
 */
package caching;

import java.lang.ref.ReferenceQueue;

import app.util.weak.ShelfMenuHandler;
import app.util.weak.WeakEntry;

/**
 * A map whose keys are held weakly, like java.util.WeakHashMap: an entry goes away once its key
 * is collected. Entries are app.util.weak.WeakEntry chains in a hash table; a null key is stored
 * as ShelfMenuHandler.NULL_KEY.
 */
public class WeakCache<K, V> {
    /**
     * The length starts at 16 and only ever doubles, so it stays a power of two, which the mask in
     * indexFor needs.
     */
    private WeakEntry<K, V>[] table = newTable(16);
    private int size;
    /**
     * Entries are made against this queue, so the collector queues them once their keys are
     * cleared; expungeStaleEntries polls it.
     */
    private final ReferenceQueue<Object> queue = new ReferenceQueue<>();

    @SuppressWarnings("unchecked")
    private static <K, V> WeakEntry<K, V>[] newTable(int length) {
        return (WeakEntry<K, V>[]) new WeakEntry[length];
    }

    private static Object maskNull(Object key) {
        return key == null ? ShelfMenuHandler.NULL_KEY : key;
    }

    private static int hash(Object key) {
        // Folding the high 16 bits into the low ones matters because indexFor keeps only low bits:
        // hashCode 0x12345 becomes 0x12344, which lands in slot 4 of 16.
        int h = key.hashCode();
        return h ^ (h >>> 16);
    }

    private static int indexFor(int hash, int length) {
        return hash & (length - 1);
    }

    public synchronized V get(Object key) {
        expungeStaleEntries();
        Object k = maskNull(key);
        int h = hash(k);
        for (WeakEntry<K, V> e = table[indexFor(h, table.length)]; e != null; e = e.next) {
            // The masked key is never null, so an entry whose key was cleared, where get() gives
            // null, does not match.
            if (e.hash == h && k.equals(e.get())) {
                return e.value;
            }
        }
        return null;
    }

    /** Stores the value under the key; returns the value it held before, or null. */
    public synchronized V put(K key, V value) {
        expungeStaleEntries();
        Object k = maskNull(key);
        int h = hash(k);
        int i = indexFor(h, table.length);
        for (WeakEntry<K, V> e = table[i]; e != null; e = e.next) {
            if (e.hash == h && k.equals(e.get())) {
                // An existing key keeps its entry and only its value changes, so size and the
                // table stay as they are.
                return e.setValue(value);
            }
        }
        table[i] = new WeakEntry<>(k, value, queue, h, table[i]);
        // Resizes once size passes three quarters of the length: with 16 slots the 13th entry
        // doubles the table to 32.
        if (++size > table.length * 3 / 4) {
            resize(table.length * 2);
        }
        return null;
    }

    public synchronized V remove(Object key) {
        expungeStaleEntries();
        Object k = maskNull(key);
        int h = hash(k);
        int i = indexFor(h, table.length);
        WeakEntry<K, V> prev = null;
        for (WeakEntry<K, V> e = table[i]; e != null; prev = e, e = e.next) {
            if (e.hash == h && k.equals(e.get())) {
                V old = e.value;
                unlink(i, prev, e);
                return old;
            }
        }
        return null;
    }

    public synchronized int size() {
        expungeStaleEntries();
        return size;
    }

    public synchronized void clear() {
        while (queue.poll() != null) {
            // drop what the collector queued
        }
        // Keeps the current length; the old entries go with the old array, and draining the queue
        // first means expungeStaleEntries does not look for the entries already queued.
        table = newTable(table.length);
        size = 0;
    }

    private void unlink(int index, WeakEntry<K, V> prev, WeakEntry<K, V> entry) {
        if (prev == null) {
            table[index] = entry.next;
        } else {
            prev.next = entry.next;
        }
        entry.next = null;
        entry.value = null;
        size--;
    }

    private void resize(int length) {
        WeakEntry<K, V>[] old = table;
        table = newTable(length);
        for (WeakEntry<K, V> e : old) {
            while (e != null) {
                WeakEntry<K, V> next = e.next;
                // Entries whose keys are already cleared are dropped during the copy and counted
                // off size instead of being moved.
                if (e.get() == null) {
                    e.next = null;
                    e.value = null;
                    size--;
                } else {
                    int i = indexFor(e.hash, length);
                    e.next = table[i];
                    table[i] = e;
                }
                e = next;
            }
        }
    }

    /** Removes the entries whose keys the collector has cleared. */
    @SuppressWarnings("unchecked")
    private void expungeStaleEntries() {
        Object stale;
        while ((stale = queue.poll()) != null) {
            WeakEntry<K, V> entry = (WeakEntry<K, V>) stale;
            int i = indexFor(entry.hash, table.length);
            WeakEntry<K, V> prev = null;
            for (WeakEntry<K, V> e = table[i]; e != null; prev = e, e = e.next) {
                // Matched by identity; an entry that resize or clear already dropped is not found,
                // and nothing is removed.
                if (e == entry) {
                    unlink(i, prev, e);
                    break;
                }
            }
        }
    }
}
