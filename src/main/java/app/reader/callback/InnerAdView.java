package app.reader.callback;

import novel.common.reader.download.task.status.model.DownloadState;

public interface InnerAdView {

	/**
	 * Called with a chapter's download state and that chapter's index.
	 */
	void onChapterEvent(DownloadState state, int index);
}
