package network.http;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One response as the SDK's callbacks read it.
 */
public class HttpResponseWrapper {
    public final Response httpResponse;

    public HttpResponseWrapper(Response httpResponse) {
        this.httpResponse = httpResponse;
    }

    /** The body as text, or null when there is none or it cannot be read. */
    public String getBody() {
        ResponseBody body = httpResponse.body();
        if (body == null) {
            return null;
        }
        try {
            // Reads the whole body into memory and consumes it, so call it once per response.
            return body.string();
        } catch (IOException e) {
            return null;
        }
    }
}
