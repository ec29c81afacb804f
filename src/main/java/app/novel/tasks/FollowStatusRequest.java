/*
 * Builds the follow-state reply for a JS request: sendFollowStatus turns the flag into a JSON data
 * object, wraps it with ResponseBuilder and passes it with both callbacks to
 * NovelUtils.buildRequestJsonWithObject.
 */
package app.novel.tasks;

import android.text.TextUtils;

import org.json.JSONObject;

import app.webpage.CallInfoWrapper;
import bridge.reader.JsCallback;
import novel.stats.NovelUtils;
import app.config.ResponseBuilder;

/**
 * 表示获取关注状态的请求任务
 */
public class FollowStatusRequest  {
    public final String followFlag; // "1" 或 "0"，写入结果的 follow 字段
    public final JsCallback callback;
    public final CallInfoWrapper resultCallback;

    public FollowStatusRequest(NovelBridgeHandler novelBridgeHandler, String followFlag, 
                               JsCallback callback, CallInfoWrapper resultCallback) {
        this.followFlag = followFlag;
        this.callback = callback;
        this.resultCallback = resultCallback;
    }
    public void sendFollowStatus() {
        JSONObject data = new JSONObject();
        JSONObject response;
        try {
            // Any flag other than "1" or "0", including null, leaves data empty, so the reply has
            // no follow key.
            if(TextUtils.equals(followFlag, "1")){
                data.put("follow", 1);
            }else if (TextUtils.equals(followFlag, "0")){
                data.put("follow", 0);
            }
            response = ResponseBuilder.build(data, 0);
        } catch (Exception e) {
            Logger.error(NovelBridgeHandler.logTag);
            // A failed build still reaches the callbacks below, with a null response.
            response = null;
        }
        NovelUtils.buildRequestJsonWithObject(callback, resultCallback, response);
    }

}
