package novel.util;

/**
 * NovelTaskCallback passes only non-null results to onSuccess; null parses go to onFailure.
 * Implementations name the result method onSuccess or onResult and the failure method onFailure,
 * onError or onFail; each name hands over to the other, so either form receives the call.
 */
public interface ResultCallback<R> {
  default void onSuccess(R result) {
    onResult(result);
  }

  default void onResult(R result) {
    onSuccess(result);
  }

  default void onFailure() {
    onError();
  }

  default void onError() {
    onFail();
  }

  default void onFail() {
    onFailure();
  }
}
