package app.reader.callback;

import novel.common.reader.download.task.status.model.DownloadState;

public interface InnerAdView {

	/**
	 * Called with the state of the ad app's download and its progress in percent.
	 */
	void onDownloadStateChanged(DownloadState state, int progress);
}
