/*
 * Decides when stored statistics are uploaded. After init registers it for network and display
 * changes, a reconnect or display state 1 calls uploadIfNeeded. That method needs an available
 * network and a minimum gap since the last recorded upload, then more rows than the configured
 * maximum or more than a day since that upload. When all of this holds it asks StatisticsAgent to
 * upload and records the current time.
 */
package com.smart.system.advertisement.statistics;

import android.content.Context;
import android.text.TextUtils;

import com.smart.system.advertisement.statistics.db.CommonStatisticTable;
import com.smart.system.advertisement.config.AdDataParser;
import com.smart.system.advertisement.config2.DeviceInfo;
import com.smart.system.advertisement.monitor.DisplayChangeManager;
import com.smart.system.advertisement.monitor.NetworkChangeManager;
import com.smart.system.advertisement.monitor.NetworkListener;
import com.smart.system.advertisement.common.prefs.AdPrefsManager;
import com.smart.system.advertisement.support.NetworkUtils;
import com.smart.system.advertisement.debug.AdLogger;

/**
 * 统计逻辑管理
 */
public final class UploadStatisticsManager implements NetworkListener, DisplayChangeManager.DisplayStateListener {

	private static volatile UploadStatisticsManager instance;

	private Context context;

	/**
	 * Makes init register listeners once; later calls return true without adding them again.
	 */
	private boolean initialized = false;

	private UploadStatisticsManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static UploadStatisticsManager getInstance(Context context) {

		if (instance == null) {
			synchronized (UploadStatisticsManager.class) {
				if (instance == null) {
					instance = new UploadStatisticsManager(context);
				}
			}
		}
		return instance;

	}

	public void applyConfig(String version) {
		DeviceInfo.setVersion(version);
	}

	public boolean init(String version) {

		if (initialized) {
			return true;
		}
		initialized = true;
		NetworkChangeManager.getInstance().addListener(this);
		DisplayChangeManager.getInstance(context).start();
		DisplayChangeManager.getInstance(context).addListener(this);

		if (!TextUtils.isEmpty(version)) {
			applyConfig(version);
		}

		return true;
	}

	@Override
	public void onNetworkChanged(Context context, boolean isConnected) {

		AdLogger.logDebug("UploadStatisticsManager", "network state change -> " + isConnected);
		if (isConnected) {
			uploadIfNeeded();
		}
	}

	public void uploadIfNeeded() {

		if (!NetworkUtils.isNetworkAvailable(context)) {
			return;
		}
		long currentTime = System.currentTimeMillis();
		long lastUploadTime = AdPrefsManager.getInstance(context.getApplicationContext()).getLastUploadTime();
		// Math.abs treats a clock moved backwards as elapsed time instead of a negative gap;
		// loadInterval must be reached before anything else is checked.
		Boolean isIntervalEnough = Math.abs(currentTime - lastUploadTime) >= AdDataParser.loadInterval;
		if (!isIntervalEnough) {
			return;
		}
		// 超过配置数量 || 24小时
		boolean condition1 = CommonStatisticTable.getInstance(context).count() > AdDataParser.loadMaxCount;
		// Example: with the interval met, 30 hours since the last upload exceeds 86400000 ms and
		// triggers an upload even with few rows.
		boolean condition2 = Math.abs(currentTime - lastUploadTime) > 86400000L;
		if (!condition1 && !condition2) {
			return;
		}
		StatisticsAgent.uploadAll(context);
		// The time is recorded as soon as the upload is queued, whether or not it later succeeds.
		AdPrefsManager.getInstance(context.getApplicationContext()).setLastUploadTime(System.currentTimeMillis());
	}

	@Override
	public void onDisplayStateChanged(int state) {

		if (state == 1) {
			this.uploadIfNeeded();
		}
	}
}
