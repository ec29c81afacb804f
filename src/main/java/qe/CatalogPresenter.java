/*
 * Loads a page of recommended books for the TTS player and opens the one the user picks.
 * loadCatalog starts an async RecommendTask for pageIndex. CatalogLoadCallback and
 * ApplyCatalogRunnable pass the result to the listener and to the static catalogItems. Every
 * presenter shares that list, and refreshCatalog shows it before reloading.
 */
package qe;

import android.content.Intent;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.novel.reader.tts.widget.VoicePlayerAdView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.novel.comments.RecommendBook;
import tts.TtsClickStat;
import tts.ReaderFlowStat;
import novel.stats.NovelUtils;
import app.novel.browser2.NovelAppHelper;
import reader.playback.ReaderState;
import novel.util.NovelActivityUtils;
import novel.util.ResultCallback;
import text.StringUtils;
import app.novel.dialog2.ResultListener;
import app.novel.task.RecommendTask;
import novel.util.BaseTask;

public class CatalogPresenter implements VoicePlayerAdView.AdActionListener {
    /**
     * Last non-empty catalog page, written by ApplyCatalogRunnable and read by the refresh and by
     * playCatalogItem.
     */
    public static List<RecommendBook> catalogItems;
    public ResultListener listener;
    /**
     * Page to request next; starts at 1, is raised by onRetry and is lowered again by
     * decrementRetry after a failed retry.
     */
    public int pageIndex = 1;

    public CatalogPresenter(ResultListener callback) {
        this.listener = callback;
    }

    public final void loadCatalog(boolean isRetry) {
        // Without an open book there is no id to request, so nothing loads and no callback fires.
        if (ReaderState.getInstance().bookInfo == null) {
            return;
        }
        String gid = ReaderState.getInstance().bookInfo.id;
        ResultCallback callback = new CatalogLoadCallback(this, isRetry);
        BaseTask task = new RecommendTask("tts", gid, String.valueOf(pageIndex));
        task.callback = callback;
        task.executeAsync();
    }

    public void refreshCatalog() {
        // Shows the cached list at once so the view is not blank while the reload for the current
        // page runs.
        if (catalogItems != null && catalogItems.size() > 0) {
            if (listener != null) {
                listener.onEmpty();
                listener.onDataLoaded(catalogItems);
            }
        }
        loadCatalog(false);
    }

    public static int decrementRetry(CatalogPresenter presenter) {
        // Post-decrement returns the index before it was lowered, e.g. 3 returns 3 and leaves 2.
        return presenter.pageIndex--;
    }

    public static void refreshAfterLoad(CatalogPresenter presenter) {
        presenter.postRefresh();
    }

    public static ResultListener getListener(CatalogPresenter presenter) {
        return presenter.listener;
    }

    /**
     * A missing catalog or an index outside 0..size-1 does nothing; otherwise the detail screen
     * opens for a non-null entry and the player is closed either way.
     */
    public void playCatalogItem(int index) {
        if (catalogItems != null && index < catalogItems.size() && index >= 0) {
            TtsClickStat.getInstance().clickRecommend();
            RecommendBook task = catalogItems.get(index);
            if (task != null) {
                Intent intent = new Intent(NovelAppHelper.getContext(), DiscoveryNovelDetailActivity.class);

                // POST body is "data=" followed by a JSON object with the book id and entry flags;
                // a JSONException only prints and leaves that key out.
                JSONObject detailParams = new JSONObject();
                try {
                    detailParams.put("gid", task.gid);
                    detailParams.put("fromaction", NovelHomeActivity.fromAction);
                    detailParams.put("frombox", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                StringBuilder builder = StringUtils.newBuilder("data=");
                builder.append(detailParams.toString());
                String params = builder.toString();

                String title = task.bookName;
                intent.putExtra("key_request_url", NovelActivityUtils.getDetailUrl());
                intent.putExtra("key_request_method", "post");
                intent.putExtra("key_request_postdata", params);
                intent.putExtra("key_novel_title", title);
                intent.putExtra("key_need_params", true);

                JSONObject jsonObject = new JSONObject();
                JSONArray array = new JSONArray();
                array.put("3");
                try {
                    jsonObject.put("toolids", array);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String actionbar = jsonObject.toString();
                intent.putExtra("toolbaricons", actionbar);

                // The flag is needed because the application context, not an Activity, starts the
                // screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                NovelAppHelper.getContext().startActivity(intent);
            }
            // Runs for every valid index, so leaving for the detail page also ends TTS playback.
            ReaderState.getInstance().closePlayer();
            ReaderFlowStat.getInstance().onDestroyReader();
        }
    }

    @Override
    public void onRetry() {
        TtsClickStat.getInstance().clickChangeVoice();
        // Requests the following page; if that request fails, CatalogLoadCallback undoes this
        // increment.
        pageIndex++;
        loadCatalog(true);
    }
    public final void postRefresh() {
        NovelUtils.postToMainThreadSafe(new RefreshCatalogRunnable(this));
    }

}
