package request;

/**
 * Receives the outcome of an ad or pay task: the result, or a failure.
 */
public interface TaskCallback<T> {
    void onResult(T result);

    void onFailure();
}
