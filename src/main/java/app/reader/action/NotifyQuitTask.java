/*
 * Counterpart of NotifyEnterTask for leaving the reader. It builds NovelInfo from the book info
 * and read duration and calls quitReader on each delegate present.
 */
package app.reader.action;

import com.baidu.searchbox.novelinterface.NovelAPIDelegate;
import com.baidu.searchbox.novelinterface.NovelTraceDelegate;
import com.baidu.searchbox.novelinterface.info.NovelInfo;

import app.reader.ReadProgress;
import app.reader.menu.ReaderUtility;
import app.reader.data.AdDelegateHolder;

import org.geometerplus.android.fbreader.FBReader;

public class NotifyQuitTask implements Runnable {

	public final FBReader reader;

	public NotifyQuitTask(final FBReader reader) {
		this.reader = reader;
	}

	@Override
	public void run() {
		final NovelAPIDelegate manager = AdDelegateHolder.delegate;
		if (manager != null) {
			NovelInfo info = new NovelInfo();
			// Book info comes from the static FBReader.getBookInfo, not the reader's instance
			// method.
			ReadProgress progress = FBReader.getBookInfo(reader);
			info.setNovelName(progress.displayName);
			info.setChapterName(progress.chapterName);
			info.setNovelId(progress.id);
			info.setReaderDuration(ReaderUtility.getReadDuration());
			// Only the API delegate receives the extra parameters.
			info.setExtInfo(ReaderUtility.getExtraParams());
			manager.quitReader(info);
		}
		final NovelTraceDelegate traceStats = AdDelegateHolder.traceDelegate;
		if (traceStats != null) {
			NovelInfo info = new NovelInfo();
			ReadProgress progress = FBReader.getBookInfo(reader);
			info.setNovelName(progress.displayName);
			info.setChapterName(progress.chapterName);
			info.setNovelId(progress.id);
			info.setReaderDuration(ReaderUtility.getReadDuration());
			traceStats.quitReader(info);
		}
	}

}
