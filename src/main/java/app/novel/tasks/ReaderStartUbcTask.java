/*
 * Builds one reader performance event from the values captured at construction and sends it
 * through the UbcEventReporter when run; ReaderPerformanceUbc queues it on its executor.
 */
package app.novel.tasks;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.pay.PayStatistics;
import app.stats.UbcEventReporter;
import novel.stats.NovelUtils;

public final class ReaderStartUbcTask implements Runnable {
  public final String source;
  public final String duration;
  public final String gid;
  public final String cid;
  public final String animType;
  public final String pageType;

  public ReaderStartUbcTask(String source, String duration, String gid, String cid, String animType, String pageType) {
    this.source = source;
    this.duration = duration;
    this.gid = gid;
    this.cid = cid;
    this.animType = animType;
    this.pageType = pageType;
  }

  @Override
  public void run() {
    JSONObject ubcJson = new JSONObject();
    try {
      // value and from are read from PayStatistics when the task runs, not when it was created.
      ubcJson.put("value", PayStatistics.sSourceTag);
      ubcJson.put("from", PayStatistics.getFrom());
      ubcJson.put("page", "reader");
      ubcJson.put("source", source);

      JSONObject extJson = new JSONObject();
      extJson.put("duration", duration);
      extJson.put("gid", gid);
      extJson.put("cid", cid);
      extJson.put("anim_type", animType);
      extJson.put("page_type", pageType);
      // 添加common参数
      if (TextUtils.equals(source, "start_reader")) {
        ReaderPerformanceUbc.addCommonParams(extJson);
      }

      // ext is serialised after the common fields are added; serialising earlier would leave them
      // out of the event.
      ubcJson.put("ext", extJson.toString());
      Logger.info("NovelPerformanceUbc", "readerStart ext = " + extJson.toString());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    UbcEventReporter manager = NovelUtils.getManager();
    String ubcString = manager.appendCommonParamsToString(ubcJson.toString());
    // Nothing is sent when the reporter has no inner manager.
    if (manager.getManager() != null) {
      manager.getManager().onEvent("580", ubcString);
    }
  }
}
