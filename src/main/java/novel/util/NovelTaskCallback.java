/*
 * Response handler for one BaseTask: parseResponse turns the HTTP response into a body string, and
 * onResponse feeds that string to the task's parseBody and reports the outcome to the task's
 * callback. A null parse result is reported as onFailure, not as onSuccess(null), and onError also
 * ends in onFailure.
 */
package novel.util;

import okhttp3.Response;

import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import network.http.HttpResponseWrapper;
import network.http.ResponseCallback;
import streams.IoUtils;

public class NovelTaskCallback implements ResponseCallback {

  public final BaseTask task;

  public NovelTaskCallback(BaseTask task) {
    this.task = task;
  }

  @Override
  public Object parseResponse(HttpResponseWrapper response) {
    String raw = null;
    // Failed responses and non-chapter tasks take the plain getBody path. A gzip read that fails
    // leaves raw null, which parseBody treats as failure.
    if (response != null && response.httpResponse.isSuccessful() && BaseTask.isChapterType(task)) {
      // chapter bodies are read through a gzip stream
      try {
        Response httpResponse = response.httpResponse;
        InputStream input = new GZIPInputStream(httpResponse == null || httpResponse.body() == null
                ? null : httpResponse.body().byteStream());
        raw = IoUtils.readStream(input);
      } catch (Throwable tr) {
        tr.printStackTrace();
      }
    } else {
      try {
        raw = response.getBody();
      } catch (OutOfMemoryError e) {
        System.gc();
      }
    }

    return raw;
  }

  @Override
  public void onError(Exception e) {
    if (BaseTask.getCallback(task) != null) {
      BaseTask.getCallback(task).onFailure();
    }
  }

  @Override
  public void onResponse(String content, int statusCode) {
    Object parsed = BaseTask.parseFor(task, content);
    if (BaseTask.getCallback(task) != null) {
      if (parsed != null) {
        BaseTask.getCallback(task).onSuccess(parsed);
      } else {
        BaseTask.getCallback(task).onFailure();
      }
    }
  }
}
