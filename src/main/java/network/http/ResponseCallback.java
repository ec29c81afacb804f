package network.http;

/**
 * Receives the outcome of one request: the body is first parsed from the response, then handed
 * over with the status code; a failed call reports its exception instead.
 */
public interface ResponseCallback {
    /**
     * Called while the response is open; only here can the body be read.
     */
    Object parseResponse(HttpResponseWrapper response);

    void onResponse(String content, int statusCode);

    void onError(Exception e);
}
