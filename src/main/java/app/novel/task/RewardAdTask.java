/*
 * Fetches a rewarded video ad and turns the reply into AdVideoParams. The constructor stores the
 * caller's request string, which getParams sends unchanged as "data". parse reads the first
 * "ad_info" entry of the first response item and decodes its "info" JSON string. It collects that
 * entry's materials and fills the result from the first material's ad content. It returns null
 * when a needed part is missing, when parsing of "ad_info", "extra" or "info" throws, or when the
 * video's action type is unsupported.
 */
package app.novel.task;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.smart.app.jijia.pelnevel.entity.AdInfo;
import app.novel.AdMaterial;
import novel.util.BaseTask;
import novel.util.NameValuePair;
import novel.util.NovelAdConfig;
import novel.util.TaskParser;
import novel.util.TaskRequest;
import novel.util.TaskResponse;
import ad.model.AdContainer;
import ad.model.AdExtra;
import ad.model.AdVideoParams;

public class RewardAdTask extends BaseTask<AdVideoParams> implements TaskParser{
    public String requestData;

    public RewardAdTask(String data) {
        super("rewardad", NovelAdConfig.REWARD_AD);
        // A null argument becomes "", so the data parameter is never null.
        this.requestData = data == null ? "" : data;
    }

    @Override
    public Object parse(TaskRequest request, TaskResponse response) {
        AdVideoParams novelAdVideo = null;
        if(response == null || request == null) {
            return novelAdVideo;
        }
        List<JSONObject> list = response.items;
        if(list != null && list.size() > 0) {
            JSONObject object = list.get(0);
            if (object != null) {
                try {
                    JSONArray array = object.optJSONArray("ad_info");
                    if (array == null) {
                        return novelAdVideo;
                    }
                    object.optInt("video_sound");
                    // getJSONObject throws on an empty array or a non-object first entry; the
                    // outer catch then leaves the result null.
                    JSONObject subObject = array.getJSONObject(0);
                    if(subObject == null) {
                        return novelAdVideo;
                    }

                    String info = subObject.optString("info");
                    String extra = subObject.optString("extra");
                    subObject.optInt("close_time");
                    // A non-empty "extra" that is not valid JSON throws here and ends parsing with
                    // null.
                    if(!TextUtils.isEmpty(extra)){
                        JSONObject extraObj = new JSONObject(extra);
                        extraObj.optInt("video_judge_time");
                    }
                    // An absent or invalid "info" string throws here, because optString gives "",
                    // and the result is null.
                    JSONObject infoObj = new JSONObject(info);
                    String adId = infoObj.optString("id");
                    List<AdMaterial> materialList = null;
                    String parames_i = null;
                    try {
                        // The first "extra" entry whose key "k" is "extraParam" gives the "v"
                        // value; a missing "v" ends parsing of this block early.
                        JSONArray extraArray = infoObj.optJSONArray("extra");
                        if (extraArray != null) {
                            for (int i = 0; i < extraArray.length(); i++) {
                                JSONObject obj = extraArray.optJSONObject(i);
                                if (obj != null && "extraParam".equals(obj.optString("k"))) {
                                    parames_i = obj.getString("v");
                                    break;
                                }
                            }
                        }
                        // If "extraParam" lacks "v" or "material" is absent, materialList stays
                        // null and the result is null. A bad element part-way keeps only the
                        // materials before it.
                        JSONArray array1 = infoObj.getJSONArray("material");
                        materialList = new ArrayList<AdMaterial>();
                        for (int i = 0; i < array1.length(); i++) {
                            JSONObject obj = array1.getJSONObject(i);
                            // Each material is tagged with the ad id from "info"; when "id" is
                            // absent it is "".
                            AdMaterial mAdMaterial = new AdMaterial(obj);
                            mAdMaterial.adId = adId;
                            materialList.add(mAdMaterial);
                        }
                    } catch (JSONException e) {
                        // whatever was parsed before the error is used
                    }
                    if (materialList != null && materialList.size() > 0) {
                        // Only the first material is used. It needs non-null content and a
                        // non-null getAdContent() result.
                        AdMaterial adMaterial = materialList.get(0);
                        if (adMaterial != null && adMaterial.content != null) {
                            AdContainer.AdContent content = adMaterial.getAdContent();
                            if(content == null) return novelAdVideo;

                            novelAdVideo = new AdVideoParams();
                            novelAdVideo.materialId = adMaterial.adId;
                            novelAdVideo.extInfo = adMaterial.extInfo;
                            novelAdVideo.loadTimeout = 2000;
                            // content.video and content.adCommon are read without null checks, so
                            // the ad content must carry both.
                            novelAdVideo.video = content.video;
                            novelAdVideo.videoUrl = novelAdVideo.video.url;

                            AdContainer.AdAssets adAssets = content.adCommon;
                            novelAdVideo.title = adAssets.title;
                            novelAdVideo.description = adAssets.description;
                            novelAdVideo.iconUrl = adAssets.iconUrl;

                            AdExtra adExtra = content.encourageInfo;
                            if(adExtra != null) {
                                novelAdVideo.appName = adExtra.appName;
                                novelAdVideo.packageName = adExtra.packageName;
                            }

                            // source defaults to "" and is replaced only when video extra data is
                            // present.
                            novelAdVideo.source = "";

                            // extraParam is only set when a non-empty value was found.
                            if (!TextUtils.isEmpty(parames_i)) {
                                novelAdVideo.extraParam = parames_i;
                            }

                            AdContainer.VideoExtra videoExtra = content.videoExtra;
                            if (videoExtra != null) {
                                novelAdVideo.duration = videoExtra.duration;
                                novelAdVideo.width = videoExtra.width;
                                novelAdVideo.height = videoExtra.height;
                                novelAdVideo.source = videoExtra.source;
                                novelAdVideo.actionType = videoExtra.actionType;
                                // With an unsupported action type, the partly filled params go to
                                // AdInfo.handleUnsupported and the task yields null.
                                if(!AdInfo.isSupported(novelAdVideo.actionType)) {
                                    AdInfo.handleUnsupported(novelAdVideo);
                                    return null;
                                }
                            }

                            // linkUrl is set from landingUrl after applyContent, so a non-null
                            // landing URL takes precedence over any value applyContent set.
                            novelAdVideo.applyContent(content);
                            if (adMaterial.landingUrl != null) {
                                novelAdVideo.linkUrl = adMaterial.landingUrl;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return novelAdVideo;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        List<NameValuePair<?>> arrayList = new ArrayList<NameValuePair<?>>(1);
        arrayList.add(new NameValuePair<String>("data", requestData));
        return arrayList;
    }

    /**
     * Returning this makes parse above handle the reply.
     */
    @Override
    public TaskParser<AdVideoParams> createParser() {
        return this;
    }
}
