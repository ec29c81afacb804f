/*
 * Fetches the list of bean packages offered when the reader is short of beans, and turns the reply
 * into a ProductList. The constructor freezes the request body, with the needed bean count in it.
 * getParams sends that body under "data", and parse walks novel.beanproduct.data in the reply held
 * on the request. A missing level gives null, while missing scalar fields fall back to the
 * org.json defaults (0, "" or false).
 */
package app.novel.task;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.novel.Product;
import app.novel.ProductList;
import novel.util.BaseTask;
import novel.util.NameValuePair;
import novel.util.NovelAdConfig;
import novel.util.TaskParser;
import novel.util.TaskRequest;
import novel.util.TaskResponse;

public class BeanProductTask extends BaseTask<ProductList> implements TaskParser {
    public String payload;
    public int needBeans;
    /**
     * For needBeans 30 the body becomes {"pagetype":"half","need_beans":30}, and it does not
     * change later, even if needBeans is reassigned.
     */
    public BeanProductTask(int needBeans) {
        super("beanproduct", NovelAdConfig.BEAN_PRODUCT);
        this.needBeans=needBeans;
        JSONObject object = new JSONObject();
        try {
            object.put("pagetype", "half");
            object.put("need_beans", this.needBeans);
            payload = object.toString();
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            // If the JSON cannot be built, an empty body is sent rather than none.
            payload = "";
        }
    }

    @Override
    public Object parse(TaskRequest taskRequest, TaskResponse taskResponse) {
        // The reply is read from the request's data and not from the response items, so
        // taskResponse may be null here.
        if (taskRequest != null && taskRequest.data != null) {
            JSONObject novel = taskRequest.data.optJSONObject("novel");
            if (novel != null) {
                JSONObject jsonObject = novel.optJSONObject("beanproduct");
                if (jsonObject != null) {
                    JSONObject json = jsonObject.optJSONObject("data");
                    if (json != null) {
                        ProductList productList = new ProductList();
                        // optString turns a JSON array value into its text, so "products" may
                        // arrive as a real array or as a string holding one. Both are reparsed
                        // below.
                        String productJson = json.optString("products");
                        if (!TextUtils.isEmpty(productJson)) {
                            ArrayList<Product> products = new ArrayList<>();
                            try {
                                JSONArray jsonArray = new JSONArray(productJson);
                                if (jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // getJSONObject throws on an element that is not an
                                        // object, which ends the loop at that element.
                                        JSONObject object = jsonArray.getJSONObject(i);
                                        if (object != null) {
                                            Product product = new Product();
                                            product.id = object.optString("product_id");
                                            product.desc = object.optString("desc");
                                            product.price = object.optString("price");
                                            product.available = object.optString("available");
                                            product.isInitDefault = object.optString("default");
                                            product.tagText = object.optString("tag_text");
                                            product.tagFontColor = object.optString("tag_font_color");
                                            product.badge = object.optString("tag_font_color_night");
                                            product.tagImage = object.optString("tag_image");
                                            product.originalPrice = object.optString("tag_image_night");
                                            product.present = object.optString("present");
                                            products.add(product);
                                        }

                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Products parsed before a JSONException are kept, so a bad third
                            // element still leaves the first two in the list. If "products" is
                            // absent or empty, this field is never set.
                            productList.products = products;
                        }
                        // These fields are filled even when there are no products. A missing
                        // "cashback" reads as 0.
                        productList.cashBack = json.optInt("cashback");
                        productList.present = json.optString("present");
                        productList.rechargeBeans = json.optString("recharge_beans");
                        productList.coupons = json.optString("coupons");
                        productList.chargeText = json.optString("charge_text");
                        productList.shortBeans = json.optString("short_of_beans");
                        productList.shortBeansText = json.optString("shortbeans_text");
                        productList.ext = json.optString("ext");

                        productList.guestMode = json.optBoolean("guestmode");
                        productList.isLogin=json.optInt("is_login");
                        return productList;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        List<NameValuePair<?>> list = new ArrayList<>(1);
        list.add(new NameValuePair<>("data", payload));
        return list;
    }

    @Override
    public TaskParser<ProductList> createParser() {
        return this;
    }
}
