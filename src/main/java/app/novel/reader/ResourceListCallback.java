/*
 * Converts a loaded list of chapter sources into ResourceItems and posts them as a background
 * event on requestId. On success it sends event 0 with the items and the request's complexLink. A
 * null list or a failed load sends event 1 with an empty array.
 */
package app.novel.reader;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.story.DataServiceCallbackImpl;

import java.util.ArrayList;
import java.util.List;

import novel.util.ResultCallback;
import catalog.ResourceItem;
import app.novel.ChapterSourceInfo;
import app.reader.ReaderManager;
import app.novel.task.NovelSourceListTask;
import text.StringUtils;

public class ResourceListCallback implements ResultCallback {
    public final DataServiceCallbackImpl callbackImpl;
    public final long requestId;
    public final NovelSourceListTask request;

    @Override
    public void onSuccess(Object obj) {
        // Unchecked cast; a null result skips the conversion and sends event 1.
        List<ChapterSourceInfo> resourceList = (List) obj;
        if (DataServiceCallbackImpl.DEBUG) {
            Log.d("DataServiceCallbackImpl", "onResourceListLoading: handleResponse");
        }
        if (resourceList != null) {
            List<ResourceItem> items = new ArrayList();
            for (ChapterSourceInfo info : resourceList) {
                // Entries that are null or have an empty source are skipped; if every entry is
                // skipped, event 0 is still sent, with an empty list.
                if (!(info == null || TextUtils.isEmpty(info.getSource()))) {
                    // The source is paired with an empty cid in the JSON payload, the reverse key
                    // order of the catalog items.
                    String json = account.NovelUtils.buildJsonFromArrays(new String[]{"url", "cid"}, new String[]{info.getSource(), ""});
                    ResourceItem resourceItem = new ResourceItem(info.getSource(), info.getTitle(), json);
                    // The trimmed id and name are derived by the owning DataServiceCallbackImpl
                    // from the item just built.
                    resourceItem.trimmedId = DataServiceCallbackImpl.trimmedIdOf(callbackImpl, resourceItem);
                    resourceItem.trimmedName = DataServiceCallbackImpl.trimmedNameOf(callbackImpl, resourceItem);
                    items.add(resourceItem);
                }
            }
            if (DataServiceCallbackImpl.DEBUG) {
                Log.d("DataServiceCallbackImpl", StringUtils.
                        newBuilder("onResourceListLoading: onSuccess success size -> ").append(items.size()).toString());
            }
            ReaderManager.getInstance(DataServiceCallbackImpl.getContext(callbackImpl)).sendBackgroundEvent(requestId, 0, items, request.complexLink);
            return;
        }
        ReaderManager.getInstance(DataServiceCallbackImpl.getContext(callbackImpl)).sendBackgroundEvent(requestId, 1, new Object[]{});
    }

    @Override
    public void onFailure() {
        if (DataServiceCallbackImpl.DEBUG) {
            Log.d("DataServiceCallbackImpl", "onResourceListLoading: onFail");
        }
        ReaderManager.getInstance(DataServiceCallbackImpl.getContext(callbackImpl)).sendBackgroundEvent(requestId, 1, new Object[]{});
    }

    public ResourceListCallback(DataServiceCallbackImpl impl, long requestId, NovelSourceListTask request) {
        callbackImpl = impl;
        this.requestId = requestId;
        this.request = request;
    }
}
