package novel.util;

/**
 * NovelTaskCallback passes only non-null results to onSuccess; null parses go to onFailure.
 */
public interface ResultCallback<R> {
  void onSuccess(R result);

  void onFailure();
}
