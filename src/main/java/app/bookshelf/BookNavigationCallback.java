/*
 * Turns a read record delivered to onResult into navigation from the shelf tab. A record whose
 * bookId is "detail" opens the novel detail page through a POST request, and one whose bookId is
 * "content" opens the third-party detail page at the URL held in chapterId. Both paths build an
 * Intent from the tab's activity context and start it from that same context. Any other record, or
 * a null one, does nothing, and onError only posts message 4 to the tab's handler.
 */
package app.bookshelf;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryThirdNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONObject;

import app.novel.ReadRecord;
import novel.util.NovelActivityUtils;
import novel.util.ResultCallback;
import text.StringUtils;
import app.reader.data.AdDelegateHolder;

public class BookNavigationCallback implements ResultCallback {
    public final NovelBookShelfTab tab;

    public BookNavigationCallback(NovelBookShelfTab tab) {
        this.tab = tab;
    }

    @Override
    public void onResult(Object data) {
        // The cast expects a ReadRecord; the null check below covers only a null result.
        ReadRecord record = (ReadRecord) data;
        if (record != null) {
            // In this mode bookId holds the literal "detail" rather than an id, so the real book
            // id is taken from the timestamp field.
            if (!TextUtils.isEmpty(record.bookId) && record.bookId.equals("detail")) {
                long bookId = record.timestamp;
                // The detail request reuses the search URL with type=detail appended, and the book
                // data travels in the POST body as a data= form field.
                String url = NovelActivityUtils.getSearchUrl() + "&type=detail";
                String postData = StringUtils.startBuilder("data=").append(NovelBookShelfTab.buildDetailData(tab, bookId)).toString();
                Intent it = new Intent(NovelBookShelfTab.getActivityContext(tab), DiscoveryNovelDetailActivity.class);
                it.putExtra("key_request_url", url);
                it.putExtra("key_request_method", "post");
                it.putExtra("key_request_postdata", postData);
                it.putExtra("key_novel_title", "书籍详情");
                it.putExtra("key_need_params", true);
                // FLAG_ACTIVITY_CLEAR_TOP plus FLAG_ACTIVITY_NEW_TASK, so
                // the detail page reuses an existing instance and can start from a non-activity
                // context.
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                NovelBookShelfTab.getActivityContext(tab).startActivity(it);
            } else if (!TextUtils.isEmpty(record.bookId) && record.bookId.equals("content")) {
                // A content record with an empty chapterId is ignored, because chapterId carries
                // the whole start URL.
                if (!TextUtils.isEmpty(record.chapterId)) {
                    String content = record.chapterId;
                    try {
                        Uri uri = Uri.parse(content);
                        // The data query parameter is decoded into JSON, frombox=true is added,
                        // and the re-encoded JSON replaces the encoded original inside the URL
                        // string. If the parameter is missing or isn't valid JSON, the exception
                        // is printed and the URL goes on unchanged, and if the URL encodes it
                        // differently from URLEncoder, replace finds no match.
                        String dataJson = URLDecoder.decode(uri.getQueryParameter("data"), "UTF-8");
                        JSONObject jsonObject = new JSONObject(dataJson);
                        jsonObject.put("frombox", true);
                        String dataJsonNew = jsonObject.toString();
                        content = content.replace(URLEncoder.encode(dataJson), URLEncoder.encode(dataJsonNew));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The possibly rewritten URL passes through convertPluginString before it is
                    // put on the Intent.
                    content = AdDelegateHolder.convertPluginString(content);
                    Intent it = new Intent(NovelBookShelfTab.getActivityContext(tab), DiscoveryThirdNovelDetailActivity.class)
                            .putExtra("bdsb_light_start_url", content);
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    NovelBookShelfTab.getActivityContext(tab).startActivity(it);
                }
            }
        }
    }

    @Override
    public void onError() {
        // Message 4 is sent at once and carries no payload.
        Message.obtain(NovelBookShelfTab.getHandler(tab), 4).sendToTarget();
    }
}
