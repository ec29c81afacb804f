/*
 * Parses the server's JSON envelope into errno, a data object and a timestamp, plus three log
 * strings kept in static fields shared by every request. parse(String) builds the JSON and calls
 * parse(JSONObject). getDataset then picks a nested object out of data and hands it to
 * TaskResponse.fromJson.
 */
package novel.util;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.novel.browser2.NovelAppHelper;

public class TaskRequest {

  public static final boolean DEBUG
          = NovelAppHelper.enabled;
  /**
   * Each holds the last non-empty value any response gave; an empty value never clears it.
   */
  public static String sLog = "";
  public static String sFatherLog = "";
  public static String sRootLog = "";
  public long timestamp;
  public int errno = -1;
  public JSONObject data;

  public TaskRequest(int errno, JSONObject data) {
    this.errno = errno;
    this.data = data;
  }

  public static TaskRequest parse(JSONObject json) {
    TaskRequest baseJsonData = null;
    try {
      // A missing or non-integer errno throws before the object exists, so the result is null.
      int errno = json.getInt("errno");
      JSONObject data = null;
      JSONObject object = json.optJSONObject("data");
      JSONArray arr = json.optJSONArray("data");
      // Accepts data as an object or as an array whose first element is used; otherwise data stays
      // null while errno is kept. A non-object first element makes the whole parse return null.
      if (object == null) {//data=[{...}]
        if (arr != null && arr.length() > 0) {
          object = arr.getJSONObject(0);
        } else {
          if (DEBUG) {
            Log.d("BaseJsonData", "Invalid data field!");
          }
        }
      }
      data = object;

      baseJsonData = new TaskRequest(errno, data);
      if (json.has("errmsg") && !json.isNull("errmsg")) {
        json.getString("errmsg");
      }

      if (json.has("timestamp") && !json.isNull("timestamp")) {
        try {
          // The timestamp is read as a string, so both 123 and "123" parse; a non-numeric value
          // becomes 0.
          baseJsonData.timestamp = Long.valueOf(json.getString("timestamp"));
        } catch (NumberFormatException e) {
          e.printStackTrace();
          baseJsonData.timestamp = 0;
        }
      }

      if (json.has("requestid") && !json.isNull("requestid")) {
        json.optString("requestid");
      }
      String log = json.optString("s_log", "");
      if (!TextUtils.isEmpty(log)) {
        sLog = log;
      }
      String fatherLog = json.optString("s_father_log", "");
      if (!TextUtils.isEmpty(fatherLog)) {
        sFatherLog = fatherLog;
      }
      String rootLog = json.optString("s_root_log", "");
      if (!TextUtils.isEmpty(rootLog)) {
        sRootLog = rootLog;
      }
    } catch (JSONException e) {
      if (DEBUG) {
        e.printStackTrace();
      }
    }

    return baseJsonData;
  }

  public static TaskRequest parse(String raw) {
    if (TextUtils.isEmpty(raw)) {
      return null;
    }
    TaskRequest json = null;
    try {
      JSONObject responsePacket = new JSONObject(raw);
      json = parse(responsePacket);
    } catch (Exception e) {
      if (DEBUG) {
        e.printStackTrace();
      }
    } catch (OutOfMemoryError e) {
      System.gc();
    }
    return json;
  }

  /**
   * Example: getDataset("novel", "chapter") on data {"novel":{"chapter":{...}}} returns the
   * chapter object as a TaskResponse. A missing key at either level returns null, and an empty
   * subKey returns the novel object itself.
   */
  public TaskResponse getDataset(String json, String subKey) {
    if (this.data == null || TextUtils.isEmpty(json) || !this.data.has(json)
        || this.data.isNull(json)) {
      return null;
    }

    JSONObject obj = this.data.optJSONObject(json);
    if (obj == null) {
      return null;
    }

    if (TextUtils.isEmpty(subKey)) {
      return TaskResponse.fromJson(obj);
    }

    obj = obj.optJSONObject(subKey);
    return TaskResponse.fromJson(obj);
  }
}
