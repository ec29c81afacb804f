package app.novel.tasks;

import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity;

/**
 * Consumes every long click on the second page, so no default long-press action runs.
 */
public class SecondLongClickBlocker implements View.OnLongClickListener {

	public SecondLongClickBlocker(DiscoveryNovelSecondActivity activity) {
	}

	@Override
	public boolean onLongClick(View view) {
		return true;
	}
}
