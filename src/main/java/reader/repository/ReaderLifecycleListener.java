/*
 * Links reader lifecycle callbacks to the shared repository and ad objects, overriding only four
 * callbacks from EmptyReaderViewListener. onStart clears repository caches and ad state and then
 * preloads ads again. onDetach releases ad views and banner timers. onViewShown routes ad
 * visibility to ReaderAdViewFactory. onPaddingChanged keeps the repository's current chapter in
 * step with page turns.
 */
package reader.repository;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;

import java.util.concurrent.ConcurrentHashMap;

import app.novel.NovelAdData;
import app.novel.ads.NovelAdRepository;
import app.novel.readerad.BannerPageManager;
import app.novel.readerad.ReaderAdViewProcessor;
import ad.banner.BannerAdLoader;
import reader.bannerad.BannerCountDown;
import reader.model.Chapter;
import reader2.EmptyReaderViewListener;

public final class ReaderLifecycleListener extends EmptyReaderViewListener {

    @Override
    public void onViewShown(String pageId, View view, boolean isAd) {
        if (isAd) {
            ReaderAdViewFactory.getInstance().onAdViewShow(pageId, view);
        } else {
            ReaderAdViewFactory.getInstance().onAdViewHide(pageId, view);
        }
    }

    @Override
    public void onPaddingChanged(int oldPageIndex, int oldChapterIndex, int newPageIndex, int newChapterIndex) {
        // Only a change of chapter index updates the repository, so turns within one chapter do
        // nothing. An index with no chapter keeps the previous currentChapter.
        if (newChapterIndex != oldChapterIndex) {
            final ReaderDataRepository repo = RepositoryHolder.repository;
            final Chapter chapter = repo.getChapterByIndex(newChapterIndex);
            if (chapter != null) {
                repo.currentChapter = chapter;
            }
        }
    }

    @Override
    public void onStart(Context context) {
        ReaderDataRepository repo = RepositoryHolder.repository;
        repo.extraCache.clear();
        repo.currentChapter = null;
        repo.pendingRequest = null;
        repo.setCancelled(false);
        ConcurrentHashMap<String, NovelAdData> pageAds = BannerPageManager.getInstance().pageAds;
        if (pageAds != null) {
            pageAds.clear();
        }
        ReaderAdViewFactory adViewFactory = ReaderAdViewFactory.getInstance();
        // Clearing adViewCache unregisters every cached processor from the bus. chapterEndAdCache
        // itself is not cleared here; only currentChapterEndView is dropped.
        adViewFactory.adViewCache.clearCache();
        adViewFactory.currentAdView = null;
        adViewFactory.currentChapterEndView = null;
        NovelAdRepository repository = NovelAdRepository.INSTANCE;
        // The ad repository is cleared first, so setGidAndPreload starts from an empty repository.
        repository.clear();
        repository.setGidAndPreload(true, "");
    }

    @Override
    public void onDetach(Context context) {
        ReaderAdViewFactory adViewFactory = ReaderAdViewFactory.getInstance();
        adViewFactory.adViewCache.clearCache();
        adViewFactory.currentAdView = null;
        adViewFactory.currentChapterEndView = null;
        // The scheduler and countdown timer are null-checked because either one may never have
        // been created.
        if (BannerAdLoader.getInstance().scheduler != null) {
            BannerAdLoader.getInstance().scheduler.cancel();
        }
        if (BannerCountDown.instance != null) {
            CountDownTimer timer = BannerCountDown.instance.timer;
            if (timer != null) {
                timer.cancel();
            }
        }
        BannerCountDown.instance = null;
        ReaderAdViewProcessor.releaseStatic();
    }
}
