/*
 * Exposes the stored new-version record through IVersionInfo, using the storage strategy fetched
 * once at construction and wrapping a fresh read in a new VersionInfo on each call.
 */
package com.evbeto.appupgrade.sdk.logic;

import android.content.Context;

import com.evbeto.appupgrade.sdk.AppUpgrade;
import com.evbeto.appupgrade.sdk.IVersionInfo;
import com.evbeto.appupgrade.sdk.strategy.storage.NewVersionStorage;
import com.evbeto.appupgrade.sdk.logic.vo.VersionInfo;

public class VersionInfoImpl implements IVersionInfo{
	private NewVersionStorage storageStrategy;
	
	protected VersionInfoImpl(Context context,String appKey) {
		this.storageStrategy = AppUpgrade.with(context,appKey).getNewVersionStorageStrategy();
	}
	
	@Override
	public VersionInfo getNewVersion() {
		return new VersionInfo(storageStrategy.getNewVersion());
	}
}
