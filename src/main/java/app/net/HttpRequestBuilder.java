/*
 * A fluent builder that records request settings in public fields and turns them into an HttpCall.
 * build() derives a client for that one call from the shared one through newBuilder, so the
 * redirect and timeout choices reach only that call, then makes a GET request carrying every
 * collected header.
 */
package app.net;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Collects a GET request's url, headers, timeout and redirect choice; build() may be called again
 * after changing them (the headers stay).
 */
public class HttpRequestBuilder {
    public final OkHttpClient client;
    /**
     * Keeps insertion order; a second addHeader with the same name replaces the value instead of
     * adding another.
     */
    public final Map<String, String> headers = new LinkedHashMap<>();
    public String url;
    public boolean followRedirects = true;
    /** Milliseconds; 0 keeps the client's default. */
    public int timeoutMs;

    public HttpRequestBuilder(OkHttpClient client) {
        this.client = client;
    }

    public HttpRequestBuilder addHeader(String name, String value) {
        if (name != null && value != null) {
            headers.put(name, value);
        }
        return this;
    }

    public HttpRequestBuilder followRedirects(boolean follow) {
        this.followRedirects = follow;
        return this;
    }

    public HttpRequestBuilder timeout(int timeoutMs) {
        this.timeoutMs = timeoutMs;
        return this;
    }

    public HttpRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public HttpCall build() {
        OkHttpClient.Builder clientBuilder = client.newBuilder()
                .followRedirects(followRedirects)
                .followSslRedirects(followRedirects);
        // Zero or a negative value keeps the base client's timeouts; 5000 sets both connect and
        // read timeouts to five seconds.
        if (timeoutMs > 0) {
            clientBuilder.connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                    .readTimeout(timeoutMs, TimeUnit.MILLISECONDS);
        }
        // url must be set before build, since Request.Builder rejects a null or malformed url.
        Request.Builder request = new Request.Builder().url(url).get();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            request.addHeader(header.getKey(), header.getValue());
        }
        return new HttpCall(clientBuilder.build(), request.build());
    }
}
