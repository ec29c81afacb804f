/*
 * Builds the JSON body of a cashier purchase and posts it with login through NovelAdUtils to the
 * purchase URL, which maps the reply to PrepayResponse. Failures before the post reach
 * failCallback directly; the post's last callback is a SimpleCallback around failCallback.
 */
package app.novel.wallet;

import android.text.TextUtils;

import app.novel.ads.FailCallback;
import app.novel.ads.ResultCallback;

import novel.adauth.NovelAdUtils;
import novel.util.NovelAdConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseHelper {

    public static final PurchaseHelper INSTANCE = new PurchaseHelper();

    public static void createOrder(String productId, String desc, Float price, String appCode, String from, int goodsId, String ext, ResultCallback callback, FailCallback failCallback) {
        // productId and desc are both required; if either is null or empty, the method skips the
        // post and signals failure.
        if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(desc)) {
            JSONObject params = new JSONObject();
            try {
                params.put("product_id", productId);
                params.put("desc", desc);
                params.put("price", price);
                params.put("json_format", 1);
                params.put("app_code", appCode);
                params.put("from", from);
                params.put("goods_id", goodsId);
                params.put("ext", ext);
                params.put("cashservice", "nuomipay");
            } catch (JSONException e) {
                e.printStackTrace();
                if (failCallback != null) {
                    failCallback.onFailure();
                }
                return;
            }
            // The caller's callback gets the decoded PrepayResponse, and SimpleCallback turns the
            // other callback path into failCallback.onFailure.
            novel.adauth.NovelAdUtils.postDataWithLogin("polymercashierpurchase", NovelAdConfig.PURCHASE_URL, params, PrepayResponse.class, callback, new SimpleCallback(failCallback));
            return;
        }
        if (failCallback != null) {
            failCallback.onFailure();
        }
    }
}
