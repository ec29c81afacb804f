/*
 * Receives the last-page data load. On event 0 with a single ReadProgress, it has the reader
 * controller parse the comment info from that raw JSON, then shows the last page with the command
 * URL this produced.
 */
package app.lastpage;

import app.reader.ReadProgress;
import app.reader.controller.ReaderController;
import app.reader.menu.ReaderUtility;
import app.reader.task.Listener;

public final class LastPageDataListener implements Listener {

	public LastPageDataListener() {
	}

	@Override
	public void onEvent(int what, Object... objects) {
		// Without a live reader controller, every event is ignored.
		ReaderController readerController = ReaderUtility.getReaderController();
		if (readerController == null) {
			return;
		}
		switch (what) {
		case 0:
			if (objects == null || objects.length != 1 || !(objects[0] instanceof ReadProgress)) {
				break;
			}
			ReadProgress progress = (ReadProgress) objects[0];
			String rawJson = progress.rawJson;
			readerController.parseCommentInfo(rawJson);
			String commandUrl = readerController.commentCommandUrl;
			LastPageHelper.showLastPage(commandUrl);
			break;
		default:
			break;
		}
	}
}
