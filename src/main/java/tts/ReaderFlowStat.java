/*
 * Records one text-to-speech listening flow as JSON in flowData and times it with a FlowWrapper
 * tracker. startFlow rebuilds flowData and takes a tracker. Tone changes, reader resume and reader
 * destroy end the current segment, post a delayed task that rewrites "source" or "page", and take
 * a new tracker. endFlow writes flowData into the tracker as it ends it, so edits made by the
 * posted tasks land in the following segment.
 */
package tts;

import android.text.TextUtils;

import app.reader.ReadProgress;
import app.stats.FlowWrapper;

import novel.stats.NovelUtils;

import reader.playback.PlaybackController;
import reader.playback.ReaderState;

import org.json.JSONObject;

public class ReaderFlowStat {
  public static ReaderFlowStat instance;
  public JSONObject flowData = null;
  public FlowWrapper flowTracker = null;
  /**
   * Entry point read by onEnterReader; any value other than "xiangqingye" or "shelf" takes the
   * in-reader branch.
   */
  public String source = "yueduqi";
  /**
   * Set once the in-reader page has been recorded; InReaderPageTask then reports later returns as
   * "tts_backreader".
   */
  public boolean pageShown = false;
  /**
   * Selects the type "20" tracker in startFlow and stops both page tasks from rewriting "page".
   */
  public boolean isAltFlow = false;

  public void updateTone() {
    if (this.flowData != null) {
      // The segment with the old tone is closed first. TonePutTask then writes the new tone after
      // 1000 ms, into the segment whose tracker is taken below.
      this.endFlow();
      novel.ui.NovelUtils.postTaskWithPriority(new TonePutTask(this), "updateTone", 3, 1000L);
      this.flowTracker = NovelUtils.getCachedItem("13");
    } else {
      this.logError("changeToneStat mFlowData == null");
    }
  }

  /**
   * Ends any running flow and replaces flowData, so older fields are lost. Example:
   * startFlow("tts_inreader", "yueduqi", "42") with tone "on_sweet_woman" gives type "all", page
   * "tts_inreader", source "on_sweet_woman", from "novel", value "yueduqi" and ext {"gid":"42"}.
   */
  public final void startFlow(String page, String value, String gid) {
    endFlow();
    TtsClickStat clickStat = TtsClickStat.getInstance();
    String toneSetting = clickStat.getToneSetting();
    this.flowData = new JSONObject();

    try {
      String type = "all";
      if (!TextUtils.isEmpty(type)) {
        this.flowData.put("type", type);
      }

      if (!TextUtils.isEmpty(page)) {
        this.flowData.put("page", page);
      }

      if (!TextUtils.isEmpty(toneSetting)) {
        this.flowData.put("source", toneSetting);
      }

      String from = "novel";
      if (!TextUtils.isEmpty(from)) {
        this.flowData.put("from", from);
      }

      if (!TextUtils.isEmpty(value)) {
        this.flowData.put("value", value);
      }

      if (!TextUtils.isEmpty(gid)) {
        JSONObject extObject = new JSONObject();
        extObject.put("gid", gid);
        this.flowData.put("ext", extObject);
      }
    } catch (Exception ignored) {
    }

    if (this.isAltFlow) {
      this.flowTracker = NovelUtils.getCachedItemWithType("20");
    } else {
      this.flowTracker = NovelUtils.getCachedItem("13");
    }
  }

  // Flows that lasted no more than 500 ms are not ended
  public final void endFlow() {
    FlowWrapper tracker = this.flowTracker;
    if (tracker == null) {
      return;
    }

    String flowJson = null;
    JSONObject jo = this.flowData;
    if (jo != null) {
      flowJson = jo.toString();
    }

    long currentTime = System.currentTimeMillis();
    // Example: a tracker started at 10000 ms and ended at 10600 ms has gap 600, so it is written
    // and ended. At 10400 ms the gap is 400 and it keeps running. flowTracker is not cleared
    // either way; callers assign a new one afterwards.
    long gap = currentTime - tracker.flow.getStartTime();
    if (gap > 500L) {
      if (NovelUtils.cachedManager == null) {
        NovelUtils.cachedManager = NovelUtils.getManager();
      }

      FlowWrapper wrapper = this.flowTracker;
      if (wrapper != null) {
        if (NovelUtils.cachedManager != null) {
          // Flow data is attached only when it is non-empty, but the wrapper is ended whenever a
          // manager is available.
          if (!TextUtils.isEmpty(flowJson)) {
            if (wrapper.flow != null) {
              String params = wrapper.buildParams(flowJson);
              wrapper.flow.setValueWithDuration(params);
            }
          }

          wrapper.endFlow();
        }
      }
    }
  }

  /**
   * Runs only while playback is active, voice has started and no reload is pending. A flow marked
   * "tts_outreader" is closed and relabelled "tts_backreader" directly, with no new tracker.
   */
  public void onCreateReader() {
    if (PlaybackController.getInstance().isActive()) {
      if (!PlaybackController.getInstance().voiceStarted) {
        return;
      }

      if (PlaybackController.getInstance().needsReload) {
        return;
      }

      if (this.flowData == null) {
        this.logError("onCreateReaderStat mFlowData == null");
        return;
      }

      String page = this.flowData.optString("page");
      if ("tts_outreader".equals(page)) {
        this.endFlow();

        try {
          this.flowData.put("page", "tts_backreader");
        } catch (Exception ignored) {
        }
      }
    }
  }

  public void onResumeReader() {
    if (PlaybackController.getInstance().isActive()) {
      if (!PlaybackController.getInstance().voiceStarted) {
        return;
      }

      if (PlaybackController.getInstance().needsReload) {
        return;
      }

      if (this.flowData == null) {
        this.logError("onCreateReaderStat mFlowData == null");
        return;
      }

      // The steps run in order: end, post InReaderPageTask after 200 ms, then take a new tracker.
      // isAltFlow is captured now, not when the task runs.
      this.endFlow();
      boolean altFlow = this.isAltFlow;
      novel.ui.NovelUtils.postTaskWithPriority(new InReaderPageTask(this, altFlow), "updateTone", 3, 200L);
      this.flowTracker = NovelUtils.getCachedItem("13");
    }
  }

  public void onDestroyReader() {
    if (PlaybackController.getInstance().isActive()) {
      if (!PlaybackController.getInstance().voiceStarted) {
        return;
      }
      if (PlaybackController.getInstance().needsReload) {
        return;
      }

      // When isSameBook is false, leaving the reader ends nothing.
      if (!ReaderState.getInstance().isSameBook()) {
        return;
      }

      if (this.flowData == null) {
        this.logError("onDestoryReaderStat mFlowData == null");
        return;
      }

      this.endFlow();
      novel.ui.NovelUtils.postTaskWithPriority(new OutReaderPageTask(this), "updateStopReaderData", 3, 200L);
      this.flowTracker = NovelUtils.getCachedItem("13");
    }
  }

  public void onEnterReader() {
    // The old page is read before startFlow replaces flowData and written back afterwards, so a
    // flow already under way keeps its page. Example: page "tts_backreader" with source "shelf"
    // gets "tts_outreader" from startFlow, then "tts_backreader" again.
    ReadProgress bookInfo = ReaderState.getInstance().bookInfo;
    if (bookInfo == null) {
      return;
    }

    String gid = bookInfo.id;
    String inPage = null;
    JSONObject currentData = this.flowData;
    if (currentData != null) {
      inPage = currentData.optString("page");
    }

    String entrySource = this.source;
    switch (entrySource) {
      case "xiangqingye":
        startFlow("tts_outreader", "xiangqingye", gid);
        break;
      case "shelf":
        startFlow("tts_outreader", "shelf", gid);
        break;
      default:
        startFlow("tts_inreader", "yueduqi", gid);
        this.pageShown = true;
    }

    if (!TextUtils.isEmpty(inPage) && this.flowData != null) {
      try {
        this.flowData.put("page", inPage);
      } catch (Exception ignored) {
      }
    }
  }

  public static ReaderFlowStat getInstance() {
    if (instance == null) {
      synchronized (ReaderFlowStat.class) {
        if (instance == null) {
          instance = new ReaderFlowStat();
        }
      }
    }

    return instance;
  }

  /**
   * Reports the message as a duration event with code "0".
   */
  public final void logError(String message) {
    TtsVoiceStat.getInstance().reportDuration(message, "0");
  }
}
