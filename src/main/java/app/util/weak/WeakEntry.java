/*
 * Map entry whose key is held only weakly, chained through next like a hash-table bucket, with the
 * key's hash cached at creation. Keys pass through ShelfMenuHandler.unmaskNull whenever they are
 * read, compared, hashed or printed, while the value is held strongly.
 */
package app.util.weak;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Objects;

public class WeakEntry<K, V> extends WeakReference<Object> implements Map.Entry<K, V> {
   public V value;
   /**
    * Cached at construction, so it stays available after the key is collected and get() returns
    * null.
    */
   public final int hash;
   /**
    * Next entry in the same chain; null ends the chain.
    */
   public WeakEntry<K, V> next;

   /**
    * Registering with the queue makes the garbage collector enqueue this entry once the key
    * becomes weakly reachable, so whoever polls that queue can find and unlink it.
    */
   public WeakEntry(Object referent, V value, ReferenceQueue<Object> queue, int hashVal, WeakEntry<K, V> next) {
      super(referent, queue);
      this.value = value;
      this.hash = hashVal;
      this.next = next;
   }

   // Equal when both key and value match, as Map.Entry requires
   @Override
   public boolean equals(Object other) {
      if(!(other instanceof Map.Entry)) {
         return false;
      } else {
         Map.Entry entry = (Map.Entry)other;
         Object current = ShelfMenuHandler.unmaskNull(this.get());
         Object otherKey = entry.getKey();
         if(current != otherKey && (current == null || !current.equals(otherKey))) {
            return false;
         } else {
            current = this.value;
            Object otherValue = entry.getValue();
            boolean equal;
            if(current != otherValue && (current == null || !current.equals(otherValue))) {
               equal = false;
            } else {
               equal = true;
            }

            return equal;
         }
      }
   }

   @Override
   public K getKey() {
      return (K) ShelfMenuHandler.unmaskNull(this.get());
   }
   
   @Override
   public V getValue() {
      return this.value;
   }

   /**
    * XOR of the key and value hashes, as the Map.Entry contract requires; a null key with a null
    * value gives 0.
    */
   @Override
   public int hashCode() {
      Object key = ShelfMenuHandler.unmaskNull(this.get());
      Object value = this.value;
      return Objects.hashCode(key) ^ Objects.hashCode(value);
   }

   @Override
   public V setValue(V value) {
      V tmp = this.value;
      this.value = value;
      return tmp;
   }

   @Override
   public String toString() {
      return ShelfMenuHandler.unmaskNull(this.get()) + "=" + this.value;
   }
}
