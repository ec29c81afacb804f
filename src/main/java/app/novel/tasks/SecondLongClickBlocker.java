package app.novel.tasks;

import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelPersonalActivity;

/**
 * Consumes every long click on the personal, second and detail pages, so no default long-press action runs.
 */
public class SecondLongClickBlocker implements View.OnLongClickListener {

	public SecondLongClickBlocker(DiscoveryNovelPersonalActivity activity) {
	}

	@Override
	public boolean onLongClick(View view) {
		return true;
	}
}
