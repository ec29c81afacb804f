package app.net;

import android.content.Context;

import okhttp3.OkHttpClient;

/**
 * The process-wide HTTP client of the SDK's direct page fetches; each request is built from it.
 */
public class HttpClientHolder {
    /**
     * volatile, so the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile HttpClientHolder instance;

    /**
     * Builders derive per-request clients from this one and never change it.
     */
    public final OkHttpClient client = new OkHttpClient();

    public static HttpClientHolder getInstance() {
        if (instance == null) {
            synchronized (HttpClientHolder.class) {
                if (instance == null) {
                    instance = new HttpClientHolder();
                }
            }
        }
        return instance;
    }

    /** A builder for a GET request; the context is the caller's and is not kept. */
    public HttpRequestBuilder newRequest(Context context) {
        return new HttpRequestBuilder(client);
    }
}
