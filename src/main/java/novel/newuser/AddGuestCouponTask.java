/*
 * Requests the new-user one-day-free coupon and reacts to the reply. The constructor registers a
 * callback that remembers whether the user is a guest. getParams builds a signed JSON payload
 * under the data key, and parse pulls the addguestcoupon object out of the novel string in
 * request.data. onResult then either shows the server tip as a toast, or records the claim, opens
 * the floating guide with the success image and reports analytics events.
 */
package novel.newuser;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import java.util.ArrayList;
import java.util.List;

import app.novel.browser2.NovelAppHelper;
import novel.ui.NovelUtils;
import app.novel.tasks.Logger;
import novel.util.BaseTask;
import novel.util.NameValuePair;
import novel.util.NovelActivityUtils;
import novel.util.ResultCallback;
import novel.util.NovelAdConfig;
import novel.util.TaskParser;
import novel.util.TaskRequest;
import novel.util.TaskResponse;

import org.json.JSONException;
import org.json.JSONObject;

import vendor.vendor.lib.guide.model.data.GuideExtra;
import app.novel.activity.TranslucentNovelActivity;
import app.novel.ui.toast.ToastBuilder;

public class AddGuestCouponTask extends BaseTask<JSONObject> implements TaskParser {

    private class GuestCouponCallback implements ResultCallback {

        /**
         * Fixed at construction. When true it suppresses both the tip toast and the click event
         * report.
         */
        public boolean guest;

        public GuestCouponCallback(boolean guest) {
            this.guest = guest;
        }

        /**
         * Failures are ignored: no toast, guide or event follows.
         */
        @Override
        public void onError() {
        }

        @Override
        public void onResult(Object result) {
            JSONObject response = (JSONObject) result;
            Logger.debug("addCouponTask", "response:" + response);

            if (response != null) {
                // Only exactly 1 sets the flag. A missing key yields 0 from optInt and so false.
                boolean isGotDayFree = response.optInt("got_guest_oneday_free") == 1 ? true : false;

                String tips = response.optString("tip");
                String successImgUrl = response.optString("success_img_url");
                // The toast appears only for a non-guest whose flag is false and whose tip is
                // present. Every other case falls to the image check. For example, a guest with
                // both a tip and an image skips the toast and sees the guide.
                if (!isGotDayFree && !TextUtils.isEmpty(tips) && !guest) {
                    ToastBuilder.make(NovelAppHelper.getContext(), tips).show();
                } else if (!TextUtils.isEmpty(successImgUrl)) {
                    SharedPreferences prefs = NovelAppHelper.getContext().getSharedPreferences(
                            "novel_one_time_flags", Context.MODE_PRIVATE);
                    // The claim is recorded in the one-time-flags file before the guide launches.
                    // apply writes asynchronously.
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putBoolean("novel_1day_free_claim_state", true);
                    edit.apply();
                    TranslucentNovelActivity.setSavedPadding(0, 0, 0, 0);
                    Intent intent = new Intent(NovelAppHelper.getContext(), NovelFloatGuideActivity.class);
                    intent.putExtra("guide_type", "new_user_bonus");
                    intent.putExtra("is_fullscreen", false);
                    GuideExtra guideExtra = new GuideExtra();
                    guideExtra.setImageUrl(successImgUrl);
                    guideExtra.autoShow = true;
                    intent.putExtra("extra", guideExtra);
                    // The application context has no activity task, so NEW_TASK is required for
                    // startActivity to succeed.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    NovelAppHelper.getContext().startActivity(intent);

                    // The click event is reported only for non-guests, while the show event is
                    // reported for both.
                    if (!guest) {
                        NovelUtils.reportNovelEvent("835", "click",
                                "gift_select_popup", "1days_adopted");
                    }
                    NovelUtils.reportNovelEvent("835", "show", "1days_adopted_popup", "");
                }
            }
        }
    }

    public AddGuestCouponTask(boolean guest) {
        super("addguestcoupon", NovelAdConfig.ADD_GUEST_COUPON);
        callback = new GuestCouponCallback(guest);
    }

    /**
     * Returns null when the request, its data or the novel string is missing, or when either JSON
     * parse fails. An absent addguestcoupon key gives an empty string, which throws JSONException
     * and also yields null.
     */
    @Override
    public Object parse(TaskRequest request, TaskResponse response) {
        JSONObject ret = null;
        if (null != request) {
            JSONObject jsonBody = request.data;
            if (null != jsonBody) {
                String novel = jsonBody.optString("novel");
                if (!TextUtils.isEmpty(novel)) {
                    try {
                        JSONObject jsonNovel = new JSONObject(novel);
                        ret = new JSONObject(jsonNovel.optString("addguestcoupon"));
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Produces a single data parameter whose value is JSON with app_code, sign and beans.
     */
    @Override
    public List<NameValuePair<?>> getParams() {
        List<NameValuePair<?>> paramList = new ArrayList<NameValuePair<?>>(1);
        JSONObject obj = new JSONObject();
        try {
            String appCode = "novel_newuser_oneday_free";
            obj.put("app_code", appCode);
            // the request signature is computed over the app code followed by the signing salt
            String content = appCode + "YOUR_SIGN_SALT";
            String sign = NovelActivityUtils.md5Hex(content.getBytes(), false);
            obj.put("sign", sign);
            obj.put("beans", "1");
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        String dataJsonStr = obj.toString();
        paramList.add(new NameValuePair<String>("data", dataJsonStr));
        return paramList;
    }

    @Override
    public TaskParser<JSONObject> createParser() {
        return this;
    }
}
