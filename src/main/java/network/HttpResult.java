package network;

import okhttp3.Response;

/** The response of a request run with network.http.HttpRequest.execute(). */
public class HttpResult {
    /**
     * The caller must close the response, or its connection stays held.
     */
    public final Response response;

    public HttpResult(Response response) {
        this.response = response;
    }
}
