/*
 * Clickable operating banner that works like CloseableBannerAd but logs its show and click under
 * "banner". The constructor gathers adId, adSource and adExtra from the reader repository in
 * non-night mode and logs the show. confirm starts the ad authorization guide and logs a close-bar
 * click, and cancel opens bookId as a link. In night mode those three values are never filled, so
 * they stay null in every event.
 */
package novel.ads;

import android.text.TextUtils;

import novel.adauth.NovelAdUtils;
import reader.model.Chapter;
import browser.NovelBrowserUtils;
import click.BannerActionHandler;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import app.novel.browser2.NovelAppHelper;
import reader.repository.ReaderDataRepository;
import reader.repository.RepositoryHolder;
import novel.ui.NovelUtils;
import app.reader.ReadProgress;

/**
 * 可点击的运营 Banner 广告
 */
public class OperatingBannerAd implements BannerActionHandler {

    public boolean nightMode;
    public String bookId;
    public String pageType;
    public String adId;
    public String adSource;
    public String adExtra;

    public OperatingBannerAd(boolean nightMode, String bookId) {
        this.nightMode = nightMode;
        this.bookId = bookId;

        pageType = NovelUtils.getNovelSourceTag(nightMode);
        if (!this.nightMode) {
            ReaderDataRepository repository = RepositoryHolder.repository;
            ReadProgress bookInfo = repository.bookInfo;
            if (bookInfo != null) {
                // The pirated key, built from display name and author, replaces the id only for a
                // pirate-read book whose id is empty.
                if (bookInfo.pirateReadExp && TextUtils.isEmpty(bookInfo.id)) {
                    adId = new NovelCoreReaderManagerCallbackImpl(NovelAppHelper.getContext()).buildPiratedKey(bookInfo.displayName, bookInfo.author);
                } else {
                    adId = bookInfo.id;
                }
            }
            Chapter currentChapter = repository.currentChapter;
            if (currentChapter != null) {
                // A pirate-read book reports its own chapterId, others report the current
                // chapter's id, and with no current chapter adSource stays null.
                adSource = bookInfo != null && bookInfo.pirateReadExp ?
                        bookInfo.chapterId :
                        currentChapter.chapterId;
            }

            if (repository.getCurrentChapterExtra() != null) {
                adExtra = repository.getCurrentChapterExtra().extra;
            }
        }
        novel.stats.NovelUtils.logPurchaseEvent(pageType, "show", "readpage", "operating", "banner", adId, adSource, adExtra);
        // Logged after the banner show, and only when reader ad mode is on.
        if (NovelUtils.isReaderAdModeEnabled(nightMode)) {
            novel.stats.NovelUtils.logBookEvent("novel", "show", "readpage", "noad", "closedibar", adId, adSource, adExtra);
        }
    }

    @Override
    public void confirm() {
        /**
         * 统计阅读器底部可关闭的广告关闭按钮点击
         */
        NovelAdUtils.startAdAuthGuideActivity();
        novel.stats.NovelUtils.logBookEvent("novel", "click", "readpage", "noad", "closedibar", adId, adSource, adExtra);
    }

    @Override
    public void cancel() {
        NovelBrowserUtils.openLink(bookId);
        novel.stats.NovelUtils.logPurchaseEvent(pageType, "click", "readpage", "operating", "banner", adId, adSource, adExtra);
    }
}
