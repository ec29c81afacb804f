/*
 * Opens the SQLite file that holds statistics and creates the common_statistic table when the file
 * is first made. Version changes in either direction only log, so the schema stays as first
 * created.
 */
package com.smart.system.advertisement.statistics.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.smart.system.advertisement.debug.AdLogger;

/**
 * 统计数据库助手
 */
public class StatisticsDbHelper extends SQLiteOpenHelper {
	// 数据库名称
	private static final String DB_NAME = "SmartAdStatisticDB.db";

	private static final int VERISON = 1;

	private static StatisticsDbHelper instance;

	public StatisticsDbHelper(Context context) {
		super(context, DB_NAME, null, VERISON);
	}

	/**
	 * One helper per process, so every table shares one database connection; the first context
	 * wins.
	 */
	public static synchronized StatisticsDbHelper getInstance(Context context) {
		if (instance == null) {
			instance = new StatisticsDbHelper(context);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(StatisticsSchema.CREATE_TABLE_SQL);
	}

	/**
	 * Overriding this replaces SQLiteOpenHelper's default downgrade behavior, which throws.
	 */
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		AdLogger.logPlain("StatisticsSQLiteOpenHelper", new StringBuffer().append("StatisticsSQLite onDowngrade from ").append(oldVersion).append(" to ").append(newVersion).toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		AdLogger.logDebug("StatisticsSQLiteOpenHelper", String.format("StatisticsSQLiteOpenHelper onUpgrade oldVersion:%s---newVersion:%s", oldVersion, newVersion));

	}

}
