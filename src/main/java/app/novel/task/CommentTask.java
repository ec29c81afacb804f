/*
 * Builds and parses comment requests for a book gid and a numeric subtype, acting as its own
 * parser. getParams packs the gid, the subtype and each optional public field that is set into one
 * JSON string, sent as the single "data" parameter. parse turns the first response item into a
 * ReadTaskResult. Subtype 4 yields an empty result without reading items. Subtype 1 reads only a
 * comment id. Any other subtype reads a page of comment records plus a total count. The optional
 * fields must be set before getParams is called.
 */
package app.novel.task;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.novel.ReadTaskResult;
import novel.util.BaseTask;
import novel.util.NameValuePair;
import novel.util.NovelAdConfig;
import novel.util.TaskParser;
import novel.util.TaskRequest;
import novel.util.TaskResponse;
import app.purchase.Endpoint;

public class CommentTask extends BaseTask<ReadTaskResult> implements TaskParser {
    public final long gid;
    public final int subType;
    /**
     * Optional request fields. Null ones are left out. userName, commentId and sort are also left
     * out when empty, while an empty content is still sent.
     */
    public String userName;
    public Integer count;
    public Integer pageNum;
    public String content;
    public String commentId;
    public String sort;
    public String fromAction;

    public CommentTask(long gid, int subType){
        super("comment", NovelAdConfig.COMMENT);
        this.gid = gid;
        this.subType = subType;
    }

    @Override
    public Object parse(TaskRequest request, TaskResponse response) {
        // ret stays null for a missing request or response, no items, or a null first item, so
        // callers must handle a null result.
        ReadTaskResult ret = null;

        if(request == null || response == null) {
            return ret;
        }

        // Subtype 4 returns before items are checked, so it succeeds even when the response has no
        // items.
        if(subType == 4) {
            ret = new ReadTaskResult();
            return ret;
        }

        List<JSONObject> list = response.items;
        if (list == null || list.size() <= 0) {
            return ret;
        }

        if (subType == 1) {
            JSONObject obj = list.get(0);
            if (obj == null) {
                return ret;
            }
            try {
                // getString throws when "commentid" is absent; ret is not yet assigned then, so
                // null is returned.
                String token = obj.getString("commentid");
                ret = new ReadTaskResult();
                Endpoint dto = new Endpoint();
                dto.setToken(token);
                List<Endpoint> tempCommentList = new ArrayList<Endpoint>();
                tempCommentList.add(dto);
                ret.setItems(tempCommentList);
            } catch (JSONException e) {
                e.printStackTrace();
                return ret;
            }
        } else {
            JSONObject obj = list.get(0);
            if (obj == null) {
                return ret;
            }
            ret = new ReadTaskResult();
            // A missing "rec" or "totalnum" is tolerated: the result then has an empty list and a
            // total of 0.
            JSONArray recs = obj.optJSONArray("rec");
            int totalNum = obj.optInt("totalnum", 0);
            List<Endpoint> tempCommentList = new ArrayList<Endpoint>();
            if (recs != null && recs.length() > 0) {
                int len = recs.length();
                for (int i = 0; i < len; i++) {
                    JSONObject rec = recs.optJSONObject(i);
                    Endpoint dto = null;
                    if (rec != null) {
                        // A record lacking any of the five required keys, or with a non-integer
                        // "up_count", is skipped, so the list can be shorter than "rec".
                        try {
                            dto = new Endpoint(rec.getString("uname"),
                                    rec.getString("content"),
                                    rec.getInt("up_count"),
                                    rec.getString("commentid"),
                                    rec.getString("create_time"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (dto != null) {
                        tempCommentList.add(dto);
                    }
                }
            }
            ret.setItems(tempCommentList);
            ret.total = totalNum;
        }

        return ret;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        List<NameValuePair<?>> list = new ArrayList<NameValuePair<?>>(1);
        JSONObject data = new JSONObject();
        try {
            data.put("gid", gid);
            data.put("subType", subType);
            if (!TextUtils.isEmpty(userName)) {
                data.put("uname", userName);
            }
            if (count != null) {
                data.put("count", count);
            }
            if (pageNum != null) {
                data.put("pagenum", pageNum);
            }
            if (content != null) {
                data.put("content", content);
            }
            if (!TextUtils.isEmpty(commentId)) {
                data.put("commentid", commentId);
            }
            if (!TextUtils.isEmpty(sort)) {
                data.put("sort", sort);
            }
            // fromaction is only sent for subtype 0.
            if (subType == 0 && fromAction != null) {
                data.put("fromaction", fromAction);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request body is logged only when BaseTask's DEBUG flag is on.
        if (DEBUG) {
            StringBuilder buffer = new StringBuilder("post data: ");
            buffer.append(data.toString());
            Log.d("NovelCommentTask", buffer.toString());
        }
        list.add(new NameValuePair<String>("data", data.toString()));
        return list;
    }

    /**
     * Returning this makes parse above the parser for this task's responses.
     */
    @Override
    public TaskParser<ReadTaskResult> createParser() {
        return this;
    }
}
