package app.novel.download.adapter;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import account.NovelUtils;
import app.novel.download.state.ChapterStatus;
import app.novel.download2.DownloadDataManager;
import app.novel.task.ChapterTask;
import app.purchase.ChapterContent;
import app.tree.Chapter;
import event.DownloadFinishEvent;
import eventbus.EventBusHolder;
import novel.util.ResultCallback;
import streams.IoUtils;

/**
 * Downloads the chapters that the adapter queued (NovelDownloadListAdapter.startCacheLoad): each
 * through the reader's chapter request, its text stored in the chapter file that the list and the
 * reader look for (DownloadDataManager.buildChapterPath). A chapter that comes without text (paid,
 * not bought) is not stored. The book is the current download (DownloadDataManager.currentId)
 * while this runs; its end is posted as a DownloadFinishEvent.
 */
public class CacheLoadThread extends Thread implements ResultCallback<ChapterContent> {
    public final NovelDownloadListAdapter adapter;
    public String bookId;
    /** The chapter whose request runs now. */
    public Chapter chapter;

    public CacheLoadThread(NovelDownloadListAdapter adapter) {
        super("novel_download_cache_load");
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // The book is read when the thread starts, not when it is built.
        bookId = adapter.activity.getBookId();
        DownloadDataManager.currentId = bookId;
        // Loops over a copy, so changes to the download list during the loop do not break the
        // iteration.
        for (Chapter queued : new ArrayList<>(DownloadDataManager.getDownloadList())) {
            chapter = queued;
            ChapterTask task = new ChapterTask(NovelUtils.parseLongOrDefault(bookId), null, queued.cid, false);
            task.callback = this;
            // Runs each request in turn on this thread. onSuccess relies on chapter still naming
            // this request's chapter.
            task.executeSync();
        }
        // Cleared after the last chapter, and also when the list was empty. The finish event is
        // posted in both cases.
        DownloadDataManager.currentId = "";
        EventBusHolder.getInstance().post(new DownloadFinishEvent());
    }

    @Override
    public void onSuccess(ChapterContent content) {
        // A chapter without text stays queued with its status unchanged.
        if (TextUtils.isEmpty(content.getContent())) {
            return;
        }
        File file = new File(DownloadDataManager.buildChapterPath(bookId, chapter.chapterId));
        file.getParentFile().mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(content.getContent().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
            // After a write error the chapter stays in downloadMap and keeps its status.
            return;
        } finally {
            IoUtils.closeQuietly(out);
        }
        // The chapter is dropped from the queue and marked downloaded only after its file is
        // written.
        DownloadDataManager.downloadMap.remove(chapter.key);
        chapter.status = ChapterStatus.STATUS_DOWNLOADED;
        adapter.postChapterUpdate(chapter);
    }

    @Override
    public void onFailure() {
    }
}
