/*
 * Opens the novel search page in a DiscoveryNovelSecondActivity and logs the search click twice,
 * once through NovelEventLogger and once with the home activity's UBC_VALUE.
 */
package app.novel.tasks;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.example.novelaarmerge.R;

import novel.util.NovelActivityUtils;

/**
 * 打开小说搜索页
 */

 public class SearchClickListener implements View.OnClickListener {
    public final NovelHomeActivity activity;

    public SearchClickListener(NovelHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, DiscoveryNovelSecondActivity.class);
        // The request URL is the getBoxNovelUrl value followed by /search, and the title comes
        // from the novel_search string resource.
        intent.putExtra("key_request_url", String.format("%s/search", NovelActivityUtils.getBoxNovelUrl()));
        intent.putExtra("key_novel_title", activity.getString(R.string.novel_search));
        intent.putExtra("key_need_params", true);
        activity.startActivity(intent);
        NovelEventLogger.logEvent("novel", "novel_search");
        novel.stats.NovelUtils.logEventWithComefrom(NovelHomeActivity.UBC_VALUE, "click", "shelf", "shelf_search", null, null, null);
    }
}
