/*
 * Reacts to touch events on the detail page. When the event's status record reads 9, the detail is
 * refreshed and the activity is given data from a freshly created bridge's event marker, or null
 * when there is no marker. A missing record counts as status 0, and false is always returned, so
 * the event is never consumed here.
 */
package app.novel.tasks;

import android.view.View;

import app.novel.browser2.NovelAppHelper;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

import event.ViewEvent;
import marker.EventMarkerImpl;
import record.StatusChangeRecord;

public class DetailViewClickHandler {

	public final DiscoveryNovelDetailActivity activity;

	public DetailViewClickHandler(DiscoveryNovelDetailActivity activity) {
		this.activity = activity;
	}

	public boolean handleTouch(View view, ViewEvent motionEvent) {
		StatusChangeRecord statusChangeRecord = motionEvent.record;
		if (9 == (statusChangeRecord != null ? statusChangeRecord.status : 0)) {
			activity.refreshDetail();
			DiscoveryNovelDetailActivity mainActivity = activity;
			NovelEventMarker marker = NovelAppHelper.createBridge().bridge;
			mainActivity.setData(marker != null ? ((EventMarkerImpl) marker).getData() : null);
		}
		return false;
	}
}
