package app.novel.request;

import android.text.TextUtils;

import com.baidu.searchbox.novel.okhttp3.Headers;

import httpclient.HttpResponseWrapper;
import httpclient.ResponseCallback;
import prefs.PrefsHelper;

public final class HttpCallback implements ResponseCallback {

    @Override
    public Object parseResponse(HttpResponseWrapper wrapper) {
        if (wrapper != null && wrapper.response.isSuccessful()) {
            Headers headers = wrapper.getResponseInfo().headers;
            String lastModifiedValue = headers != null ? headers.get("Last-Modified") : "";
            if(!TextUtils.isEmpty(lastModifiedValue)) {
                PrefsHelper.getPrefs("NOVEL_SP_READER").putString("key_huangfan_fiter_last_modified", lastModifiedValue);
            }

            String res = null;

            try {
                res = wrapper.readBody();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(res)) {
                String respBody = res.trim();

                PrefsHelper.getPrefs("NOVEL_SP_READER").putString("key_huangfan_filter_text", respBody);

                return respBody;
            }
        }

        return null;
    }



    @Override
    public void onException(Exception e) {

    }

    @Override
    public void onError(String text, int code) {

    }
}
