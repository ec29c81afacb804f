/*
 * Serializes statistics work behind one background HandlerThread. Queued events arrive as messages
 * and are inserted into the common table in order. An upload request is handed to TaskExecutor, so
 * reads and network calls run off this thread, while the synchronized table methods guard shared
 * access. An upload prunes the table, reads the oldest rows in batches, packs each batch with the
 * device id, sends it, and deletes the rows that were sent or could not be packed.
 */
package com.smart.system.advertisement.statistics;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.smart.system.advertisement.statistics.db.CommonStatisticTable;
import com.smart.system.advertisement.eventlog.BaseEventLog;
import com.smart.system.advertisement.eventlog.CommonEventLog;
import com.smart.system.advertisement.eventlog.EventLogPacker;
import com.smart.system.advertisement.eventlog.EventLogPayload;
import com.smart.system.advertisement.config2.DeviceInfo;
import com.smart.system.advertisement.request.AdRequestManager;
import com.smart.system.advertisement.request.RequestException;
import com.smart.system.advertisement.core.task.NamedTask;
import com.smart.system.advertisement.core.task.TaskExecutor;
import com.smart.system.advertisement.debug.AdLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 统计 上传线程
 */
public final class StatisticsLoggerThread extends HandlerThread implements Handler.Callback {

	private static final int MSG_REQUEST_UPLOAD = 2;
	private static final int MSG_LOG_EVENT = 6;

	/**
	 * One instance per process; the context given at creation serves every later table and request
	 * call.
	 */
	private static volatile StatisticsLoggerThread instance;
	private Context context;
	private Handler handler;

	/**
	 * start() must come first, because getLooper waits for a started thread to prepare its looper.
	 */
	private StatisticsLoggerThread() {
		super("STATISTICS Thread");
		start();
		handler = new Handler(getLooper(), this);
	}

	/**
	 * 上传打包好的数据，成功后删除已上传的记录
	 */
	private boolean uploadLog(EventLogPayload messageModel) {

		String jsonStr = messageModel.json;
		try {
			boolean result = AdRequestManager.getInstance(context).uploadLog(jsonStr);
			AdLogger.logDebug("LoggerThread", "uploadLog result == " + result);
			if (result) {
				// Rows are deleted only when the request reports success; on a false result or a
				// RequestException they stay for a later upload.
				CommonStatisticTable.getInstance(context).deleteByIds(messageModel.successRowIds);
			}
		} catch (RequestException e) {
			AdLogger.logPlain("LoggerThread", e + "");
		}

		return false;
	}

	@Override
	public boolean handleMessage(Message message) {
		if (!Thread.currentThread().isInterrupted()) {
			switch (message.what) {
			case MSG_REQUEST_UPLOAD:
				uploadAllPending();
				break;
			case MSG_LOG_EVENT:
				saveEventMessage(message);
				break;
			}
		}
		return false;
	}

	/**
	 * 校验json后上传
	 */
	private void uploadMessage(EventLogPayload messageModel) {
		if (messageModel != null) {
			String json = messageModel.json;
			if (isJsonValid(json)) {
				uploadLog(messageModel);
			} else {
				AdLogger.logDebug("LoggerThread", String.format("uploadAllLog---json error, json :%s", json));
			}
		} else {
			AdLogger.logDebug("LoggerThread", "uploadAllLog messageModels == null, return");
		}

	}

	public static StatisticsLoggerThread getInstance(Context context) {

		if (instance == null) {
			synchronized (StatisticsLoggerThread.class) {
				if (instance == null) {
					instance = new StatisticsLoggerThread(context);
				}
			}
		}
		return instance;

	}

	private StatisticsLoggerThread(Context context) {

		this();
		this.context = context;
	}

	public void uploadAllPending() {

		TaskExecutor.getInstance().execute(new NamedTask() {

			@Override
			protected void runTask() {

				int limit = 2000;
				// Pruning first caps the table at its newest rows, so the count below covers only
				// what can be sent.
				CommonStatisticTable.getInstance(context).deleteOutOfRange();
				int all = CommonStatisticTable.getInstance(context).count();
				// Example: 4500 rows with a limit of 2000 give 4500/2000 = 2 plus 1 for the
				// remainder, so 3 passes; 0 rows give none.
				int count = (all % limit == 0) ? all / limit : all / limit + 1;// 分次数
				AdLogger.logDebug("LoggerThread", String.format("uploadAllLog-max:%d", count));
				for (int i = 0; i < count; i++) {
					List<BaseEventLog> allLog = new ArrayList<BaseEventLog>();
					// Each pass reads the oldest remaining rows, so it relies on the previous pass
					// having deleted what it sent or could not pack.
					List<BaseEventLog> commonEventLogs = CommonStatisticTable.getInstance(context).queryEvents(limit);
					AdLogger.logDebug("LoggerThread", String.format("uploadAllLog-commonEventLogs size : %d", commonEventLogs.size()));
					allLog.addAll(commonEventLogs);
					// The payload carries the JSON plus successRowIds and failedRowIds, which the
					// two calls below use to delete rows.
					EventLogPayload messageModel = EventLogPacker.packEventLogs(allLog, DeviceInfo.getDeviceId(context));
					uploadMessage(messageModel);
					// 删除打包失败的记录
					removeFailedData(messageModel);
				}

				AdLogger.logDebug("LoggerThread", "uploadAllLog-end...");
			}

		});

	}

	private void saveEventMessage(Message message) {
		Object obj = message.obj;
		if (obj != null) {
			CommonEventLog commonEventLog = (CommonEventLog) obj;
			// Runs on this thread, so inserts happen one at a time in enqueue order.
			CommonStatisticTable.getInstance(context).insertEvent(commonEventLog);
		}
	}

	/**
	 * 校验上报json
	 */
	private boolean isJsonValid(String jsonStr) {
		boolean result = true;
		try {
			// Only text that parses as a JSON object passes; malformed text or a top-level array
			// makes the batch be skipped.
			new JSONObject(jsonStr);
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}

		return result;

	}

	/**
	 * 删除打包失败的数据
	 */
	private void removeFailedData(EventLogPayload messageModel) {

		if (messageModel == null) {
			AdLogger.logPlain("LoggerThread", "removeJsonCreateFailDbData, messageModel == null, return;");
			return;
		}

		List<Integer> failedIds = messageModel.failedRowIds;
		// With a null or empty list nothing is deleted.
		boolean canOperatedb = failedIds != null && !failedIds.isEmpty();
		if (canOperatedb) {
			try {
				CommonStatisticTable.getInstance(context).deleteByIds(failedIds);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			AdLogger.logPlain("LoggerThread", "removeJsonCreateFailDb, need remove empty, return");
		}

	}

	public void requestUpload() {

		Message message = handler.obtainMessage(MSG_REQUEST_UPLOAD);
		handler.sendMessage(message);
	}

	public void enqueueEvent(CommonEventLog commonEventLog) {

		Message message = handler.obtainMessage(MSG_LOG_EVENT);
		message.obj = commonEventLog;
		handler.sendMessage(message);
	}

}
