/*
 * Wraps one named table of the statistics database with insert, ordered query, row count and
 * delete-by-id helpers. Both database handles come from the shared StatisticsDbHelper when a
 * subclass is built, so the file is opened at that point.
 */
package com.smart.system.advertisement.statistics.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * 统计表接口
 */
public class StatisticsTable {

	private String						tableName;
	protected Context					context;
	protected SQLiteDatabase			readDb;
	protected SQLiteDatabase			writeDb;

	public StatisticsTable(Context context, String tableName) {
		this.context = context;
		this.tableName = tableName;
		StatisticsDbHelper dbHelper = StatisticsDbHelper.getInstance(context);
		readDb = dbHelper.getReadableDatabase();
		writeDb = dbHelper.getWritableDatabase();
	}

	public long insert(ContentValues values) {
		return writeDb.insert(tableName, null, values);
	}

	/**
	 * The limit goes in as text, as SQLiteDatabase.query expects, and the null column list returns
	 * all columns.
	 */
	public Cursor queryOrdered(String sortOrder, String limit) {
		return readDb.query(tableName, null, null, null, null, null, sortOrder, limit);
	}

	public synchronized int count() {
		Cursor c = null;
		int count = 0;
		try {
			context.getContentResolver();
			String column = "COUNT(*)";
			String[] columns = new String[] { column };
			// A query failure leaves the result at 0, which callers read as an empty table.
			c = readDb.query(tableName, columns, null, null, null, null, null);
			c.moveToFirst();
			count = c.getInt(0);
		} catch (Exception exc) {
			exc.printStackTrace();
		} finally {
			closeCursor(c);
		}
		return count;
	}

	public synchronized int deleteByIds(List<Integer> ids) {
		int result = 0;
		if (ids != null && !ids.isEmpty()) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < ids.size(); i++) {
				sb.append("'").append(ids.get(i)).append("'").append(",");
			}
			// Example: ids [3, 7] build '3','7', and cutting the trailing comma gives _id in (
			// '3','7' ); a null or empty list skips the delete and returns 0.
			String arg = sb.toString().substring(0, sb.length() - 1);
			context.getContentResolver();

			try {
				result = writeDb.delete(tableName, new StringBuffer().append("_id in ( ").append(arg).append(" )").toString(), null);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return result;
	}

	protected void closeCursor(Cursor cursor) {
		if (cursor != null) {
			cursor.close();
		}
	}
}
