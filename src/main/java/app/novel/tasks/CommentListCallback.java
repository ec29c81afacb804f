/*
 * Merges a loaded page of comments into DiscoveryNovelCommentActivity's state, reached only
 * through its static accessors. Entries whose token is already in the loaded-id set are dropped.
 * Each new token is added to the set and, when numeric, can raise the stored max id. The remaining
 * entries are appended, the total is updated, and paging is switched on or off by page size. The
 * list is then re-sorted and handler message 0 sent. onEmpty posts message 2 only when no comments
 * are held.
 */
package app.novel.tasks;

import android.os.Message;

import app.novel.ReadTaskResult;
import app.purchase.Endpoint;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelCommentActivity;

import novel.util.ListLoadCallback;

import java.util.Collections;
import java.util.List;

public class CommentListCallback implements ListLoadCallback {

	public final DiscoveryNovelCommentActivity activity;

	public CommentListCallback(DiscoveryNovelCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCommentsLoaded(Object obj) {
		ReadTaskResult logResult = (ReadTaskResult) obj;
		if (logResult != null) {
			List<Endpoint> entries = logResult.items;
			if (entries != null) {
				// The size is taken before duplicates are removed, so the page-size checks below
				// use the raw count of received entries.
				int size2 = entries.size();
				for (int i = 0; i < entries.size(); i++) {
					Endpoint registerResult = entries.get(i);
					if (DiscoveryNovelCommentActivity.getLoadedIds(activity).contains(registerResult.token)) {
						// Removing shifts later items left, so i is stepped back to revisit the
						// same index.
						entries.remove(i);
						i--;
					} else {
						try {
							// A non-numeric token throws here and is only logged; the token is
							// still recorded as loaded below.
							int parseInt = Integer.parseInt(registerResult.token);
							if (parseInt > DiscoveryNovelCommentActivity.getMaxId(activity)) {
								DiscoveryNovelCommentActivity.setMaxId(activity, parseInt);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						DiscoveryNovelCommentActivity.getLoadedIds(activity).add(registerResult.token);
					}
				}
				DiscoveryNovelCommentActivity.getComments(activity).addAll(entries);
				DiscoveryNovelCommentActivity.setTotalCount(activity, logResult.total);
				DiscoveryNovelCommentActivity.onDataChanged(activity);
				if (size2 > 0) {
					DiscoveryNovelCommentActivity.onPageLoaded(activity);
				}
				// Fewer than 20 raw entries turns off both load-more and pull-up. Example: 15
				// received with 5 duplicates still counts as 15, so paging stops; 20 received
				// keeps load-more on.
				if (size2 < 20) {
					DiscoveryNovelCommentActivity.setLoadMoreEnabled(activity, DiscoveryNovelCommentActivity.getListView(activity), false);
					DiscoveryNovelCommentActivity.setPullUpEnabled(activity, DiscoveryNovelCommentActivity.getListView(activity), false);
				} else {
					DiscoveryNovelCommentActivity.setLoadMoreEnabled(activity, DiscoveryNovelCommentActivity.getListView(activity), true);
				}
				DiscoveryNovelCommentActivity.onLoadFinished(activity, DiscoveryNovelCommentActivity.getListView(activity));
				// Sorts and notifies when the list is empty or this page added at least one new
				// entry; a page of only duplicates on a non-empty list skips both steps.
				if (DiscoveryNovelCommentActivity.getComments(activity).size() <= 0 || entries.size() != 0) {
					Collections.sort(DiscoveryNovelCommentActivity.getComments(activity), DiscoveryNovelCommentActivity.getComparator(activity));
					Message obtain2 = Message.obtain();
					obtain2.what = 0;
					DiscoveryNovelCommentActivity.getHandler(activity).sendMessage(obtain2);
				}
			}
		}
	}

	@Override
	public void onEmpty() {
		// Load-more stays enabled here, unlike the short-page case above.
		DiscoveryNovelCommentActivity.setLoadMoreEnabled(activity, DiscoveryNovelCommentActivity.getListView(activity), true);
		DiscoveryNovelCommentActivity.onLoadFinished(activity, DiscoveryNovelCommentActivity.getListView(activity));
		if (DiscoveryNovelCommentActivity.getComments(activity).size() <= 0) {
			Message obtain = Message.obtain();
			obtain.what = 2;
			DiscoveryNovelCommentActivity.getHandler(activity).sendMessage(obtain);
		}
	}
}
