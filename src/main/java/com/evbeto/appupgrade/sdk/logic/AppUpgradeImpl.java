/*
 * Coordinates app upgrades for one process: check, download and install requests go to three
 * managers kept in a map, and an upgrade state is kept in memory and written to preferences on
 * every change. On construction the saved state is restored, and states that cannot outlive a
 * restart are reset. If an installed version name was saved, an event is reported in the
 * background and the downloaded file and stored data may then be wiped. setState posts messages to
 * a main-looper handler that registers the connectivity and media receivers on DOWNLOADING, keeps
 * them through DOWNLOAD_INTERRUPT and removes them otherwise; the receivers switch between those
 * two states and restart interrupted downloads.
 */
package com.evbeto.appupgrade.sdk.logic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.evbeto.appupgrade.sdk.AppUpgrade;
import com.evbeto.appupgrade.sdk.IAppUpgrade;
import com.evbeto.appupgrade.sdk.IDownloadManager;
import com.evbeto.appupgrade.sdk.IManager;
import com.evbeto.appupgrade.sdk.IVersionInfo;
import com.evbeto.appupgrade.sdk.preference.PreferenceStore;
import com.evbeto.appupgrade.sdk.strategy.storage.NewVersionStorage;
import com.evbeto.appupgrade.sdk.exception.AppUpgradeNetException;
import com.evbeto.appupgrade.sdk.exception.AppUpgradeRuntimeException;
import com.evbeto.appupgrade.sdk.logic.vo.NewVersion;
import com.evbeto.appupgrade.sdk.net.HttpUtils;
import com.evbeto.appupgrade.sdk.utils.AppUtils;
import com.evbeto.appupgrade.sdk.utils.Log;
import com.evbeto.appupgrade.sdk.utils.NetworkUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class AppUpgradeImpl implements IAppUpgrade{
	/**
	 * Guards the read and write of the state in setState and getState so the in-memory and
	 * persisted values change together.
	 */
	private final Object lock = new Object();
	private Map<String, IManager> managers;
	private VersionInfoImpl versionInfo;
	private Context appContext;
	private String packageName;
	private PreferenceStore stateStore;
	private State state;
	
	private MediaReceiver mediaReceiver;
	private ConnectivityReceiver networkReceiver;
	private boolean receiversRegistered = false;
	
	/**
	 * Runs on the main looper, so receivers are registered and unregistered and
	 * receiversRegistered is touched from one thread only; message 100 registers and 101
	 * unregisters.
	 */
	private Handler.Callback handlerCallback = new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch(msg.what){
			case 100:
				registerDownloadReceivers();
				break;
			
			case 101:
				unregisterDownloadReceivers();
				break;
			}
			return false;
		}
	};
	
	private Handler handler;
	
	private static AppUpgradeImpl instance;
	
	private AppUpgradeImpl(Context context,String packageName) {
		checkContextAndLooper(context);
		logSdkVersion();
		appContext = context.getApplicationContext();
		mediaReceiver = new MediaReceiver();
		networkReceiver = new ConnectivityReceiver();
		handler = new Handler(Looper.getMainLooper() , handlerCallback);
		this.packageName = TextUtils.isEmpty(packageName) ? context.getPackageName() : packageName;
		stateStore = new PreferenceStore(context,packageName);
		versionInfo = new VersionInfoImpl(context,packageName);
		// The saved state is restored with INITIAL as the default; states left out of the switch
		// are kept as they are.
		state = State.getState(stateStore.getInt("key_state", State.INITIAL.value()));
		switch(state){
		case INSTALLING:
		case DOWNLOAD_COMPLETE:
			checkInstalledVersion();
			break;
		// No download is running after a restart, so any state from an unfinished download falls
		// back to READY_TO_DOWNLOAD.
		case DOWNLOADING:
		case DOWNLOAD_INTERRUPT:
		case DOWNLOAD_PAUSED:
			setState(State.READY_TO_DOWNLOAD);
			break;
		case CHECKING:
			setState(State.INITIAL);
			break;
		}
		// setState also updates this.state, so this logs the state after the reset above.
		Log.d("AppUpgradeImpl","init state = " + state);
		managers = new HashMap<String, IManager>();
		managers.put(CheckManager.getKey(),new CheckManager(appContext, this.packageName));
		managers.put(DownloadManager.getKey(),new DownloadManager(appContext, this.packageName));
		managers.put(InstallManager.getKey(),new InstallManager(appContext, this.packageName));
		// A non-empty saved install version name starts a one-off report task from the
		// constructor.
		final String installedVersionName = stateStore.getString("key_install_version_name", "");
		Log.d("AppUpgradeImpl", "installedVersion :" + installedVersionName);
		if(!TextUtils.isEmpty(installedVersionName)) {
			new VersionUploadTask(context).execute(installedVersionName);
		}
	}
	
	
	@Override
	public IManager checkAppVersion(CheckManager.Request request) {
		IManager manager = null;
		if(request == null) {
			Log.d("AppUpgradeImpl" , "checkAppVersion request is null!");
		}else{
			Log.d("AppUpgradeImpl" , "checkAppVersion request = " + request );
			manager = managers.get(CheckManager.getKey());
			((CheckManager)manager).execute(request);
		}
		return manager;
	}

	@Override
	public IDownloadManager downloadApk(DownloadManager.Request request) {
		IManager manager = null;
		if(request == null) {
			Log.d("AppUpgradeImpl" , "downloadApk request is null!");
		}else{
			manager = managers.get(DownloadManager.getKey());
			((DownloadManager)manager).execute(request);
		}
		return (IDownloadManager)manager;
	}

	@Override
	public IVersionInfo getVersionInfo() {
		return versionInfo;
	}

	@Override
	public IManager installApk(InstallManager.Request request) {
		IManager manager = null;
		if(request == null) {
			Log.d("AppUpgradeImpl" , "installApk request is null!");
		}else{
			manager = managers.get(InstallManager.getKey());
			((InstallManager)manager).execute(request);
		}
		return manager;
	}


	/**
	 * Decides whether a saved download is still pending by comparing version codes, e.g. running
	 * code 5 with stored code 6 keeps DOWNLOAD_COMPLETE, while running code 6 with stored code 6
	 * resets to INITIAL.
	 */
	private void checkInstalledVersion() {
		AppUpgrade upgrade = AppUpgrade.with(appContext, packageName);
		NewVersion newVersion = upgrade.getNewVersionStorageStrategy().getNewVersion();
		int currentVersion = AppUtils.getCurrentVersionCode(appContext);
		Log.d("AppUpgradeImpl","currentVersion = " + currentVersion + ": newVersion = " + newVersion.getVersionName());
		int version = newVersion.getVersionCode();
		// a version code of 0 keeps the downloaded package as not yet installed
		if(version == 0 || currentVersion < version) {
			setState(State.DOWNLOAD_COMPLETE);
		}else {
			setState(State.INITIAL);
		}
	}
	
	private void restartDownload(){
		((DownloadManager)managers.get(DownloadManager.getKey())).restart();
	}
	
	private void logSdkVersion(){
		Log.d("AppUpgradeImpl", "AppUpgradeLog_ sdk version is 1.0.31");
	}
	
	/**
	 * The flag makes repeated DOWNLOADING states register only once; media broadcasts carry a file
	 * URI, so the media filter needs the "file" data scheme to match them.
	 */
	private void registerDownloadReceivers(){
		Log.d("AppUpgradeImpl", "registerDownloadBroadcastReceiver " + receiversRegistered);
		if(!receiversRegistered){
			Log.d("AppUpgradeImpl", "registerDownloadBroadcastReceiver");
			IntentFilter filter = new IntentFilter();
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			appContext.registerReceiver(networkReceiver, filter);
	        filter = new IntentFilter();
	        filter.addAction(Intent.ACTION_MEDIA_EJECT);
	        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
	        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
	        filter.addAction(Intent.ACTION_MEDIA_SHARED);
	        filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
	        filter.addDataScheme("file");
	        appContext.registerReceiver(mediaReceiver, filter);
	        receiversRegistered = true;
		}
	}
	
	/**
	 * Android throws when unregistering a receiver that is not registered, so the flag keeps
	 * repeated non-download states from doing so.
	 */
	private void unregisterDownloadReceivers(){
		if(receiversRegistered){
			Log.d("AppUpgradeImpl", "unRegisterDownloadBroadcastReceiver");
			appContext.unregisterReceiver(mediaReceiver);
			appContext.unregisterReceiver(networkReceiver);
			receiversRegistered = false;
		}
	}
	
	/**
	 * Lazily creates one instance per process; later calls return it and ignore their arguments.
	 */
	public synchronized static AppUpgradeImpl getInstance(Context context,String packageName) {
		if(instance == null){
			instance = new AppUpgradeImpl(context , packageName);
		}
		return instance;
	}
	
	public void setState(State state) {
		synchronized (lock) {
			Log.d("AppUpgradeImpl", "setState() mState = " + this.state + "  state = " + state);
			this.state = state;
			stateStore.putInt("key_state", state.value());
			// DOWNLOADING registers the receivers, DOWNLOAD_INTERRUPT sends nothing so they stay
			// active to notice recovery, and every other state unregisters them; the work runs
			// later, when the main looper handles the message.
			if(state == State.DOWNLOADING){
				handler.sendEmptyMessage(100);
			}else if(state != State.DOWNLOAD_INTERRUPT){
				handler.sendEmptyMessage(101);
			}
		}
	}

	/**
	 * Throws before any field is set if the context is null or the calling thread has no looper.
	 */
	private void checkContextAndLooper(Context context) {
		Objects.requireNonNull(context,"context is null");
		if(Looper.myLooper() == null){
			throw new RuntimeException("must be invoked on a looper thread.");
		}
	}

	/**
	 * Compares the persisted state with the in-memory one and throws on a mismatch unless the
	 * persisted value is INITIAL, e.g. stored DOWNLOADING with memory DOWNLOADING returns
	 * DOWNLOADING, and a stored INITIAL never throws; the in-memory value is returned.
	 */
	public State getState() {
		synchronized (lock) {
			State state = State.getState(stateStore.getInt("key_state", State.INITIAL.value()));
			if(state != State.INITIAL && state != this.state) {
				throw new AppUpgradeRuntimeException("state error!!!");
			}
			return this.state;
		}
	}

	/**
	 * Removal-type media events interrupt a running download with reason 10002; a mount restarts
	 * an interrupted download only once isStorageIdle reports all volumes settled.
	 */
	private class MediaReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			if(action.equals(Intent.ACTION_MEDIA_UNMOUNTED)
					|| action.equals(Intent.ACTION_MEDIA_EJECT)
					|| action.equals(Intent.ACTION_MEDIA_SHARED)
					|| action.equals(Intent.ACTION_MEDIA_BAD_REMOVAL)){
				if(getState() == State.DOWNLOADING){
					((DownloadManager)managers.get(DownloadManager.getKey())).setInterruptReason(10002);
					setState(State.DOWNLOAD_INTERRUPT);
				}
			}
			
			if(action.equals(Intent.ACTION_MEDIA_MOUNTED)){
				if(!isStorageIdle(appContext)){
					return;
				}
				if(getState() == State.DOWNLOAD_INTERRUPT){
					restartDownload();
				}
			}
		}
	}
	
	/**
	 * With fewer than two volumes nothing is checked and true is returned; otherwise any volume
	 * that is checking, unmounted or shared makes it false.
	 */
	private synchronized boolean isStorageIdle(Context context){
		String[] storagePaths = AppUtils.getStorageVolumes(context);
		if(storagePaths.length < 2){
			return true;
		}
		for(String path : storagePaths){
			String state = AppUtils.getVolumeState(context, path);
			if(Environment.MEDIA_CHECKING.equals(state)
					|| Environment.MEDIA_UNMOUNTED.equals(state)
					|| Environment.MEDIA_SHARED.equals(state)){
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Losing the network while DOWNLOADING records reason 10001 and interrupts; a network that is
	 * back restarts an interrupted download or tells a running one through netChange.
	 */
	private class ConnectivityReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			Log.d("AppUpgradeImpl", "onReceive==>" + action);
			if(action.equals(ConnectivityManager.CONNECTIVITY_ACTION)){
				State state = getState();
				boolean isNetNotAvailable = !NetworkUtils.isNetworkAvailable(appContext);
				Log.d("AppUpgradeImpl", "network connect change! state = " + state + " isNetNotAvailable = " + isNetNotAvailable);
				if(isNetNotAvailable){
					if(state == State.DOWNLOADING){
						((DownloadManager)managers.get(DownloadManager.getKey())).setInterruptReason(10001);
						setState(State.DOWNLOAD_INTERRUPT);
					}
				}else {
					if(state == State.DOWNLOAD_INTERRUPT){
						restartDownload();
					}else if(state == State.DOWNLOADING){
						((DownloadManager)managers.get(DownloadManager.getKey())).netChange();
					}
				}
			}
		}
	}
	
	/**
	 * Reports the result of an install: if the running version name equals the saved one, event
	 * 13100 is sent and stored data is cleaned up after success; otherwise event 14100 is sent and
	 * nothing is cleaned.
	 */
	private class VersionUploadTask extends AsyncTask<String, String, Boolean> {
		private NewVersionStorage storageStrategy;
		private Context context;
		/**
		 * Written on the background thread and read in onPostExecute on the main thread, hence
		 * volatile.
		 */
		private volatile boolean shouldCleanup = true;
		
		public VersionUploadTask(Context context) {
			this.context = context;
			storageStrategy = AppUpgrade.with(context, packageName).getNewVersionStorageStrategy();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			String installedVersion = params[0];

			int eventId = 14100;
			String currentVersion = AppUtils.getCurrentVersionName(context);
			Log.d("AppUpgradeImpl", "current version:" + currentVersion);
			if (currentVersion.equals(installedVersion)) {
				eventId = 13100;
			} else {
				shouldCleanup = false;
			}

			NewVersion newVersion = storageStrategy.getNewVersion();
			try {
				HttpUtils.reportEvent(context, eventId, newVersion);
			} catch (AppUpgradeNetException e) {
				Log.d("AppUpgradeImpl", "upload failed ");
				// On a failed upload nothing is cleared here.
				return false;
			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			Log.d("AppUpgradeImpl", "result:" + result);
			if (result) {
				// The file name is read before stateStore.clear() wipes the preferences that hold
				// it.
				String localFile = stateStore.getString("key_download_local_filename", "");
				if (shouldCleanup) {
					AppUtils.deleteFile(localFile);
					storageStrategy.clear();
					stateStore.clear();
				}
			}

		}
	}

}
