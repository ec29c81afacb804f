/*
 * Builds a request through the connection strategy configured in AppUpgrade and returns the
 * response body as a stream. sendRequest adds the parameters to the URL query, optionally routes
 * through an HTTP proxy and sets 5-second timeouts. readResponse then sets headers, executes the
 * request and accepts only status 200 or 206. I/O failures become AppUpgradeNetException.
 */
package com.evbeto.appupgrade.sdk.net;

import android.content.Context;
import android.net.Uri;

import com.evbeto.appupgrade.sdk.AppUpgrade;
import com.evbeto.appupgrade.sdk.exception.AppUpgradeNetException;
import com.evbeto.appupgrade.sdk.strategy.connection.ConnectionConfig;
import com.evbeto.appupgrade.sdk.strategy.connection.HttpConnection;
import com.evbeto.appupgrade.sdk.utils.Log;
import com.evbeto.appupgrade.sdk.utils.NetworkUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.util.Map;
import java.util.Set;

public class HttpHelper {

    /**
     * isPost is forwarded as readResponse's gzip flag, where it only adds an Accept-Encoding
     * header; nothing here selects the method from it.
     */
    public static InputStream sendRequest(String urlStr, Map<String, String> params, boolean isPost, Map<String, String> headerFields, boolean proxyAvailable, Context context) throws AppUpgradeNetException {

        // 对于url参数的处理
        if (null != params) {
            // Uri.Builder encodes each parameter and keeps any query already in the URL. For
            // example, a URL with no query gains "?p=value".
            Uri.Builder builder = Uri.parse(urlStr).buildUpon();
            Set<Map.Entry<String, String>> entrySet = params.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            urlStr = builder.build().toString();
        }

        try {
            // 创建请求对象
            ConnectionConfig.ConnectionBuilder connectionBuilder = new ConnectionConfig.ConnectionBuilder();
            Log.d("HttpHelper", "请求地址：" + urlStr);

            if (proxyAvailable) {
                // The proxy host and port come from NetworkUtils' static fields.
                Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(NetworkUtils.proxyHost, NetworkUtils.proxyPort));
                connectionBuilder.setProxy(proxy);
            }
            connectionBuilder.setConnectTimeout(5 * 1000);
            connectionBuilder.setReadTimeout(5 * 1000);
            // The caller's package name is used as the app key to find the connection strategy
            // factory.
            HttpConnection httpConnector = AppUpgrade.with(context, context.getPackageName()).getConnectionStrategyFactory().createConnection(urlStr, connectionBuilder);
            // 创建端口连接请求对象

            InputStream is = readResponse(httpConnector, isPost, headerFields);
            return is;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            throw new AppUpgradeNetException("MalformedURLException create");
        } catch (IOException e) {
            e.printStackTrace();
            throw new AppUpgradeNetException("IOException create");
        }
    }

    private static InputStream readResponse(HttpConnection httpConnection, boolean isGzipTransEnabled, Map<String, String> headerFields) throws AppUpgradeNetException {
        // 读取响应数据
        if (null != headerFields) {
            Set<Map.Entry<String, String>> entrySet = headerFields.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                httpConnection.setHeader(entry.getKey(), entry.getValue());
            }
        }
        if (isGzipTransEnabled) {
            httpConnection.setHeader("Accept-Encoding", "gzip, deflate");
        }
        try {
            HttpConnection.HttpResponse httpResponse = httpConnection.execute();
            int responseCode = httpResponse.getStatusCode();
            // 206 is accepted so ranged resume requests succeed. Any other code returns null
            // rather than throwing, so callers must handle a null stream.
            if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_PARTIAL) {
				return httpResponse.getContent();
            } else {
                Log.d("HttpHelper", "responseCode is not ok");
                return null;
            }
        } catch (IOException e) {
            Log.d("HttpHelper", "Catch an Exception: " + e.getMessage());
            // The connection is disconnected only on failure; on success the returned stream stays
            // open for the caller.
            httpConnection.disconnect();
            throw new AppUpgradeNetException(101);
        }
    }
}
