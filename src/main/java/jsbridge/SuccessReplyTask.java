/*
 * Evaluates the script text it was given, then sends {errno "1", errmsg "success"} to the inject
 * task's callback name through callWithJson.
 */
package jsbridge;

import org.json.JSONException;
import org.json.JSONObject;

public class SuccessReplyTask implements Runnable {
    public final InjectJsTask request;
    public final String callbackName;

    public SuccessReplyTask(InjectJsTask request, String callbackName) {
        this.request = request;
        this.callbackName = callbackName;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.request.host.evaluateJs(this.callbackName);
        JSONObject result = new JSONObject();
        try {
            // If building the JSON fails, the exception is only printed and no reply is sent.
            result.putOpt("errno", "1");
            result.putOpt("errmsg", "success");
            InjectJsTask injectJsTask = this.request;
            injectJsTask.host.callWithJson(result, injectJsTask.callbackName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
