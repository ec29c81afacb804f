/*
 * Network helpers for the upgrade SDK: a connectivity check, a version-check request built from
 * package and device details plus a signature, a ranged download request, and reading a response
 * stream into text. The requests go through HttpHelper.sendRequest.
 */
package com.evbeto.appupgrade.sdk.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.smart.system.commonlib.DecodeUtils;
import com.smart.system.commonlib.GetIMEIHelper;
import com.evbeto.appupgrade.common.utils.ApkCreater;
import com.evbeto.appupgrade.sdk.config.AppConfig;
import com.evbeto.appupgrade.sdk.config.DefaultUrl;
import com.evbeto.appupgrade.sdk.exception.AppUpgradeNetException;
import com.evbeto.appupgrade.sdk.exception.AppUpgradeParserException;
import com.evbeto.appupgrade.sdk.logic.CheckManager;
import com.evbeto.appupgrade.sdk.logic.vo.NewVersion;
import com.evbeto.appupgrade.sdk.utils.AppUtils;
import com.evbeto.appupgrade.sdk.utils.DeviceUtils;
import com.evbeto.appupgrade.sdk.utils.Log;
import com.evbeto.appupgrade.sdk.utils.NetworkUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class HttpUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // False when there is no active network or it is not connected.
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetInfo != null && activeNetInfo.isConnected();
    }

    public static InputStream checkVersion(Context context, CheckManager.Request request, String appKey) throws AppUpgradeNetException {
        return checkVersion(context, request, appKey, false);
    }

    public static InputStream checkVersion(Context context, CheckManager.Request request, String appKey, boolean isRetry) throws AppUpgradeNetException {
        Log.d("HttpUtils", "checkVersion");
        // Package details come from the context of the package for appKey, not necessarily the
        // calling app.
        Context packageContext = AppUtils.getPackageContext(context, appKey);
        Map<String, String> params = new HashMap<>();
        String packageName = packageContext.getPackageName();
        String partner = request.getChannel();
        String abi = request.getAbi();

        // putParam skips null values, so a missing channel, ABI or similar value leaves its key
        // out of the query.
        putParam("p", packageName, params);
        putParam("c", partner, params);
        putParam("abi", abi, params);
        // Edit and test builds send a fixed version code string instead of the installed one.
        if (AppConfig.isEditVersion() || AppConfig.isTestVersion()) {
            putParam("vc", "edit_version_1.0", params);
        } else {
            putParam("vc", String.valueOf(AppUtils.getVersionCode(packageContext)), params);
        }
        putParam("v", AppUtils.getVersionName(packageContext), params);
        String imei=DecodeUtils.get(GetIMEIHelper.getIMEI(context));
        putParam("u", imei, params);
        String phoneModule=DeviceUtils.getDeviceModel();
        putParam("m", phoneModule, params);
        putParam("d", getModel(), params);
        putParam("mcc", DeviceUtils.getMccCode(packageContext), params);

		// A retry always asks for a full package. Otherwise incremental mode needs the request
		// flag, the native patch library and platform support.
		boolean isSupportInc = !isRetry && request.isIncUpgrade() && ApkCreater.hasIncSoFile()
				&& AppUtils.isIncSupported(packageContext);
        Log.d("HttpUtils", "isSupportInc= " + isSupportInc);
        boolean isPatch = isSupportInc;
        // In incremental mode the request carries pt=1 and the MD5 of the installed APK file;
        // otherwise it carries pt=0 and an empty md5, which putParam keeps.
        if (isPatch) {
            putParam("pt", String.valueOf(1), params);
            putParam("md5", AppUtils.computeMd5(new File(AppUtils.getApkPath(packageContext))), params);
        } else {
            putParam("pt", String.valueOf(0), params);
            putParam("md5", "", params);
        }
        putParam("lan", DeviceUtils.getLanguage(packageContext), params);
        putParam("nt", String.valueOf(NetworkUtils.getNetworkType(context)), params);
        String curTime = String.valueOf(System.currentTimeMillis());
        putParam("t", curTime, params);

        // Signed string: package, channel, device model, time and a fixed tag, joined by "&". A
        // null channel appears as "null" here even though the c parameter is left out.
        String sb = packageName +
                "&" +
                partner +
                "&" +
                phoneModule +
                "&" +
                curTime +
                "&" +
                "APP_UPGRADE";
        String sign = AppUtils.sign(sb);
        putParam("s", sign, params);
        String url = request.getCheckUrl();
        // Falls back to the default URL when the request gives none.
        if (TextUtils.isEmpty(url)) {
            url = DefaultUrl.getDefaultUrl();
        }

        Map<String, String> headerFields = new HashMap<String, String>();
        headerFields.put("User-Agent", AppUtils.buildUserAgent(imei));

        // Passing false for isPost means no Accept-Encoding header is added. The proxy is used
        // when NetworkUtils reports one.
        return HttpHelper.sendRequest(url, params, false, headerFields, NetworkUtils.isProxyEnabled(context), context);
    }

    /**
     * A nonzero curlen adds a Range header; for example, curlen 4096 gives "bytes=4096-", and
     * HttpHelper accepts the resulting 206. fileSize is only logged. This request never uses the
     * proxy.
     */
    public static InputStream downloadApk(Context context, String url, int curlen, int fileSize) throws AppUpgradeNetException {

        Log.d("HttpUtils", "downloadApk curlen = " + curlen + "  fileSize = " + fileSize);
        Map<String, String> headerFields = new HashMap<>();

        Log.d("HttpUtils", "-------wifi download!");
        if (curlen != 0) {
            String range = "bytes=" + curlen + "-";
            headerFields.put("Range", range);
        }
        headerFields.put("User-Agent", AppUtils.buildUserAgent(DecodeUtils.get(GetIMEIHelper.getIMEI(context))));
        return HttpHelper.sendRequest(url, null, false, headerFields, false, context);


    }

    private static String getModel() {
        // Supplies the "d" parameter from DeviceUtils.getDeviceId.
        return DeviceUtils.getDeviceId();
    }

    public static void reportEvent(Context context, int event, NewVersion newVersion) throws AppUpgradeNetException {
        // 不上报任何事件
    }

    /**
     * Returns an empty string for a null stream. Every line read gets '\n' appended, so non-empty
     * output ends with a newline. Both the reader and the stream are closed in every case, and a
     * read failure becomes AppUpgradeParserException.
     */
    public static String readStreamToString(InputStream inputStream) throws AppUpgradeParserException {
        // 读取输入流内容
        if (inputStream == null) {
            Log.d("HttpUtils", "inputStream is null return");
            return "";
        }
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder reponseLines = new StringBuilder();
        String responseLine;
        try {
            while ((responseLine = bufferedReader.readLine()) != null) {
                reponseLines.append(responseLine).append('\n');
            }
            Log.d("HttpUtils", "parse InputStream result: " + reponseLines.toString());
            return reponseLines.toString();
        } catch (IOException e) {
            throw new AppUpgradeParserException("IOException parse");
        } finally {
            AppUtils.closeQuietly(bufferedReader);
            AppUtils.closeQuietly(inputStream);
        }
    }

    /**
     * Drops null values and ignores a null map; empty strings are stored.
     */
    public static void putParam(String key, String value, Map<String, String> params) {
        if (value != null && params != null) {
            params.put(key, value);
        }
    }
}
