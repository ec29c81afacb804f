package request;

/**
 * Receives the outcome of an ad or pay task: the result, or a failure. It is the tasks' own
 * callback type (BaseTask.callback), with both methods to be written.
 */
public interface TaskCallback<T> extends novel.util.ResultCallback<T> {
    /**
     * Redeclared abstract, so any default in ResultCallback no longer applies and both must be
     * written.
     */
    @Override
    void onResult(T result);

    @Override
    void onFailure();
}
