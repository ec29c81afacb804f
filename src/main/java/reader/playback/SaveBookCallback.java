/*
 * Once its TTS result arrives, builds a shelf entry from the read source's current book and
 * chapter. It turns the entry into a download-manager task and makes the expanded task the current
 * book in ReaderState. It also tags the reading-flow stat with the given source. If no task is
 * created, nothing changes.
 */
package reader.playback;

import app.reader.ReadProgress;
import bookshelf.GidParser;
import account.NovelUtils;
import app.tts.TtsResultCallback;
import download.task.NovelTaskManager;
import app.novel.OnlineBookInfo;
import source.ReadSource;
import tts.ReaderFlowStat;

public final class SaveBookCallback extends TtsResultCallback<Object> {
    public final ReadSource dataSource;
    public final String sourceTag;
    public SaveBookCallback(ReadSource dataSource, String sourceTag) {
        this.dataSource = dataSource;
        this.sourceTag = sourceTag;
    }
    @Override
    public void onResult(Object data) {
        Boolean result = (Boolean) data;
        // The chapter id is read before flush; every other field is read after it.
        String cid = dataSource.getCid();
        dataSource.flush();
        String bookId = dataSource.getBookId();
        String bookName = dataSource.getBookName();
        String chapterName = dataSource.getChapterName();
        String chapterIndex = dataSource.getChapterIndex();
        // The entry's gid comes from the chapter id through GidParser.parseGid and is then parsed
        // as a long.
        String unikey = GidParser.parseGid(cid);
        OnlineBookInfo info = new OnlineBookInfo();
        info.type = "0";
        info.gid = NovelUtils.parseLongOrDefault(unikey);
        info.bookId = bookId;
        info.bookName = bookName;
        info.chapterName = chapterName;
        // The chapter index arrives as a string and is parsed to a long with NovelUtils' default
        // for bad input.
        info.chapterIndex = NovelUtils.parseLongOrDefault(chapterIndex);
        ReadProgress task = NovelTaskManager.getInstance().createTask(info);
        if (task != null) {
            // A negative index is clamped, for example -1 becomes 0, before the task is expanded.
            if (task.chapterIndex < 0) {
                task.chapterIndex = 0;
            }
            ReadProgress fullTask = NovelTaskManager.getInstance().transformTask(task);
            ReaderState.getInstance().setBookInfo(fullTask);
            ReaderFlowStat.getInstance().source = sourceTag;
            // GidParser is refreshed only after the new book is in place.
            GidParser.refresh();
        }
    }
}
