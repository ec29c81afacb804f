/*
 * Contract for checking versions for a request of type T, reporting through a callback.
 */
package com.evbeto.appupgrade.sdk.strategy.check;

public interface CheckStrategy<T> {
    void checkVersion(T request, ICheckVersionStrategyCb checkVersionResultCallback);
}
