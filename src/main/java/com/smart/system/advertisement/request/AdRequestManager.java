/*
 * Entry point for the request layer. A lazily created shared instance holds the application
 * context. Each call builds a fresh service object with it: LogUploadService to post a log string,
 * AdConfigService to fetch the ad configuration. Failures from either surface as RequestException.
 */
package com.smart.system.advertisement.request;

import android.content.Context;

import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.request.service.AdConfigService;
import com.smart.system.advertisement.request.service.LogUploadService;

import java.util.List;
import java.util.Map;

public class AdRequestManager {
	private Context context;
	private static AdRequestManager instance;

	public AdRequestManager(Context context) {
		// Keeps the application context rather than the caller's, so the shared instance does not
		// hold on to an Activity.
		this.context = context.getApplicationContext();
	}

	public synchronized static AdRequestManager getInstance(Context context) {
		if (instance == null) {
			instance = new AdRequestManager(context);
		}
		return instance;
	}

	/**
	 * 日志上传
	 */
	public boolean uploadLog(String log) throws RequestException {
		return new LogUploadService(context.getApplicationContext()).fetch(log);
	}

	/**
	 * 获取广告配置
	 */
	public Map<String, List<AdConfigData>> getAdConfig() throws RequestException {
		return new AdConfigService(context.getApplicationContext()).fetch();
	}

}
