/*
 * Fetches banner data from the server and turns its JSON into a queue of banner items. loadBanners
 * starts an asynchronous BannerTask whose BannerDataCallback calls parseBanners on success.
 * parseBanners reads shared timing settings, stores append-download limits in preferences, and
 * appends one item per usable material entry to items. The callback then removes items from the
 * front of that list, so items acts as a queue that persists across loads until clearItems empties
 * it.
 */
package reader.bannerad;

import android.text.TextUtils;

import app.ad.VideoInfo;
import com.google.gson.Gson;
import account.NovelUtils;
import app.novel.tasks.Logger;
import prefs.PrefsHelper;
import app.reader.ReadProgress;
import novel.util.BaseTask;
import reader.repository.RepositoryHolder;
import app.novel.task.BannerTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BannerDataLoader {

    /**
     * Null until the first item is parsed; parseBanners appends at the end and BannerDataCallback
     * removes from the front, so it holds items not yet shown.
     */
    public CopyOnWriteArrayList<BannerItem> items;

    /**
     * Does nothing when the current book's progress has type 4. Otherwise it requests banners
     * asynchronously, with results always parsed under the legal preference keys.
     */
    public void loadBanners(BannerLoadListener listener) {
        ReadProgress rp = RepositoryHolder.repository.bookInfo;
        if (rp != null && rp.type == 4) {
            return;
        }
        BaseTask task = new BannerTask();
        task.callback = new BannerDataCallback(this, listener, true);
        task.executeAsync();
    }

    /**
     * Order matters: timing and append settings are read first so every item built from this
     * response receives the same values, then each materials entry becomes at most one item.
     */
    public void parseBanners(JSONObject object, boolean legal) {
        if (object == null) {
            return;
        }
        JSONObject barTime = object.optJSONObject("bar_time");
        JSONObject appendSet = object.optJSONObject("appendad_set");
        // These defaults reach items even when a settings block is absent, replacing BannerItem's
        // own initial values.
        long bannerTime = 0;
        long adTime = 0;
        long appendTime = 0;
        boolean downloadBeyondDays = false;
        if (barTime != null) {
            bannerTime = NovelUtils.parseLongOrDefault(barTime.optString("banner_time"));
            adTime = NovelUtils.parseLongOrDefault(barTime.optString("ad_time"));
        }
        if (appendSet != null) {
            String adTimeStr = appendSet.optString("ad_time");
            if (!TextUtils.isEmpty(adTimeStr)) {
                try {
                    // A non-numeric value such as "abc" throws NumberFormatException, which is
                    // logged, and appendTime stays 0.
                    appendTime = Long.valueOf(adTimeStr);
                } catch (Exception e) {
                    Logger.error(e);
                }
            }

            // The same pattern applies here and for maxDays: bad or empty text leaves 0.
            int maxNum = 0;
            String maxNumStr = appendSet.optString("append_max_num");
            if (!TextUtils.isEmpty(maxNumStr)) {
                try {
                    maxNum = Integer.valueOf(maxNumStr);
                } catch (Exception e) {
                    Logger.error(e);
                }
            }

            int maxDays = 0;
            String maxDaysStr = appendSet.optString("download_beyond_days");
            if (!TextUtils.isEmpty(maxDaysStr)) {
                try {
                    maxDays = Integer.valueOf(maxDaysStr);
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
            // This reads the same key as maxDays but only as an exact string match: "1" gives
            // maxDays 1 and true, while "2" gives maxDays 2 and false.
            downloadBeyondDays = "1".equals(appendSet.optString("download_beyond_days"));
            boolean needWake = "1".equals(appendSet.optString("need_wake"));
            // The three settings are written under legal or illegal keys so the two request kinds
            // keep separate limits. They are written whenever appendad_set exists, even if parsing
            // left them 0.
            if (legal) {
                PrefsHelper.getPrefs("NOVEL_SP_AD").putInt("key_legal_banner_append_download_ad_max_num", maxNum);
                PrefsHelper.getPrefs("NOVEL_SP_AD").putInt("key_legal_banner_append_download_ad_max_days", maxDays);
                PrefsHelper.getPrefs("NOVEL_SP_AD").putBoolean("key_legal_banner_append_download_ad_can_show", needWake);
            } else {
                PrefsHelper.getPrefs("NOVEL_SP_AD").putInt("key_illegal_banner_append_download_ad_max_num", maxNum);
                PrefsHelper.getPrefs("NOVEL_SP_AD").putInt("key_illegal_banner_append_download_ad_max_days", maxDays);
                PrefsHelper.getPrefs("NOVEL_SP_AD").putBoolean("key_illegal_banner_append_download_ad_can_show", needWake);
            }
        }

        JSONArray array = object.optJSONArray("materials");
        // Without materials no items are added, though the preferences above are already saved.
        if (array == null || array.length() == 0) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject ob = array.optJSONObject(i);
            // Non-object or empty-type entries are skipped without stopping the loop.
            if (ob == null) {
                continue;
            }
            String type = ob.optString("type_detail");
            if (TextUtils.isEmpty(type)) {
                continue;
            }

            JSONObject info = ob.optJSONObject("info");
            JSONObject afdEmpty = ob.optJSONObject("afd_empty");
            BannerItem bannerItem = null;
            // Types not matched below leave bannerItem null and are dropped at the check after the
            // switch.
            switch (type) {
                case "banner_pic":
                    // The three picture types need info; without it, continue skips the whole
                    // entry, including the shared timing assignment.
                    if (info == null) {
                        continue;
                    }

                    BannerPicItem picItem = new BannerPicItem();
                    bannerItem = picItem;
                    bannerItem.category = "banner";
                    bannerItem.subType = "banner_pic";
                    picItem.picUrl = info.optString("pic");
                    picItem.androidCmd = info.optString("androidcmd");
                    break;
                case "banner_pic_text":
                    if (info == null) {
                        continue;
                    }

                    BannerPicTextItem picTextItem = new BannerPicTextItem();
                    bannerItem = picTextItem;
                    bannerItem.category = "banner";
                    bannerItem.subType = "banner_pic_text";
                    picTextItem.text = info.optString("text");
                    picTextItem.picUrl = info.optString("pic");
                    picTextItem.androidCmd = info.optString("androidcmd");
                    break;
                case "banner_baidu":
                    if (info == null) {
                        continue;
                    }

                    BaiduBannerItem baiduItem = new BaiduBannerItem();
                    bannerItem = baiduItem;
                    bannerItem.category = "banner";
                    bannerItem.subType = "banner_baidu";
                    baiduItem.picUrl = info.optString("pic");
                    baiduItem.androidCmd = info.optString("androidcmd");
                    break;
                case "afd":

                    // Unlike the picture types, afd has no info check. Its parsing sits in one try
                    // block, and every break below ends parsing early yet still leaves a non-null
                    // item that gets added.
                    AfdBannerItem afdItem = new AfdBannerItem();
                    bannerItem = afdItem;
                    // A missing info object makes the first lookup throw; the exception is logged
                    // and the item is kept with only category and subType set.
                    try {
                        bannerItem.category = "ad";
                        bannerItem.subType = "afd";
                        String id = info.optString("id");
                        JSONArray extraArray = info.optJSONArray("extra");
                        if (extraArray != null && extraArray.length() > 0) {
                            // extraParam is taken only from the first extra entry and only when
                            // its k equals "extraParam"; a non-object first entry fails the cast
                            // and ends afd parsing.
                            if (extraArray.get(0) != null
                                    && ((JSONObject) extraArray.get(0)).optString("k") != null
                                    && ((JSONObject) extraArray.get(0)).optString("k").equals("extraParam")) {
                                bannerItem.extraParam = ((JSONObject) extraArray.get(0)).optString("v");
                            }
                        }
                        // The template and content come from material[0].info[0]; later elements
                        // of either array are ignored.
                        JSONArray materialArray = info.optJSONArray("material");
                        if (materialArray == null || materialArray.length() == 0) {
                            break;
                        }
                        JSONObject infoContent = materialArray.getJSONObject(0);
                        if (infoContent == null) {
                            break;
                        }
                        JSONArray arr = infoContent.optJSONArray("info");
                        if (arr == null || arr.length() == 0) {
                            break;
                        }
                        JSONObject o = arr.getJSONObject(0);
                        if (o == null) {
                            break;
                        }
                        // tpl_name is read before content, so it is kept even when content is
                        // missing.
                        afdItem.tplName = o.optString("tpl_name");
                        JSONObject contentObj = o.optJSONObject("content");
                        if (contentObj == null) {
                            break;
                        }
                        // Only these two templates carry video. A missing videoInfo makes toString
                        // throw; the empty catch swallows it, and parsing of ad_common continues
                        // with videoInfo unset.
                        if ("ad_video_check".equals(afdItem.tplName) || "ad_video_download".equals(afdItem.tplName)) {
                            //解析video的内容
                            try {
                                JSONObject videoObj = contentObj.optJSONObject("videoInfo");
                                afdItem.videoInfo = new Gson().fromJson(videoObj.toString(), VideoInfo.class);
                            } catch (Exception e) {

                            }
                        }
                        JSONObject adCommonObj = contentObj.optJSONObject("ad_common");
                        if (adCommonObj == null) {
                            break;
                        }
                        afdItem.title = adCommonObj.optString("title");
                        afdItem.jumpUrl = adCommonObj.optString("jump_url");
                        afdItem.brandUrl = adCommonObj.optString("brand_url");
                        afdItem.brandName = adCommonObj.optString("brand_name");
                        String flagName = adCommonObj.optString("flag_name");
                        afdItem.prefetchUpload = adCommonObj.optInt("prefetch_upload");
                        afdItem.lpRealUrl = adCommonObj.optString("lp_real_url");
                        JSONArray imageList = adCommonObj.optJSONArray("image_list");
                        // Only the first image of image_list is used.
                        if (imageList != null && imageList.length() > 0 && imageList.getJSONObject(0) != null) {
                            afdItem.imageUrl = imageList.getJSONObject(0).optString("image");
                        }
                        // Show and click URLs are collected in pairs from each monitor entry.
                        // optString returns empty text for an absent key, so both lists keep equal
                        // length and index j in one matches j in the other.
                        JSONArray adMonitorUrlList = contentObj.optJSONArray("ad_monitor_url");
                        List<String> showUrls = new ArrayList<>();
                        List<String> clickUrls = new ArrayList<>();
                        if (adMonitorUrlList != null && adMonitorUrlList.length() > 0) {
                            for (int j = 0; j < adMonitorUrlList.length(); j++) {
                                JSONObject adMonitorOb = adMonitorUrlList.getJSONObject(j);
                                if (adMonitorOb == null) {
                                    continue;
                                }
                                showUrls.add(adMonitorOb.optString("show_url"));
                                clickUrls.add(adMonitorOb.optString("click_url"));
                            }
                        }
                        afdItem.showUrls = showUrls;
                        afdItem.clickUrls = clickUrls;

                        // operate becomes null when the content has no operate object.
                        afdItem.operate = OperateInfo.parseOperate(contentObj.optJSONObject("operate"));
                        // deeplink_cmd comes from the template object o, not from content.
                        afdItem.deeplinkCmd = o.optString("deeplink_cmd");
                    } catch (Exception e) {
                        Logger.error(e);
                    }
                    break;
            }
            if (bannerItem == null) {
                continue;
            }
            // Every kept item gets the response-wide timing values, overwriting BannerItem's
            // defaults.
            bannerItem.adTime = adTime;
            bannerItem.bannerTime = bannerTime;
            bannerItem.appendTime = appendTime;
            bannerItem.downloadBeyondDays = downloadBeyondDays;
            // A JSONException here, such as from an empty info or extra array, is logged and the
            // item is still added.
            if (afdEmpty != null) {
                // the afd_empty values are read but not kept
                try {
                    String advisible = afdEmpty.optString("advisible");
                    String id = afdEmpty.optString("id");
                    String floor = afdEmpty.optString("floor");
                    String productId = afdEmpty.optString("productId");
                    String moduleType = afdEmpty.optString("moduleType");
                    String clientType = afdEmpty.optString("clientType");
                    String extInfo = afdEmpty.optString("ext_info");
                    JSONObject afdMaterialObj = afdEmpty.optJSONObject("material");
                    if (afdMaterialObj != null) {
                        String materiId = afdMaterialObj.optString("id");
                        JSONArray arr = afdMaterialObj.optJSONArray("info");
                        if (arr != null && arr.get(0) != null) {
                            String emptyAdType = ((JSONObject) arr.get(0)).optString("adType");
                        }
                    }
                    JSONArray afdExtraArray = afdEmpty.optJSONArray("extra");
                    if (afdExtraArray != null) {
                        if (afdExtraArray.getJSONObject(0) != null
                                && afdExtraArray.getJSONObject(0).optString("k") != null
                                && afdExtraArray.getJSONObject(0).optString("k").equals("extraParam")) {
                            String param = ((JSONObject) afdExtraArray.get(0)).optString("v");
                        }
                    }
                } catch (JSONException e) {
                    Logger.error(e);
                }
            }
            // Created lazily, so items stays null until some response yields a usable item.
            if (items == null) {
                items = new CopyOnWriteArrayList<>();
            }

            items.add(bannerItem);
        }
    }

    /**
     * Empties the queue but keeps the list object; a null list is left as is.
     */
    public void clearItems() {
        if (items != null) {
            items.clear();
        }
    }

}
