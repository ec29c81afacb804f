package app.novel.tasks;

import android.content.Intent;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelPersonalActivity;

import webpage.PageDataSource;

/**
 * The page's data for the light-browser bridge: the post data the page was opened with ("" when
 * none).
 */
public class PersonalBookInfoProvider implements PageDataSource {
    public final DiscoveryNovelPersonalActivity activity;

    public PersonalBookInfoProvider(DiscoveryNovelPersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getData() {
        Intent intent = activity.getIntent();
        String data = intent != null ? intent.getStringExtra("key_request_postdata") : null;
        // Never null: a missing intent or extra gives an empty string, so the bridge needs no null
        // check.
        return data != null ? data : "";
    }
}
