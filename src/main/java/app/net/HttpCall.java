package app.net;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * One built request; execute() runs it on the calling thread.
 */
public class HttpCall {
    public final OkHttpClient client;
    public final Request request;

    public HttpCall(OkHttpClient client, Request request) {
        this.client = client;
        this.request = request;
    }

    /** The answer, its body not yet read (the caller reads it once). */
    public HttpResult execute() throws IOException {
        HttpResult result = new HttpResult();
        // Blocks the calling thread. An I/O failure throws, and the result's headers field is left
        // null.
        result.response = client.newCall(request).execute();
        return result;
    }
}
