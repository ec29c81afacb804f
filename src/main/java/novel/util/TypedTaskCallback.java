/*
 * Response handler that decodes the whole body with Gson as a GenericData of clazz and passes its
 * data member to successCallback. The ResultCallback used here is the one imported from
 * app.novel.ads, which shadows this package's interface of the same name. Errors go to
 * errorCallback as the exception itself, through onResult.
 */
package novel.util;

import java.lang.reflect.ParameterizedType;

import com.google.gson.Gson;
import app.novel.ads.ResultCallback;
import network.http.HttpResponseWrapper;
import network.http.ResponseCallback;

public final class TypedTaskCallback implements ResponseCallback {
  public final Class clazz;
  public final ResultCallback successCallback;
  public final ResultCallback errorCallback;

  public TypedTaskCallback(Class clazz, ResultCallback successCallback,
                           ResultCallback errorCallback) {
    this.clazz = clazz;
    this.successCallback = successCallback;
    this.errorCallback = errorCallback;
  }

  @Override
  public void onError(Exception e) {
    if (errorCallback != null) {
      errorCallback.onResult(e);
    }
  }

  @Override
  public void onResponse(String content, int statusCode) {
    try {
      Gson parser = new Gson();
      // Example: clazz Foo gives the type GenericData<Foo>, so the "data" member is decoded as a
      // Foo.
      ParameterizedType type = new ParameterizedTypeImpl(clazz, GenericData.class);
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
