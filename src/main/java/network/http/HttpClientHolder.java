package network.http;

import android.content.Context;

import okhttp3.OkHttpClient;

/**
 * Holds the SDK's one HTTP client and starts its requests.
 */
public class HttpClientHolder {
    /**
     * Volatile, so the double-checked creation hands other threads a fully built holder.
     */
    private static volatile HttpClientHolder instance;

    /**
     * One client for every builder, so the connection pool and cache are shared; per-request
     * timeouts use copies of it.
     */
    private final OkHttpClient client = new OkHttpClient();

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

    /** A request whose parameters are posted as a form, as the SDK's tasks send them. */
    public HttpRequestBuilder newBuilder(Context context) {
        // The context is not used.
        return new HttpRequestBuilder(client, true);
    }

    public HttpRequestBuilder post(Context context) {
        return new HttpRequestBuilder(client, true);
    }

    /** A GET request: its parameters go in the url's query. */
    public HttpRequestBuilder get(Context context) {
        return new HttpRequestBuilder(client, false);
    }
}
