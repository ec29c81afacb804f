/*
 * Collects a url, headers, parameters, a caching choice and timeouts, and build turns them into an
 * HttpRequest. A POST sends the parameters as a form body, while a GET appends them to the url's
 * query. Any timeout set for the request gives it a client derived from the shared one; otherwise
 * the shared client is used as it is. flags and requestCode are only stored and never reach the
 * request.
 */
package network.http;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Builds one request: GET with its parameters in the query, or POST with them as a form.
 */
public class HttpRequestBuilder {
    private final OkHttpClient client;
    private final boolean post;
    /**
     * LinkedHashMap keeps insertion order, so headers and parameters go out in the order they were
     * added; putting a name again replaces its value in place.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();
    private String url;
    private boolean cacheEnabled = true;
    private int timeoutMs;
    private int connectTimeoutMs;
    private int readTimeoutMs;
    private int writeTimeoutMs;
    /** The statistics source of the request; it does not change the request. */
    public int flags;
    /** The caller's code for the request; it does not change the request. */
    public int requestCode;

    /**
     * Instances come from HttpClientHolder, which passes its shared client and whether to post.
     */
    HttpRequestBuilder(OkHttpClient client, boolean post) {
        this.client = client;
        this.post = post;
    }

    public HttpRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public HttpRequestBuilder addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    /** Replaces the parameters with these; null clears them. */
    public HttpRequestBuilder setParams(Map<String, String> params) {
        // Clearing first drops parameters left from earlier calls, so the map given here is the
        // whole set.
        this.params.clear();
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    public HttpRequestBuilder setBody(Map<String, String> params) {
        return setParams(params);
    }

    public HttpRequestBuilder addParam(String name, String value) {
        params.put(name, value);
        return this;
    }

    public HttpRequestBuilder setCacheEnabled(boolean enabled) {
        this.cacheEnabled = enabled;
        return this;
    }

    public HttpRequestBuilder setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public HttpRequestBuilder setMethod(int flags) {
        return setFlags(flags);
    }

    public HttpRequestBuilder setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /** Connect, read and write timeout in milliseconds; 0 keeps the client's own. */
    public HttpRequestBuilder setTimeout(int timeoutMs) {
        this.timeoutMs = timeoutMs;
        return this;
    }

    /** Connect timeout in milliseconds; 0 keeps the one of setTimeout or the client's own. */
    public HttpRequestBuilder connectTimeout(int timeoutMs) {
        this.connectTimeoutMs = timeoutMs;
        return this;
    }

    public HttpRequestBuilder readTimeout(int timeoutMs) {
        this.readTimeoutMs = timeoutMs;
        return this;
    }

    public HttpRequestBuilder writeTimeout(int timeoutMs) {
        this.writeTimeoutMs = timeoutMs;
        return this;
    }

    public HttpRequest build() {
        Request.Builder builder = new Request.Builder();
        if (post) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                // A null value is sent as an empty field, so {a=null} posts "a=".
                form.add(e.getKey(), e.getValue() != null ? e.getValue() : "");
            }
            builder.url(url).post(form.build());
        } else {
            // The url must be set to an address HttpUrl.get can parse before build, or the call
            // throws.
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                // Unlike the form branch, null values are passed on as they are.
                query.addQueryParameter(e.getKey(), e.getValue());
            }
            builder.url(query.build());
        }
        for (Map.Entry<String, String> e : headers.entrySet()) {
            builder.addHeader(e.getKey(), e.getValue());
        }
        // FORCE_NETWORK makes the answer come from the server rather than from a cached copy.
        if (!cacheEnabled) {
            builder.cacheControl(CacheControl.FORCE_NETWORK);
        }
        OkHttpClient c = client;
        // Each specific timeout falls back to the general one: setTimeout(5000) with
        // readTimeout(20000) gives connect 5000, read 20000 and write 5000.
        int connect = connectTimeoutMs > 0 ? connectTimeoutMs : timeoutMs;
        int read = readTimeoutMs > 0 ? readTimeoutMs : timeoutMs;
        int write = writeTimeoutMs > 0 ? writeTimeoutMs : timeoutMs;
        // Only the derived client carries the new timeouts; the shared client stays as it was for
        // other requests.
        if (connect > 0 || read > 0 || write > 0) {
            OkHttpClient.Builder b = client.newBuilder();
            if (connect > 0) {
                b.connectTimeout(connect, TimeUnit.MILLISECONDS);
            }
            if (read > 0) {
                b.readTimeout(read, TimeUnit.MILLISECONDS);
            }
            if (write > 0) {
                b.writeTimeout(write, TimeUnit.MILLISECONDS);
            }
            c = b.build();
        }
        return new HttpRequest(c, builder.build());
    }
}
