/*
 * Uploads a log string by POST. The constructor builds signed query parameters, the base class's
 * fetch(content) posts the log as the JSON body, and parseResult reduces the outcome to the
 * success flag.
 */
package com.smart.system.advertisement.request.service;

import android.content.Context;

import com.smart.system.advertisement.R;
import com.smart.system.advertisement.config2.DeviceInfo;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.request.RequestException;
import com.smart.system.advertisement.request.RequestUrls;
import com.smart.system.advertisement.request.http.HttpRequester;
import com.smart.system.advertisement.support.Md5Util;
import com.smart.system.advertisement.support.NetworkUtils;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * 日志上传
 */
public class LogUploadService extends BasePostService<Boolean> {

    public LogUploadService(Context context) {
        super(context);
        AdLogger.logDebug("LogUploadPostService", "LogUploadPostService -> ");
        long time = System.currentTimeMillis();
        // RequestUrls.getDeviceId returns the value of DeviceInfo.getModel. It is used both as 'v'
        // and as the first signature field.
        String userId = RequestUrls.getDeviceId(context);
        params = new ArrayList<>();
        params.add(new BasicNameValuePair("v", userId));
        params.add(new BasicNameValuePair("shv", "4.16.6"));
        params.add(new BasicNameValuePair("t", String.valueOf(time)));
        // The signature input is the id, the timestamp and DeviceInfo.getVersion() joined by '&'.
        // For example, 'm1', 1000 and '2' give 'm1&1000&2', which is MD5-hashed and sent
        // upper-cased as 's'. The timestamp matches the 't' parameter.
        String sign = userId + "&" + time + "&" + DeviceInfo.getVersion();
        String entrip = Md5Util.md5(sign);
        params.add(new BasicNameValuePair("s", entrip.toUpperCase()));
        int netType = NetworkUtils.getNetworkType(context);
        params.add(new BasicNameValuePair("n", String.valueOf(netType)));
    }

    @Override
    protected String buildRequestUrl() throws RequestException {
        return RequestUrls.buildUrl(context, context.getString(R.string.smart_ads_api_log_path), params);
    }

    @Override
    protected Boolean parseResult(HttpRequester.PostResult result) throws RequestException {
        // Always true when reached, since failed posts throw in HttpRequester before this runs.
        return result.success;
    }
}
