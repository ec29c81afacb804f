package network.http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A built request, run on the caller's thread with execute or in the background with enqueue.
 */
public class HttpRequest {
    private final OkHttpClient client;
    private final Request request;

    HttpRequest(OkHttpClient client, Request request) {
        this.client = client;
        this.request = request;
    }

    /**
     * Runs the request on the caller's thread and hands back its response, which the caller
     * reads (and so closes); null when no response came (no connection, timeout).
     */
    public network.HttpResult execute() {
        try {
            // The response is not closed here; a caller that drops it unclosed keeps its
            // connection.
            return new network.HttpResult(client.newCall(request).execute());
        } catch (IOException e) {
            // Only I/O failures give null; an HTTP error status still gives a result.
            return null;
        }
    }

    public void execute(ResponseCallback callback) {
        // The response is closed after deliver, so the body can be read only inside parseResponse.
        try (Response response = client.newCall(request).execute()) {
            deliver(response, callback);
        } catch (Exception e) {
            callback.onError(e);
        }
    }

    public void enqueue(final ResponseCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    deliver(r, callback);
                } catch (Exception e) {
                    callback.onError(e);
                }
            }
        });
    }

    private static void deliver(Response response, ResponseCallback callback) {
        Object parsed = callback.parseResponse(new HttpResponseWrapper(response));
        callback.onResponse(parsed != null ? parsed.toString() : null, response.code());
    }
}
