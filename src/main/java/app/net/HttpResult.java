package app.net;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The answer of an HttpCall: the response, and its headers once the caller has wrapped them.
 */
public class HttpResult {
    public Response response;
    /**
     * Null until the caller sets it; HttpCall.execute leaves it unset.
     */
    public ResponseHeaders headers;

    /** The body as text (read once), or "" without a body. */
    public String getBodyString() throws IOException {
        ResponseBody body = response == null ? null : response.body();
        // string() reads the body to the end and closes it, so a second call throws.
        return body == null ? "" : body.string();
    }
}
