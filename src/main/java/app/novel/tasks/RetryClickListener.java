/*
 * Retries by handing the second activity's own current intent back to its handleIntent on every
 * click, so the launch request is processed again.
 */
package app.novel.tasks;

import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity;

public class RetryClickListener implements View.OnClickListener {
    public final DiscoveryNovelSecondActivity activity;

    public RetryClickListener(DiscoveryNovelSecondActivity discoveryNovelSecondActivity) {
        this.activity = discoveryNovelSecondActivity;
    }

    @Override
    public void onClick(View view) {
        DiscoveryNovelSecondActivity.handleIntent(this.activity, this.activity.getIntent());
    }
}
