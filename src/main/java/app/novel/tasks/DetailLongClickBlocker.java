/*
 * Consumes every long click by returning true, so no default long-press handling follows; the
 * activity argument is unused.
 */
package app.novel.tasks;

import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

public class DetailLongClickBlocker implements View.OnLongClickListener {

	public DetailLongClickBlocker(DiscoveryNovelDetailActivity activity) {
	}

	@Override
	public boolean onLongClick(View view) {
		return true;
	}
}
