package com.smart.system.advertisement.statistics.db;

/**
 * 统计数据库表定义
 */
public class StatisticsSchema {

// 通用上报表结构
	 public static final String CREATE_TABLE_SQL = new StringBuilder("CREATE TABLE ").append("common_statistic").append(" (").append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
	 .append("event_id").append(" INTEGER,").append("time").append(" TEXT, ").append("value").append(" TEXT, ").append("attr")
	 .append(" TEXT").append(")").toString();

}
