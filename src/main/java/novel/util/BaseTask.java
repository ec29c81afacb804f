/*
 * Base for network tasks that fetch a typed result from the novel server. A subclass supplies the
 * query parameters and a parser, and one of the three execute methods runs run. run builds an HTTP
 * request from url, the parameters and timeout and hands it a NovelTaskCallback, which reads the
 * body, calls parseBody and reports to callback. The type string sets the URL's type parameter and
 * the executor's task name, and for chapter types it turns on gzip decoding of the body.
 */
package novel.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

import org.json.JSONObject;

import app.novel.browser2.NovelAppHelper;
import app.novel.tasks.Logger;
import app.novel.tasks.NovelEventMarker;
import app.reader.data.AdDelegateHolder;
import network.http.HttpClientHolder;
import network.http.HttpRequest;
import network.http.HttpRequestBuilder;
import network.url.UrlValidator;
import novel.ui.NovelUtils;
import app.novel.task.JsonParser;
import text.StringUtils;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class BaseTask<T> implements Runnable {
  public static final boolean DEBUG = NovelAppHelper.enabled;
  public String url;
  public Context context = NovelAppHelper.getContext();
  public HttpClientHolder httpClient = HttpClientHolder.getInstance();
  // Used only when useRawJson is false; the default path uses createParser instead.
  public JsonParser<T> parser;
  public ResultCallback<T> callback;
  public String type;
  // True selects the dataset path in parseBody, which reads data.novel.<type> and uses
  // createParser; false parses the whole data object with the parser field.
  public boolean useRawJson = true;
  public int timeout = 0;

  /**
   * Submits this task to the task runner.
   *
   * @return Whether the request is started.
   */
  public boolean executeAsync() {
    // With no network nothing is queued and callback is never told, so a false return is the
    // caller's only failure signal.
    if (!novel.stats.NovelUtils.isNetworkConnected(context)) {
      if (DEBUG) {
        Log.e("NovelBaseTask", "Network is not available");
      }
      return false;
    }
    novel.stats.NovelUtils.executeTask(this, StringUtils.builderWithPrefix("novel_").append(type).toString());
    return true;
  }

  /**
   * Submits this task to the task runner with priority 1.
   *
   * @return Whether the request is started.
   */
  public boolean executeCached() {
    if (!novel.stats.NovelUtils.isNetworkConnected(context)) {
      if (DEBUG) {
        Log.e("NovelBaseTask", "Network is not available");
      }
      return false;
    }
    novel.stats.NovelUtils.executeWithPriority(this, StringUtils.builderWithPrefix("novel_").append(type).toString(), 1);
    return true;
  }

  /**
   * Runs this task on the current thread.
   *
   * @return Whether the request is started.
   */
  public boolean executeSync() {
    if (!novel.stats.NovelUtils.isNetworkConnected(context)) {
      if (DEBUG) {
        Log.e("NovelBaseTask", "Network is not available");
      }
      return false;
    }
    // run lowers the calling thread's priority to background, and that stays after this returns.
    run();
    return true;
  }

  @Override
  public void run() {
    try {
      // An invalid URL ends the task with no callback; if the check itself throws, the task goes
      // on with the request.
      if (!UrlValidator.isValid(url)) {
        if (DEBUG) {
          Logger.warn("NovelBaseTask", "Invalid url: " + url);
        }
        return;
      }
    } catch (Throwable tr) {
      tr.printStackTrace();
    }

    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

    List<NameValuePair<?>> params = getParams();
    String uncoded = AdDelegateHolder.convertPluginString(url);
    HttpRequestBuilder builder = httpClient.newBuilder(NovelAppHelper.getContext()).url(uncoded);

    StringBuilder cookie = StringUtils.builderWithPrefix("BDUSS=");
    NovelUtils.getNullPlaceholder();
    builder = builder.addHeader("Cookie", cookie.append((String) null).toString());

    NovelEventMarker n = NovelAppHelper.createBridge().bridge;
    if (n != null) {
      n.createStatistics(true, true);
    }
    builder = builder.setBody(null);

    // fill param to network client .
    for (NameValuePair<?> v : params) {
      // Each pair is added by its name, with its value as text.
      builder.addParam(v.name, v.getValueText());
    }

    builder.setCacheEnabled(true);
    builder.setFlags(11);
    builder.setTimeout(this.timeout);
    HttpRequest request = builder.build();
    try {
      // Parsing and the user callback run later through NovelTaskCallback, not in this method; an
      // exception thrown while starting the request is swallowed.
      request.execute(new NovelTaskCallback(this));
    } catch (Exception e) {
      e.fillInStackTrace();
    }
  }

  public abstract List<NameValuePair<?>> getParams();

  public abstract TaskParser<T> createParser();

  public BaseTask(String type, int timeout) {
    // The server's url as the setting gives it now, e.g. "...&type=chapter" for a "chapter" task.
    this.url = StringUtils.concat(new StringBuilder(), NovelActivityUtils.getSearchUrl() + "&type=", type);
    this.type = type;
    this.timeout = timeout;
  }

  public static boolean isChapterType(BaseTask task) {
    // These two types get their response bodies gzip-decoded in NovelTaskCallback.
    return TextUtils.equals(task.type, "chapter")
            || TextUtils.equals(task.type, "offlinechapter");
  }

  // Returns null for an empty body, unparseable JSON, any errno other than 0, a missing data
  // section or parser, or out of memory. Example: with type "chapter" and the default useRawJson,
  // {"errno":0,"data":{"novel":{"chapter":{...}}}} yields the chapter object as a TaskResponse,
  // which is passed with the envelope to createParser's parser.
  public final T parseBody(String raw) {
    if (TextUtils.isEmpty(raw)) {
      return null;
    }

    TaskRequest response = TaskRequest.parse(raw);
    if (response == null || response.errno != 0) {
      return null;
    }

    if (!useRawJson) {
      JSONObject jsonObject = response.data;
      if (jsonObject == null) {
        return null;
      }

      if (parser == null) {
        return null;
      }

      try {
        return parser.parse(jsonObject);
      } catch (OutOfMemoryError e) {
        System.gc();
      }
    } else {
      TaskResponse dataset = response.getDataset("novel", type);
      if (dataset == null) {
        return null;
      }

      TaskParser<T> parser = createParser();
      if (parser == null) {
        return null;
      }

      try {
        return parser.parse(response, dataset);
      } catch (OutOfMemoryError e) {
        System.gc();
      }
    }
    return null;
  }

  public static Object parseFor(BaseTask task, String raw) {
    return task.parseBody(raw);
  }

  public static ResultCallback getCallback(BaseTask task) {
    return task.callback;
  }
}
