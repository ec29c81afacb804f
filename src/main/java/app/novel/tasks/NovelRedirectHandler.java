/*
 * Opens a detail page from a ReadRecord result, and its bookId chooses the target. "detail" starts
 * DiscoveryNovelDetailActivity with a POST request built from the record's timestamp and
 * fromAction. "content" treats chapterId as a URL, adds a frombox flag to its data parameter and
 * opens DiscoveryThirdNovelDetailActivity. Any other bookId, or a null record, does nothing, and a
 * failure posts a network error toast to the main thread.
 */
package app.novel.tasks;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryThirdNovelDetailActivity;

import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import app.novel.ReadRecord;
import app.novel.browser2.NovelAppHelper;
import app.reader.data.AdDelegateHolder;
import novel.stats.NovelUtils;
import novel.util.NovelActivityUtils;
import novel.util.ResultCallback;
import text.StringUtils;

public class NovelRedirectHandler implements ResultCallback {
    public final String fromAction;

    @Override
    public void onSuccess(Object obj) {
        ReadRecord readInfo = (ReadRecord)obj;
        if (readInfo == null) return;
        if (!TextUtils.isEmpty(readInfo.bookId) && readInfo.bookId.equals("detail")) {
            // In this branch the record's timestamp carries the gid sent to the server.
            long gid = readInfo.timestamp;
            String url = NovelActivityUtils.getSearchUrl() + "&type=detail";
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("gid", gid);
                jsonObject.put("fromaction", this.fromAction);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The POST body is data= followed by the JSON text, for example
            // data={"gid":42,"fromaction":"x"}.
            String postdata = StringUtils.newBuilder("data=").append(jsonObject.toString()).toString();
            Intent intent = new Intent(NovelAppHelper.getContext(), DiscoveryNovelDetailActivity.class);
            intent.putExtra("key_request_url", url);
            intent.putExtra("key_request_method", "post");
            intent.putExtra("key_request_postdata", postdata);
            intent.putExtra("key_novel_title", "书籍详情");
            intent.putExtra("key_need_params", true);
            // FLAG_ACTIVITY_CLEAR_TOP and FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // CLEAR_TOP closes any activities above an existing detail activity in the task;
            // Android requires NEW_TASK when the starting context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            NovelAppHelper.getContext().startActivity(intent);

            Log.d(NovelBridgeHandler.logTag, "NovelRedirectTask onSuccess : REDIRECT_DETAIL");
            Log.d(NovelBridgeHandler.logTag, "detail gid " + gid);
            Log.d(NovelBridgeHandler.logTag, StringUtils.newBuilder("intent ").append(intent.toString()).toString());
        } else if (!TextUtils.isEmpty(readInfo.bookId) && readInfo.bookId.equals("content") && !TextUtils
                .isEmpty(readInfo.chapterId)) {
            String url2 = readInfo.chapterId;
            try {
                Uri uri = Uri.parse(url2);
                String data = uri.getQueryParameter("data");
                // The query value is URL-decoded once more before it is parsed as JSON; a missing
                // data parameter or bad JSON jumps to the catch.
                data = URLDecoder.decode(data, "UTF-8");
                JSONObject json_data = new JSONObject(data);
                json_data.put("frombox", true);
                String newdata = json_data.toString();
                // The URL changes only where the encoded old data text appears in it verbatim, and
                // that text is swapped for the encoded JSON with frombox set to true.
                url2 = url2.replace(URLEncoder.encode(data), URLEncoder.encode(newdata));
            } catch (Exception e2) {
                // On any failure the chapterId URL is used unchanged.
                e2.printStackTrace();
            }
            String url3 = AdDelegateHolder.convertPluginString(url2);
            Intent intent2 = new Intent(NovelAppHelper.getContext(), DiscoveryThirdNovelDetailActivity.class);
            intent2.putExtra("bdsb_light_start_url", url3);
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            NovelAppHelper.getContext().startActivity(intent2);

            Log.d(NovelBridgeHandler.logTag, "NovelRedirectTask onSuccess : REDIRECT_CONTENT");
            StringUtils.logDebug("o2o URL ", url3, NovelBridgeHandler.logTag);
            Log.d(NovelBridgeHandler.logTag, StringUtils.newBuilder("intent ").append(intent2.toString()).toString());
        }
    }

    public NovelRedirectHandler(NovelBridgeHandler bridgeHandler, String fromAction) {
        this.fromAction = fromAction;
    }

    @Override
    public void onFailure() {
        // The toast is posted rather than shown here, so it is displayed from the main thread.
        NovelUtils.postToMainThreadSafe(new NetErrorToast(this));
    }
}
