/*
 * Stores and reads events in the common_statistic table. insertEvent maps a CommonEventLog to the
 * event_id, time, value and attr columns. queryEvents returns the oldest rows with their _id so
 * callers can delete exactly what they sent, and deleteOutOfRange keeps only the 10000 highest
 * ids. Its own methods are synchronized because inserts and uploads run on different threads.
 */
package com.smart.system.advertisement.statistics.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.smart.system.advertisement.eventlog.BaseEventLog;
import com.smart.system.advertisement.eventlog.CommonEventLog;
import com.smart.system.advertisement.debug.AdLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据存储通用上报
 */
public final class CommonStatisticTable extends StatisticsTable {

	/**
	 * The first context passed is kept; later calls ignore their argument.
	 */
	private static CommonStatisticTable instance;
	private Context localContext;

	private CommonStatisticTable(Context context) {

		super(context, "common_statistic");
		this.localContext = context;
	}

	public synchronized static CommonStatisticTable getInstance(Context context) {
		if (instance == null) {
			instance = new CommonStatisticTable(context);
		}
		return instance;
	}

	private ContentValues toContentValues(CommonEventLog eventLog) {

		ContentValues value = new ContentValues();
		value.put("event_id", Integer.valueOf(eventLog.getEventId()));
		value.put("time", eventLog.getTime());
		value.put("value", eventLog.getValueJson());
		value.put("attr", eventLog.getArrayJson());
		return value;
	}

	public synchronized long insertEvent(CommonEventLog eventLog) {
		// Returns the new row id, or -1 when insertion fails; after a thrown exception the table
		// is pruned but the event is not retried.
		long id = -1;
		try {
			id = insert(toContentValues(eventLog));
		} catch (Exception e) {
			e.printStackTrace();
			deleteOutOfRange();
		}
		return id;
	}

	public synchronized void deleteOutOfRange() {
		StringBuffer clause = new StringBuffer();

		// Example: with 10500 rows the subquery keeps the 10000 largest _id values and the 500
		// oldest rows are deleted; with 10000 or fewer nothing is removed.
		clause.append("_id").append(" not in (select ").append("_id").append(" from ").append("common_statistic").append(" order by ").append("_id").append(" desc limit ")
				.append(10000).append(")");
		AdLogger.logDebug("CommonStatisticDB", new StringBuffer().append("deleteOutOfRange sql : ").append(clause).toString());
		localContext.getContentResolver();
		try {
			writeDb.delete("common_statistic", clause.toString(), null);
		} catch (Exception e) {
			AdLogger.logException("CommonStatisticDB", "deleteOutOfRange exception", e);
			e.printStackTrace();
		}

	}

	public synchronized List<BaseEventLog> queryEvents(int limit) {

		Cursor c = null;
		List<BaseEventLog> eventLogs = new ArrayList<BaseEventLog>();
		try {
			localContext.getContentResolver();
			final String sortOrder = "_id" + " ASC ";
			// Ascending _id with a row limit returns the oldest events first, at most limit of
			// them.
			c = queryOrdered(sortOrder, String.valueOf(limit));
			if (null != c && c.getCount() > 0) {
				int _idId = c.getColumnIndex("_id");
				int eventId = c.getColumnIndex("event_id");
				int timeId = c.getColumnIndex("time");
				int valueId = c.getColumnIndex("value");
				int attrId = c.getColumnIndex("attr");
				c.moveToFirst();
				while (!c.isAfterLast()) {
					int _id = c.getInt(_idId);
					int event = c.getInt(eventId);
					String time = c.getString(timeId);
					String value = c.getString(valueId);
					String attr = c.getString(attrId);
					CommonEventLog eventLog = new CommonEventLog(_id, event, time, value, attr);
					eventLogs.add(eventLog);
					c.moveToNext();
				}
			}
		} catch (Exception e) {
			// A failure mid-read returns the events gathered so far, possibly none; the cursor is
			// still closed.
			e.printStackTrace();
		} finally {
			closeCursor(c);
		}

		return eventLogs;
	}
}
