/*
 * Asks the reader's ad bridge to fetch the legal top notice for the current book's id. It skips
 * the request while the view returned by FBReader.d is visible or a setting-guide bubble is
 * showing.
 */
package app.reader.action;

import android.view.View;

import bridge.AdBridge;
import app.reader.misc.DanmuGuide;
import app.reader.ReaderManager;
import app.reader.menu.BubbleTip;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.android.fbreader.FBReader$b;

public class TopNoticeTask implements Runnable {

	public final FBReader$b holder;

	public TopNoticeTask(final FBReader$b holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		// A visible view here means no fetch is sent.
		if (FBReader.d(holder.this$0) != null && FBReader.d(holder.this$0).getVisibility() == View.VISIBLE) {
			return;
		}
		final BubbleTip sessionBubble = DanmuGuide.getInstance().settingGuideSession;
		// The bubble counts as shown only if it exists and is not hidden.
		final boolean shown = sessionBubble != null && !sessionBubble.isHidden();
		if (shown) {
			return;
		}
		AdBridge bridge = ReaderManager.getInstance(holder.this$0.getApplicationContext()).launcher;
		// Both a bridge and book info are needed, because the book id goes into the event.
		if (bridge != null && FBReader.getBookInfo(holder.this$0) != null) {
			bridge.sendEvent("NOTIFY_FETCH_LEGAL_READER_TOP_NOTICE", FBReader.getBookInfo(holder.this$0).id);
		}
	}

}
