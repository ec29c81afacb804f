/*
 * Handles a fetched cloud reading position and, when it is newer than the stored book record and
 * names another chapter, opens a full-screen guide activity offering that position. onSuccess
 * first filters the CloudProgress for complete fields, a matching book and a created reader. It
 * then compares it with the BookDataStore record found by the numeric book id. For content type 3
 * records, a JSON currentChapter string can replace the chapter id and title and stop the prompt.
 * Before launching the guide, the reader-side chapter index and, outside lite mode, the page mode
 * are applied.
 */
package app.novel.reader;

import android.content.Intent;
import android.text.TextUtils;

import app.novel.browser2.NovelAppHelper;
import app.novel.OnlineBookInfo;
import app.novel.store.BookDataStore;
import app.reader.ReadProgress;
import app.reader.ReaderManager;
import app.activity3.SlidingActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import novel.util.ResultCallback;
import app.novel.tasks.Logger;
import novel.core.lib.cloud.sync.progress.CloudProgress;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudProgressCallback implements ResultCallback {

    public final NovelCoreReaderManagerCallbackImpl readerCallback;
    public final boolean isLiteReader;
    /**
     * The book being read; when its id is set and differs from the cloud bookId the result is
     * dropped, and a null book also lets a negative chapter index through.
     */
    public final ReadProgress book;

    public CloudProgressCallback(NovelCoreReaderManagerCallbackImpl impl, boolean isLite, ReadProgress rp) {
        readerCallback = impl;
        isLiteReader = isLite;
        book = rp;
    }

    @Override
    public void onSuccess(Object o) {
        CloudProgress cp = (CloudProgress) o;
        // Only complete progress goes on: non-empty book and chapter ids, non-negative timestamp
        // and chapter index, and a reader that has already been created.
        if (cp != null && (!TextUtils.isEmpty(cp.bookId) && cp.timestamp >= 0
                && !TextUtils.isEmpty(cp.chapterId) && cp.chapterIndex >= 0)
                && NovelCoreReaderManagerCallbackImpl.readerCreated) {
            // For example reading id "12" against a cloud bookId "34" returns here.
            boolean wrongid = book != null && book.id != null
                    && !book.id.equals(cp.bookId);
            if (wrongid) {
                return;
            }
            long bookId = account.NovelUtils.parseLongOrDefault(cp.bookId);
            if (bookId > 0) {
                boolean isupdate = true;
                BookDataStore store = BookDataStore.getInstance();
                OnlineBookInfo localCatalog = store.queryByGid(bookId, true);
                if (localCatalog != null) {
                    // updateTime is divided by 1000 before comparing, e.g. 5000500 becomes 5000,
                    // so a cloud timestamp of 5001 continues while 5000 does not.
                    long time = localCatalog.updateTime / 1000;
                    if (time < cp.timestamp) {
                        if ((localCatalog.contentType == 3 && ((time < cp.timestamp || cp.timestamp <= 0)))) {
                            // For content type 3 the record's currentChapter is JSON whose
                            // hijack_chapter_id and hijack_current_chapter_title replace the cloud
                            // chapter id and title; a successful parse then blocks the prompt.
                            String echo = localCatalog.currentChapter;
                            if (!TextUtils.isEmpty(echo)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(echo);
                                    String echoId = jsonObject.optString("hijack_chapter_id", "");
                                    if (!TextUtils.isEmpty(echoId)) {
                                        cp.chapterId = echoId;
                                    }
                                    String echoCurChaptitle = jsonObject.optString("hijack_current_chapter_title", "");
                                    if (!TextUtils.isEmpty(echoCurChaptitle)) {
                                        cp.chapterTitle = echoCurChaptitle;
                                    }
                                    // Only a successfully parsed hijack record suppresses the update
                                    isupdate = false;
                                } catch (JSONException e) {
                                    isupdate = true;
                                    Logger.warn("ReaderManagerCallbackImpl");
                                }
                            }
                        }
                        ReaderManager.getInstance(NovelCoreReaderManagerCallbackImpl.getAppContext(readerCallback)).getBookPath();
                        // No prompt when the local current chapter already equals the cloud
                        // chapter id; an unset local chapter always counts as different.
                        if (TextUtils.isEmpty(localCatalog.currentCid)
                                || !localCatalog.currentCid.equals(cp.chapterId)) {
                            if (isupdate) {
                                // Maps the cloud chapter number and id to the reader's own index
                                // and writes it back into the progress, so the guide receives the
                                // local position.
                                int realchapterindex = ReaderManager.getInstance(NovelCoreReaderManagerCallbackImpl.getAppContext(readerCallback)).findPageIndex(cp.getChapterNumber(), cp.chapterId);
                                cp.setChapterIndex(realchapterindex);
                                Logger.debug("DataServiceCallbackImpl onSuccess realchapterindex = " + realchapterindex);
                                // A negative index means the chapter was not found locally; it
                                // still goes on when there is no book or its pirateReadExp flag is
                                // set.
                                if (realchapterindex >= 0 || book == null || book.pirateReadExp) {
                                    if (!isLiteReader) {
                                        ReaderManager.getInstance(NovelCoreReaderManagerCallbackImpl.getAppContext(readerCallback)).setPageMode(cp.getPageMode());
                                    }
                                    if (!AdStats.guideShown) {
                                        SlidingActivity.setPendingTransitions(0, 0, 0, 0);
                                        Intent it = new Intent(NovelCoreReaderManagerCallbackImpl.getAppContext(readerCallback), NovelFloatGuideActivity.class);
                                        it.putExtra("guide_type", "cloud_progress_dialog");
                                        it.putExtra("is_fullscreen", true);
                                        // The whole CloudProgress is put in the intent, which
                                        // putExtra only accepts for a Parcelable or Serializable
                                        // value.
                                        it.putExtra("extra", cp);
                                        if (isLiteReader) {
                                            it.putExtra("is_litereader", true);
                                        }
                                        // NEW_TASK is required because the activity is started
                                        // from an application context rather than an activity.
                                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        NovelAppHelper.getContext().startActivity(it);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onFailure() {
        if (isLiteReader && book != null) {
            account.NovelUtils.parseLongOrDefault(book.id);
        }
    }
}
