/*
 * Callback for a version check: noVersion when nothing newer exists, hasVersion with the parsed
 * version, and onError inherited from ICallback.
 */
package com.evbeto.appupgrade.sdk.strategy.check;

import com.evbeto.appupgrade.sdk.logic.ICallback;
import com.evbeto.appupgrade.sdk.logic.vo.NewVersion;

public interface ICheckVersionStrategyCb extends ICallback {
    void noVersion();
    void hasVersion(NewVersion newVersion);
}
