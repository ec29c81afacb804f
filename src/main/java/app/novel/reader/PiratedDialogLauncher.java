/*
 * Reacts to a page flagged as pirated for the current book by opening NovelPiratedDialogActivity
 * or by asking PiratedWebBridge to exit the page. A missing book or an unusable book id exits at
 * once. Otherwise a shelf event is posted, and the simple dialog always opens. The full dialog
 * opens only when the stored book record is missing or its status is not 1; an active book instead
 * exits after the banner ad call.
 */
package app.novel.reader;

import android.content.Intent;
import android.os.Bundle;

import bookbase.BookBase;
import bookshelf.ShelfEvent;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.baidu.searchbox.story.piratedwebsite.NovelPiratedDialogActivity;

import app.novel.OnlineBookInfo;
import app.novel.pirated.PiratedWebBridge;
import reader.repository.ReaderCache;
import app.novel.store.BookDataStore;
import app.reader.ReadProgress;

public class PiratedDialogLauncher implements Runnable {
    public final String url;
    public final ReadProgress book;
    public final boolean isSimpleDialog;
    public final boolean isNightMode;
    public final NovelCoreReaderManagerCallbackImpl readerCallback;

    public PiratedDialogLauncher(NovelCoreReaderManagerCallbackImpl readerCallback, ReadProgress readProgress, String url, boolean isSimpleDialog, boolean isNightMode) {
        this.readerCallback = readerCallback;
        this.book = readProgress;
        this.url = url;
        this.isSimpleDialog = isSimpleDialog;
        this.isNightMode = isNightMode;
    }

    @Override
    public void run() {
        if (book == null) {
            PiratedWebBridge.getInstance().scheduleExit(false, url);
            return;
        }
        // The book id is parsed to a number. Results of zero or below, and one excluded id, leave
        // the page without any dialog.
        long parseLongOrDefault = account.NovelUtils.parseLongOrDefault(book.id);
        if (parseLongOrDefault <= 0 || parseLongOrDefault == 12345) {
            PiratedWebBridge.getInstance().scheduleExit(false, url);
            return;
        }
        OnlineBookInfo onlineBookInfo = new OnlineBookInfo();
        onlineBookInfo.gid = parseLongOrDefault;
        // The book is looked up by gid in the local store; isBookActive requires a record with
        // status 1.
        BookBase bookBase = BookDataStore.getInstance().queryByGid(parseLongOrDefault, false);
        boolean isBookActive = bookBase != null && bookBase.status == 1;
        // The shelf event is posted on every path past the id check, before either dialog is
        // chosen.
        runtime.NovelRuntime.postEvent(new ShelfEvent(1));
        if (!isSimpleDialog) {
            if (!isBookActive) {
                Intent intent = new Intent(NovelCoreReaderManagerCallbackImpl.getAppContext(readerCallback), NovelPiratedDialogActivity.class);
                intent.putExtra("current_url", url);
                intent.putExtra("dialog_type", 1);
                // 设置是否有后台弹窗
                Bundle bundle = new Bundle();
                // Only books with pirateReadExp set get is_need_background=false. For other books
                // the extra is absent and the activity's default applies.
                if (book != null && book.pirateReadExp) {
                    intent.putExtra("is_need_background", false);
                }
                // The whole progress object travels as a Serializable inside a bundle, so
                // ReadProgress has to remain Serializable for this call to compile.
                bundle.putSerializable("book_info", book);
                intent.putExtra("book_info_bundle", bundle);
                // FLAG_ACTIVITY_NEW_TASK is needed because the context used here
                // may not be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                NovelCoreReaderManagerCallbackImpl.getAppContext(readerCallback).startActivity(intent);
            } else {
                novel.ui.NovelUtils.getBannerAppendAd(false);
                PiratedWebBridge.getInstance().scheduleExit(false, url);
            }
        } else {
            // The simple dialog carries the night-mode flag and dialog_type 0, but no book info.
            Intent intent3 = new Intent(NovelCoreReaderManagerCallbackImpl.getAppContext(readerCallback), NovelPiratedDialogActivity.class);
            intent3.putExtra("is_night_mode", isNightMode);
            intent3.putExtra("current_url", url);
            intent3.putExtra("dialog_type", 0);
            intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            NovelCoreReaderManagerCallbackImpl.getAppContext(readerCallback).startActivity(intent3);
            // After launching, books with pirateReadExp have the cached hijackSlog cleared to an
            // empty string.
            if (book != null && book.pirateReadExp) {
                ReaderCache.getInstance().hijackSlog = "";
            }
        }
    }
}
