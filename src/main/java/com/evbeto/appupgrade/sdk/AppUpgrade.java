/*
 * Keeps one AppUpgrade per app key, holding that key's version storage and one instance of each
 * strategy for the jobs to fetch. The four upgrade steps each look up AppUpgradeImpl for the same
 * context and key and hand the request on unchanged. The worker executor is static, so the
 * instances for all keys share it.
 */
package com.evbeto.appupgrade.sdk;

import android.content.Context;

import com.evbeto.appupgrade.sdk.logic.AppUpgradeImpl;
import com.evbeto.appupgrade.sdk.logic.CheckManager;
import com.evbeto.appupgrade.sdk.logic.DownloadManager;
import com.evbeto.appupgrade.sdk.logic.InstallManager;
import com.evbeto.appupgrade.sdk.net.CheckVersionJob;
import com.evbeto.appupgrade.sdk.strategy.check.CheckStrategy;
import com.evbeto.appupgrade.sdk.strategy.check.DefaultCheckVersionStrategy;
import com.evbeto.appupgrade.sdk.strategy.connection.ConnectionFactory;
import com.evbeto.appupgrade.sdk.strategy.download.DownloadStrategy;
import com.evbeto.appupgrade.sdk.strategy.install.InstallStrategy;
import com.evbeto.appupgrade.sdk.strategy.storage.NewVersionStorage;
import com.evbeto.appupgrade.sdk.verify.FileVerifier;
import com.evbeto.appupgrade.sdk.verify.VerifyFileStrategy;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry of the upgrade module for one app key (the package name): the upgrade steps, run by the
 * process-wide AppUpgradeImpl, and the strategies that the jobs use.
 */
public class AppUpgrade implements IAppUpgrade {
    /**
     * Keyed by app key and guarded by the class lock in with(); entries are never removed, so each
     * instance lives as long as the process.
     */
    private static final Map<String, AppUpgrade> instances = new HashMap<>();
    /**
     * A static field of the module's own Executors class, so every app key shares one single
     * thread and the jobs of all keys run one at a time.
     */
    private static final Executors executors = new Executors();

    private final Context context;
    private final String appKey;
    private final NewVersionStorage newVersionStorage;
    private final CheckStrategy<CheckVersionJob> checkVersionStrategy = new DefaultCheckVersionStrategy();
    private final InstallStrategy installStrategy = new InstallStrategy();
    private final DownloadStrategy downloadStrategy = new DownloadStrategy();
    private final FileVerifier verifyFileStrategy = new VerifyFileStrategy();
    private final ConnectionFactory connectionFactory = new ConnectionFactory();

    private AppUpgrade(Context context, String appKey) {
        // Storing the application context keeps a passed Activity from being held by the
        // process-wide map.
        this.context = context.getApplicationContext();
        this.appKey = appKey;
        this.newVersionStorage = new NewVersionStorage(this.context, appKey);
    }

    /**
     * The context only matters on the first call for a key; later calls return the existing
     * instance and ignore it.
     */
    public static synchronized AppUpgrade with(Context context, String appKey) {
        AppUpgrade upgrade = instances.get(appKey);
        if (upgrade == null) {
            upgrade = new AppUpgrade(context, appKey);
            instances.put(appKey, upgrade);
        }
        return upgrade;
    }

    /** Made on first use, so the strategies are there while it starts. */
    private AppUpgradeImpl impl() {
        return AppUpgradeImpl.getInstance(context, appKey);
    }

    @Override
    public IManager checkAppVersion(CheckManager.Request request) {
        return impl().checkAppVersion(request);
    }

    @Override
    public IDownloadManager downloadApk(DownloadManager.Request request) {
        return impl().downloadApk(request);
    }

    @Override
    public IVersionInfo getVersionInfo() {
        return impl().getVersionInfo();
    }

    @Override
    public IManager installApk(InstallManager.Request request) {
        return impl().installApk(request);
    }

    /**
     * Made in the constructor for this app key, unlike the strategies below, which do not depend
     * on the key.
     */
    public NewVersionStorage getNewVersionStorageStrategy() {
        return newVersionStorage;
    }

    public CheckStrategy<CheckVersionJob> getCheckVersionStrategy() {
        return checkVersionStrategy;
    }

    public InstallStrategy getInstallStrategy() {
        return installStrategy;
    }

    public DownloadStrategy getDownloadStrategy() {
        return downloadStrategy;
    }

    public FileVerifier getVerifyFileStrategy() {
        return verifyFileStrategy;
    }

    public ConnectionFactory getConnectionStrategyFactory() {
        return connectionFactory;
    }

    public Executors getExecutors() {
        return executors;
    }
}
