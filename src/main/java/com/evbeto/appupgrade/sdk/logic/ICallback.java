/*
 * Base callback contract: implementors receive failures as an integer error code.
 */
package com.evbeto.appupgrade.sdk.logic;

/*********************************************
 * 回调的基本接口,所有需要的回调接口均继承自该接口
 */
public interface ICallback {
    public void onError(int errorCode);
}
