/*
 * Generic callback receiving either a typed result or an error code with a message.
 */
package reader2;

public interface ResultCallback<T> {
    void onError(int code, String message);

    void onResult(T result);
}
