/*
 * Uploads the local shelf to the server (the syncshelf task) and reads the returned shelf back as
 * BookShelfData. getParams encodes the given books as an underscore-joined gid list plus a
 * progress map. When the list is null or empty, it sends delall instead. parse reads preset books
 * from the request's novel.syncshelf node and shelf books from response.items, both through
 * parseBookInfo. It returns null when response.items is missing.
 */
package app.novel.task;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.novel.BookShelfData;
import app.novel.OnlineBookInfo;
import app.novel.tasks.Logger;

import novel.util.BaseTask;
import novel.util.NameValuePair;
import novel.util.NovelAdConfig;
import novel.util.TaskParser;
import novel.util.TaskRequest;
import novel.util.TaskResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NovelSyncShelfTask extends BaseTask<BookShelfData> implements TaskParser {

    /**
     * A null or empty list makes getParams send delall 1 instead of gids and progress.
     */
    public final List<SyncBookItem> books;
    public boolean needPreset = false;
    public String fromAction = "";

    public NovelSyncShelfTask(List<SyncBookItem> books, boolean needPreset, String fromAction) {
        super("syncshelf", NovelAdConfig.SYNC_SHELF);
        this.books = books;
        this.needPreset = needPreset;
        this.fromAction = fromAction;
    }

    public TaskParser<BookShelfData> createParser() {
        return this;
    }

    public Object parse(TaskRequest request, TaskResponse response) {
        if (request == null || response == null) {
            return null;
        }
        BookShelfData result = new BookShelfData();
        List<OnlineBookInfo> presetList = new ArrayList<OnlineBookInfo>();
        JSONObject root = request.data;
        if (root != null) {
            JSONObject jsonObject = root.optJSONObject("novel");
            if (jsonObject != null) {
                JSONObject getNode = jsonObject.optJSONObject("syncshelf");
                if (getNode != null) {
                    JSONArray presetArray = getNode.optJSONArray("preset");
                    if (presetArray != null) {
                        int len = presetArray.length();
                        for (int i = 0; i < len; i++) {
                            try {
                                // A preset entry that is not an object or fails to parse is logged
                                // and skipped.
                                presetList.add(novel.ui.NovelUtils.parseBookInfo((JSONObject) presetArray.get(i)));
                            } catch (Exception e) {
                                Logger.logException(e);
                            }
                        }

                        result.historyBooks = presetList;
                    }
                }
            }
        }
        if (response.items != null) {
            List<OnlineBookInfo> list = new ArrayList<OnlineBookInfo>();
            OnlineBookInfo bInfo = null;
            for (JSONObject item : response.items) {
                // Items for which parseBookInfo returns null are left out of the list.
                bInfo = novel.ui.NovelUtils.parseBookInfo(item);
                if (bInfo != null) {
                    if(DEBUG) {
                        Log.d("NovelFollowTask", bInfo.toString());
                    }
                    bInfo.responseTime = request.timestamp;
                    list.add(bInfo);
                }
            }
            result.books = list;
            return result;
        }
        return null;
    }

    public List<NameValuePair<?>> getParams() {
        List<NameValuePair<?>> paramList = new ArrayList<NameValuePair<?>>(1);
        String content = "";
        try {
            JSONObject json = new JSONObject();
            if (books == null || books.isEmpty()) {
                json.put("delall", 1);
            } else {
                JSONObject pObj = new JSONObject();
                StringBuilder gids = new StringBuilder();
                for (SyncBookItem item : books) {
                    // Books without a gid add nothing to gids or progress; if none has one, gids
                    // is sent as an empty string with an empty progress object.
                    if (TextUtils.isEmpty(item.gid)) {
                        continue;
                    }
                    // An underscore follows each gid and the last one is removed below, giving for
                    // example "11_22"; a repeated gid appears twice in gids, but only its last
                    // progress stays in pObj.
                    gids.append(item.gid).append('_');
                    JSONArray array = new JSONArray();
                    array.put(item.bookType);
                    String progress = "0";
                    int s = 0;
                    int end = 0;
                    // The progress is the text between the first ':' and the first '_' of
                    // item.progress and must parse as an int. "c:12_5" gives "12", while "12_5"
                    // (no colon), "a_b:3" (underscore first) and "c:x_1" all give "0". An empty
                    // progress also sends "0".
                    if (!TextUtils.isEmpty(item.progress)) {
                        s = item.progress.indexOf(":") + 1;
                        end = item.progress.indexOf("_");
                        if (s > 0 && end >= 0 && s <= end) {
                            progress = item.progress.substring(s, end);
                            try {
                                Integer.parseInt(progress);
                            } catch (NumberFormatException e) {
                                progress = "0";
                            }
                        } else {
                            progress = "0";
                        }
                    }
                    array.put(progress);
                    pObj.put(item.gid, array);
                }
                if (gids.length() > 0) {
                    gids.deleteCharAt(gids.length() - 1);
                }
                json.put("gids", gids.toString());
                json.put("progress", pObj);
            }
            // Unlike the shelf get request, need_preset is sent as boolean true here and left out
            // when false.
            if (needPreset) {
                json.put("need_preset", true);
            }

            if (!TextUtils.isEmpty(fromAction)) {
                json.put("fromaction", fromAction);
            }

            content = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        paramList.add(new NameValuePair<String>("data", content));
        return paramList;
    }

}
