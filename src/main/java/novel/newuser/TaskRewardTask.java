/*
 * Requests a task reward for a given hook and task id and acts on the reply. getParams sends both
 * values as JSON under the data key, and parse pulls the taskrewardget object out of the novel
 * string in request.data. The callback branches on the hook. afterComplete refreshes the current
 * book on the shelf. Other hooks open a url or show an adopt dialog, depending on the interact
 * code.
 */
package novel.newuser;

import android.content.Intent;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import account.NovelUtils;
import app.novel.browser2.NovelAppHelper;
import novel.util.BaseTask;
import novel.util.NameValuePair;
import novel.util.ResultCallback;
import novel.util.NovelAdConfig;
import novel.util.TaskParser;
import novel.util.TaskRequest;
import novel.util.TaskResponse;
import app.novel.home.BookShelfManager;
import app.reader.data.AdDelegateHolder;

import app.novel.activity.TranslucentNovelActivity;
import app.novel.ui.toast.ToastBuilder;

public class TaskRewardTask extends BaseTask<JSONObject> implements TaskParser {

    /**
     * Hook name sent with the request. The values onClick and afterComplete select distinct
     * handling in the callback.
     */
    public String hook;
    public String taskId;

    private class TaskRewardCallback implements ResultCallback {

        @Override
        public void onError() {
            // On failure, an onClick hook builds a toast with the adopt-failure string,
            // afterComplete refreshes the book, and any other hook does nothing.
            if ("onClick".equals(hook)) {
                ToastBuilder.make(context,
                        context.getResources().getString(R.string.novel_read_task_adopt_fail))
                        .setCancelable(false);
            } else if ("afterComplete".equals(hook)) {
                BookShelfManager.getInstance().refreshBook(
                        NovelAppHelper.getContext(), NovelUtils.getCurrentBookId(), false);
            }
        }

        @Override
        public void onResult(Object result) {
            JSONObject response = (JSONObject) result;
            // A null reply does nothing for any hook, so afterComplete refreshes on success only
            // when a reply object exists.
            if (null != response) {
                if ("afterComplete".equals(hook)) {
                    BookShelfManager.getInstance().refreshBook(
                            NovelAppHelper.getContext(), NovelUtils.getCurrentBookId(), false);
                } else {
                    // interact 1 opens the url and 2 shows the popup text in the adopt dialog. A
                    // missing key gives 0, which, like any other value, does nothing.
                    int action = response.optInt("interact");
                    if (action == 1) {
                        String url = response.optString("url");
                        openUrl(url);
                    } else if (action == 2) {
                        String adoptDesc = response.optString("popup");
                        showAdoptDialog(adoptDesc);
                    }
                }
            }
        }

    }

    public TaskRewardTask(String hookStr, String taskIdStr) {
        super("taskrewardget", NovelAdConfig.TASK_REWARD_GET);
        hook = hookStr;
        taskId = taskIdStr;
        callback = new TaskRewardCallback();
    }

    /**
     * Returns null on a missing request, data or novel string, or when either parse fails,
     * including an absent taskrewardget key, which yields an empty string.
     */
    @Override
    public Object parse(TaskRequest request, TaskResponse response) {
        JSONObject ret = null;
        if (null != request) {
            JSONObject jsonBody = request.data;
            if (null != jsonBody) {
                String novel = jsonBody.optString("novel");
                if (!TextUtils.isEmpty(novel)) {
                    try {
                        JSONObject jsonNovel = new JSONObject(novel);
                        ret = new JSONObject(jsonNovel.optString("taskrewardget"));
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }
                }
            }
        }
        return ret;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        List<NameValuePair<?>> paramList = new ArrayList<NameValuePair<?>>(1);
        JSONObject obj = new JSONObject();
        try {
            // A null hook or taskId is left out of the JSON, because put with a null value removes
            // the key.
            obj.put("hook", hook);
            obj.put("taskId", taskId);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        String dataJsonStr = obj.toString();
        paramList.add(new NameValuePair<String>("data", dataJsonStr));
        return paramList;
    }

    @Override
    public TaskParser<JSONObject> createParser() {
        return this;
    }

    /**
     * The adopt text travels as the extra, with NEW_TASK because the application context starts
     * the activity.
     */
    public final void showAdoptDialog(String adoptDesc) {
        TranslucentNovelActivity.setSavedPadding(0, 0, 0, 0);
        Intent intent = new Intent( NovelAppHelper.getContext(), NovelFloatGuideActivity.class );
        intent.putExtra( "guide_type", "new_act_task_adopt_dlg");
        intent.putExtra( "is_fullscreen", false);
        intent.putExtra( "extra", adoptDesc);
        intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
        NovelAppHelper.getContext().startActivity( intent);
    }

    /**
     * Null or empty urls are ignored. Others pass through convertPluginString before opening in
     * the light browser.
     */
    public final void openUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        url = AdDelegateHolder.convertPluginString(url);
        NovelUtils.openLightBrowser(NovelAppHelper.getContext(), url);
    }
}
