/*
 * Fetches the ad placement configuration with a signed GET request and caches it. The constructor
 * gathers device and app values into query parameters plus an MD5 signature. fetch, from
 * BaseGetService, builds the URL from those parameters. parseResponse hands the JSON to
 * AdDataParser, replaces the stored configuration in AdConfigStore and returns the parser's cache.
 * The timestamp is taken at construction, so each instance carries one fixed signed request.
 */
package com.smart.system.advertisement.request.service;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.R;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.config.AdDataParser;
import com.smart.system.advertisement.config2.DeviceInfo;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.request.RequestException;
import com.smart.system.advertisement.request.RequestUrls;
import com.smart.system.advertisement.common.prefs.AdConfigStore;
import com.smart.system.advertisement.support.AppInfoUtils;
import com.smart.system.advertisement.support.DensityUtils;
import com.smart.system.advertisement.support.Md5Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * 广告配置获取。
 */
public class AdConfigService extends BaseGetService<Map<String, List<AdConfigData>>> {

    public AdConfigService(Context context) {
        super(context);
        AdLogger.logDebug("AdConfigDataGetServive", "run request -> ");

        String appId = JJAdManager.getInstance().getSmartLibsAppID();

        String deviceId = DeviceInfo.getDeviceId(context);
        String model = DeviceInfo.getModel(context);
        String netword = DensityUtils.getDeviceModel();
        int device = Build.VERSION.SDK_INT;
        // The same millisecond timestamp goes into both the signature and the 't' parameter, so
        // the two must stay in step.
        long time = System.currentTimeMillis();

        // Fields are joined with '&' in a fixed order. For example, deviceId 'u1', model 'm1',
        // netword 'x', SDK 30, time 1000 and appId 'a1' give 'u1&m1&x&30&1000&a1', whose MD5 is
        // sent upper-cased as 's'.
        String sign = deviceId + "&" + model + "&" + netword + "&" + device + "&" + time + "&" + appId;
        String entrip = Md5Util.md5(sign);
        params = new ArrayList<>();
        params.add(new BasicNameValuePair("aid", appId));
        params.add(new BasicNameValuePair("u", deviceId));
        params.add(new BasicNameValuePair("v", model));
        params.add(new BasicNameValuePair("shv", "4.16.6"));
        params.add(new BasicNameValuePair("m", netword));
        params.add(new BasicNameValuePair("d", String.valueOf(device)));
        params.add(new BasicNameValuePair("t", String.valueOf(time)));
        params.add(new BasicNameValuePair("sv", String.valueOf(1)));
        params.add(new BasicNameValuePair("ploy", "1"));
        // Comma-separated list of source identifiers, sent as the 'sdks' parameter.
        String adPlatSource = "TT" + "," + "ZK" + "," + "GN" + "," + "TC" + "," + "SG"
                + "," + "PAD" + "," + "MOBGI" + "," + "PLB" + "," + "BD"
                + "," + "DN" + "," + "BMOB" + "," + "JD" + "," + "JJ"
                + "," + "SM" + "," + "TTGM" + "," + "OPPO" + "," + "VIVO" + "," + "XIAOMI" + "," + "UM" + "," + "TopOn" + "," + "KJ";;
        params.add(new BasicNameValuePair("sdks", adPlatSource));
        params.add(new BasicNameValuePair("s", entrip.toUpperCase()));
        params.add(new BasicNameValuePair("oscs", String.valueOf(1)));
    }

    @Override
    protected String buildRequestUrl() throws RequestException {
        return RequestUrls.buildUrl(context, context.getString(R.string.smart_ads_api_spot_path), params);
    }

    @Override
    protected Map<String, List<AdConfigData>> parseResponse(String responseString) throws RequestException {
        // An empty or null body returns null without touching the stored configuration.
        if (TextUtils.isEmpty(responseString)) {
            AdLogger.logDebug("AdConfigDataGetServive", "ad config parserJson empty.");
            return null;
        }

        // Parsing runs before the store is cleared, so a body that throws while parsing leaves the
        // previously saved configuration in place. Only a RequestException is rethrown. Any other
        // error is logged, and the parser's current cache is still returned.
        try {
            AdDataParser.parseConfig(responseString);
            AdConfigStore.getInstance(context.getApplicationContext()).clear();
            AdConfigStore.getInstance(context.getApplicationContext()).saveConfig(responseString);
            AdConfigStore.getInstance(context.getApplicationContext()).saveAppInfo(AppInfoUtils.getAppInfo(context));
        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof RequestException) {
                throw new RequestException(1, e);
            } else {
                AdLogger.logPlain("AdConfigDataGetServive", "config parserJson error : " + e);
            }

        }
        return AdDataParser.getAdCache();
    }
}
