/*
 * Requests an ad for the reading page (the piratedad task) and parses it into an
 * AdDownloadViewManager. The constructor assembles the whole request once, with device, network,
 * current book, location and strategy sections. getParams only posts that stored string, so the
 * values reflect the moment of construction. A PiratedAdParser is put in the parser field, while
 * createParser returns null.
 */
package app.novel.task;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.novel.ads.NovelAdUtils;
import app.novel.browser2.NovelAppHelper;
import app.pay.PayStatistics;
import app.reader.data.AdDelegateHolder;
import account.NovelUtils;
import novel.util.BaseTask;
import novel.util.NameValuePair;
import novel.util.NovelAdConfig;
import novel.util.TaskParser;
import addownload.AdDownloadViewManager;

public class PiratedAdTask extends BaseTask<AdDownloadViewManager> {

    /**
     * The serialized request body, built once in the constructor and posted unchanged by every
     * getParams call.
     */
    public String postData;

    public PiratedAdTask() {
        super("piratedad", NovelAdConfig.PIRATED_AD);
        PiratedAdParser piratedAdParser = new PiratedAdParser();
        parser = piratedAdParser;
        useRawJson = false;
        try {

            JSONObject data = new JSONObject();
            JSONObject device = new JSONObject();//设备信息
            device.put("device_type", 1);
            device.put("os_type", 1);
            device.put("os_version", NovelAdUtils.buildOsVersionJson());
            device.put("vendor", Build.MANUFACTURER);//厂商
            device.put("model", Build.MODEL);//手机型号
            device.put("udid", NovelAdUtils.buildDeviceIdJson());//udid
            device.put("screen_size", NovelAdUtils.buildScreenJson());
            device.put("app_version", com.evbeto.appupgrade.sdk.utils.AppUtils.getVersionName(NovelAppHelper.getContext()));
            data.put("device", device);

            JSONObject network = NovelAdUtils.buildNetworkJson();
            data.put("network", network);
            JSONObject novel = new JSONObject();
            // A JSONException here leaves a partly filled novel section, but the rest of the
            // request is still built.
            try {
                novel.put("gid", "" + NovelUtils.getCurrentBookId());
                novel.put("fromaction", PayStatistics.getFrom());
                novel.put("query", PayStatistics.sPageTag);
                novel.put("is_tts", "1");
                NovelAdUtils.appendChapterTitle(novel);
                // The page tag is cleared once it is copied into query, so only the first task
                // constructed after it was set carries it.
                PayStatistics.sPageTag = "";
            } catch (JSONException e) {
                e.printStackTrace();
            }
            data.put("novel", novel);
            data.put("location", NovelAppHelper.createBridge().getLocation());
            JSONObject strategy = NovelAdUtils.buildStrategyJson(NovelAdUtils.shouldShowVideoAd());
            data.put("strategy", strategy);
            postData = data.toString();

        } catch (JSONException e) {
            // Any other JSONException leaves postData empty, and getParams then posts an empty
            // data value.
            postData = "";
        }
    }

    @Override
    public TaskParser<AdDownloadViewManager> createParser() {
        return null;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        List<NameValuePair<?>> list = new ArrayList<>(1);
        list.add(new NameValuePair<String>("data", postData));
        return list;
    }
}
