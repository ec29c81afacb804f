/*
 * Template for GET-based services. fetch asks the subclass for the URL, gets the body as a UTF-8
 * string from the shared HttpRequester, logs it and passes it to the subclass parser. Subclasses
 * fill the params list, here in their constructors, before fetch is called.
 */
package com.smart.system.advertisement.request.service;

import android.content.Context;

import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.request.RequestException;
import com.smart.system.advertisement.request.http.HttpRequester;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 使用GET方法请求的服务。
 *
 * @param <T> 解析结果类型。
 */
public abstract class BaseGetService<T> {
    protected static String TAG = "BaseGetService";
    protected Context context;
    protected List<NameValuePair> params;

    protected BaseGetService(Context context) {
        this.context = context;
    }

    /**
     * 执行数据获取。
     *
     * @throws RequestException 请求失败时，抛出该异常。
     */
    public T fetch() throws RequestException {
        String url = buildRequestUrl();
        // Any HTTP or transport failure is thrown from here as RequestException, so parseResponse
        // only ever sees a body from a 2xx response.
        String json = HttpRequester.getInstance(context).getString(url);
        AdLogger.logDebug(TAG,json);
        return parseResponse(json);
    }

    /**
     * 生成请求的url。
     *
     * @return url字符串。
     */
    protected abstract String buildRequestUrl() throws RequestException;

    /**
     * 处理返回的json数据。
     *
     * @param json
     * @return T 数据类型。
     */
    protected abstract T parseResponse(String json) throws RequestException;
}
