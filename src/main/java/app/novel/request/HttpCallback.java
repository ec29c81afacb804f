/*
 * Handles a successful HTTP response by saving its Last-Modified header and trimmed body in the
 * "NOVEL_SP_READER" preferences and returning the trimmed body. Any other outcome returns null.
 */
package app.novel.request;

import android.text.TextUtils;

import network.http.HttpResponseWrapper;
import network.http.ResponseCallback;
import okhttp3.Headers;
import prefs.PrefsHelper;

public final class HttpCallback implements ResponseCallback {

    @Override
    public Object parseResponse(HttpResponseWrapper wrapper) {
        if (wrapper != null && wrapper.httpResponse.isSuccessful()) {
            Headers headers = wrapper.httpResponse.headers();
            // headers.get returns null when the header is absent, and TextUtils.isEmpty treats
            // that like an empty value.
            String lastModifiedValue = headers != null ? headers.get("Last-Modified") : "";
            if(!TextUtils.isEmpty(lastModifiedValue)) {
                PrefsHelper.getPrefs("NOVEL_SP_READER").putString("key_huangfan_fiter_last_modified", lastModifiedValue);
            }

            String res = null;

            // If reading the body fails, res stays null, so nothing is stored and null is
            // returned.
            try {
                res = wrapper.getBody();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A body of only spaces passes this check and is stored and returned as "".
            if (!TextUtils.isEmpty(res)) {
                String respBody = res.trim();

                PrefsHelper.getPrefs("NOVEL_SP_READER").putString("key_huangfan_filter_text", respBody);

                return respBody;
            }
        }

        return null;
    }



    @Override
    public void onError(Exception e) {

    }

    @Override
    public void onResponse(String text, int code) {

    }
}
