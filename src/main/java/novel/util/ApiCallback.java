package novel.util;

import java.lang.reflect.ParameterizedType;

import com.google.gson.Gson;

import app.novel.ads.ResultCallback;
import network.http.HttpResponseWrapper;
import network.http.ResponseCallback;

/**
 * Maps the reply of a posted request into GenericData of clazz and hands its data field to the
 * success callback; a failed call hands its exception to the error callback.
 */
public final class ApiCallback implements ResponseCallback {
    public final Class clazz;
    public final ResultCallback successCallback;
    public final ResultCallback errorCallback;

    public ApiCallback(Class clazz, ResultCallback successCallback, ResultCallback errorCallback) {
        this.clazz = clazz;
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
    }

    @Override
    public Object parseResponse(HttpResponseWrapper response) {
        String raw = null;
        try {
            raw = response.getBody();
        } catch (OutOfMemoryError e) {
            System.gc();
            e.printStackTrace();
        }
        return raw;
    }

    @Override
    public void onResponse(String content, int statusCode) {
        GenericData result;
        try {
            ParameterizedType type = new ParameterizedTypeImpl(clazz, GenericData.class);
            result = new Gson().fromJson(content, type);
        } catch (Exception e) {
            onError(e);
            return;
        }
        if (successCallback != null) {
            successCallback.onResult(result == null ? null : result.data);
        }
    }

    @Override
    public void onError(Exception e) {
        if (errorCallback != null) {
            errorCallback.onResult(e);
        }
    }
}
