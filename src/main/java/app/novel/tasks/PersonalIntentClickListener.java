package app.novel.tasks;

import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelPersonalActivity;

/**
 * The network error view's retry button: loads the page of the activity's intent again.
 */
public class PersonalIntentClickListener implements View.OnClickListener {
    public final DiscoveryNovelPersonalActivity activity;

    public PersonalIntentClickListener(DiscoveryNovelPersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Reuses the current intent, so a retry opens the same page with the same extras.
        DiscoveryNovelPersonalActivity.loadFromIntent(activity, activity.getIntent());
    }
}
