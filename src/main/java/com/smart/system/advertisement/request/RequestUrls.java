/*
 * Builds request URLs from four parts: the server base address, a resource path, a block of device
 * parameters common to every request, and caller-specific parameters. Every parameter list goes
 * through the same filter. It drops null pairs and pairs with empty values, then URL-encodes the
 * rest as UTF-8 name=value pairs joined by '&'.
 */
package com.smart.system.advertisement.request;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config2.DeviceInfo;
import com.smart.system.advertisement.config2.ServerUrls;
import com.smart.system.advertisement.debug.SdkTestFlag;
import com.smart.system.advertisement.support.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class RequestUrls {

    /**
     * Concatenates base URL, path and common parameters with no separator between path and
     * parameters. The caller's pairs are appended after '&' only when the list is non-empty.
     */
    public static String buildUrl(Context context, String path, List<NameValuePair> params) {
        String url = getBaseUrl() + path;
        url += buildCommonParams(context);

        if (params != null && params.size() > 0) {
            url += "&" + encodeParams(params, "utf-8");
        }
        return url;
    }

    public static String getDeviceId(Context context) {
        return DeviceInfo.getModel(context);
    }


    private static String buildCommonParams(Context context) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("dn", DensityUtils.getDeviceModel()));
        params.add(new BasicNameValuePair("d", String.valueOf(Build.VERSION.SDK_INT)));
        params.add(new BasicNameValuePair("ch", JJAdManager.getInstance().getSmartLibsChannel()));
        params.add(new BasicNameValuePair("lan", Locale.getDefault().getLanguage()));
        params.add(new BasicNameValuePair("mcc", DeviceInfo.getDeviceName(context)));
        params.add(new BasicNameValuePair("f", String.valueOf(8020000)));

        return encodeParams(params, "utf-8");
    }

    /**
     * For example, pairs ch='' and lan='en' encode to just 'lan=en', since the empty channel value
     * is dropped.
     */
    private static String encodeParams(List<? extends NameValuePair> nameValuePairs, String encoding) {
        List<NameValuePair> validParams = new ArrayList<>();
        if (nameValuePairs != null) {
            for (NameValuePair pair : nameValuePairs) {
                // 过滤参数
                if (pair != null && !TextUtils.isEmpty(pair.getValue())) {
                    validParams.add(pair);
                }
            }
        }
        return URLEncodedUtils.format(validParams, encoding);
    }

    /**
     * Picks the test server address when the SDK test flag is on and the normal one otherwise; the
     * choice is made again on every call.
     */
    private static String getBaseUrl() {
        String url = "";
        if (TextUtils.isEmpty(url)) {
            if (SdkTestFlag.isSdkTestEnabled()) {
                url = ServerUrls.testNavUrl;
            } else {
                url = ServerUrls.navUrl;
            }
        }
        return url;
    }
}
