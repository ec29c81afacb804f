package app.net;

import okhttp3.Headers;

/**
 * The headers of an answer, read by name.
 */
public class ResponseHeaders {
    public final Headers headers;

    public ResponseHeaders(Headers headers) {
        this.headers = headers;
    }

    public String get(String name) {
        // Null without headers or without that name. For a repeated name, Headers.get gives the
        // last value.
        return headers == null ? null : headers.get(name);
    }
}
