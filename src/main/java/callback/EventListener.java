/*
 * Contract for receiving event data tagged with a type or index.
 */
package callback;

public interface EventListener {
   void onEvent(Object data, int type);

   void onFlaggedEvent(boolean handled, Object data, int type);

   void onIndexEvent(Object data, int index);
}
