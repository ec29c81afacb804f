package novel.util;

import java.lang.reflect.ParameterizedType;

import com.google.gson.Gson;
import app.novel.dialog2.ResultListener;
import network.http.HttpResponseWrapper;
import network.http.ResponseCallback;

/**
 * Maps the reply into GenericData of clazz and passes its data field to successCallback.
 */
public final class TypedTaskCallback implements ResponseCallback {
  public final Class clazz;
  public final ResultListener successCallback;
  public final ResultListener errorCallback;

  public TypedTaskCallback(Class clazz, ResultListener successCallback,
                           ResultListener errorCallback) {
    this.clazz = clazz;
    this.successCallback = successCallback;
    this.errorCallback = errorCallback;
  }

  @Override
  public void onError(Exception e) {
    if (errorCallback != null) {
      errorCallback.onError(e);
    }
  }

  @Override
  public void onResponse(String content, int statusCode) {
    try {
      Gson parser = new Gson();
      ParameterizedType type = new ParameterizedTypeImpl(clazz, GenericData.class);
      // errorCallback is reached only through onError, never from this parse. Only out-of-memory
      // is caught here.
      GenericData result = (GenericData) parser.fromJson(content, type);
      if (successCallback != null) {
        successCallback.onResult(result.data);
      }
    } catch (OutOfMemoryError e) {
      System.gc();
      e.printStackTrace();
    }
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
}
