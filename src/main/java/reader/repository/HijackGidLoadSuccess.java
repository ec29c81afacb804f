/*
 * Success handler for loadHijackGid. When the response has a source URL, it records the URL with
 * its source name in ReaderCache, but only if a name is present. It then hands the URL to
 * onTextCleared. An empty URL becomes onTextChanged with a fixed failure text.
 */
package reader.repository;

import android.text.TextUtils;

import reader2.ReaderTextListener;
import app.novel.pirated.NovelSourceInfo;
import app.novel.tasks.Logger;
import reader2.ResultCallback;

public class HijackGidLoadSuccess implements app.novel.ads.ResultCallback {
    public final ReaderTextListener callback;

    public HijackGidLoadSuccess(final ReaderDataRepository readerDataRepository,
            final ReaderTextListener callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(final Object arg) {
        final NovelSourceInfo novelSourceInfo = (NovelSourceInfo) arg;
        Logger.info("ReaderDataRepository", "LoadHijackGid:invoke success");
        if (!TextUtils.isEmpty(novelSourceInfo.getSourceUrl())) {
            if (!TextUtils.isEmpty(novelSourceInfo.getSourceName())) {
                // setHijackId keeps the pair in its hijackIds map and also parses its first
                // argument as a book id to update the stored book.
                ReaderCache.getInstance().setHijackId(novelSourceInfo.getSourceUrl(), novelSourceInfo.getSourceName());
            }
            Logger.info("ReaderDataRepository", "load server hijackgid success");
            callback.onTextCleared(novelSourceInfo.getSourceUrl());
        } else {
            callback.onTextChanged("load server hijackgid fail");
        }
    }
}
