package com.evbeto.appupgrade.sdk.strategy.install;

/** The result of a silent install. */
public interface IInstallStrategyCb {
    /**
     * reason is an error code, such as InstallStrategy.ERROR_NO_SILENT_INSTALL.
     */
    void onError(int reason);

    void onSuccess();
}
