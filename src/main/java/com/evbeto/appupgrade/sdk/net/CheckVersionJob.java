/*
 * Runs one version check guarded by the shared stateManager state. run first decides from the
 * current state whether to answer at once or start a check. Only from INITIAL does it move to
 * CHECKING, test the network and hand itself to the configured check strategy with a callback.
 * That callback compares against the stored version, saves the new one and sends a code.
 * handleMessage turns each code passed to sendMessage into a state change plus a CheckCallBack
 * result or error number.
 */
package com.evbeto.appupgrade.sdk.net;

import android.content.Context;
import android.os.Message;

import com.evbeto.appupgrade.sdk.AppUpgrade;
import com.evbeto.appupgrade.sdk.logic.CheckManager;
import com.evbeto.appupgrade.sdk.logic.ICallback;
import com.evbeto.appupgrade.sdk.logic.State;
import com.evbeto.appupgrade.sdk.logic.vo.NewVersion;
import com.evbeto.appupgrade.sdk.strategy.check.DefaultCheckVersionStrategy;
import com.evbeto.appupgrade.sdk.strategy.check.ICheckVersionStrategyCb;
import com.evbeto.appupgrade.sdk.utils.AppUtils;
import com.evbeto.appupgrade.sdk.utils.Log;

public class CheckVersionJob extends BaseJob {

    private CheckManager.Request request;
    private boolean ignore; // 是否强制检查

    public CheckVersionJob(Context context, String appKey, CheckManager.Request request) {
        super(context, appKey);
        this.request = request;
        // Read once here. When true, READY_TO_DOWNLOAD, or any state other than CHECKING,
        // DOWNLOADING or INSTALLING, is reset to INITIAL so a fresh check runs.
        this.ignore = request.isIgnore();
    }
    public CheckManager.Request getRequest() {
        return request;
    }

    @Override
    public void run() {
        State state = stateManager.getState(); // 获取应用内部状态
        Log.d("CheckVersionJob", "^_^check start state = "+ state);

        if (state == State.CHECKING) {
            // An ongoing check is not duplicated: 102 becomes error 2001 and the state stays as it
            // is.
            sendMessage(102);
            return;
        } else if (state == State.READY_TO_DOWNLOAD) { // 是否准备好下载
            if (!ignore) { // 有新版本，并且检查不是忽略
                sendMessage(101);
                return;
            }
            stateManager.setState(State.INITIAL);
        } else if (state == State.DOWNLOADING || state == State.INSTALLING) {
            // No check runs during a download or install: 106 becomes error 2002 and the state
            // stays as it is.
            sendMessage(106);
            return;
        } else if (ignore) {
            stateManager.setState(State.INITIAL);
        }


        // Without ignore, a state not matched above and not INITIAL, such as DOWNLOAD_COMPLETE,
        // reaches the error log below and no message is sent.
        if (stateManager.getState() == State.INITIAL) {
            // 开始检查了
            stateManager.setState(State.CHECKING);

            if (!HttpUtils.isNetworkAvailable(context)) {
                // The state is already CHECKING here, and handling 103 resets it to INITIAL and
                // reports error 1001.
                sendMessage(103);
                return;
            }

            ICheckVersionStrategyCb callBack = new ICheckVersionStrategyCb() {

                @Override
                public void hasVersion(NewVersion newVerion) {
                    // Read before saveNewVersion below, so the comparison sees the previously
                    // stored version rather than the one about to be saved.
                    NewVersion oldVerion = AppUpgrade.with(context, appKey).getNewVersionStorageStrategy().getNewVersion();
                    // Mark the new version as active when it differs from the stored one.
                    if(checkVersionOver(oldVerion, newVerion)){
                        newVerion.setActive(true);
                    }
                    Log.d("CheckVersionJob", "oldVerion = " + oldVerion);
                    Log.d("CheckVersionJob", "newVerion = " + newVerion);

                    AppUpgrade.with(context, appKey).getNewVersionStorageStrategy().saveNewVersion(newVerion);
                    sendMessage(101);// 有版本
                }

                @Override
                public void noVersion() {
                    sendMessage(105);// 没有版本
                }

                @Override
                public void onError(int errorCode) {
                    // 如果是默认策略，客户端有自己的错误code
                    if (AppUpgrade.with(context, appKey).getCheckVersionStrategy() instanceof DefaultCheckVersionStrategy) {
                        // The default strategy's own code is sent as is. Only codes matching a
                        // case in handleMessage reach the callback.
                        sendMessage(errorCode);
                    } else {
                        customError();
                    }
                }

                /**
                 * Non-default strategy error code customization inventory
                 * unified 1002
                 */
                private void customError() {
                    // 回退到初始状态
                    stateManager.setState(State.INITIAL);
                    // The non-default error path resets the state directly instead of through a
                    // message. A null callback just ends it.
                    ICallback callBack = request.getCallBack();
                    if (AppUtils.isNull(callBack)) {
                        return;
                    }
                    callBack.onError(1002);
                }

                /**
                 * Whether the version code or the patch type has changed.
                 */
                private boolean checkVersionOver(NewVersion oldVerion, NewVersion newVerion) {
                    boolean over = false;

                    if (oldVerion != null && newVerion != null) {

                        // A stored code of 0 is not counted as a change. For example, stored 10
                        // against new 11 gives true, while stored 0 against new 11 gives false
                        // unless the patch flag differs. A null stored or new version always gives
                        // false.
                        boolean isVersionCodeChanged = oldVerion.getVersionCode() == 0 ? false : oldVerion.getVersionCode()
                                != newVerion.getVersionCode();
                        boolean isPatchFileChanged = oldVerion.isPatchFile()
                                != newVerion.isPatchFile();

                        over =  isVersionCodeChanged || isPatchFileChanged;
                    }

                    return over;
                }
            };
            // 执行策略
            AppUpgrade.with(context, appKey).getCheckVersionStrategy().checkVersion(this, callBack);
        }else {
            Log.e("CheckVersionJob", "error state = " + stateManager.getState());
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        CheckManager.CheckCallBack callBack = request.getCallBack();

        switch (msg.what) {
            case 101:
                // Only a CHECKING state advances here; any other state is just logged. The
                // callback gets true in both cases.
                if (stateManager.getState() == State.CHECKING){
                    stateManager.setState(State.READY_TO_DOWNLOAD);
                }else {
                    Log.e("CheckVersionJob","checkVersion state error: " + stateManager.getState());
                }

                if (callBack != null) {
                    callBack.onResult(true);
                }
                break;
            case 103:
                stateManager.setState(State.INITIAL);
                if (callBack != null) {
                    callBack.onError(1001);
                }
                break;
            case 105:
                stateManager.setState(State.INITIAL);
                if (callBack != null) {
                    callBack.onResult(false);
                }
                break;
            case 106:
                if (callBack != null) {
                    callBack.onError(2002);
                }
                break;
            case 102:
                if (callBack != null) {
                    callBack.onError(2001);
                }
                break;
            case 104:
                // 104 resets the state like 103 and reports 1002, the same number customError uses
                // for non-default strategies.
                stateManager.setState(State.INITIAL);
                if (callBack != null) {
                    callBack.onError(1002);
                }
                break;
            default:
                break;
        }
    }
}
