/*
 * A request task for the purchase endpoint. getParams builds the request body, and createParser
 * returns the task itself as parser, so parse turns the JSON into a Token.
 */
package sync;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.novel.Token;
import novel.util.BaseTask;
import novel.util.NameValuePair;
import novel.util.NovelAdConfig;
import novel.util.TaskParser;
import novel.util.TaskRequest;
import novel.util.TaskResponse;

/**
 * Confirms a purchase order on the "buy" endpoint (the order id and info that the buy request
 * answered); the answer's novel.buy.data.token becomes a Token, the status code of the purchase.
 */
public class BuyOrderTask extends BaseTask<Token> implements TaskParser {
    public final String orderId;
    public final String orderInfo;

    /**
     * The name "buy" and NovelAdConfig.BUY go to BaseTask, and the two ids are kept for getParams.
     */
    public BuyOrderTask(String orderId, String orderInfo) {
        super("buy", NovelAdConfig.BUY);
        this.orderId = orderId;
        this.orderInfo = orderInfo;
    }

    @Override
    public Object parse(TaskRequest taskRequest, TaskResponse taskResponse) {
        if (taskRequest == null || taskRequest.data == null) {
            return null;
        }
        // If any level of novel, buy or data is missing, the result is null instead of a Token, as
        // it is for a missing request or body.
        JSONObject novel = taskRequest.data.optJSONObject("novel");
        JSONObject buy = novel == null ? null : novel.optJSONObject("buy");
        JSONObject data = buy == null ? null : buy.optJSONObject("data");
        if (data == null) {
            return null;
        }
        Token token = new Token();
        token.token = data.optString("token");
        return token;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        // All fields go as one JSON string under the single parameter "data". orderInfo is sent
        // under the key "cid", next to the fixed fromaction "novel" and format "android_json".
        List<NameValuePair<?>> list = new ArrayList<>(1);
        JSONObject object = new JSONObject();
        try {
            object.put("na_orderid", orderId);
            object.put("cid", orderInfo);
            object.put("fromaction", "novel");
            object.put("format", "android_json");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        list.add(new NameValuePair<>("data", object.toString()));
        return list;
    }

    @Override
    public TaskParser<Token> createParser() {
        return this;
    }
}
