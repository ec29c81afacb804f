/*
 * Template for POST services, mirroring BaseGetService. fetch asks the subclass for the URL and
 * posts the given content as JSON through the shared HttpRequester. The subclass then turns the
 * returned PostResult into its own type.
 */
package com.smart.system.advertisement.request.service;

import android.content.Context;

import com.smart.system.advertisement.request.RequestException;
import com.smart.system.advertisement.request.http.HttpRequester;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 使用POST方法请求
 *
 * */
public abstract class BasePostService<T> {
    protected Context context;
    protected List<NameValuePair> params;

    protected BasePostService(Context context) {
        this.context = context;
    }

    /**
     * 执行数据获取。
     *
     * @throws RequestException 请求失败时，抛出该异常。
     */
    public T fetch(String content) throws RequestException {
        String url = buildRequestUrl();
        // A non-2xx status or transport error is thrown as RequestException before parseResult is
        // reached.
        HttpRequester.PostResult result = HttpRequester.getInstance(context).postString(url,content);
        return parseResult(result);
    }

    /**
     * 生成请求的url。
     *
     * @return url字符串。
     */
    protected abstract String buildRequestUrl() throws RequestException;

    /**
     * 处理返回的PostResult数据。
     *
     * @param result
     * @return T 数据类型。
     */
    protected abstract T parseResult(HttpRequester.PostResult result) throws RequestException;
}
