/*
 * Turns statistics events into stored records and can trigger their upload. Each logging call
 * turns the optional string values into a JSON object, picks a timestamp and queues a
 * CommonEventLog on the shared StatisticsLoggerThread, which writes it to the database on its own
 * thread. The logger is created lazily from the application context, and uploadAll asks that same
 * logger to send what is stored.
 */
package com.smart.system.advertisement.statistics;

import android.content.Context;

import com.smart.system.advertisement.eventlog.CommonEventLog;
import com.smart.system.advertisement.debug.AdLogger;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计工具类
 * Function:上报数据存储，管理。
 */
public class StatisticsAgent {
	/**
	 * Created by the first call that passes a non-null context; until then both entry points only
	 * log and return.
	 */
	private static volatile StatisticsLoggerThread logger;

	private static void dispatchEvent(Context context, CommonEventLog commonEventLog) {

		// 将事件交给日志线程写入数据库
		ensureLogger(context);
		if (logger == null) {
			AdLogger.logPlain("HKAgent", "onEvent mLog IS NULL!!");
			return;
		}
		logger.enqueueEvent(commonEventLog);
	}

	public static void ensureLogger(Context context) {

		if (logger == null && context != null) {
			logger = StatisticsLoggerThread.getInstance(getAppContext(context));
		}
	}

	public static void uploadAll(Context context) {
		ensureLogger(context);
		if (logger == null) {
			AdLogger.logPlain("HKAgent", "uploadAllLog mLog IS NULL!!");
			return;
		}
		logger.requestUpload();
	}

	private static Context getAppContext(Context context) {
		if (context != null) {
			Context appContext = context.getApplicationContext();
			return appContext != null ? appContext : context;
		}
		return context;
	}

	public static void logEventValues(Context context, int eventId, List<String> values) {
		logEventWithArray(context, eventId, values, null);
	}

	public static void logEventWithArray(Context context, int eventId, List<String> values, JSONArray array) {
		logEventAt(context, eventId, -1L, values, array);
	}

	public static void logEventAt(final Context context, int eventId, long time, List<String> values, JSONArray array) {
		JSONObject valueJson = new JSONObject();
		JSONArray valueArray = new JSONArray();
		if (values != null) {
			valueJson = toJsonValues(values);
		}
		if (array != null) {
			valueArray = array;
		}
		// A negative time means now, so the -1 passed by logEventWithArray stamps the event with
		// the current millisecond clock; any other value is kept.
		String timeS = time < 0 ? String.valueOf(System.currentTimeMillis()) : String.valueOf(time);
		CommonEventLog commonEventLog = new CommonEventLog(eventId, timeS, valueJson, valueArray);
		dispatchEvent(context, commonEventLog);
	}

	private static JSONObject toJsonValues(List<String> values) {
		JSONObject valueJson = new JSONObject();
		try {
			// Keys are 1-based: values ["a","b"] give {"v1":"a","v2":"b"}.
			for (int i = 0, size = values.size(); i < size; i++) {
				int j = i + 1;
				valueJson.put("v" + j, values.get(i));
			}
		} catch (JSONException e) {
			AdLogger.logDebug("HKAgent", "parseValueListToJs err:" + e);
		}
		return valueJson;
	}

}
