/*
 * Reports entering the reader to each delegate set on AdDelegateHolder. It builds a separate
 * NovelInfo for the API delegate and for the trace delegate from the reader's current book info
 * and read duration.
 */
package app.reader.action;

import com.baidu.searchbox.novelinterface.NovelAPIDelegate;
import com.baidu.searchbox.novelinterface.NovelTraceDelegate;
import com.baidu.searchbox.novelinterface.info.NovelInfo;

import app.reader.ReadProgress;
import app.reader.menu.ReaderUtility;
import app.reader.data.AdDelegateHolder;

import org.geometerplus.android.fbreader.FBReader;

public class NotifyEnterTask implements Runnable {

	public final FBReader reader;

	public NotifyEnterTask(final FBReader reader) {
		this.reader = reader;
	}

	@Override
	public void run() {
		final NovelAPIDelegate manager = AdDelegateHolder.delegate;
		if (manager != null) {
			// Each delegate gets its own NovelInfo, so neither sees fields set for the other.
			NovelInfo info = new NovelInfo();
			ReadProgress progress = reader.getBookInfo();
			info.setNovelName(progress.displayName);
			info.setChapterName(progress.chapterName);
			info.setNovelId(progress.id);
			info.setReaderDuration(ReaderUtility.getReadDuration());
			// Only the API delegate receives the extra parameters. The trace delegate's info has
			// none.
			info.setExtInfo(ReaderUtility.getExtraParams());
			manager.enterReader(info);
		}
		final NovelTraceDelegate traceStats = AdDelegateHolder.traceDelegate;
		if (traceStats != null) {
			NovelInfo info = new NovelInfo();
			// Book info is fetched again here rather than reused from the block above.
			ReadProgress progress = reader.getBookInfo();
			info.setNovelName(progress.displayName);
			info.setChapterName(progress.chapterName);
			info.setNovelId(progress.id);
			info.setReaderDuration(ReaderUtility.getReadDuration());
			traceStats.enterReader(info);
		}
	}

}
