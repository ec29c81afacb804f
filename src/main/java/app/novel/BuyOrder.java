/*
 * Extracts a purchase order from a response shaped as novel.buy.data. fromJson is the only
 * builder, and it leaves the fields public for callers.
 */
package app.novel;

import org.json.JSONObject;

public class BuyOrder {

    public String status;
    public String orderId;
    public String source;
    public String gid;
    /** The chapter the order buys (the data's cid), handed on with the order id. */
    public String orderInfo;

    /**
     * Returns null when json or any of the novel, buy or data objects is missing. Otherwise each
     * field gets the data key's string, or "" if the key is absent. For example,
     * {"novel":{"buy":{"data":{"na_orderid":"7","cid":"12"}}}} gives orderId "7", orderInfo "12"
     * and "" for status, source and gid.
     */
    public static BuyOrder fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        JSONObject novelJ = json.optJSONObject("novel");
        if (novelJ == null) {
            return null;
        }
        JSONObject buyJ = novelJ.optJSONObject("buy");
        if (buyJ == null) {
            return null;
        }
        JSONObject dataJ = buyJ.optJSONObject("data");
        if (dataJ == null) {
            return null;
        }
        BuyOrder order = new BuyOrder();
        order.status = dataJ.optString("status");
        order.orderId = dataJ.optString("na_orderid");
        order.source = dataJ.optString("source");
        order.gid = dataJ.optString("gid");
        order.orderInfo = dataJ.optString("cid");
        return order;
    }
}
